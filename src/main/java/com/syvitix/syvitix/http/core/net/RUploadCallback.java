package com.syvitix.syvitix.http.core.net;

/**
 * The callback of a file upload; its answer is read like any other request's.
 */
public abstract class RUploadCallback<T> extends RHttpCallback<T> {
}
