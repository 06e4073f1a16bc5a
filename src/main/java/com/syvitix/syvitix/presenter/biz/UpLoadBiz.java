/*
 * Uploads one image file as a POST built directly with RHttp.Builder. The file goes into a TreeMap
 * under the key "file", and the result is reported through an RUploadCallback instead of the
 * HttpCallback the other classes use.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.RHttp;
import com.syvitix.syvitix.http.core.net.RUploadCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;
import java.util.TreeMap;

public class UpLoadBiz extends BaseBiz {

    private static final String upLoadUrl = "housekeeper/api/upload";

    public void upload(File imageFile, LifecycleProvider lifecycle, RUploadCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, File> map = new TreeMap<>();
        map.put("file", imageFile);
        new RHttp.Builder()
                .post()
                .apiUrl(upLoadUrl)
                .file(map)
                .lifecycle(lifecycle)
                .build()
                .upload(callback);
    }

}
