/*
 * Sends the three login requests to the server, and each one builds a fresh parameter map and
 * passes it, with the caller's LifecycleProvider and HttpCallback, to a BaseBiz send method.
 * Password login goes out as POST. Phone-code login and third-party login go out as GET. Each
 * request sends the user identifier under the key "userName", and the second field differs by
 * method.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

/**
 * class description:用户登录biz类
 */
public class UserLoginBiz extends BaseBiz {

    //用户名和密码登录
    private static final String userNameAndPwdLoginUrl = "housekeeper/api/login";
    //手机和验证码登录
    private static final String phoneLoginUrl = "housekeeper/api/phoneonekeylogin";
    //第三方登录
    private static final String threeLoginUrl = "housekeeper/api/onekeylogin";

    /**
     * 使用用户名和密码登录
     * @param userName
     * @param pwd
     * @param provider
     * @param callback
     */
    public void loginByUserAndPwd(String userName, String pwd, LifecycleProvider provider,HttpCallback callback){
        // A TreeMap iterates its keys in String order whatever order they were put in, so this map
        // yields "pwd" before "userName".
        TreeMap<String,Object>map=new TreeMap<String,Object>();
        map.put("userName",userName);
        map.put("pwd",pwd);
        // This is the only POST in this class; the other two logins use sendGetHttp.
        sendPostHttp(userNameAndPwdLoginUrl,provider,map,callback);
    }

    /**
     * 用户手机号和验证码登录
     * @param userName
     * @param code
     * @param provider
     * @param callback
     */
    public void loginByPhone(String userName,String code,LifecycleProvider provider,HttpCallback callback){
        TreeMap<String,Object>map=new TreeMap<String,Object>();
        map.put("userName",userName);
        map.put("code",code);
        // Iteration order here is "code" then "userName".
        sendGetHttp(phoneLoginUrl,provider,map,callback);
    }

    /**
     * 第三方登录
     * @param userName
     * @param loginType
     * @param provider
     * @param callback
     */
    public void loginByTheThirdParty(String userName,String loginType,LifecycleProvider provider,HttpCallback callback){
        TreeMap<String,Object>map=new TreeMap<String,Object>();
        map.put("userName",userName);
        map.put("loginType",loginType);
        // The caller's loginType string is sent unchanged under "loginType", after "userName"'s
        // sibling key in sorted order: "loginType", then "userName".
        sendGetHttp(threeLoginUrl,provider,map,callback);
    }

}
