/*
 * Holds a frame number and an integer goNext with plain getters and setters; the sample above
 * shows goNext as 1.
 */
package com.syvitix.syvitix.pojo;

public class AddCarBean {

    /**
     * goNext : 1
     */

    private int goNext;
    private String frameNo;

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public int getGoNext() {
        return goNext;
    }

    public void setGoNext(int goNext) {
        this.goNext = goNext;
    }
}
