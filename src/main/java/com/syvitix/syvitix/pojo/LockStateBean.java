/*
 * Immutable boolean holder: the private constructor forces creation through getInstance, and the
 * final public field can also be read directly.
 */
package com.syvitix.syvitix.pojo;

public class LockStateBean {

    /**
     * lockState : true
     */

    public final boolean lockState;

    public boolean isLockState() {
        return lockState;
    }

    public static LockStateBean getInstance(boolean state){
        return new LockStateBean(state);
    }

    private LockStateBean(boolean lockState){
        this.lockState = lockState;
    }
}
