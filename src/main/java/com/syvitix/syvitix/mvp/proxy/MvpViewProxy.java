/*
 * Wraps a view in a dynamic proxy that forwards each interface call to it until detachView clears
 * the reference; after that, calls are dropped and return null.
 */
package com.syvitix.syvitix.mvp.proxy;

import com.syvitix.syvitix.mvp.root.IMvpView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 *  代理View的调用，解绑后的调用直接丢弃并返回null
 */
public class MvpViewProxy<V extends IMvpView> implements InvocationHandler {

    private V mView;

    public Object newProxyInstance(V view) {
        mView = view; //view的实例化引用
        //getInterfaces()方法只能获取到本类所直接实现的接口，
        // 父类实现的接口以及接口的父接口是获取不到的。
        Class<?> clazz = view.getClass();
        return Proxy.newProxyInstance(clazz.getClassLoader(), clazz.getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        V view = mView;
        // Reading mView once into a local means a detach between the null check and the call
        // cannot pass null to invoke.
        if (view == null) return null;
        // Method.invoke wraps any exception the view throws in InvocationTargetException.
        return method.invoke(view, args);
    }


    public void detachView() {
        mView = null;
    }

}
