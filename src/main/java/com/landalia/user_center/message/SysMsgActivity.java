/*
 * Lists system, share and feedback messages held in the shared BaseMessageList and acts on taps
 * and long presses. The adapter reads that same list, so each change made here (mark read, delete)
 * is followed by notifyDataSetChanged and, for deletes, a new check of the empty-state view. A tap
 * marks the message read and then branches on its type: system and feedback messages open the
 * detail screen or a web page, and share invitations may show an accept/ignore dialog. A refresh
 * broadcast re-syncs the view when the list changes elsewhere.
 */
package com.landalia.user_center.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.common.CommonDialog;
import com.landalia.compo_config_net.api.api.ConfigDeviceApi;
import com.landalia.compo_impl_monitor_playback.utils.CouponUtils;
import com.landalia.database_shared.olddb.feedback_message.FeedBackMessage;
import com.landalia.database_shared.olddb.share_message.ShareMessage;
import com.landalia.g_saas.p2p_entity.GDevShareData;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_saas.entity.BaseMessage;
import com.landalia.lib_saas.entity.SystemMessageCenter;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.res_shared.R_2;
import com.landalia.user_center.message.entity.ExtensionBean;
import com.fenrano.impl_msg_center.utils.BaseMessageList;
import com.prinodex.impl_main.R;

