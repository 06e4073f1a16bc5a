/*
 * Builds and runs one HTTP call. The Builder collects method, path, parameters, files and an
 * optional lifecycle. request runs execute on an io thread and delivers the body on the main
 * thread. execute copies the parameters, adds sessionId from SpUtils, and sends them as a query
 * string for GET, a form for POST without files, or multipart for POST with files. init must run
 * before any request, since execute reads appContext and baseUrl.
 */
package com.syvitix.syvitix.http;

import android.content.Context;

import com.syvitix.syvitix.http.callback.HttpCallback;
import com.syvitix.syvitix.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the app's server: base URL + apiUrl, with the stored session as the parameter
 * sessionId. The answer reaches the callback on the main thread; when the lifecycle ends first,
 * the callback gets onCancel.
 */
public class RHttp {

    /**
     * One client is shared by all requests, so OkHttp can reuse its connections and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private static Context appContext;

    private static String baseUrl;

    /**
     * Sets where the requests go and where the session is read from.
     */
    public static void init(Context context, String url) {
        // The application context is kept instead of the caller's, so a passed activity is not
        // held.
        appContext = context.getApplicationContext();
        baseUrl = url;
    }

    private final Builder builder;

    private RHttp(Builder builder) {
        this.builder = builder;
    }

    public void request(final HttpCallback callback) {
        Observable<String> observable = Observable.fromCallable(this::execute)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (builder.lifecycle != null) {
            observable = observable.compose(builder.lifecycle.<String>bindToLifecycle());
        }
        observable.subscribe(new Observer<String>() {
            // bindToLifecycle ends the stream with onComplete and no item when the lifecycle ends
            // first; this flag tells that case from a normal answer, which sets it in onNext
            // before completing.
            private boolean answered;

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String body) {
                answered = true;
                callback.onResponse(body);
            }

            @Override
            public void onError(Throwable e) {
                answered = true;
                // Every failure, HTTP status or I/O, reaches the callback as CODE_FAILED with the
                // same message; the cause is not passed on.
                callback.onError(HttpCallback.CODE_FAILED, "网络连接失败，请检查网络");
            }

            @Override
            public void onComplete() {
                if (!answered) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * Takes the same path as request; execute chooses multipart when files were added.
     */
    public void upload(HttpCallback callback) {
        request(callback);
    }

    private String execute() throws IOException {
        // Copied so that adding sessionId leaves the Builder's map unchanged; the TreeMap orders
        // keys alphabetically, and a caller's own sessionId is overwritten.
        TreeMap<String, Object> params = new TreeMap<>(builder.params);
        params.put("sessionId", SpUtils.getSpUtils(appContext).getSPValue("sessionId", ""));
        // apiUrl is resolved against baseUrl; a link OkHttp cannot resolve gives null here, and
        // the resulting exception reaches onError.
        HttpUrl.Builder url = HttpUrl.get(baseUrl).newBuilder(builder.apiUrl);
        Request.Builder request = new Request.Builder();
        if (!builder.post) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // A null value adds the name with no value to the query.
                url.addQueryParameter(param.getKey(), param.getValue() == null ? null : String.valueOf(param.getValue()));
            }
            request.get();
        } else if (builder.files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            request.post(form.build());
        } else {
            // Text parameters and files go into one multipart form; each file part is named by its
            // map key and carries the file's own name.
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
            for (Map.Entry<String, File> file : builder.files.entrySet()) {
                body.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file.getValue()));
            }
            request.post(body.build());
        }
        try (Response response = client.newCall(request.url(url.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // The body is read fully before the try closes the response.
            return response.body().string();
        }
    }

    /**
     * A fresh Builder makes a GET, since post starts false.
     */
    public static class Builder {
        private boolean post;
        private String apiUrl;
        /**
         * Adding a key again replaces its earlier value.
         */
        private TreeMap<String, Object> params = new TreeMap<>();
        private TreeMap<String, File> files = new TreeMap<>();
        private LifecycleProvider lifecycle;

        public Builder get() {
            post = false;
            return this;
        }

        public Builder post() {
            post = true;
            return this;
        }

        public Builder apiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        public Builder addParameter(Map<String, Object> params) {
            this.params.putAll(params);
            return this;
        }

        public Builder file(Map<String, File> files) {
            this.files.putAll(files);
            return this;
        }

        public Builder lifecycle(LifecycleProvider lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public RHttp build() {
            return new RHttp(this);
        }
    }
}
