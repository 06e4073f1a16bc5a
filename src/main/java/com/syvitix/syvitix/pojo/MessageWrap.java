/*
 * Immutable string holder created through getInstance; message is null if a null string is passed.
 */
package com.syvitix.syvitix.pojo;

public class MessageWrap {

    public final String message;

    public String getMessage() {
        return message;
    }

    public static MessageWrap getInstance(String msg){
        return new MessageWrap(msg);
    }

    private MessageWrap(String msg){
        this.message = msg;
    }
}
