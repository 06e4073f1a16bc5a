/*
 * Plain holder for one push payload: five string fields, each with a getter and setter and no
 * checks, so any field that is never set stays null.
 */
package com.syvitix.syvitix.pojo;

/**
 * Push payload about a binding request: messageCode 001 asks the owner, 0011 says refused, 0021 agreed.
 */
public class DialysisJson {
    /**
     * Kept as a String so leading zeros survive; compare codes with equals, since "001" and "0011"
     * differ as text, while Integer parsing would turn "001" into 1.
     */
    private String messageCode;
    private String messageId;
    private String applicantPhone;
    private String title;
    private String content;

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getApplicantPhone() {
        return applicantPhone;
    }

    public void setApplicantPhone(String applicantPhone) {
        this.applicantPhone = applicantPhone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
