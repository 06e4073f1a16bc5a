package com.syvitix.syvitix.push;

import android.content.Context;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.syvitix.syvitix.pojo.DialysisJson;
import com.syvitix.syvitix.pojo.MessageNumBean;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * Receives the server's pushes through Getui. Each payload is a DialysisJson, posted sticky for
 * MainActivity's dialogs, and comes with one new message for the car tab's unread badge.
 */
public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String payload = new String(msg.getPayload(), StandardCharsets.UTF_8);
        EventBus.getDefault().postSticky(new Gson().fromJson(payload, DialysisJson.class));
        EventBus.getDefault().postSticky(MessageNumBean.getInstance(1));
    }
}
