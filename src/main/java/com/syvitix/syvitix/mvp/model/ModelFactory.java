/*
 * Caches one model instance per class name in a static map, so each model class is built by
 * reflection only on its first request and then reused. getModel checks the map and otherwise
 * calls getModelReflex, which loads the class by name and calls its no-argument constructor.
 */
package com.syvitix.syvitix.mvp.model;

import android.support.annotation.NonNull;

import com.syvitix.syvitix.mvp.root.IMvpModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 缓存Model，避免每次都反射创建实例。
 */
public class ModelFactory {

    /**
     * Private and only added to here, so entries are never removed for as long as the class stays
     * loaded.
     */
    private static Map<String, IMvpModel> modelMap = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends IMvpModel> T getModel(@NonNull Class<T> clazz) {

        String modelName = clazz.getName();
        IMvpModel model = modelMap.get(modelName);
        if (model == null) {
            model = getModelReflex(modelName);
            modelMap.put(modelName, model);
        }

        return (T) model;
    }

    @SuppressWarnings("unchecked")
    private static <T extends IMvpModel> T getModelReflex(@NonNull String modelName) {
        IMvpModel mvpModel = null;
        try {
            // 反射创建Model实例
            Class<?> modelClass = Class.forName(modelName);
            // Needs a public no-argument constructor; otherwise getModel fails here, not later at
            // a null model.
            mvpModel = (IMvpModel) modelClass.newInstance();
        } catch (Exception e) {
            // This throw comes before the put in getModel, so a class that fails to build is not
            // cached and is tried again on the next call.
            throw new IllegalStateException("cannot create " + modelName, e);
        }
        return (T) mvpModel;
    }

}
