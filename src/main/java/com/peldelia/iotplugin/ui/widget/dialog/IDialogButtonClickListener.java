package com.peldelia.iotplugin.ui.widget.dialog;

/**
 * 弹窗按钮点击回调
 */
public interface IDialogButtonClickListener {
    /**
     * 左侧按钮点击事件
     */
    void onLeftBtnClick();

    /**
     * 右侧按钮点击事件
     */
    void onRightBtnClick();
}
