// Stand-in for UMeng's SHARE_MEDIA: the sign-in platforms the app offers, with the names it switches on.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("qq"), WEIXIN("wxsession");

    private final String mName;

    SHARE_MEDIA(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
