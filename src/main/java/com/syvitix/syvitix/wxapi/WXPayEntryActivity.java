package com.syvitix.syvitix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvitix.syvitix.activity.AliPlayActivity;
import com.syvitix.syvitix.activity.RenewalActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands the result of a payment that RenewalActivity asked for to this activity: a paid
 * order opens its receipt, which reads the stored orderNo; any other answer only closes this.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, RenewalActivity.WX_APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            startActivity(new Intent(this, AliPlayActivity.class));
        }
    }
}
