/*
 * Fragment behind the "my" page: an account header, a four-column function grid, equity service
 * entries, coins, coupons, an unread-message badge and one banner slot. initViewCreate binds views
 * and click handlers, and initLiveData observes the view model. On each onResume the fragment
 * loads the account, then runs onFragResume, which calls initData to refresh device counts, entry
 * visibility, the device list, the broadcast receiver and the equity request. The banner slot in
 * frameLayout shows either system banners or a loaded ad. Which one it shows, and whether it shows
 * anything, depends on the stored close time, the device count, isActive and mIsShowingAd.
 * isRegFilter keeps receiver registration paired across onResume, onPause and onDestroyView.
 */
package com.landalia.user_center;

import command.DeviceCommandApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.album.AlbumActivity;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.api_dev_list.api.IBannerViewApi;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_dev_list.entity.GDevStatusEntity;
import com.landalia.api_operation.ad.close_ad.ICloseAdMgrApi;
import com.landalia.api_operation.ad.close_ad.OnCloseAdListener;
import com.landalia.api_operation.ad.sa.AdvSAEvent;
import com.landalia.api_operation.ad.sa.IAdSAReportApi;
import com.landalia.api_operation.promotion.sa.IOperationSaMgrApi;
import com.landalia.api_shell.api.IAppShellApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.theme.AppThemeUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_utils.activity_utils.ActivityUtils;
import com.landalia.base_utils.local.LanguageUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.base_utils.ui.TextViewUtils;
import com.landalia.base_utils.ui.ViewClickUtils;
import com.landalia.common.CommonDialog;
import com.landalia.compo_api_account.api.AccountInfoApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_api_user_center.FeedbackApi;
import com.landalia.contact.Contact;
import com.landalia.dev_permisssion.DevPermissionUtils;
import com.landalia.impl_dev_list.repository.DevListRepository;
import com.landalia.impl_dev_list.ui.widget.PrinodexHomeBannerView;
import com.landalia.impl_monitor.utils.DeviceUtils;
import com.landalia.impl_user_center.mmkv.UserSPUtils;
import com.landalia.impl_webview.kits.OpenWithBrowserKits;
import com.landalia.impl_webview.to_webview_utils.ToWebviewUtil;
import com.landalia.lib_ad.PrinodexAdMgr;
import com.landalia.lib_ad.api.IBannerLoadApi;
import com.landalia.lib_ad.api.PrinodexAdSdkListener;
import com.landalia.lib_ad.entity.BannerAdLoadConfig;
import com.landalia.lib_ad.entity.PrinodexAdErrorCode;
import com.landalia.lib_ad.entity.PrinodexAdInfoEntity;
import com.landalia.lib_ad.entity.PrinodexAdPositionInfo;
import com.landalia.lib_ad.entity.PrinodexAdSourceInfo;
import com.landalia.lib_ad.entity.PrinodexAdType;
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_utils.image.ImageLoaderUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.p2p.GwVideoSdk;
import com.landalia.p2p.entity.GwMsgGetDevStatus;
import com.landalia.p2p.utils.rxjava.IGwResultListener;
import com.landalia.t_saas.bean.http.SystemMessage;
import com.landalia.t_saas.kits.IoTDeviceUtils;
import com.landalia.user_center.about.AboutActivity;
import com.landalia.user_center.adapter.EquityServicesOrderAdapter;
import com.landalia.user_center.adapter.SettingFunctionAdapter;
import com.landalia.user_center.app_settings.SettingSystemActivity;
import com.landalia.user_center.entity.EntranceCategory;
import com.landalia.user_center.entity.EntranceType;
import com.landalia.user_center.entity.SVIPData;
import com.landalia.user_center.entity.SVIPStatus;
import com.landalia.user_center.entity.SettingFunctionType;
import com.landalia.widget_ad_free_button.FreeAdButton;
import com.landalia.widget_common.guide_relayout.GuideRelayout;
import com.fenrano.api_msg_center.api.IMsgCenterApi;
import com.fenrano.api_msg_center.notice.INoticeMgrApi;
import com.fenrano.api_msg_center.notice.listener.OnLoadedNoticeInfoListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.landalia.impl_webview.ui.activity.WebViewActivity;
import com.landalia.user_center.message.SysMsgActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.prinodex.impl_main.R;
import com.prinodex.impl_main.databinding.FragmentSettingBinding;

import app.nordarel.LoadingDialog2;
import app.nordarel.PromotionInfoParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.AdvSaUtil;
import analytics.SettingFunctionEntity;
import analytics.SystemSettingsStore;

/**
 * 显示用户中心的fragment
 *
 * 用户中心的fragment，实际上是我的页面
 *
 */
@SensorsDataFragmentTitle(title = "我的")
public class SettingFrag extends MvvmBaseFragment<FragmentSettingBinding, SettingFragVM> implements View.OnClickListener, OnCloseAdListener {
    /**
     * 每天获取一次后台广告的间隔时间，单位：毫秒
     */
    public static final long FETCH_INNER_APP_ADS_INTERVAL = 24 * 60 * 60 * 1000;
    private static final String TAG = "SettingFrag";
    private static final String VIEWTAG = "image_guide";
    private ImageView ivBg;

    private RelativeLayout rlFeedback;
    /**
     * Set true in onResume and false in onPause; loadAd returns at once while it is false, so ads
     * are only requested while the fragment is resumed.
     */
    boolean isActive = false;
    private TextView device_count_tv;
    ImageView sys_set;
    private RelativeLayout center_about;
    ImageView sys_msg;
    TextView tvMsgNew;
    private RelativeLayout r_mall;
    private RelativeLayout r_recommend_product;
    ImageView bt_system_message;
    private RelativeLayout r_help, r_online_problem, system_alarm_info;
    LinearLayout ll_mall;
    TextView tx_account;
    ImageView iv_headimg;

    private Context mContext;
    private ViewGroup guideParent;
    private FrameLayout frameLayout;
    private ImageView ivCloseBanner;
    /**
     * Guards mReceiver: regFilter registers only while it is false, and onPause and onDestroyView
     * unregister only while it is true. Unregistering a receiver that is not registered throws
     * IllegalArgumentException on Android.
     */
    boolean isRegFilter;
    /**
     * Static, so shared by every instance; while true, the SYSTEM_MESSAGE_COUNT broadcast no
     * longer refreshes the red dot.
     */
    public static boolean isCheckMsg = false;
    private GuideRelayout guide;
    /**
     * Held only in this field, not in the arguments Bundle, so an instance rebuilt through the
     * empty constructor has none until setOnHaveNewMsgListener is called; getUnReadMsgCount checks
     * for null, and onDestroyView clears it.
     */
    private IDevListApi.OnHaveNewMsgListener onHaveNewMsgListener;

    private SettingFunctionAdapter settingFunctionAdapter;
    private EquityServicesOrderAdapter equityServicesOrderAdapter;

    private TextView tvCoins;
    private TextView tvExplain;
    /**
     * Last coupon count delivered by the coupon live data; it is pushed into the grid's
     * TYPE_COUPON item through notifyFunctionAdapter.
     */
    private int couponCount;
    private String couponUrl;

    private boolean isCheckDevice;

    private int couponLeft;

    /**
     * Final list that loadMasterDevs clears and refills in place on every initData, holding only
     * devices that pass its cloud-purchase checks.
     */
    private final List<Contact> supportBuyVasContactList = new ArrayList<>();
    /**
     * Handle from the latest loadAd; onFragResume resumes it, a new loadAd destroys it before
     * replacing it, and onFragDestroy destroys it.
     */
    private IBannerLoadApi bannerLoadApi;
    private CommonDialog switchDebugDialog;

