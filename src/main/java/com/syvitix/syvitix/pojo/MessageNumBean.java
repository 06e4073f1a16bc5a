/*
 * Int holder built only through getInstance; num is public and not final, so it can change after
 * creation.
 */
package com.syvitix.syvitix.pojo;

public class MessageNumBean {

    /**
     * num : 13
     */

    public int num;
    public int getNum() {
        return num;
    }

    public static MessageNumBean getInstance(int num){
        return new MessageNumBean(num);
    }

    private MessageNumBean(int num){
        this.num = num;
    }

}
