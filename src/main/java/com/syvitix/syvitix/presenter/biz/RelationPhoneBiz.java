/*
 * Forwards a caller-built parameter map unchanged to associationPhone, the same path
 * BandingPhoneBiz declares. Unlike ChangeUserBiz, it sends the request even when the map is empty.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class RelationPhoneBiz extends BaseBiz {

   public static final String relationPhoneUrl = "housekeeper/api/associationPhone";

   public void checkPhone(TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpCallback callback) {
      sendGetHttp(relationPhoneUrl, lifecycle, params, callback);
   }

}