    /**
     * Both values are null until the first onAdLoad fills them; the click listener reads whatever
     * the most recent load stored.
     */
    private String prmotionId; // 上报广告事件id
    private String promotionName; // 上报广告事件名称
    /**
     * Reset to false on every initData and set true only in onAdShow; showAdOrBanner starts a new
     * ad load only while it is false.
     */
    private boolean mIsShowingAd = false;

    /**
     * The listener is set on the instance before the empty Bundle is attached, so it is available
     * to the first onResume.
     */
    public static SettingFrag newInstance(IDevListApi.OnHaveNewMsgListener onHaveNewMsgListener) {
        Bundle args = new Bundle();
        SettingFrag fragment = new SettingFrag();
        fragment.setOnHaveNewMsgListener(onHaveNewMsgListener);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnHaveNewMsgListener(IDevListApi.OnHaveNewMsgListener onHaveNewMsgListener) {
        this.onHaveNewMsgListener = onHaveNewMsgListener;
    }

    public SettingFrag() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @NonNull
    @Override
    public Class<SettingFragVM> getViewModelClass() {
        return SettingFragVM.class;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the hosting activity rather than the passed context; it is used to launch pages,
        // register the receiver and build the loading dialog and ad button.
        mContext = getActivity();
    }

    /**
     * Runs on every resume through onFragResume, so each step here repeats. It refreshes the
     * device count and banner slot, toggles the mall, help and alarm rows, rebuilds the
     * purchasable-device list, registers the receiver and requests equity data.
     */
    @Override
    public void initData() {
        // Registering as OnCloseAdListener makes onCloseAd rebuild the banner slot when the
        // close-ad manager fires.
        ICloseAdMgrApi closeAdMgr = GwCompoMediator.getInstance().getCompoApi(ICloseAdMgrApi.class);
        if (closeAdMgr != null) {
            closeAdMgr.addCloseAdListener(this);
        }

        RaltaraLogUtils.i(TAG, "initData");
        // The notice listener recomputes the device count and rebuilds the banner slot once notice
        // data has loaded.
        INoticeMgrApi noticeMgrApi = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi.class);
        if (noticeMgrApi != null) {
            noticeMgrApi.addOnLoadedNoticeInfoListener(mOnLoadedNoticeInfoListener);
        }

        // 查询广告并且显示
        mIsShowingAd = false;
        // With no device-list API the count stays 0, and showAdOrBanner then shows neither a
        // system banner nor an ad.
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        int deviceCount = 0;
        if (devListApi != null) {
            deviceCount = devListApi.obtainDevListForJava().size();
        }
        // The count is formatted into the device_count string resource here as an int; the notice
        // listener passes it as a String.
        device_count_tv.setText(GwStringUtils.formatStr(getResources().getString(com.landalia.res_shared.R.string.device_count), deviceCount));
        showAdOrBanner(deviceCount);

        showNoReadCount();
        String mallUrl = SystemSettingsStore.getInstance().getMallUrl();
        // The mall row appears only for a non-null, non-empty URL other than "0"; a stored "0"
        // hides it just like an empty value.
        if (mallUrl != null && !mallUrl.isEmpty() && !mallUrl.equals("0")) {
            ll_mall.setVisibility(View.VISIBLE);
        } else {
            ll_mall.setVisibility(View.GONE);
        }

        // The help row is shown when the stored help URL is non-empty; the r_help click also
        // returns early on null or empty.
        if (!UserSPUtils.getInstance().getHelpUrl().isEmpty()) {
            r_help.setVisibility(View.VISIBLE);
        } else {
            r_help.setVisibility(View.GONE);
        }

        //预警信息中心只在中文版展示
        if (LanguageUtils.isZh(mContext)) {
            system_alarm_info.setVisibility(View.VISIBLE);
        } else {
            system_alarm_info.setVisibility(View.GONE);

        }
        // Rebuilds supportBuyVasContactList from the current device list.
        loadMasterDevs();
        // Safe to reach on every resume because isRegFilter stops a second registration while one
        // is active.
        regFilter();
        // The result arrives through getEquityLiveData, which initLiveData observes.
        viewModel.getEquityCenter();
    }

