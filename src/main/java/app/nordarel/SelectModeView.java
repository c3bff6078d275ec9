/*
 * View contract for a mode that selects and deletes screenshots. It covers showing and hiding that
 * mode, the picture-empty state, the select, cancel and delete controls, the default device choice
 * and left and right click handling.
 */
package app.nordarel;

import android.view.View;

public interface SelectModeView {
    void hideSelModeView();

    void initDefaultSelectDevice();

    void showSelModeView(ScreenShotImage screenShotImage);

    void showNoPicture();

    void showSelBtn();

    void hideCancelBtn();

    void hideDelRel();

    void hideNoPicture();

    void hideSelBtn();

    void onLeftClick(View v);

    void onRightClick(View v);

}
