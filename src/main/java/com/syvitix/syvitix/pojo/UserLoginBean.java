package com.syvitix.syvitix.pojo;

/**
 * A null user after a third-party login means that id is not linked to a phone yet.
 */
public class UserLoginBean {
    private String sessionId;
    private UserBean user;
    private int goSupplement;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getGoSupplement() {
        return goSupplement;
    }

    public void setGoSupplement(int goSupplement) {
        this.goSupplement = goSupplement;
    }

    public static class UserBean {
    }
}
