// Stand-in for the Getui push SDK's PushManager: the app starts it and names its receiving service.
// There is no push service here; deliver plays its part, handing a payload to this phone's receiver.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

public class PushManager {

    private static final PushManager manager = new PushManager();

    private Context context;

    private Class<? extends GTIntentService> service;

    public static PushManager getInstance() {
        return manager;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        this.service = service;
    }

    /**
     * The push service's side: hands the payload to the registered receiving service, as a push
     * arrives. Nothing is received before the app has started the SDK and named its service.
     */
    public void deliver(String payload) {
        if (context == null || service == null) {
            return;
        }
        try {
            service.newInstance().onReceiveMessageData(context, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
