package com.syvitix.syvitix.pojo;

/**
 * Carries the response as one raw string; nothing here parses it.
 */
public class AlibabaAiplayBenan {

    private String aliresponse;

    public String getAliresponse() {
        return aliresponse;
    }

    public void setAliresponse(String aliresponse) {
        this.aliresponse = aliresponse;
    }

}