public class SysMsgActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "SysMsgActivity";
    CommonDialog shareDialog;
    Context mContext;

    RecyclerView recyclerView;
    SysMsgAdapter adapter;
    ImageView back;
    boolean isRegReceiver = false;

    private LinearLayout llNoMsg;

    /**
     * Static wrappers let code that holds an activity reference toggle the empty state without
     * reaching the private methods.
     */
    public static void showNoMsgOf(SysMsgActivity sysMsgActivity) {
        sysMsgActivity.showNoMsg();
    }

    public static void hideNoMsgOf(SysMsgActivity sysMsgActivity) {
        sysMsgActivity.hideNoMsg();
    }

    /**
     * The empty-state layout and the list are mutually exclusive, so both show and hide set both
     * visibilities together.
     */
    private void showNoMsg() {
        llNoMsg.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void hideNoMsg() {
        llNoMsg.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getActivityInfo_2() {
        return 27;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysmsg);
        mContext = this;
        initComponent();
        regFilter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run after setContentView because it looks up views; the first empty-state check uses
     * the list size at this moment, before the adapter is attached.
     */
    public void initComponent() {
        recyclerView =  (RecyclerView)findViewById(R.id.recyclerView);
        llNoMsg = findViewById(R.id.ll_no_msg);
        back = (ImageView) findViewById(R.id.back_btn);
        back.setOnClickListener(this);
        if (BaseMessageList.getInstance().getList().size() <= 0) {
            showNoMsg();
        } else {
            hideNoMsg();
        }

        // The adapter keeps whatever list getList returns at construction, so later changes show
        // up only while getList hands back that same list object.
        adapter = new SysMsgAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SysMsgAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, final BaseMessage message) {
                // The message is marked read and pushed through update before the type branch, so
                // the unread marker clears even when no screen opens.
                message.setIsRead(1);
                BaseMessageList.getInstance().update(message);
                adapter.notifyDataSetChanged();
                // Type 1 is cast to SystemMessageCenter; a topic type of "2" routes to a web page,
                // and any other value opens NotificationCenterActivity with the message under the
                // systemMesgCenter key.
                if (message.getMsgType() == 1) {
                    SystemMessageCenter systemMsg = (SystemMessageCenter) message;
                    RaltaraLogUtils.i(TAG, "systemMsg" + systemMsg.toString());
                    if (!systemMsg.getTopicType().equals("2")) {
                        Intent intent = new Intent(mContext, NotificationCenterActivity.class);
                        intent.putExtra("systemMesgCenter", systemMsg);
                        startActivity(intent);
                    } else {
                        Log.d(TAG, "isCoupon:" + CouponUtils.isCoupon(systemMsg.getUrl()+",isCouponReceiver:"+CouponUtils.isCouponReceiver(systemMsg.getUrl())));
                        // Coupon URLs default to the coupon page from the debug API's web server
                        // config, and a coupon-receiver URL replaces that with the message's own
                        // URL; if neither supplies a URL, url stays null and the isEmpty check
                        // opens nothing.
                        if (CouponUtils.isCoupon(systemMsg.getUrl())){
                            String url = null;
                            IDebugApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
                            if (compoApi != null) {
                                url = compoApi.getWebServerUrl().getMyCouponUrl();
                            }
                            if (CouponUtils.isCouponReceiver(systemMsg.getUrl())){
                               url=systemMsg.getUrl();
                            }
                            IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
                            if (iWebViewApi != null) {
                                if (mContext != null && !TextUtils.isEmpty(url)) {
                                    RaltaraLogUtils.d(TAG,"AddedWebActivity url = "+url);
                                    iWebViewApi.startWebActivity(mContext, url, null, null, null,"coupon",null,null,null,false,"",null);
                                }
                            }
                        }else {
                            // A non-coupon URL opens in a web view titled with the message-center
                            // string.
                            RaltaraLogUtils.d(TAG,"PublicWebViewActivity url = "+systemMsg.getUrl());
                            IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
                            if (iWebViewApi != null) {
                                if (mContext != null) {
                                    iWebViewApi.startWebActivity(mContext, systemMsg.getUrl(), null, getResources().getString(R_2.string.message_center), null,null,null,null,null,false,"",null);
                                }
                            }
                        }
                    }
                } else if (message.getMsgType() == 2) {
                    // Share invitations show the dialog only within 24 hours of receipt
                    // (24*60*60*1000 = 86,400,000 ms) and only when isNeedShow accepts their share
                    // result; otherwise the tap only marks them read.
                    ShareMessage msg = (ShareMessage) message;
                    if ((System.currentTimeMillis() - msg.getRecieveTime()) < 24 * 60 * 60 * 1000
                            && isNeedShow(msg)) {
                        showShareDialog(msg);
                    }
                } else if(message.getMsgType() == 3) {
                    FeedBackMessage feedBackMessage = (FeedBackMessage)message;
                    RaltaraLogUtils.i(TAG, "systemMsg" + feedBackMessage.toString());
                    // Feedback messages branch on getType rather than a topic type: "2" opens a
                    // web page, with the same coupon rules as above, and any other value opens the
                    // detail screen under the feedBackMessage key.
                    if (feedBackMessage.getType().equals("2")) {
                        Log.d(TAG, "isCoupon:" + CouponUtils.isCoupon(feedBackMessage.getUrl()+"isCouponReceiver:"+CouponUtils.isCouponReceiver(feedBackMessage.getUrl())));
                        if (CouponUtils.isCoupon(feedBackMessage.getUrl())){
                            String url = null;
                            IDebugApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
                            if (compoApi != null) {
                                url = compoApi.getWebServerUrl().getMyCouponUrl();
                            }
                            RaltaraLogUtils.d(TAG,"ValueAddedWebActivity url = "+url);
                            if (CouponUtils.isCouponReceiver(feedBackMessage.getUrl())){
                                url=feedBackMessage.getUrl();
                            }
                            IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
                            if (iWebViewApi != null) {
                                if (mContext != null && !TextUtils.isEmpty(url)) {

                                    iWebViewApi.startWebActivity(mContext,url,null,null,null,"coupon",null,null,null,false,"",null);
                                }
                            }
                        }else {
                            Log.d(TAG, "PublicWebViewActivity url = " + feedBackMessage.getUrl());
                            IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
                            if (iWebViewApi != null) {
                                if (mContext != null) {
                                    // Plain feedback URLs use the message's own title for the web
                                    // view, not the message-center string.
                                    iWebViewApi.startWebActivity(mContext, feedBackMessage.getUrl(), null, feedBackMessage.getTitle(),null, null,null,null,null,false,"",null);
                                }
                            }
                        }
                    } else {
                        Intent intent = new Intent(mContext, NotificationCenterActivity.class);
                        intent.putExtra("feedBackMessage", feedBackMessage);
                        startActivity(intent);
                    }



                }


            }

            @Override
            public void onItemLongClick(View view, final BaseMessage message) {
                // A long press asks for confirmation, and only the left Delete button removes the
                // message.
                final CommonDialog dialog = new CommonDialog
                        .Builder(mContext)
                        .isNoTitle(true)
                        .msg(getString(R_2.string.sure_to_delete))
                        .leftBtn(getString(R_2.string.delete))
                        .rightBtn(getString(R_2.string.cancel_txt))
                        .build();
                // The left button is the destructive Delete action, so it gets the red point
                // color.
                dialog.setLeftBtnColor(getResources().getColor(R_2.color.color_dialog_point_red));
                dialog.setCommonDialogClickListener(new CommonDialog
                        .OnCommonDialogClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        BaseMessageList.getInstance().delete(message);
                        adapter.notifyDataSetChanged();
                        // Deleting can empty the list, so the empty state is checked again after
                        // each delete.
                        if (BaseMessageList.getInstance().getList().size() <= 0) {
                            showNoMsg();
                        } else {
                            hideNoMsg();
                        }
                    }

                    @Override
                    public void onRightBtnClick() {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Returns true for a NOT_USER result and for any result other than the three codes listed; for
     * example, a result of "0" returns false, so tapping that invitation only marks it read.
     */
    public boolean isNeedShow(ShareMessage shareMessage){
        if(shareMessage.getShareResult().equals(ShareMessage.NOT_USER)) {
            return true;
        }else {
            if (shareMessage.getShareResult().equals("0")) {
                return false;
            }
            if (shareMessage.getShareResult().equals("10905008")) {
                return false;
            }
            if (shareMessage.getShareResult().equals("10905009")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
         if (v.getId() == R.id.back_btn) {
            SysMsgActivity.this.finish();
        }
    }

    /**
     * The message list is not changed here; on the refresh action this only resyncs the empty
     * state and redraws from the shared list.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.prinodex.RET_REFRESH_SYSTEM_MESSAGE")) {
                if (BaseMessageList.getInstance().getList().size() <= 0) {
                    showNoMsg();
                } else {
                    hideNoMsg();
                }
                adapter.notifyDataSetChanged();
            }
        }
    };


    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prinodex.RET_REFRESH_SYSTEM_MESSAGE");
        // The activity's lifecycle is handed to the registration helper, and onDestroy here does
        // no unregistering of its own.
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(SysMsgActivity.this, receiver, filter, true, getLifecycle());
        isRegReceiver = true;
    }

    public void showShareDialog(final ShareMessage shareMessage) {

        // Returns early while a share dialog is still showing, so repeated taps do not stack
        // dialogs.
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        String extension = shareMessage.getExtension();
        String masterNickName = "";
        String shareUser = "";
        Log.d(TAG, "extension = " + extension);
        // The extension JSON gives the sharer's nickname and ID, and a blank nickname falls back
        // to the message's master name. A null extension makes fromJson return null, and the
        // exception that follows is caught like any parse failure, which also falls back to the
        // master name. For example, a masterID of 42 gives shareUser "(ID:42)".
        try {
            ExtensionBean json = new Gson().fromJson(extension, ExtensionBean.class);
            String deviceNickName = json.getDeviceNickName();
            String masterId = json.getMasterID();
            masterNickName = json.getMasterNickName();
            if (TextUtils.isEmpty(masterNickName)) {
                masterNickName = shareMessage.getMasterName();
            }
            if (!TextUtils.isEmpty(masterId)) {
                shareUser = "(ID:" + masterId + ")";
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            masterNickName = shareMessage.getMasterName();
        }

        Log.d(TAG, "shareUser = " + shareUser + ", masterName" + masterNickName);

        shareDialog = new CommonDialog
                .Builder(mContext)
                .isNoTitle(true)
                .msg(getString(R_2.string.share_a_camera_to_you))
                .leftBtn(getString(R_2.string.ignore))
                .rightBtn(getString(R_2.string.recieve))
                .build();
        // Ignore (left) gets the blue selector color and Receive (right) gets the gray one.
        shareDialog.setLeftBtnColor(getResources().getColor(R_2.color.selector_blue_text_button));
        shareDialog.setRightBtnColor(getResources().getColor(R_2.color.selector_gray_text_button));
        shareDialog.setCommonDialogClickListener(new CommonDialog
                .OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                shareDialog.dismiss();

            }

            @Override
            public void onRightBtnClick() {
                shareDialog.dismiss();

                // Accepting parses the extension again, this time with GsonKit, and builds
                // GDevShareData from the invite code, master name and message; the device-config
                // component gets it only if one is registered.
                GDevShareData.Extension extensionInfo = GsonKit.Companion.jsonToEntity(shareMessage.getExtension(), GDevShareData.Extension.class);
                GDevShareData data = new GDevShareData(shareMessage.getInviteCode(), 0, extensionInfo, shareMessage.getMasterName(), shareMessage.getMsg(), 0L);
                ConfigDeviceApi compoApi = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi.class);
                if (compoApi != null) {
                    compoApi.shareGDeviceModifyName(SysMsgActivity.this, data);
                }
            }
        });
        shareDialog.show();

        // The read flag is set only if the message was still unread, which avoids an update and
        // redraw for messages already read.
        if (!shareMessage.getIsRead()) {
            shareMessage.setIsRead(1);
            BaseMessageList.getInstance().update(shareMessage);
            adapter.notifyDataSetChanged();
        }

        shareDialog.show();
    }
}
