package com.landalia.impl_third;

/**
 * 三方平台回调接口
 */
public interface ThirdPartyCallback<T>{

    //开始时调用
    void onStart();
    //取消时调用
    void onCancel();
    //错误时调用
    void onError(int errCode);
    //成功时调用
    void onSuccess(T results);
}
