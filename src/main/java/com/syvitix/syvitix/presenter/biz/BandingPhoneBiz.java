/*
 * Holds the associationPhone endpoint path, which RelationPhoneBiz.checkPhone also sends to, plus
 * a private method taking a phone, a lifecycle and a callback.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

public class BandingPhoneBiz extends BaseBiz {

    private static final String bindPhoneUrl = "housekeeper/api/associationPhone";

    private void bindPhoneU(String phone, LifecycleProvider lifecycle, HttpCallback callback){
    }
}
