/*
 * A debug screen where the user picks one IoT device and a repeat count, then hands both to the
 * AutoUpdateKits singleton to start a repeated update run and watches its progress. onCreate reads
 * the title argument and creates the handler. initView binds the views and calls setUI, which
 * reads every counter from the singleton. While the singleton holds a device with runs remaining,
 * setUI disables the start button and posts a refresh ten seconds later. handleMsg answers that
 * refresh by calling setUI again, so polling repeats until the remaining count reaches zero or the
 * run is cleared.
 */
package com.landalia.impl_debug.auto_update;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.contact.Contact;
import com.landalia.impl_debug.R_2;
import com.landalia.impl_debug.auto_update.kits.AutoUpdateKits;
import com.landalia.input_nickname_dialog.InputNickNameDialog;
import com.landalia.lib_base_architecture.trash.base.IotBaseFragment;
import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.t_saas.kits.IoTDeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoUpdateFragment extends IotBaseFragment implements WeakHandler.IHandler {

    private static final String TAG = "AutoUpdateFragment";
    /**
     * Message code for the delayed progress refresh; it is the only code handleMsg acts on.
     */
    private static final int MSG_CHECK_UPDATE_PROGRESS = 0;
    private String title;
    private TextView tvTitle, tvBack, tvContact, tvCount, tvResidueCount, tvSuccessCount, tvConfirm, tvClear;
    private RelativeLayout rlContact, rlCount;
    /**
     * Device chosen in the picker but not yet submitted to the singleton; it is null until chosen
     * and reset to null by the clear button.
     */
    private Contact checkContact;
    /**
     * Repeat count entered by the user; 0 means not entered or rejected.
     */
    private int count;
    private WeakHandler weakHandler;
    /**
     * Recomputed on each setUI call; true only while the singleton has a device and a remaining
     * count above zero. It blocks picking a new device.
     */
    private boolean haveUpdateContact;

    /**
     * Pulls all state fresh from AutoUpdateKits rather than from this fragment's fields, so it
     * shows progress made by the running update.
     */
    private void setUI() {
        Contact contact = AutoUpdateKits.getInstance().getUpdateContact();
        // For example, if a contact is set but the remaining count is 0, this is false, so the
        // start button is enabled again and no further refresh is posted.
        haveUpdateContact = contact != null && AutoUpdateKits.getInstance().getResidueCount() > 0;
        tvConfirm.setEnabled(!haveUpdateContact);
        tvContact.setText(contact != null ? contact.contactName + "(" + contact.contactId + ")" : "暂无升级设备");
        tvCount.setText(AutoUpdateKits.getInstance().getUpdateCount() + "");
        tvResidueCount.setText(AutoUpdateKits.getInstance().getResidueCount() + "");
        tvSuccessCount.setText(AutoUpdateKits.getInstance().getUpdateSuccessCount() + "（指令成功次数:" + AutoUpdateKits.getInstance().getActionSuccessCount() + ")");
        if (haveUpdateContact) {
            // Self-rescheduling step: the message lands in handleMsg, which calls setUI, which
            // posts again while a run is active.
            weakHandler.sendEmptyMessageDelayed(MSG_CHECK_UPDATE_PROGRESS, 10000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            AutoUpdateFragmentArgs autoUpdateFragmentArgs = AutoUpdateFragmentArgs.fromBundle(bundle);
            title = autoUpdateFragmentArgs.getTitle();
        }
        // Created here so that setUI and the start button can post delayed refreshes to it.
        weakHandler = new WeakHandler(this);
    }

    @Override
    public IotBasePresenter getPresenter() {
        // No presenter; the fragment talks to AutoUpdateKits directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R_2.layout.fragment_auto_update;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tvBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());

        // Device picker; refused while a run is still in progress.
        rlContact.setOnClickListener(v -> {
            if (haveUpdateContact) {
                GwToast.showShort("当前已有升级设备，请稍后再试");
                return;
            }

            List<Contact> list = new ArrayList<>();

            // If the device-list component is not registered, the picker opens with an empty list.
            IDevListApi iDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
            if (iDevListApi != null) {
                List<Contact> contactList = iDevListApi.obtainDevListForJava();
                for (Contact contact : contactList) {
                    // Keeps only the contacts that IoTDeviceUtils classifies as IoT devices.
                    if (IoTDeviceUtils.INSTANCE.isIoTDevice(contact.contactId)) {
                        list.add(contact);
                    }
                }
            }

            ChooseContactDialog chooseContactDialog = new ChooseContactDialog(_mActivity, list);
            chooseContactDialog.setNeedShowId(true);
            chooseContactDialog.show();
            // The choice is only stored locally and shown; the singleton is untouched until the
            // start button is pressed.
            chooseContactDialog.setListener(selected -> {
                checkContact = selected;
                tvContact.setText(checkContact.contactName + "(" + checkContact.contactId + ")");
            });
        });

        // Count entry reuses the nickname input dialog. It is blocked only when a run is active
        // and no device has been chosen, so with a chosen device the count can still be edited.
        rlCount.setOnClickListener(v -> {
            if (haveUpdateContact && checkContact == null) {
                GwToast.showShort("当前已有升级设备或未选择设备");
                return;
            }
            InputNickNameDialog dialog = new InputNickNameDialog(_mActivity);
            dialog.setOnNickNameListener(new InputNickNameDialog.OnNickNameListener() {
                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick(String name) {
                    // For example, "12" sets count to 12 and closes the dialog, "0" passes the
                    // digit check but resets count to 0 with a toast, and "-3" fails the digit
                    // check.
                    if (isNumeric(name)) {
                        count = GwNumUtils.INSTANCE.parseInt(name);
                        if (count > 0) {
                            tvCount.setText(count + "");
                            dialog.dismiss();
                        } else {
                            count = 0;
                            GwToast.showShort("请输入大于0的数字");
                        }
                    } else {
                        count = 0;
                        GwToast.showShort("请输入大于0的数字");
                    }
                }
            });
            dialog.show();
        });

        // Requires both a device and a positive count, then sets the contact and count on the
        // singleton before calling startUpdate.
        tvConfirm.setOnClickListener(v -> {
            if (checkContact == null || count <= 0) {
                GwToast.showShort("未选择设备或次数");
                return;
            }
            AutoUpdateKits.getInstance().setContact(checkContact);
            AutoUpdateKits.getInstance().setUpdateCount(count);
            AutoUpdateKits.getInstance().startUpdate();
            // Disabled at once instead of waiting for the first refresh ten seconds later.
            tvConfirm.setEnabled(false);

            weakHandler.sendEmptyMessageDelayed(MSG_CHECK_UPDATE_PROGRESS, 10000);
        });

        // After clearUpdate, setUI shows the cleared state and the chosen device is dropped. count
        // keeps its value, so only a new device is needed to start again.
        tvClear.setOnClickListener(v -> {
            AutoUpdateKits.getInstance().clearUpdate();
            setUI();
            checkContact = null;
        });
    }

    /**
     * Matches the whole string against digits only. Because of the star, an empty string also
     * matches.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    public void initView(View root) {
        tvTitle = root.findViewById(R_2.id.tv_title);
        // title is filled in onCreate; it stays null when the fragment has no arguments bundle.
        tvTitle.setText(title);
        tvBack = root.findViewById(R_2.id.back_tv);
        tvContact = root.findViewById(R_2.id.tv_contact);
        tvCount = root.findViewById(R_2.id.tv_count);
        tvResidueCount = root.findViewById(R_2.id.tv_residue_count);
        tvSuccessCount = root.findViewById(R_2.id.tv_success_count);
        rlContact = root.findViewById(R_2.id.rl_contact);
        rlCount = root.findViewById(R_2.id.rl_count);
        tvConfirm = root.findViewById(R_2.id.tv_confirm);
        tvClear = root.findViewById(R_2.id.tv_clear);

        // The first refresh also restarts polling if a run was already in progress when the screen
        // opened.
        setUI();
    }

    /**
     * Each refresh tick updates the UI and logs the singleton's current device and remaining
     * count.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_CHECK_UPDATE_PROGRESS:
                setUI();
                Contact contact = AutoUpdateKits.getInstance().getUpdateContact();
                RaltaraLogUtils.d(TAG, "auto update contact:" + (contact == null ? "null" : contact.toString()));
                RaltaraLogUtils.d(TAG, "auto update residue count:" + AutoUpdateKits.getInstance().getResidueCount());
                break;
            default:
        }
    }
}
