package com.syvitix.syvitix.pojo;

/**
 * Carries the order number and the response as one raw string; nothing here parses it.
 */
public class AlibabaAiplayBenan {

    private String aliresponse;
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getAliresponse() {
        return aliresponse;
    }

    public void setAliresponse(String aliresponse) {
        this.aliresponse = aliresponse;
    }

}
