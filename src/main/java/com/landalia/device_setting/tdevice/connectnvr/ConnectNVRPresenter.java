/*
 * Carries out the two RTSP requests for one contact. The enable flag is written as "1" or "0"
 * through IotDeviceWriteUtils, and the password goes through the IDevIotPenetrateApi found by the
 * component mediator. Both requests report to ConnectNVRView with 0 for success or the returned
 * error code.
 */
package com.landalia.device_setting.tdevice.connectnvr;

import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi;
import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils;
import com.landalia.t_saas.message.OnPenetrateListener;

public class ConnectNVRPresenter extends IotBasePresenter<ConnectNVRPresenter.ConnectNVRView> {
    
    public String contactId;
    
    public ConnectNVRPresenter(ConnectNVRView view, String contactId) {
        super(view);
        this.contactId = contactId;
    }
    
    public void setRtspEnable(boolean enable) {
        String val = enable ? "1" : "0";
        // Both callbacks pass back the requested enable value, so the view knows which state the
        // write was for and can revert it on failure; neither reports when no view is held.
        IotDeviceWriteUtils.getInstance().writeRTSPEnable(contactId, val, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteFailed(int code, String cmd) {
                if (view != null) {
                    view.onRtspEnableResult(code, enable);
                }
            }
    
            @Override
            public void onWriteSuccess() {
                if (view != null) {
                    view.onRtspEnableResult(0, enable);
                }
            }
        });
    }
    
    public void setRtspPassword(String pass) {
        // If the mediator has no such API, no request is made and onRtspPwdResult is never called.
        IDevIotPenetrateApi penetrateApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
        if (penetrateApi != null) {
            penetrateApi.setRTSPpwd(contactId, pass, new OnPenetrateListener<String>() {
                @Override
                public void onPenetrateSuccess(String success) {
                    if (view != null) {
                        // Success is always reported as code 0, and the returned string is not
                        // used.
                        view.onRtspPwdResult(0);
                    }
                }
                
                @Override
                public void onPenetrateError(int errorCode) {
                    if (view != null) {
                        view.onRtspPwdResult(errorCode);
                    }
                }
            });
        }
    }
    
    public interface ConnectNVRView extends IotBasePresenter.IView {
        void onRtspEnableResult(int pErrorCode, boolean isOpen);
        
        void onRtspPwdResult(int pErrorCode);
    }
}
