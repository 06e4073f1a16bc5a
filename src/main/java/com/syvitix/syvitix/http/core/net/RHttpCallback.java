package com.syvitix.syvitix.http.core.net;

import com.syvitix.syvitix.http.callback.HttpCallback;

/**
 * The callback the models write for a request: convert, onSuccess, onError and onCancel.
 */
public abstract class RHttpCallback<T> extends HttpCallback<T> {
}
