/*
 * Holds a list of messages, each with an id, a numeric type code, a numeric status code, a title,
 * a body and a time string; the list is null until set.
 */
package com.syvitix.syvitix.pojo;

import java.util.List;

public class MessageBean {
    private List<MessageListBean> messageList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageListBean> messageList) {
        this.messageList = messageList;
    }

    public static class MessageListBean {
        private int id;
        /**
         * Type and status are bare ints with no named constants here, and both read 0 when never
         * set, so a real 0 cannot be told apart from a missing value.
         */
        private int msgtype;
        private int msgstatus;
        private String title;
        private String content;
        /**
         * Kept as text, not parsed into a date or time.
         */
        private String msgtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(int msgtype) {
            this.msgtype = msgtype;
        }

        public int getMsgstatus() {
            return msgstatus;
        }

        public void setMsgstatus(int msgstatus) {
            this.msgstatus = msgstatus;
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

        public String getMsgtime() {
            return msgtime;
        }

        public void setMsgtime(String msgtime) {
            this.msgtime = msgtime;
        }
    }
}
