package com.syvitix.syvitix.base;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 缓存Biz，避免每次都反射创建实例。
 */
public class BizFactory {

    private static Map<String, BaseBiz> bizMap = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T extends BaseBiz> T getBiz(@NonNull Class<T> clazz) {
        BaseBiz biz = bizMap.get(clazz.getName());
        if (biz == null) {
            try {
                biz = clazz.newInstance();
                bizMap.put(clazz.getName(), biz);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + clazz.getName(), e);
            }
        }
        return (T) biz;
    }
}
