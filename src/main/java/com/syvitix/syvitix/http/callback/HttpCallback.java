package com.syvitix.syvitix.http.callback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A request's answer, {"code":200,"msg":"…","result":…}: code 200 gives convert(result) and then
 * onSuccess, any other code onError(code, msg). Called on the main thread.
 */
public abstract class HttpCallback<T> {

    /** Code of a request that got no answer, or an answer that could not be read. */
    public static final int CODE_FAILED = -1;

    public abstract T convert(JsonElement data);

    public abstract void onSuccess(T value);

    public abstract void onError(int code, String msg);

    public abstract void onCancel();

    public void onResponse(String body) {
        T value;
        try {
            JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
            int code = answer.get("code").getAsInt();
            if (code != 200) {
                JsonElement msg = answer.get("msg");
                onError(code, msg == null || msg.isJsonNull() ? null : msg.getAsString());
                return;
            }
            JsonElement result = answer.get("result");
            value = convert(result == null || result.isJsonNull() ? null : result);
        } catch (RuntimeException e) {
            onError(CODE_FAILED, "数据解析失败");
            return;
        }
        onSuccess(value);
    }
}
