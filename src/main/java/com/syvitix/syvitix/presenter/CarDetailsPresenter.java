/*
 * Backs the car-details screen with three requests to CarDetailsModel: fetching details by vehicle
 * id, deleting a vehicle binding, and starting a device update by vcuNo. Each method builds an
 * anonymous Http callback. Success goes to a call-specific show method on the CarDetailsContract
 * view, and every failure goes to the shared showError, so the view can tell errors apart only by
 * code and message. The presenter holds no fields, so each call is independent.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.CarDetailsBean;
import com.syvitix.syvitix.presenter.contract.CarDetailsContract;
import com.syvitix.syvitix.presenter.model.CarDetailsModel;

public class CarDetailsPresenter extends MvpPresenter<CarDetailsContract.CarDetailsView>{
  /*车辆详情接口*/

  public void getCarDetails(String vehicleId){
      // getView() is used here when the request starts and again inside each callback, so a view
      // is needed at both moments.
      ModelFactory.getModel(CarDetailsModel.class).getCarDetails(vehicleId, getView().getRxLifecycle(), new ModelCallback.Http<CarDetailsBean>() {
          @Override
          public void onSuccess(CarDetailsBean data) {
              getView().showCarDetailsResult(data);
          }

          @Override
          public void onError(int code, String msg) {
              // The error path carries no id, so from these arguments alone the view cannot tell
              // which vehicle's request failed.
              getView().showError(code,msg);
          }

          @Override
          public void onCancel() {

          }
      });
  }
    /*删除车辆接口*/

    public void delVehicle(String vehicleId,String delVehicleBindId){
        // Both ids are Strings, so swapping vehicleId and delVehicleBindId would still compile.
        // Keep this order.
        ModelFactory.getModel(CarDetailsModel.class).delVehicle(vehicleId,delVehicleBindId, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showDelVehicleResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code,msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }
    /*设备升级接口*/

    public void autoUpdateVersion(String vcuNo){
        // Keyed by vcuNo, not vehicleId, and calls the model's autoUpdate. The returned String goes
        // to the view unchanged.
        ModelFactory.getModel(CarDetailsModel.class).autoUpdate(vcuNo, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showUpdateResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code,msg);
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
