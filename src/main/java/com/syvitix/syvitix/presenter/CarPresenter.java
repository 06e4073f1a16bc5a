/*
 * Serves the home car screen through CarModel with five requests: loading car data, locking or
 * unlocking, choosing the active vehicle, a Bluetooth lock or unlock variant, and finding the car.
 * Every request gets the model from ModelFactory and passes the view's lifecycle handle and an
 * anonymous Http callback. Successes go to per-call show methods, except on the Bluetooth path,
 * and all failures go to showError. No state is held between calls, so the view decides their
 * order.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.CarIndexBean;
import com.syvitix.syvitix.presenter.contract.CarContract;
import com.syvitix.syvitix.presenter.model.CarModel;
import com.syvitix.syvitix.utils.LogUtils;

public class CarPresenter extends MvpPresenter<CarContract.CarView> {
    /**
     * 首页车辆数据接口
     */
    public void getCar() {
        // No vehicle id is passed, so this presenter does not pick which car getCar loads.
        ModelFactory.getModel(CarModel.class).getCar(getView().getRxLifecycle(), new ModelCallback.Http<CarIndexBean>() {
            @Override
            public void onSuccess(CarIndexBean data) {
                getView().showCarResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code, msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 开锁关锁接口
     */
    public void openAndCloseLock(String lockState) {
        // lockState is passed through as is. This presenter does not check its value.
        ModelFactory.getModel(CarModel.class).openAndCloseLock(lockState, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                // The server's String reply is passed on as is; this presenter does not parse it
                // into a lock state.
                getView().showOpenAndCloseLockResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code, msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 选择车辆接口
     */
    public void chooseVehicle(String vehicleId) {
        // getCar() is not called again here after success.
        ModelFactory.getModel(CarModel.class).chooseVehicle(vehicleId, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showChooseVehicleResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code, msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 蓝牙开锁关锁接口
     */
    public void openAndCloseBlueLock(String lockState) {
        // Unlike openAndCloseLock, success never reaches the view; only lockState is logged.
        // Failures are logged first and then still go to showError.
        ModelFactory.getModel(CarModel.class).openAndCloseBlueLock(lockState, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                // lockState is captured from the enclosing parameter, which Java allows because
                // the parameter is effectively final. The server's data string is not logged.
                LogUtils.d("openAndCloseBlueLock onSuccess = "+lockState);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.d("openAndCloseBlueLock onError = "+lockState);
                getView().showError(code, msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 寻车接口
     */
    public void findCar() {
        // Like getCar, findCar sends no identifier from this presenter, and its String result goes
        // to showfindCarResult unchanged.
        ModelFactory.getModel(CarModel.class).findCar(getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showfindCarResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code, msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void destroy() {

    }
}