    /**
     * The callback may come from a non-UI thread, so the UI work is posted with runOnUiThread. The
     * activity is checked before posting and again inside run, because it may finish in between.
     * onlyPushMsg is only logged.
     */
    private OnLoadedNoticeInfoListener mOnLoadedNoticeInfoListener = new OnLoadedNoticeInfoListener() {
        @Override
        public void onLoadedNoticeInfo(boolean onlyPushMsg) {
            RaltaraLogUtils.i(TAG, "onLoadedNoticeInfo(onlyPushMsg = " + onlyPushMsg + ")");
            Activity activity = getActivity();
            if (ActivityUtils.isActivityUsable(activity)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.isActivityUsable(activity)) {
                            IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
                            int deviceCount = 0;
                            if (devListApi != null) {
                                deviceCount = devListApi.obtainDevListForJava().size();
                            }
                            // Same count and banner refresh as initData, but it leaves
                            // mIsShowingAd unchanged, so an ad already showing is not reloaded
                            // from here.
                            device_count_tv.setText(GwStringUtils.formatStr(getResources().getString(com.landalia.res_shared.R.string.device_count), deviceCount + ""));
                            showAdOrBanner(deviceCount);
                        }
                    }
                });
            }
        }
    };
    /**
     * Set from equity live data; while it is empty the robot icon is hidden, and skipWeb ignores
     * an empty URL anyway.
     */
    private String ai_robot_url = "";

    /**
     * Binds views and wires clicks. device_count_tv, ll_mall, r_help, system_alarm_info and
     * frameLayout are written by initData and showAdOrBanner, so they must be bound here first.
     */
    @Override
    public void initViewCreate() {
        View content = viewDataBinding.getRoot();
        ivBg = content.findViewById(R.id.iv_bg);
        sys_set = content.findViewById(R.id.system_set);
        center_about = content.findViewById(R.id.center_about);
        sys_msg = content.findViewById(R.id.system_message);
        tvMsgNew = content.findViewById(R.id.tv_msg_new);
        r_mall = content.findViewById(R.id.r_mall);
        r_recommend_product = content.findViewById(R.id.r_recommend_product);
        bt_system_message = content.findViewById(R.id.bt_system_message);
        r_help = content.findViewById(R.id.r_help);
        r_online_problem = content.findViewById(R.id.r_online_problem);
        system_alarm_info = content.findViewById(R.id.system_alarm_info);
        tx_account = content.findViewById(R.id.tx_account);
        iv_headimg = content.findViewById(R.id.iv_headimg);
        ll_mall = content.findViewById(R.id.ll_mall);
        frameLayout = content.findViewById(R.id.frameLayout);
        // ivCloseBanner lives in the layout, but showAdOrBanner's removeAllViews detaches it, and
        // it is re-added after each system banner.
        ivCloseBanner = content.findViewById(R.id.iv_close);

        sys_msg.setOnClickListener(this);
        sys_set.setOnClickListener(this);
        center_about.setOnClickListener(this);
        r_mall.setOnClickListener(this);
        r_recommend_product.setOnClickListener(this);
        r_help.setOnClickListener(this);
        r_online_problem.setOnClickListener(this);
        system_alarm_info.setOnClickListener(this);
        device_count_tv = content.findViewById(R.id.device_count_tv);
        tvCoins = content.findViewById(R.id.tv_coins);
        tvExplain = content.findViewById(R.id.tv_explanation);

        // The theme check decides which background drawable the header uses.
        if (AppThemeUtils.isNeedChangeTheme()) {
            ivBg.setBackgroundResource(com.landalia.res_shared.R.drawable.icon_ten_year_my);
        } else {
            ivBg.setBackgroundResource(com.landalia.res_shared.R.drawable.new_mine_bg);
        }

        rlFeedback = content.findViewById(R.id.rl_feedback);
        rlFeedback.setOnClickListener(this);
        // The official website and community row is only made visible in the Google flavor;
        // otherwise it keeps its layout visibility.
        if (AppEnv.IS_GOOGLE_FLAVOR) {
            viewDataBinding.llOfficialWebsiteAndCommunity.setVisibility(View.VISIBLE);
        }
        // initAdapterClick uses the adapters created by initRecyclerView, so this order must stay.
        initRecyclerView();
        initAdapterClick();
        initListener();
    }

    /**
     * A null SVIP block, or one whose display flag is false, hides the entrance. Otherwise the
     * title, body and icon text are filled in, and the click opens the jump URL with a category
     * key chosen by status.
     */
    private void initSVIPEntrance(SVIPData svipData) {
        if (svipData != null) {
            if (!svipData.getDisplay()) {
                viewDataBinding.llSvip.setVisibility(View.GONE);
                return;
            }

            viewDataBinding.llSvip.setVisibility(View.VISIBLE);
            viewDataBinding.tvSvipTitle.setText(svipData.getTitle());
            viewDataBinding.tvSvipContent.setText(svipData.getBody());
            viewDataBinding.tvSvipEntrance.setText(svipData.getIcon());

            // Example: a status equal to SVIPStatus.AVAILABLE yields "key_svip_entrance_center";
            // any other status yields "key_svip_entrance_open".
            String categoryKey = svipData.getStatus() == SVIPStatus.AVAILABLE.getStatus() ? "key_svip_entrance_center" : "key_svip_entrance_open";
            viewDataBinding.tvSvipEntrance.setOnClickListener(v -> skipWeb(svipData.getJumpUrl(), categoryKey));
        } else {
            viewDataBinding.llSvip.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the coins row, account header, AI robot icon and official-website row. The coins row
     * opens the same URL and colour as the task center grid item.
     */
    private void initListener() {
        viewDataBinding.rlCoins.setOnClickListener(v -> {
            IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
            IDebugApi iDebugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
            if (iWebViewApi != null && mContext != null && iDebugApi != null) {
                iWebViewApi.startWebActivity(mContext, iDebugApi.getWebServerUrl().getReplaceCoinsGrayUrl(), null, null, com.landalia.res_shared.R.color.color_FFC100, null, null, null, null, false, "", null);
            }
        });
        viewDataBinding.clAccount.setOnClickListener(v -> {
            AccountInfoApi accountInfoApi = GwCompoMediator.getInstance().getCompoApi(AccountInfoApi.class);
            if (accountInfoApi != null) {
                accountInfoApi.startAccountInfoActivity(mContext);
            }
        });
        // ai_robot_url is read when the click happens, so a later equity update applies without
        // re-wiring the listener.
        viewDataBinding.ivAiRebot.setOnClickListener(view -> {
            skipWeb(ai_robot_url, null);
        });
        viewDataBinding.rlOfficialWebsiteAndCommunity.setOnClickListener(view -> {
            IDebugApi iDebugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
            if (iDebugApi == null) {
                return;
            }

            // Uses getContext() instead of mContext and returns when the fragment is detached.
            Context context = getContext();
            if (context == null) {
                return;
            }

            IWebViewApi.startWebActivityOverload(context, iDebugApi.getWebServerUrl().getOfficialWebsiteAndCommunity());
        });
    }

    /**
     * The function grid has four columns and starts with the view model's default items; the
     * welfare and coupon counts are patched in later through notifyFunctionAdapter. Equity entries
     * use a vertical list with 12dp spacing.
     */
    private void initRecyclerView() {
        settingFunctionAdapter = new SettingFunctionAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        viewDataBinding.rvFunction.setLayoutManager(layoutManager);
        viewDataBinding.rvFunction.setAdapter(settingFunctionAdapter);
        settingFunctionAdapter.setNewData(viewModel.getDefaultTopFunctionList(mContext, 0));

        equityServicesOrderAdapter = new EquityServicesOrderAdapter();
        viewDataBinding.rvEquityOrders.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        viewDataBinding.rvEquityOrders.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dip2px(mContext, 12), 0, false));
        viewDataBinding.rvEquityOrders.setAdapter(equityServicesOrderAdapter);
    }

    /**
     * Grid clicks are dispatched by the item type; any type not listed in the switch does nothing.
     */
    private void initAdapterClick() {
        settingFunctionAdapter.setOnItemClickListener((adapter, view, position) -> {
            SettingFunctionEntity data = settingFunctionAdapter.getItem(position);
            if (data == null) {
                return;
            }

            SettingFunctionType type = data.getType();
            switch (type) {
                case TYPE_ALBUM:
                    startActivity(new Intent(mContext, AlbumActivity.class));
                    break;
                case TYPE_TASK_CENTER:
                    IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
                    IDebugApi iDebugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
                    if (iWebViewApi != null && mContext != null && iDebugApi != null) {
                        iWebViewApi.startWebActivity(mContext, iDebugApi.getWebServerUrl().getReplaceCoinsGrayUrl(), null, null, com.landalia.res_shared.R.color.color_FFC100, null, null, null, null, false, "", null);
                    }
                    break;
                case TYPE_ACTIVITY_WELFARE:
                    IMsgCenterApi iMsgCenterApi = GwCompoMediator.getInstance().getCompoApi(IMsgCenterApi.class);
                    if (iMsgCenterApi != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        // The message center is opened with the msgType key mapped to
                        // SHOW_ACTIVE_MSG_TYPE (0).
                        params.put(KEY_SHOW_MSG_TYPE, SHOW_ACTIVE_MSG_TYPE);
                        iMsgCenterApi.startMsgCenterActivity(mContext, params);
                    }

                    break;
                case TYPE_COUPON:
                    toMyCouponPage();
                    break;
                default:
            }
        });

        // VAS, TRAFFIC, PHONE, AIBOX and IIS entries open with category key "user_center_service";
        // any other service type passes an empty string.
        equityServicesOrderAdapter.setOnItemClickListener(entrance -> {
            String categoryKey = "";
            if (EntranceType.VAS.getType().equals(entrance.getServiceType()) ||
                    EntranceType.TRAFFIC.getType().equals(entrance.getServiceType()) ||
                    EntranceType.PHONE.getType().equals(entrance.getServiceType()) ||
                    EntranceType.AIBOX.getType().equals(entrance.getServiceType()) ||
                    EntranceType.IIS.getType().equals(entrance.getServiceType())) {
                categoryKey = "user_center_service";
            }
            skipWeb(entrance.getJumpUrl(), categoryKey);
        });
    }

    /**
     * The user counts as logged in when the account is non-null and three_number is non-empty.
     * With a nickname, it shows the nickname limited to 12 and loads the head image only for login
     * types "1", "2" and "3". Without one, those types take the nickname path; other types show
     * the email, else a masked phone or masked three_number.
     */
    @SuppressLint("SetTextI18n")
    private void loadAccountInfo() {
        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        Account info = accountSPApi.getActiveAccountInfo();
        if (info != null && !TextUtils.isEmpty(info.three_number)) {
            if (TextUtils.isEmpty(info.nickName)) {
                if (info.logintype != null && (info.logintype.equals("1") || info.logintype.equals("2") || info.logintype.equals("3"))) {
                    TextViewUtils.setTextWithLimit(tx_account, info.nickName, 12);

                    ImageLoaderUtils.getInstance().loadImgUriToImageView(info.wxheadimgurl, iv_headimg, com.landalia.res_shared.R.drawable.icon_account);
                } else {
                    if (!TextUtils.isEmpty(info.email)) {
                        tx_account.setText(info.email);
                    } else if (TextUtils.isEmpty(info.phone) || "0".equals(info.phone)) {
                        tx_account.setText(GwStringUtils.getStringFourAsterisk(info.three_number));
                    } else {
                        // Example: countryCode "44" shows "+44 " followed by getStringFourAsterisk
                        // applied to the phone.
                        tx_account.setText("+" + info.countryCode + " " + GwStringUtils.getStringFourAsterisk(info.phone));
                    }
                }
            } else {
                TextViewUtils.setTextWithLimit(tx_account, info.nickName, 12);
                if (!TextUtils.isEmpty(info.logintype) && (info.logintype.equals("1") || info.logintype.equals("2") || info.logintype.equals("3"))) {
                    ImageLoaderUtils.getInstance().loadImgUriToImageView(info.wxheadimgurl, iv_headimg, com.landalia.res_shared.R.drawable.icon_account);
                }

            }


        } else {
            tx_account.setText(com.landalia.res_shared.R.string.no_login);
        }

    }

    /**
     * 用于页面切换到前台时候执行操作
     */
    public void onFragResume() {
        // Called from onResume; the existing ad is resumed first, then initData may destroy it and
        // load a new one through showAdOrBanner and loadAd.
        if (bannerLoadApi != null) {
            bannerLoadApi.resumeAd();
        }
        initData();
        showImageGuide();
    }

    /**
     * 用于页面销毁时释放广告
     */
    public void onFragDestroy() {
        // Called from onDestroyView to release the last loaded banner ad.
        if (bannerLoadApi != null) {
            bannerLoadApi.destroyAd();
        }
    }

    /**
     * Screen width minus 20dp. Example: a 720px-wide screen at density 2 gives 720 - 40 = 680px,
     * so loadAd requests 680 × 170.
     */
    private int getAdsWidth() {
        return DensityUtil.getScreenWidth2(AppEnv.APP) - DensityUtil.dip2px_2(AppEnv.APP, 20);
    }

    /**
     * Only logs the visibility hint; no state depends on it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        RaltaraLogUtils.i(TAG, "setUserVisibleHint isVisibleToUser:" + isVisibleToUser);
    }

    /**
     * Shows nothing for counts of 0 or below. Counts of 1–9 get a 16dp-wide badge, 10–99 get 20dp,
     * and 100 or more show "99+" at 24dp; the height is always 16dp. Example: 42 shows "42" at
     * 20dp, and 150 shows "99+" at 24dp.
     */
    private void initUnreadTv(int unreadCount) {
        if (unreadCount > 0) {
            tvMsgNew.setVisibility(View.VISIBLE);
            tvMsgNew.setText(unreadCount >= 100 ? "99+" : String.valueOf(unreadCount));
            ViewGroup.LayoutParams layoutParams = tvMsgNew.getLayoutParams();
            if (unreadCount < 10) {
                layoutParams.width = DensityUtil.dip2px(AppEnv.APP, 16);
            } else if (unreadCount < 100) {
                layoutParams.width = DensityUtil.dip2px(AppEnv.APP, 20);
            } else {
                layoutParams.width = DensityUtil.dip2px(AppEnv.APP, 24);
            }
            layoutParams.height = DensityUtil.dip2px(AppEnv.APP, 16);
            tvMsgNew.setLayoutParams(layoutParams);
            tvMsgNew.setBackgroundResource(com.landalia.res_shared.R.drawable.shape_8_fa2a2d);
        } else {
            tvMsgNew.setVisibility(View.GONE);
        }
    }

    /**
     * The callback delivers two numbers. The unread count drives the badge and is forwarded to
     * onHaveNewMsgListener; the active count patches the TYPE_ACTIVITY_WELFARE grid item.
     */
    @SuppressLint("CheckResult")
    private void getUnReadMsgCount() {
        IMsgCenterApi iMsgCenterApi = GwCompoMediator.getInstance().getCompoApi(IMsgCenterApi.class);
        if (iMsgCenterApi != null) {
            iMsgCenterApi.loadAllMsgCount(((unreadCount, activeCount) -> {
                initUnreadTv(unreadCount);
                notifyFunctionAdapter(SettingFunctionType.TYPE_ACTIVITY_WELFARE, activeCount);
                if (onHaveNewMsgListener != null) {
                    RaltaraLogUtils.i(TAG, "getUnReadMsgCount:" + unreadCount + ",activeCount" + activeCount);
                    onHaveNewMsgListener.onHaveUnReadMsg(unreadCount);
                }
            }));
        }
    }


    /**
     * Decides what fills frameLayout. Nothing happens within 24 hours of the stored close time, or
     * when the device count is 0 or below. Otherwise it shows system banners when any exist, or
     * loads an ad when none is showing.
     */
    private void showAdOrBanner(int deviceCount) {
        IAppShellApi iAppShellApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi.class);
        INoticeMgrApi noticeMgrApi = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi.class);
        List<SystemMessage.Data.Banner> mineBannerList = new ArrayList<>();
        if (noticeMgrApi != null) {
            List<SystemMessage.Data.Banner> banners = noticeMgrApi.getMyBanner();
            if (banners != null) {
                mineBannerList.addAll(banners);
            }
        }
        // The close time is stamped by the banner close button and by closeAd, and reset to 0
        // before an ad load; a value of 0 always passes the 24-hour check.
        long lastShowTime = UserSPUtils.getInstance().getMineBannerCloseTime();
        // Example: a close at time T and a call at T plus 23 hours gives a difference below
        // 86,400,000 ms, so the slot is left exactly as it was.
        boolean isMoreThan24Hour = System.currentTimeMillis() - lastShowTime >= FETCH_INNER_APP_ADS_INTERVAL;
        RaltaraLogUtils.d(TAG, "isMoreThan24Hour = " + isMoreThan24Hour + "; lastShowTime = " + lastShowTime);
        if (isMoreThan24Hour) {
            if (deviceCount <= 0) {
                RaltaraLogUtils.i(TAG, "24小时以内");
                return;
            }
            // When the slot is rebuilt, system banners take priority over an SDK ad.
            if (!(mineBannerList.isEmpty()) && frameLayout != null) {
                RaltaraLogUtils.i(TAG, "show system banner");
                frameLayout.setVisibility(View.VISIBLE);
                // Removes any previous banner, ad, free-ad button and the close icon, so nothing
                // is stacked twice.
                frameLayout.removeAllViews();
                IBannerViewApi bannerViewApi = GwCompoMediator.getInstance().getCompoApi(IBannerViewApi.class);
                if (bannerViewApi != null) {
                    View view = LayoutInflater.from(mContext).inflate(bannerViewApi.getLayoutId(), frameLayout, false);
                    PrinodexHomeBannerView banner = view.findViewById(bannerViewApi.getVBannerId());
                    // On a successful banner load, the detail-view event is tracked with the
                    // banner URL, and the close icon and frame are made visible; a load error is
                    // only logged.
                    banner.onLoad((banner1 -> {
                        if (iAppShellApi != null) {
                            iAppShellApi.adSystemDetailTrack("AD_DetailView",4, banner1.getUrl());
                        }
                        ivCloseBanner.setVisibility(View.VISIBLE);
                        frameLayout.setVisibility(View.VISIBLE);
                    }), (banner1, throwable) -> {
                        RaltaraLogUtils.e(TAG, "load system banner error:" + (throwable == null ? "" : throwable.getMessage()));
                    });
                    // Clicks on banners with an empty URL are ignored. Jump type 2 opens the
                    // system browser, and any other type opens the in-app web activity.
                    banner.onItemClick((index, banner1, view1) -> {
                        String url = banner1.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            if (iAppShellApi != null) {
                                iAppShellApi.adSystemDetailTrack("AD_DetailClick",4, banner1.getUrl());
                            }
                            if (banner1.getJumpType() == 2) {
                                // 使用系统浏览器打开
                                OpenWithBrowserKits.openUrlBySystemWebView(view1.getContext(), Uri.parse(url));
                            } else {
                                IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
                                if (iWebViewApi != null && mContext != null) {
                                    iWebViewApi.startWebActivity(mContext, url, null, null, null, null, null, null, null, false, "", null);
                                }
                            }
                        }
                    });
                    // Binding to the fragment lifecycle lets the banner view follow this
                    // fragment's lifecycle.
                    banner.setBanners(this.getLifecycle(), mineBannerList);
                    frameLayout.addView(view);
                    // Added after the banner view because FrameLayout draws later children on top,
                    // which keeps the close icon above the banner.
                    frameLayout.addView(ivCloseBanner);

                    // Stamping the current time makes every showAdOrBanner call in the next 24
                    // hours return early, so the closed banner stays hidden.
                    ivCloseBanner.setOnClickListener(view12 -> {
                        UserSPUtils.getInstance().setMineBannerCloseTime(System.currentTimeMillis());
                        frameLayout.setVisibility(View.GONE);
                    });
                }
            } else if (!mIsShowingAd) {
                // 当前的ad banner已经关闭，加载其他banner
                UserSPUtils.getInstance().setMineBannerCloseTime(0);
                // The close time is reset to 0 just before this, so later calls pass the 24-hour
                // check until closeAd or the close icon stamps a new time.
                RaltaraLogUtils.i(TAG, "show ad");
                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                }
                // Has no effect while isActive is false, for example when the notice callback
                // arrives after onPause.
                loadAd();
            }
        }
    }

    /**
     * True when the URL contains "?" anywhere; the caller must pass a non-null string, and the
     * r_help click checks for null before calling.
     */
    public boolean hasQuestionMark(String url) {
        boolean result = false;
        if (url.contains("?")) {
            result = true;
        }
        return result;
    }

    /**
     * Instance fields are initialised at construction, so they are ready before any click lambda
     * that reads them runs.
     */
    private String KEY_SHOW_MSG_TYPE = "msgType";
    private int SHOW_ACTIVE_MSG_TYPE = 0;


    /**
     * Dispatches every click registered with this fragment by view id; ids not listed do nothing.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.center_about) {
            Intent intent = new Intent(mContext, AboutActivity.class);
            // Starts the page through mContext rather than the fragment's startActivity.
            mContext.startActivity(intent);
        } else if (vid == R.id.system_set) {
            Intent intent = new Intent();
            intent.setClass(mContext, SettingSystemActivity.class);
            startActivity(intent);
        } else if (vid == R.id.system_message) {
            IMsgCenterApi iMsgCenterApi = GwCompoMediator.getInstance().getCompoApi(IMsgCenterApi.class);
            if (iMsgCenterApi != null) {
                iMsgCenterApi.startMsgCenterActivity(getActivity());
            }
        } else if (vid == R.id.r_mall) {
            String url = SystemSettingsStore.getInstance().getMallUrl();
            IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
            if (iWebViewApi != null && mContext != null) {
                iWebViewApi.startWebActivity(mContext, url, null, getString(com.landalia.res_shared.R.string.mall), null, null, null, null, null, false, "", null);
            }
        } else if (vid == R.id.r_recommend_product) {
            // The stored no-read count is cleared and the dot hidden before leaving, so
            // showNoReadCount keeps it hidden on return.
            UserSPUtils.getInstance().setNoReadCount(0);
            bt_system_message.setVisibility(View.GONE);
            Intent intent = new Intent(mContext, SysMsgActivity.class);
            startActivity(intent);
        } else if (vid == R.id.r_help) {
            // Query parameters are appended only when the help index value is non-zero, joined
            // with "&" if the URL already has "?", else "?". Example: a URL ending in "?a=1" with
            // language "en" becomes "?a=1&gwsys=android&gwlan=en".
            String language = getResources().getConfiguration().locale.getLanguage();
            String helpUrl = UserSPUtils.getInstance().getHelpUrl();
            int helpIndexUrl = UserSPUtils.getInstance().getHelpIndexUrl();
            if (helpUrl == null || helpUrl.equals("")) {
                return;
            }
            if (helpIndexUrl != 0) {
                if (hasQuestionMark(helpUrl)) {
                    helpUrl = helpUrl + "&gwsys=android&gwlan=" + language;
                } else {
                    helpUrl = helpUrl + "?gwsys=android&gwlan=" + language;
                }
            }
            Intent intent = new Intent(mContext, WebViewActivity.class);
            // The help flag and final URL are passed to WebViewActivity as extras.
            intent.putExtra("isHelpUrl", true);
            intent.putExtra("url", helpUrl);
            startActivity(intent);
        } else if (vid == R.id.r_online_problem) {
            IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
            IDebugApi iDebugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
            if (iWebViewApi != null && mContext != null && iDebugApi != null) {
                iWebViewApi.startWebActivity(mContext, iDebugApi.getWebServerUrl().getHelpUrl(), null, null, -1, null, null, null, null, false, "", null);
            }
        } else if (vid == R.id.system_alarm_info) {
            IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
            if (iWebViewApi != null && mContext != null) {
                iWebViewApi.startWebActivity(mContext, "https://faq.example/help/index.html", null, null, -1, null, null, null, null, false, "", null);
            }
        } else if (vid == R.id.rl_feedback) {
            toFeedbackPage();
        }
    }

    /**
     * isActive must be true before onFragResume, because initData can reach loadAd, which returns
     * while isActive is false.
     */
    @Override
    public void onResume() {
        super.onResume();
        RaltaraLogUtils.i(TAG, "onResume");
        isActive = true;
        loadAccountInfo();
        onFragResume();
        getUnReadMsgCount();
        viewModel.resumeRequest();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        RaltaraLogUtils.i(TAG, "hidden = " + hidden);
    }

    /**
     * Registers the six app actions once on the hosting activity. RECEIVER_NOT_EXPORTED keeps
     * other apps from delivering these broadcasts.
     */
    public void regFilter() {
        if (!isRegFilter) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.prinodex.RECEIVE_SYS_MSG");
            filter.addAction("com.prinodex.SYSTEM_MESSAGE_COUNT");
            filter.addAction("com.prinodex.RET_REFRESH_SYSTEM_MESSAGE");
            filter.addAction("com.prinodex.SHOW_CLOUD_STORAGE_ACTIVATION_POPUP");
            filter.addAction("com.prinodex.ACK_RET_CHECK_PASSWORD");
            filter.addAction("com.prinodex.RET_GET_DEVICE_INFO");
            ContextCompat.registerReceiver(mContext, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            isRegFilter = true;
        }
    }

    /**
     * Among the registered actions, SYSTEM_MESSAGE_COUNT refreshes the red dot, and
     * SHOW_CLOUD_STORAGE_ACTIVATION_POPUP reads a "contact" extra and returns if it is missing.
     * The other actions change nothing here.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.prinodex.RECEIVE_SYS_MSG")) {
            } else if (intent.getAction().equals("com.prinodex.SYSTEM_MESSAGE_COUNT")) {
                if (!SettingFrag.isCheckMsg) {
                    showNoReadCount();
                }
            } else if (intent.getAction().equals("com.prinodex.RET_REFRESH_SYSTEM_MESSAGE")) {
            } else if (intent.getAction().equals("com.prinodex.SHOW_CLOUD_STORAGE_ACTIVATION_POPUP")) {
                Contact contactId = (Contact) intent.getSerializableExtra("contact");
                if (contactId == null) {
                    return;
                }
                SystemClock.sleep(1000);
            }
        }
    };

    /**
     * Shows the dot whenever the stored no-read count is above zero and hides it otherwise.
     */
    public void showNoReadCount() {
        if (UserSPUtils.getInstance().getNoReadCount() > 0) {
            bt_system_message.setVisibility(View.VISIBLE);
        } else {
            bt_system_message.setVisibility(View.GONE);
        }
    }

    /**
     * Created lazily by showLoading and reused afterwards; onDestroyView destroys it.
     */
    private LoadingDialog2 loadingDialog;

    /**
     * Keeps devices that support VAS, are not 4G and have buy-cloud permission. IoT devices need
     * only those checks; other devices also need getSupportVas() equal to 2. Without the
     * device-list API it returns before clearing, so the previous list stays.
     */
    private void loadMasterDevs() {
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        if (devListApi == null) {
            RaltaraLogUtils.e(TAG, "loadMasterDevs failure: devListApi is null");
            return;
        }
        List<Contact> masterDevList = devListApi.obtainDevListForJava();
        // An empty device list clears the result before returning.
        if (masterDevList.isEmpty()) {
            supportBuyVasContactList.clear();
            RaltaraLogUtils.i(TAG, "loadMasterDevs failure:dev list is null");
            return;
        }
        supportBuyVasContactList.clear();
        for (Contact contact : masterDevList) {
            if (!contact.isSupportVas) {
                // 跳过不支持购买增值服务的设备
                continue;
            }
            if (IoTDeviceUtils.INSTANCE.isIoTDevice(contact.contactId) && !DeviceUtils.INSTANCE.is4GDevice(contact) && DevPermissionUtils.INSTANCE.hasBuyCloudPermission(contact)) {
                supportBuyVasContactList.add(contact);
            } else if (!DeviceUtils.INSTANCE.is4GDevice(contact) && contact.getSupportVas() == 2 && DevPermissionUtils.INSTANCE.hasBuyCloudPermission(contact)) {
                supportBuyVasContactList.add(contact);
            }
        }
    }

    // 发送广告位上报
    PrinodexAdSdkListener.GwAdClickIntentListener gwAdClickIntentListener = new PrinodexAdSdkListener.GwAdClickIntentListener() {
        // Reports the promotion click with the id and name stored by the last onAdLoad, logs the
        // ad URL, and then opens the URL inside or outside the app according to openWay.
        @Override
        public void onReceiveIntent(String clickIntent, boolean openWay) {
            IOperationSaMgrApi iOperationSaMgrApi = GwCompoMediator.getInstance().getCompoApi(IOperationSaMgrApi.class);
            iOperationSaMgrApi.cloudEventPromotion("Promotion_PositionClick", prmotionId, promotionName, "我的页面_Banner");
            AdvSaUtil.INSTANCE.logAdUrl("AD_DetailClick", PrinodexAdType.TYPE_PERSON_CENTER_BANNER.getValue(), clickIntent);
            // 如果是app内跳转就传true，如果是外部跳转传false
            RaltaraLogUtils.i(TAG, "onReceiveIntent clickIntent:" + clickIntent + ",openWay:" + openWay);
            if (openWay) {
                ToWebviewUtil.toWebView(mContext, clickIntent, "myPageBanner", prmotionId, promotionName);
            } else {
                ToWebviewUtil.toOutsideWebView(mContext, clickIntent);
            }
        }

        @Override
        public void onGwAdShow(String xl) {
        }
    };

    /**
     * Hides the slot and stamps the close time, so showAdOrBanner skips the slot for the next 24
     * hours, then records a statistics event. The banner listener's onTimeout and onViewClickClose
     * both lead here.
     */
    private void closeAd() {
        frameLayout.setVisibility(View.GONE);
        UserSPUtils.getInstance().setMineBannerCloseTime(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put("请求", "SDK个人中心DEMO广告关闭");
        GA.onEvent("商业广告统计", map);
    }

    // banner广告位事件监听
    PrinodexAdSdkListener.BannerAdStatusLister adStatusLister = new PrinodexAdSdkListener.BannerAdStatusLister() {

        // Dismissal is only logged; the slot and close time stay unchanged.
        @Override
        public void onADDismissed() {
            RaltaraLogUtils.i(TAG, "adStatusLister onADDismissed");
        }

        @Override
        public void onTimeout() {
            closeAd();
            RaltaraLogUtils.i(TAG, "adStatusLister onTimeout");
        }

        @Override
        public void onViewClickClose() {
            closeAd();
            RaltaraLogUtils.i(TAG, "adStatusLister onViewClickClose");
        }

        // The free-ad button is added only when the SDK passes a non-empty URL; the button itself
        // opens the privilege URL from the ad manager.
        @Override
        public void showFreeBtn(String coupClickUrl) {
            if (!TextUtils.isEmpty(coupClickUrl)) {
                // 添加免广按钮
                addFreeButton(frameLayout);
            }
        }

        @Override
        public void onFailHideView() {
        }
    };

    /**
     * Does nothing after onPause. Each call destroys the previous ad and replaces bannerLoadApi
     * with the new load. The ad is sized to getAdsWidth() by a quarter of that width, for example 1020 × 255 px.
     */
    private void loadAd() {
        if (!isActive) {
            return;
        }
        // Looked up once, then captured by every callback below; each report is skipped if it is
        // null.
        IAdSAReportApi iAdSAReportApi = GwCompoMediator.getInstance().getCompoApi(IAdSAReportApi.class);
        // The previous ad is destroyed before a new one is requested, so only one banner load is
        // held at a time.
        if (bannerLoadApi != null) {
            bannerLoadApi.destroyAd();
        }
        // 初始化并且加载banner广告
        bannerLoadApi = PrinodexAdMgr.INSTANCE.loadBannerAd(new BannerAdLoadConfig(this.getActivity(), frameLayout, PrinodexAdType.TYPE_PERSON_CENTER_BANNER, getAdsWidth(), (getAdsWidth() / 4), 5000L,
                gwAdClickIntentListener, adStatusLister, new PrinodexAdSdkListener.AdLoadListener() {
            // Makes the slot visible and keeps the promotion id and title for later click reports.
            // It sends the promotion show event, and reports the load only when both info objects
            // are present.
            @Override
            public void onAdLoad(PrinodexAdInfoEntity ad, PrinodexAdPositionInfo positionInfo, PrinodexAdSourceInfo adSourceInfo) {
                frameLayout.setVisibility(View.VISIBLE);
                RaltaraLogUtils.i(TAG, "loadAd onAdLoad infoEntity:" + ad + "; positionInfo:" + positionInfo + "; adSourceInfo:" + adSourceInfo);
                prmotionId = PromotionInfoParser.getPromotionId(ad);
                promotionName = PromotionInfoParser.getPromotionTitle(ad);

                //广告加载成功后上报
                IOperationSaMgrApi iOperationSaMgrApi = GwCompoMediator.getInstance().getCompoApi(IOperationSaMgrApi.class);
                iOperationSaMgrApi.cloudEventPromotion("Promotion_PositionShow", prmotionId, promotionName, "我的页面_Banner");

                if (iAdSAReportApi != null && positionInfo != null && adSourceInfo != null) {
                    iAdSAReportApi.reportAdLoadSuccess(positionInfo, adSourceInfo);
                }
            }

            @Override
            public void onAdShow(PrinodexAdPositionInfo positionInfo, PrinodexAdSourceInfo adSourceInfo) {
                RaltaraLogUtils.i(TAG, "loadAd onAdShow positionInfo:" + positionInfo + "; adSourceInfo:" + adSourceInfo);
                // From here on showAdOrBanner will not reload the ad until initData resets the
                // flag.
                mIsShowingAd = true;
                if (iAdSAReportApi != null && positionInfo != null && adSourceInfo != null) {
                    iAdSAReportApi.reportAdShow(positionInfo, adSourceInfo);
                }
            }

            @Override
            public void onAdClicked(PrinodexAdPositionInfo positionInfo, PrinodexAdSourceInfo adSourceInfo) {
                RaltaraLogUtils.i(TAG, "loadAd onAdClicked positionInfo:" + positionInfo + "; adSourceInfo:" + adSourceInfo);
                if (iAdSAReportApi != null && positionInfo != null && adSourceInfo != null) {
                    iAdSAReportApi.reportAdClick(positionInfo, adSourceInfo);
                }
            }

            @Override
            public void onError(PrinodexAdPositionInfo positionInfo, int errorCode, String errorReason) {
                RaltaraLogUtils.i(TAG, "loadAd onError positionInfo:" + positionInfo + "; errorCode:" + errorCode + "; errorReason:" + errorReason);
                // Error code 29 leaves the slot visible; every other error code hides it. Each
                // error is reported when position info is present.
                if (errorCode != PrinodexAdErrorCode.ERROR_CODE_29.getErrorCode()) {
                    frameLayout.setVisibility(View.GONE);
                }
                if (iAdSAReportApi != null && positionInfo != null) {
                    iAdSAReportApi.reportAdLoadError(positionInfo, errorCode);
                }
            }

            @Override
            public void onTimeout() {
                // Unlike the status listener's onTimeout, this path hides the slot without
                // stamping the close time, so a later showAdOrBanner may try again.
                frameLayout.setVisibility(View.GONE);
                RaltaraLogUtils.i(TAG, "loadAd onTimeout");
                Map<String, String> map = new HashMap<>();
                map.put("请求", "SDK个人中心广告加载超时");
                GA.onEvent("商业广告统计", map);
            }

            @Override
            public void onStartLoad(PrinodexAdPositionInfo positionInfo) {
                RaltaraLogUtils.i(TAG, "loadAd onStartLoad positionInfo:" + positionInfo);
                if (iAdSAReportApi != null && positionInfo != null) {
                    iAdSAReportApi.reportStartLoad(positionInfo);
                }
            }
        }));
    }

    /**
     * 增加免广告按钮
     */
    public void addFreeButton(FrameLayout container) {
        // The privilege URL is read once when the button is added. The button is 72×28 with 12
        // text, pinned bottom-left with 6dp margins; each add tracks a view event and each click
        // tracks a click event. showAdOrBanner's removeAllViews clears these buttons.
        String freeClickUrl = PrinodexAdMgr.INSTANCE.getPrivilegeUrl();
        FreeAdButton freeAdBtn = new FreeAdButton(mContext);
        freeAdBtn.setTextSize(12);
        freeAdBtn.setDisplaySize(72, 28);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.leftMargin = DensityUtil.dip2px(AppEnv.APP, 6);
        params.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 6);
        freeAdBtn.setOnClickListener(v -> {
            // 我的页面广告免广按钮点击上报
            AdvSaUtil.INSTANCE.trackFreeButtonEvent(AdvSAEvent.FreeButtonEvent.MY_BANNER_CLICK);
            IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
            if (iWebViewApi != null && mContext != null) {
                iWebViewApi.startWebActivity(mContext, freeClickUrl, null, null, null, "adv_open_cloud", null, null, null, false, "", null);
            }
        });
        container.addView(freeAdBtn, params);
        RaltaraLogUtils.d(TAG, "addFreeButton");
        // “我的”页面广告免广按钮展示上报
        AdvSaUtil.INSTANCE.trackFreeButtonEvent(AdvSAEvent.FreeButtonEvent.MY_BANNER_VIEW);
    }

    /**
     * Unregisters the receiver so the next onResume can register it again, and stops further ad
     * loads through isActive.
     */
    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        if (isRegFilter) {
            mContext.unregisterReceiver(mReceiver);
            isRegFilter = false;
        }
        if (switchDebugDialog != null && switchDebugDialog.isShowing()) {
            switchDebugDialog.dismiss();
        }
        RaltaraLogUtils.i(TAG, "onPause");
    }

    /**
     * Releases what initData and the loads attached: the notice and close-ad listeners, the
     * receiver if onPause did not already unregister it, the dialogs and the banner ad.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RaltaraLogUtils.i(TAG, "onDestroyView");
        INoticeMgrApi noticeMgrApi = GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi.class);
        if (noticeMgrApi != null) {
            noticeMgrApi.removeOnLoadedNoticeInfoListener(mOnLoadedNoticeInfoListener);
        }
        onHaveNewMsgListener = null;
        ICloseAdMgrApi closeAdMgr = GwCompoMediator.getInstance().getCompoApi(ICloseAdMgrApi.class);
        if (closeAdMgr != null) {
            closeAdMgr.removeCloseAdListener(this);
        }
        if (isRegFilter) {
            mContext.unregisterReceiver(mReceiver);
            isRegFilter = false;
        }
        if (switchDebugDialog != null && switchDebugDialog.isShowing()) {
            switchDebugDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.destroy();
        }
        onFragDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        RaltaraLogUtils.i(TAG, "onStop");
    }

    /**
     * Rebuilds the banner slot, using the size of IFListApi's list as the device count.
     */
    @Override
    public void onCloseAd() {
        IFListApi ifListApi = GwCompoMediator.getInstance().getCompoApi(IFListApi.class);
        int deviceCount = ifListApi.getFListInstance().size();
        showAdOrBanner(deviceCount);
    }

    /**
     * Versions that are empty, "0" or "1" trigger a device-info request instead of opening the
     * cloud page; any other version opens it directly.
     */
    private void gDevice2Cloud(Contact contact) {
        String version = contact.cur_version;
        if (TextUtils.isEmpty(version) || "0".equals(version) || "1".equals(version)) {
            RaltaraLogUtils.i(TAG, "g device check device version");
            DeviceCommandApi.getInstance().getDeviceInfo(contact.contactId, contact.contactPassword, contact.getDeviceIp());
        } else {
            goToGDeviceCloud(contact);
        }
    }

    /**
     * Queries the status of a single device. Loading is dismissed first, and the method returns
     * early if the parsed entity, its message data or its device list is missing, or if the first
     * result is not 1. Otherwise it stores the status and, for a non-zero version, saves a dotted
     * version and opens the cloud page.
     */
    private void visitorDevLoadVersion(Contact contact) {
        String[] tempAry = new String[1];
        tempAry[0] = contact.contactId;
        GwVideoSdk.INSTANCE.gwMessageApi().getDevsStatusInfo(new GwMsgGetDevStatus(tempAry, 2, false, 501), new IGwResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public boolean onNext(@Nullable String s) {
                dismissLoading();
                GDevStatusEntity gDevStatusEntity = GsonKit.Companion.jsonToEntity(s, GDevStatusEntity.class);
                if (gDevStatusEntity == null || gDevStatusEntity.getMsgData() == null || gDevStatusEntity.getMsgData().isEmpty() || 1 != gDevStatusEntity.getMsgData().get(0).getResult() || gDevStatusEntity.getMsgData().get(0).getDevInfoList().isEmpty()) {
                    return true;
                }

                GDevStatusEntity.MsgData.DevInfo devInfo = gDevStatusEntity.getMsgData().get(0).getDevInfoList().get(0);
                DevListRepository.INSTANCE.updateGDevStatus(gDevStatusEntity.getMsgData().get(0).getDevInfoList());
                long devVersion = devInfo.getDevVersion();
                if (0 != devVersion) {
                    String curVersion = (devVersion & 0xFF) + "."
                            + ((devVersion >> 8) & 0xFF) + "."
                            + ((devVersion >> 16) & 0xFF) + "."
                            + ((devVersion >> 24) & 0xFF);
                    DevListRepository.INSTANCE.updateDevVersion(contact.contactId, curVersion);
                    goToGDeviceCloud(contact);
                }
                return true;
            }

            // On error only the loading dialog is dismissed and the code and message logged; no
            // page is opened.
            @Override
            public void onError(int code, @Nullable String msg) {
                dismissLoading();
                RaltaraLogUtils.e(TAG, "masterDevLoadVersion error:" + code + ",errorMsg:" + msg);
            }

            @Override
            public void onComplete() {

            }
        }, 8, 0, (byte) 2);

    }

    /**
     * Loading is dismissed first, so a rejected fast double click still clears the dialog. The VAS
     * page is opened with the application context and source "my_open_cloud".
     */
    private void goToGDeviceCloud(Contact contact) {
        dismissLoading();
        if (ViewClickUtils.isFastDoubleClick()) {
            return;
        }
        IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        if (iWebViewApi != null) {
            iWebViewApi.openVasMainWebView(AppEnv.APP, contact.contactId, "my_open_cloud", null, null);
        }
    }

    /**
     * Reuses the existing dialog and sets a 20 * 1000 = 20,000 ms timeout. If the dialog is still
     * showing when the timeout fires, it is dismissed and the other_was_checking toast is shown.
     * The timeout listener is replaced on every call.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(mContext);
        }
        loadingDialog.setTimeOut(20 * 1000);
        loadingDialog.setOnTimeOutListener(new LoadingDialog2.LoadingDialogTimeOutListener() {
            @Override
            public void onTimeOut() {
                if (loadingDialog != null && loadingDialog.isLoadingShowing()) {
                    loadingDialog.dismissLoading();
                    GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
                }
            }
        });
        loadingDialog.showLoading();
    }

    /**
     * Does nothing when no dialog exists or none is showing.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isLoadingShowing()) {
            loadingDialog.dismissLoading();
        }
    }

    /**
     * Logs, then reads the album-guide flag through hasShowFuncGuide.
     */
    private void showImageGuide() {
        RaltaraLogUtils.i(TAG, "进入判断是否展示影相引导");
        hasShowFuncGuide();
    }

    /**
     * Null or empty URLs are ignored; the category key is passed through as given, including null
     * or an empty string.
     */
    private void skipWeb(String url, String categoryKey) {
        if (!TextUtils.isEmpty(url)) {
            IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
            if (iWebViewApi != null && mContext != null) {
                iWebViewApi.startWebActivity(mContext, url, null, null, null, categoryKey, null, null, null, false, "", null);
            }
        }
    }

    /**
     * Returns false when mContext is null; otherwise it returns the stored album-guide flag.
     */
    private boolean hasShowFuncGuide() {
        if (mContext != null) {
            boolean showFuncGuide = UserSPUtils.getInstance().getShowAlbumGuide();
            RaltaraLogUtils.i(TAG, "是否展示影相引导：" + showFuncGuide);
            return showFuncGuide;
        } else {
            return false;
        }
    }

    private void toFeedbackPage() {
        FeedbackApi feedbackApi = GwCompoMediator.getInstance().getCompoApi(FeedbackApi.class);
        feedbackApi.startFeedbackImpl(-1, null, 0);
    }

    /**
     * Opens the coupon URL from the web server config with category key "coupon"; it needs the web
     * view and debug APIs and a context.
     */
    private void toMyCouponPage() {
        IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        IDebugApi iDebugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
        if (iWebViewApi != null && mContext != null && iDebugApi != null) {
            iWebViewApi.startWebActivity(mContext, iDebugApi.getWebServerUrl().getCouponUrl(), null, null, null, "coupon", null, null, null, false, "", null);
        }
    }

    /**
     * Same launch pattern as toMyCouponPage, using the order URL and category key "myOrder".
     */
    private void toMyOrderPage() {
        IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        IDebugApi iDebugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
        if (iWebViewApi != null && mContext != null && iDebugApi != null) {
            iWebViewApi.startWebActivity(mContext, iDebugApi.getWebServerUrl().getMyOrderUrl(), null, null, null, "myOrder", null, null, null, false, "", null);
        }
    }

    /**
     * The view model returns the grid list with the given type's count updated, and setNewData
     * replaces the adapter contents. Both the welfare count and the coupon count go through here.
     */
    private void notifyFunctionAdapter(SettingFunctionType type, int count) {
        List<SettingFunctionEntity> entityList = viewModel.notifyFunctionData(settingFunctionAdapter.getData(), count, type);
        settingFunctionAdapter.setNewData(entityList);
    }

    /**
     * All three observers use the fragment itself as the lifecycle owner, so updates stop outside
     * its started state.
     */
    @Override
    public void initLiveData() {
        viewModel.getEquityLiveData().observe(this, equityData -> {
            // A non-empty AI jump URL shows the robot icon and stores the URL; otherwise the icon
            // is hidden and the URL cleared.
            if (equityData != null && !TextUtils.isEmpty(equityData.getAiJumpUrl())) {
                viewDataBinding.ivAiRebot.setVisibility(View.VISIBLE);
                ai_robot_url = equityData.getAiJumpUrl();
            } else {
                viewDataBinding.ivAiRebot.setVisibility(View.GONE);
                ai_robot_url = "";
            }
            // Only a non-empty equity list is submitted, so an empty list leaves the entries
            // already displayed.
            if (equityData != null && !equityData.getList().isEmpty()) {
                List<EntranceCategory> equityCenterVoList = equityData.getList();
                equityServicesOrderAdapter.submitList(equityCenterVoList);
            }
            if (equityData != null) {
                initSVIPEntrance(equityData.getMgs());
            }
        });
        viewModel.getCoinsLiveData().observe(this, displayCoins -> {
            // The coins row is hidden when the fragment is not added or the payload or its data is
            // null.
            if (!isAdded() || displayCoins == null || displayCoins.data == null) {
                viewDataBinding.rlCoins.setVisibility(View.GONE);
                return;
            }
            RaltaraLogUtils.i(TAG, "getSupportCoins(displayCoins = " + displayCoins + ")");

            if (displayCoins.data.disPlay) {
                viewDataBinding.rlCoins.setVisibility(View.VISIBLE);
                viewDataBinding.tvCoins.setText(String.valueOf(displayCoins.data.coins));
                int signCoins = displayCoins.data.signCoins;
                // Example: signCoins 5 with sign false shows the sign string followed by "+5";
                // signCoins 0, or sign true, hides the hint.
                if (signCoins > 0 && !displayCoins.data.sign) {
                    viewDataBinding.tvCoinsHint.setVisibility(View.VISIBLE);
                    viewDataBinding.tvCoinsHint.setText(String.format(getString(com.landalia.res_shared.R.string.center_setting_sign) + "+%d", signCoins));
                } else {
                    viewDataBinding.tvCoinsHint.setVisibility(View.GONE);
                }
            } else {
                viewDataBinding.rlCoins.setVisibility(View.GONE);
            }

        });

        viewModel.getCouponLiveData().observe(this, result -> {
            // A null result or coupon block leaves couponCount and the grid unchanged.
            if (result == null || result.coupon == null) {
                return;
            }

            couponCount = result.coupon.couponCount;
            notifyFunctionAdapter(SettingFunctionType.TYPE_COUPON, couponCount);
            RaltaraLogUtils.i(TAG, "getCouponCount:" + couponCount + ",couponUrl:" + couponUrl);
        });
    }
}
