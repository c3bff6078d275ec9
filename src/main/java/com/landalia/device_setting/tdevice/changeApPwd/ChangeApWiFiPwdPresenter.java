/*
 * Sends a new access-point Wi-Fi password for one contact through the IDevIotPenetrateApi found by
 * the component mediator. It reports the outcome to the view as a code string: "0" on success,
 * otherwise the numeric error code.
 */
package com.landalia.device_setting.tdevice.changeApPwd;

import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi;
import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.t_saas.message.OnPenetrateListener;

public class ChangeApWiFiPwdPresenter extends IotBasePresenter<ChangeApWiFiPwdPresenter.ChangeApPwdView> {
    
    public String contactId;
    
    
    public ChangeApWiFiPwdPresenter(ChangeApPwdView view, String contactId) {
        super(view);
        this.contactId = contactId;
    }
    
    /**
     * The ssid parameter carries the password collected by the fragment. If the mediator returns
     * no API, the method does nothing and the view gets no result.
     */
    public void changeWiFiPwd(String ssid) {
        IDevIotPenetrateApi deviceDetectApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
        if (deviceDetectApi != null) {
            deviceDetectApi.changeWiFiPwd(contactId, ssid, new OnPenetrateListener<String>() {
                @Override
                public void onPenetrateSuccess(String success) {
                    // Both callbacks skip reporting when no view is held.
                    if (view == null) {
                        return;
                    }
                    view.showResult("0");
                }
                
                @Override
                public void onPenetrateError(int errorCode) {
                    if (view == null) {
                        return;
                    }
                    view.showResult(String.valueOf(errorCode));
                }
            });
        }
    }
    
    
    public interface ChangeApPwdView extends IotBasePresenter.IView {
        void showResult(String pCode);
    }
}
