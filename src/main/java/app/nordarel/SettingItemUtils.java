/*
 * Builds the rows of a device's settings, smart-alert and device-info screens as lists of
 * EventItem objects: SettingItem rows, ListItem section headers and DeviceInfo rows. Every builder
 * reads the device's cached capabilities and state from the DeviceInfoUtils singleton by contact
 * id, and reaches optional components through GwCompoMediator, most of which are null-checked
 * before use. Section builders such as addBaseItems, addSmartDefenceItems and addAdvancedItems all
 * append to one list supplied by the caller, so the order of the calls sets the order of the rows
 * on screen. Several of them end with removeLastDivider, which changes whatever row is the list's
 * tail at that moment. The other static helpers turn numeric device values into display text or
 * drawable ids. getSmartGuardItems is the only asynchronous path: it returns its list at once and
 * may append one more row later from a network callback.
 */
package app.nordarel;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_ap_mode.api.IApModeApi;
import com.landalia.api_backstage_task.api.IBackstageTaskApi;
import com.landalia.api_backstage_task.entity.UpdateDev;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_dev_list.api.IDevPayServerApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_api_account.entity.PinCodeSupportBean;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.compo_dev_setting.api.INordaRelApi;
import com.landalia.compo_impl_confignet.entity.FourGOperatorEntity;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceNewVersionUtils;
import com.landalia.compo_impl_dev_setting.utils.AlertOpenUtils;
import com.landalia.contact.Contact;
import com.landalia.dev_permisssion.DevPermissionUtils;
import com.landalia.device_setting.entity.VoiceIcon;
import com.landalia.device_setting.tdevice.bean.DeviceInfo;
import com.landalia.device_setting.tdevice.smart_voice.VoiceMgr;
import com.landalia.device_setting.tdevice.soundandpicture.AntiFlickType;
import com.landalia.impl_monitor.utils.DevBatteryKit;
import com.landalia.impl_monitor.utils.DeviceUtils;
import com.landalia.impl_monitor.utils.MonitorScreenshotUtils;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_utils.bit.BitUtils;
import com.landalia.res_shared.R;
import com.landalia.t_saas.bean.DevFunCode;
import com.landalia.t_saas.bean.ProConst;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.bean.prowritable.AiDetectType;
import com.landalia.t_saas.bean.prowritable.WorkMode;
import com.landalia.widget_battery.BatteryStateView;
import com.fenrevo.iotvideo.accountmgr.HttpServiceBase;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;
import com.prinodex.component_modules.api_plugin.IPluginApi;

import network.NetworkUtils;
import event.EventItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and is declared abstract, so it is never instantiated. Apart from the
 * TAG constant it keeps no state of its own: every result is rebuilt from DeviceInfoUtils and the
 * component APIs on each call.
 */
public abstract class SettingItemUtils {

    private static final String TAG = "SettingItemUtils";

    /**
     * Called from the pin-code network callback in getSmartGuardItems with the same list object
     * that method already returned, now with the extra row appended at its end. The receiver
     * should treat the call as "this list has grown" rather than as a brand-new list.
     */
    public interface ItemsCallback {

        void onItemsReady(List<SettingItem> items);
    }

    /**
     * Strings longer than 12 characters keep their first 12 characters followed by "...". A
     * 15-character name therefore comes back as 12 characters plus "...", while a name of exactly
     * 12 characters is returned unchanged. A null argument throws NullPointerException at the
     * length() call.
     */
    public static String abbreviate(String s) {
        if (s.length() > 12) {
            return s.substring(0, 12) + "...";
        }

        return s;
    }

    /**
     * Appends a single non-switch row with constructor group 0 and type 17. addFeedbackItems gives
     * its feedback row the same group and type. Every caller in this class adds either this row or
     * the feedback rows, never both, so the two rows are told apart only by the choice the caller
     * makes.
     */
    public static void addHelpCenterItem(List<EventItem> list, Context context, Contact contact) {
        SettingItem systemItem = new SettingItem(0);
        systemItem.type = 17;
        systemItem.name = context.getString(R.string.prinodex_kit_help_center);
        systemItem.needSwitch = false;
        list.add(systemItem);
    }

    /**
     * Tests BitUtils bit positions 1 to 4 of the V2 night-view value, in that order, and the first
     * set bit decides the text. A value with both bit 2 and bit 4 set therefore yields
     * night_mode_3, because bit 2 is checked first. The initial AA2663 text also covers the case
     * where none of the four bits is set.
     */
    public static String getNightViewModeText(String devId) {
        DeviceInfoUtils deviceInfoUtils = DeviceInfoUtils.getInstance();
        int nightViewModeV2 = deviceInfoUtils.getNightViewModeV2(devId);
        String nightText = AppEnv.APP.getString(R.string.AA2663);
        if(BitUtils.INSTANCE.getBitValue(nightViewModeV2, 1) == 1) {
            nightText = AppEnv.APP.getString(R.string.AA2663);
        } else  if(BitUtils.INSTANCE.getBitValue(nightViewModeV2, 2) == 1) {
            nightText = AppEnv.APP.getString(R.string.night_mode_3);
        } else  if(BitUtils.INSTANCE.getBitValue(nightViewModeV2, 3) == 1){
            nightText = AppEnv.APP.getString(R.string.night_mode_2);
        } else  if(BitUtils.INSTANCE.getBitValue(nightViewModeV2, 4) == 1){
            nightText = AppEnv.APP.getString(R.string.close_night_vision);
        }
        return nightText;
    }

    /**
     * Builds the picture and sound rows, all created with constructor group 5 and told apart by
     * customType and type. The flip row and the definition row are always added, and their
     * isVisible flags hide them when they do not apply. The audio, smart-voice, volume,
     * anti-flicker and night-view rows are added only when the device reports support for them.
     */
    public static List<EventItem> buildDeviceSettingItems(Context context, String contactId) {
        ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(contactId);

        List<EventItem> items = new ArrayList<>();

        // If the AP-mode component is absent, isApMode stays false, so the audio row is then gated
        // only by the talk and audio-mode checks.
        IApModeApi iApModeApi = GwCompoMediator.getInstance().getCompoApi(IApModeApi.class);
        boolean isApMode = false;
        if (iApModeApi != null) {
            isApMode = iApModeApi.isApMode();
        }

        RaltaraLogUtils.i(TAG, "addAlarm : supportTalk = " + DeviceInfoUtils.getInstance()
                        .supportTalk(contactId)
                + " supportAudioMode = " + DeviceInfoUtils.getInstance()
                .supportAudioMode(contactId)
                + " getAudioMode = " + DeviceInfoUtils.getInstance().getAudioMode(contactId));

        // The audio row needs four things at once: not in AP mode, talk support, audio-mode
        // support, and an audio mode other than -1. A device that supports audio mode but reports
        // -1 gets no row.
        if (!isApMode && DeviceInfoUtils.getInstance().supportTalk(contactId)
                && DeviceInfoUtils.getInstance().supportAudioMode(contactId)
                && DeviceInfoUtils
                .getInstance().getAudioMode(contactId) != -1) {
            SettingItem audioItem = new SettingItem(5);
            audioItem.customType = 4;
            audioItem.type = 5;
            audioItem.name = context.getString(R.string.AA2549);
            audioItem.needSwitch = false;
            items.add(audioItem);
        }

        IDevPayServerApi devPayServerApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi.class);
        // The smart-voice row appears only when the pay-server component exists and reports
        // devSupportICS for this device. Its right-hand text is the enabled voice's name, or an
        // empty string when no voice is enabled or the voice has an empty name.
        if(devPayServerApi != null && devPayServerApi.devSupportICS(contactId)){
            VoiceMgr voiceMgr = VoiceMgr.INSTANCE;
            VoiceIcon enableVoice = voiceMgr.getEnableVoice(contactId);
            SettingItem ttsItem = new SettingItem(5);
            ttsItem.customType = 4;
            ttsItem.type = 8;
            ttsItem.needSwitch = false;
            ttsItem.name = context.getString(R.string.smart_voice);
            ttsItem.rightName = enableVoice != null && !TextUtils.isEmpty(enableVoice.getVoiceName()) ? enableVoice.getVoiceName() : "";
            items.add(ttsItem);
        }

        DeviceInfoUtils.getInstance().getCamCount(contactId);
        SettingItem deviceInvert = new SettingItem(5);
        deviceInvert.customType = 0;
        deviceInvert.type = 0;

        DeviceInfoUtils.getInstance().supportMultiFlip(contactId);

        deviceInvert.needSwitch = false;
        // The flip row is always appended. When flip is unsupported it is hidden through isVisible
        // rather than left out of the list.
        deviceInvert.isVisible = DeviceInfoUtils.getInstance().supportFlip(contactId);
        items.add(deviceInvert);

        if (DeviceInfoUtils.getInstance().supportTalk(contactId)) {
            SettingItem volume = new SettingItem(5);
            volume.customType = 1;
            volume.type = 1;
            volume.needSwitch = false;
            // Volume text and progress both come from setVal. For example, setVal 4 gives a
            // multiplier of 5, so rightName is "50%" and progress is 2; setVal 10 gives "100%" and
            // progress 4. If proWritable or its volume is missing, the row is still added with the
            // values the SettingItem constructor gives it.
            if (proWritable != null && proWritable.volume != null) {
                float multiplier = getVolumeMultiplier(proWritable.volume.setVal);
                volume.rightName = ((int) (10 * multiplier)) + "%";
                volume.progress = mapVolumeLevel(proWritable.volume.setVal);
                // A negative volume time hides the row. A time of zero or more shows it.
                volume.isVisible = proWritable.volume.time >= 0 ? true : false;
            }
            items.add(volume);
        }

        SettingItem definition = new SettingItem(5);
        definition.customType = 2;
        definition.type = 2;
        definition.needSwitch = false;

        // Progress is copied straight from videoLevel. Visibility follows the same rule as volume:
        // the row shows only when videoParam.time is zero or more.
        if (proWritable != null && proWritable.videoParam != null &&
                proWritable.videoParam.param != null) {
            definition.isVisible = proWritable.videoParam.time >= 0 ? true : false;
            definition.progress = proWritable.videoParam.param.videoLevel;
        }
        items.add(definition);


        // getAntiFlickText supplies the current value, which is "50HZ", "60HZ" or the close
        // string.
        if (DeviceInfoUtils.getInstance().isSupportAntiFlick(contactId)) {
            SettingItem anti_flick = new SettingItem(5);
            anti_flick.customType = 3;
            anti_flick.type = 3;
            anti_flick.needSwitch = false;
            anti_flick.name = context.getString(R.string.AA1972);
            anti_flick.rightName = getAntiFlickText(contactId);
            items.add(anti_flick);
        }

        // The older night-view row uses type 4 with text from getNightViewText. The V2 row below
        // uses type 7 with text from the V2 bit field. Both rows carry the AA2348 title, so when
        // both conditions hold, two rows with the same title are added and only their type tells
        // them apart.
        if (DeviceInfoUtils.getInstance().isSupportAutoNightView(contactId)
                || DeviceInfoUtils.getInstance().isSupportNightView(contactId)) {

            SettingItem nightView = new SettingItem(5);
            nightView.customType = 3;
            nightView.type = 4;
            nightView.needSwitch = false;
            nightView.name = context.getString(R.string.AA2348);
            nightView.rightName = getNightViewText(context, contactId);
            items.add(nightView);
        }

        if(DeviceInfoUtils.getInstance().isNightViewModeV2Enable(contactId)) {
            SettingItem nightView = new SettingItem(5);
            nightView.customType = 3;
            nightView.type = 7;
            nightView.needSwitch = false;
            nightView.name = context.getString(R.string.AA2348);
            nightView.rightName = getNightViewModeText(contactId);
            items.add(nightView);
        }

        return items;
    }

    /**
     * Adds the optional custom row (type 16) and then, in every case, the feedback row (type 17).
     * The custom row requires the NordaRel component and its supportCustom check.
     * saShowCustomSystem is called each time that row is built, so rebuilding the list repeats the
     * call.
     */
    public static void addFeedbackItems(List<EventItem> list, Context context, Contact contact){
        INordaRelApi nordaRelApi = GwCompoMediator.getInstance().getCompoApi(INordaRelApi.class);
        if (nordaRelApi != null && nordaRelApi.supportCustom(contact)) {
            SettingItem customeItem = new SettingItem(0);
            customeItem.type = 16;
            customeItem.name = context.getResources().getString(R.string.AA2500);
            customeItem.needSwitch = false;
            list.add(customeItem);
            nordaRelApi.saShowCustomSystem(contact.contactId, contact.getEntId());
        }

        SettingItem feedbackItem = new SettingItem(0);
        feedbackItem.type = 17;
        feedbackItem.name = context.getString(R.string.feed_back);
        feedbackItem.needSwitch = false;
        list.add(feedbackItem);
    }

    /**
     * Picks the connection drawable for the header row. Connect type 1 gives net_line. Type 3 uses
     * the 4G icon set with steps of 25. Type 2 uses the Wi-Fi set with steps of 33. Any other
     * type, or a missing model-info component, returns 0, meaning no drawable. For example, type 2
     * with a signal value of 50 falls within 66, the second step, so it gets Wi-Fi icon 2.
     */
    public static int getWifiSignalIcon(String contactId) {
        int connectType = DeviceInfoUtils.getInstance().getConnectType(contactId);
        if (1 == connectType) {
            return R.drawable.net_line;
        } else {
            IDevModelInfoApi devModelInfo =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
            if (null == devModelInfo) return 0;

            int suppressLevel = devModelInfo.getWifiSignal(contactId);

            if (connectType == 3) {
                return getSignalIconRes(suppressLevel, 25, false);
            } else if (connectType == 2) {
                return getSignalIconRes(suppressLevel, 33, true);
            }

            return 0;
        }
    }

    /**
     * A reading of exactly 0 counts as no reading and returns an empty string. Otherwise the value
     * is tested against the thresholds with a strict greater-than, from strongest to weakest. For
     * example, -90 fails the -86 test and passes the -92 test, giving rssi_favorable. -86 itself
     * is also rssi_favorable. Anything at or below -104 is rssi_bad.
     */
    public static String getSignalRssiText(String contactId) {
        float signalRssi = DeviceInfoUtils.getInstance().getSignalRssi(contactId);
        if (signalRssi == 0) {
            return "";
        }
        if (signalRssi > (float) -86) {
            return AppEnv.APP.getString(R.string.rssi_good);
        }
        if (signalRssi > (float) -92) {
            return AppEnv.APP.getString(R.string.rssi_favorable);
        }
        if (signalRssi > (float) -98) {
            return AppEnv.APP.getString(R.string.reei_generally);
        }
        if (signalRssi > (float) -104) {
            return AppEnv.APP.getString(R.string.rssi_weak);
        }
        return AppEnv.APP.getString(R.string.rssi_bad);
    }

    /**
     * A 4G device counts as always powered only when its connect type is 1 and it has no
     * save-power support. Any other device counts as always powered whenever save power is
     * unsupported. getSmartGuardItems uses this to decide whether to show the RTSP row.
     */
    public static boolean isAlwaysPowered(String contactId) {
        int connectType = DeviceInfoUtils.getInstance().getConnectType(contactId);
        boolean isSupportSavePower = DeviceInfoUtils.getInstance().supportSavePower(contactId);
        if (DeviceUtils.INSTANCE.is4GDevice(contactId)) {
            return (1 == connectType) && !isSupportSavePower;
        } else {
            return !isSupportSavePower;

        }
    }

    /**
     * Maps a level to an icon index: below 0 gives 0, 0 to step gives 1, up to 2×step gives 2, and
     * up to 3×step gives 3. Above 3×step the 4G set uses its fifth icon, but the Wi-Fi set has
     * only four icons and stays at index 3. For example, step 25 with level 80 gives 4G icon 4,
     * and step 33 with level 120 gives Wi-Fi icon 3. A level of exactly 0 already counts as index
     * 1.
     */
    public static int getSignalIconRes(int suppressLevel, int step, boolean isWifi) {
        int[] wifiIcons = {
                R.drawable.ic_common_wifi_single0_gray,
                R.drawable.ic_common_wifi_single1_gray,
                R.drawable.ic_common_wifi_single2_gray,
                R.drawable.ic_common_wifi_single3_gray
        };

        int[] g4Icons = {
                R.drawable.ic_common_4g_single0_gray,
                R.drawable.ic_common_4g_single1_gray,
                R.drawable.ic_common_4g_single2_gray,
                R.drawable.ic_common_4g_single3_gray,
                R.drawable.ic_common_4g_single4_gray
        };

        int[] usedIcons = isWifi ? wifiIcons : g4Icons;

        if (suppressLevel < 0) {
            return usedIcons[0];
        } else if (suppressLevel <= step * 1) {
            return usedIcons[1];
        } else if (suppressLevel <= step * 2) {
            return usedIcons[2];
        } else if (suppressLevel <= step * 3) {
            return usedIcons[3];
        } else {
            if (usedIcons.length > 4) {
                return usedIcons[4];
            }
            return usedIcons[3];
        }
    }

    /**
     * Adds a leading zero below 10, so 7 becomes "07", while 10 and above are left as they are, so
     * 123 stays "123". getGuardTimeRange uses it for hours and minutes.
     */
    public static String padTwoDigits(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    public static String format(Context context, int minutse) {
        return minutse + " " + context.getString(R.string.minute_sub);
    }

    /**
     * soundEn is taken as seconds and divided by 60 with integer division, so 150 gives "2" plus
     * the minute suffix and 59 gives the close string. A missing guardParm or param also gives the
     * close string.
     */
    public static String getBuzzerDurationText(Context context, String contactId) {
        ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(contactId);
        if (proWritable != null && proWritable.guardParm != null && proWritable.guardParm.param != null) {
            int soundEnSec = proWritable.guardParm.param.soundEn;
            int minutes = soundEnSec / 60;
            if (minutes > 0) {
                return format(context, minutes);
            } else {
                return context.getString(R.string.close);
            }
        }
        return context.getString(R.string.close);
    }

    /**
     * Builds a list with addBaseItems called with isApMode set to true. That path adds the header,
     * the screen-and-sound row and the record row, and skips both the share row and the online
     * check. An optional indicator-light section and the two rows from addApModeItems follow under
     * their own headers.
     */
    public static List<EventItem> getSettingItems(Context context, Contact contact) {
        List<EventItem> items = new ArrayList<>();

        ListItem apNetItem = new ListItem();
        apNetItem.label = context.getString(R.string.base);
        items.add(apNetItem);

        addBaseItems(items, context, contact, true);

        // 灯光模式
        if(DeviceInfoUtils.getInstance().supportIndicatorLight(contact.contactId)) {
            // This section header and its light row (type 13) appear only when indicator light is
            // supported. The same type 13 row can also come from addSmartDefenceItems, which this
            // builder does not call.
            ListItem apIndicatorLightItem = new ListItem();
            apIndicatorLightItem.label = context.getString(R.string.AA2160);
            items.add(apIndicatorLightItem);

            SettingItem indicatorLightItem = new SettingItem(0);
            indicatorLightItem.type = 13;
            indicatorLightItem.name = context.getString(R.string.light_set);
            indicatorLightItem.needSwitch = false;
            items.add(indicatorLightItem);
        }

        ListItem apModeItem = new ListItem();
        apModeItem.label = context.getString(R.string.net);
        items.add(apModeItem);

        addApModeItems(items, context);
        return items;
    }

    /**
     * Chooses one of two layouts. The full layout has base, smart-defence and advanced sections, a
     * type 18 row and a removal entry. The reduced layout has base rows, the connection-type row,
     * help or feedback rows, and a removal entry. The full layout needs all four conditions below;
     * failing any one of them selects the reduced layout.
     */
    public static List<EventItem> getDeviceSettingItems(Context context, Contact contact) {
        List<EventItem> items = new ArrayList<>();

        RaltaraLogUtils.i(TAG, "initItems, addType:" + contact.getAddType() + "\nonLineState:"
                + contact.onLineState);
        boolean isBatteryDrainMode = DeviceInfoUtils.getInstance().isBatteryDrainMode(contact.contactId);
        // Full layout requires addType 1, onLineState 1, a cached ProWritable for the device, and
        // battery-drain mode off. For example, an online device of addType 1 that is in
        // battery-drain mode still gets the reduced layout.
        if (contact.getAddType() == 1 && contact.onLineState == 1 && DeviceInfoUtils.getInstance().getProWritable(contact.contactId) != null && !isBatteryDrainMode) {


            ListItem base = new ListItem();
            base.label = context.getString(R.string.base);
            base.checked = true;
            items.add(base);
            addBaseItems(items, context, contact, false);

            ListItem smartDefence = new ListItem();
            smartDefence.label = context.getString(R.string.AA2160);
            smartDefence.checked = true;
            items.add(smartDefence);
            addSmartDefenceItems(items, context, contact);


            ListItem advanced = new ListItem();
            advanced.label = context.getString(R.string.AA2161);
            advanced.checked = true;
            items.add(advanced);
            addAdvancedItems(items, context, contact);


            // A ListItem with itemType 10 and an empty label is placed before the type 18 row.
            // buildDeviceInfoItems uses the same shape, with an empty label, before its custom and
            // help rows.
            ListItem remove = new ListItem();
            remove.label = "";
            remove.itemType = 10;
            items.add(remove);
            // A type 18 row with a title and an explanation. It is created non-clickable and
            // carries no switch.
            SettingItem updatePasswordItem = new SettingItem(0);
            updatePasswordItem.name = context.getString(R.string.AA2220);
            updatePasswordItem.explanation = context.getString(R.string.AA2523);
            updatePasswordItem.checked = true;
            updatePasswordItem.needSwitch = false;
            updatePasswordItem.type = 18;
            updatePasswordItem.clickable = false;
            items.add(updatePasswordItem);

            // The closing ListItem with itemType 1 carries the AA2255 label. In the reduced layout
            // the same kind of item is labelled according to addType.
            ListItem removeItem = new ListItem();
            removeItem.itemType = 1;
            removeItem.label = context.getResources().getString(R.string.AA2255);
            items.add(removeItem);
        } else {
            // Reduced layout. addBaseItems returns right after the header and share rows here
            // unless addType is 1, the device is online and a ProWritable is cached.
            ListItem base = new ListItem();
            base.label = context.getString(R.string.base);
            base.checked = true;
            items.add(base);

            addBaseItems(items, context, contact, false);

            addConnectTypeItem(items, context, contact);

            IPluginApi pluginApi =
                    GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
            // Non-Prinodex apps get the help center and Prinodex gets feedback. A missing plugin API
            // also falls to feedback.
            if (pluginApi != null && !pluginApi.isPrinodexApp()) {
                addHelpCenterItem(items, context, contact);
            }else {
                addFeedbackItems(items, context, contact);
            }

            ListItem removeItem = new ListItem();
            removeItem.itemType = 1;
            // addType 1 uses the AA2255 label and every other addType uses delete_contact, so the
            // same removal entry is worded differently depending on how the device was added.
            if (contact.getAddType() == 1) {
                removeItem.label = context.getResources().getString(R.string.AA2255);
            } else {
                removeItem.label = context.getResources().getString(R.string.delete_contact);
            }
            items.add(removeItem);
        }
        return items;
    }

    /**
     * Builds the device-info rows with constructor group 6, mixing SettingItem and DeviceInfo
     * objects. It returns an empty list when the device-list component is missing or has no
     * contact for this id. The time zone and QR-code path come from the caller and are shown as
     * given.
     */
    public static List<EventItem> buildDeviceInfoItems(Context context, String contactId, FourGOperatorEntity.FourGOperatorBean fourGOperatorBean, String deviceTimeZone, String devQrCodePath) {
        RaltaraLogUtils.i(TAG, "getDeviceInfos(context = " + context + ", deviceId = " + contactId + ")");
        ProConst proConst = DeviceInfoUtils.getInstance().getProConst(contactId);
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        Contact contact = null;
        if (devListApi != null) {
            contact = devListApi.obtainDevInfoWithDevId(contactId);
        }

        List<EventItem> infoList = new ArrayList<>();
        if (null == contact) return infoList;

        // Ownership affects three rows: the version text while an update is running, whether the
        // network-operator row is enabled, and whether the time-zone row is enabled.
        boolean isOwner = DevPermissionUtils.INSTANCE.isMaster(contact);

        boolean isUpdating = isRecentlyUpdating(contact.contactId);
        SettingItem idItem = new SettingItem(6);
        idItem.name = context.getString(R.string.AA2122);
        idItem.rightName = contactId;
        idItem.type = 3;
        infoList.add(idItem);

        DeviceInfo versionInfo = new DeviceInfo();
        versionInfo.name = context.getString(R.string.current_version_is);
        String version;
        // While the owner's update started less than 20 minutes ago, the AA2043 text replaces the
        // firmware version. Non-owners still see swVer during that time. When there is no version
        // info, an empty string is shown.
        if (isUpdating && isOwner) {
            version = AppEnv.APP.getString(R.string.AA2043);
        } else if (proConst != null && proConst.versionInfo != null) {
            version = proConst.versionInfo.swVer;
        } else {
            version = "";
        }
        versionInfo.info = version;
        versionInfo.type = 12;
        // The new-version flag is set only for an online device with addType 1, and it stays false
        // while an update is under way, so the badge does not appear during the 20-minute window.
        if (1 == contact.getAddType() && contact.onLineState == 1) {
            RaltaraLogUtils.i(TAG, "getDeviceInfos(context = " + context + ", deviceId = " + contactId + "), model.action = " + DeviceInfoUtils.getInstance().getAction(contactId));
            versionInfo.isHaveNewVersion = DeviceNewVersionUtils.INSTANCE.haveNewVersion(contactId) && !isUpdating;
        }
        infoList.add(versionInfo);

        // IP and MAC rows appear for every device that is not 4G, and for a 4G device only while
        // its connect type is 1.
        if (!DeviceUtils.INSTANCE.is4GDevice(contact) || 1 == DeviceInfoUtils.getInstance().getConnectType(contactId)) {
            DeviceInfo ip = new DeviceInfo();
            ip.name = context.getString(R.string.lan_ip);
            ip.type = 10;
            ip.info = DeviceInfoUtils.getInstance().getIp(contactId);
            infoList.add(ip);
        }

        if (!DeviceUtils.INSTANCE.is4GDevice(contact) || 1 == DeviceInfoUtils.getInstance().getConnectType(contactId)) {
            DeviceInfo mac = new DeviceInfo();
            mac.name = context.getString(R.string.mac_address);
            mac.type = 11;
            mac.info = DeviceInfoUtils.getInstance().getMac(contactId);
            infoList.add(mac);
        }

        if(!TextUtils.isEmpty(contact.getDevSN())) {
            DeviceInfo sn = new DeviceInfo();
            sn.name = context.getString(R.string.dev_sn);
            sn.type = 15;
            sn.info = contact.getDevSN();
            infoList.add(sn);
        }

        // The row is enabled exactly when save power is supported. The float battery value is cut
        // to an integer before "%" is added, so 87.6 is shown as "87%".
        boolean isSupportBattery = DeviceInfoUtils.getInstance().isSupportBattery(contactId);
        if (isSupportBattery) {
            SettingItem battery = new SettingItem(6);
            battery.name = context.getString(R.string.AA2347);
            battery.type = 5;
            battery.enabled = DeviceInfoUtils.getInstance().supportSavePower(contactId);
            battery.rightName =
                    (int) DeviceInfoUtils.getInstance().getDeviceBattery(contactId) + "%";
            infoList.add(battery);
        }

        // The signal-quality row is limited to 4G devices that support save power, and its text
        // comes from getSignalRssiText, which may be empty when the reading is 0.
        if (DeviceUtils.INSTANCE.is4GDevice(contact) && DeviceInfoUtils.getInstance().supportSavePower(contactId)) {
            SettingItem signal = new SettingItem(6);
            signal.name = context.getString(R.string.device_signal);
            signal.type = 6;
            signal.rightName = getSignalRssiText(contactId);
            signal.enabled = true;
            infoList.add(signal);
        }

        String wifiName = DeviceInfoUtils.getInstance().getWifiVersion(contactId);
        // The Wi-Fi version row is shown only for devices that are not 4G and only when the
        // version string is non-empty.
        if(!TextUtils.isEmpty(wifiName) && !DeviceUtils.INSTANCE.is4GDevice(contactId)) {
            DeviceInfo wifiInfo = new DeviceInfo();
            wifiInfo.name = context.getString(R.string.wifi_version);
            wifiInfo.type = 13;
            wifiInfo.info = wifiName;
            infoList.add(wifiInfo);
        }

        if (DeviceUtils.INSTANCE.is4GDevice(contact)) {
            DeviceInfo v4g = new DeviceInfo();
            v4g.name = context.getString(R.string.version_4G);
            v4g.type = 8;
            v4g.info = DeviceInfoUtils.getInstance().get4GModule(contactId);
            infoList.add(v4g);

            // The IMEI row needs at least one of the two IMEIs. With both present the text is
            // "imei1\nimei2". With only one present the text is that IMEI alone, because the
            // newline is added only when the second IMEI follows.
            if (!TextUtils.isEmpty(DeviceInfoUtils.getInstance().getDevImei1(contactId)) ||
                    !TextUtils.isEmpty(DeviceInfoUtils.getInstance().getDevImei2(contactId))) {
                DeviceInfo imei = new DeviceInfo();
                imei.name = context.getString(R.string.dev_imei);
                imei.type = 16;
                StringBuilder stringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(DeviceInfoUtils.getInstance().getDevImei1(contactId))) {
                    stringBuilder.append(DeviceInfoUtils.getInstance().getDevImei1(contactId));
                    if (!TextUtils.isEmpty(DeviceInfoUtils.getInstance().getDevImei2(contactId)))
                        stringBuilder.append("\n");
                }

                if (!TextUtils.isEmpty(DeviceInfoUtils.getInstance().getDevImei2(contactId))) {
                    stringBuilder.append(DeviceInfoUtils.getInstance().getDevImei2(contactId));
                }

                imei.info = stringBuilder.toString();
                infoList.add(imei);
            }
        }

        // The MCU version comes first from the model-info component and falls back to the version
        // stored on the contact when the first is missing or empty. The row is added only if one
        // of the two yields a non-empty string.
        String mcuVersion = "";
        IDevModelInfoApi api = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        if (api != null) {
            mcuVersion = api.getDevMcuVersion(contactId);
            RaltaraLogUtils.i(TAG, "modelVersion=" + mcuVersion);
        }
        if (TextUtils.isEmpty(mcuVersion)) {
            mcuVersion = contact.getDevMcuVersion();
            RaltaraLogUtils.i(TAG, "modelVersion2=" + mcuVersion);
        }
        if (!TextUtils.isEmpty(mcuVersion)) {
            DeviceInfo mcuVersionInfo = new DeviceInfo();
            mcuVersionInfo.name = context.getString(R.string.mcu_version);
            mcuVersionInfo.type = 9;
            mcuVersionInfo.info = mcuVersion;
            infoList.add(mcuVersionInfo);
        }

        if (DeviceUtils.INSTANCE.is4GDevice(contact) && fourGOperatorBean != null && !TextUtils.isEmpty(fourGOperatorBean.getCurrNetwork().getMccMnc())) {
            SettingItem networkOperator = new SettingItem(6);
            networkOperator.name = context.getString(R.string.network_speed_mb);
            networkOperator.type = 4;
            // When NetworkUtils accepts the network value, the MCC-MNC code is shown. Otherwise
            // the raw network value is shown.
            networkOperator.rightName = NetworkUtils.isValidNetwork(fourGOperatorBean.getCurrNetwork().getNetwork()) ? fourGOperatorBean.getCurrNetwork().getMccMnc() : fourGOperatorBean.getCurrNetwork().getNetwork();
            // The operator can be changed only by the owner, and only when the bean lists at least
            // one supported network.
            networkOperator.enabled = !fourGOperatorBean.getSupportList().isEmpty() && isOwner;
            infoList.add(networkOperator);
        }

        // The time-zone row is always added. Only the owner may edit it.
        SettingItem deviceTimeZoneSettingItem = new SettingItem(6);
        deviceTimeZoneSettingItem.name = context.getString(R.string.device_tiame_zone);
        deviceTimeZoneSettingItem.type = 7;
        deviceTimeZoneSettingItem.rightName = deviceTimeZone;
        deviceTimeZoneSettingItem.enabled = isOwner;
        infoList.add(deviceTimeZoneSettingItem);


        // The QR-code row appears only for a non-empty path and shows no right-hand text.
        if (!TextUtils.isEmpty(devQrCodePath)) {
            SettingItem devQrCodeSettingItem = new SettingItem(6);
            devQrCodeSettingItem.name = context.getString(R.string.device_qr_code);
            devQrCodeSettingItem.type = 17;
            devQrCodeSettingItem.rightName = "";
            devQrCodeSettingItem.enabled = true;
            infoList.add(devQrCodeSettingItem);
        }

        String error = "";
        IApModeApi iApModeApi = GwCompoMediator.getInstance().getCompoApi(IApModeApi.class);

        boolean isApMode = iApModeApi.isApMode();
        // For addType 2 outside AP mode, an empty-labelled spacer ListItem is followed by the
        // optional custom row (type 1) and one type 2 row. That type 2 row is labelled help center
        // when the plugin component reports a non-Prinodex app, and feedback otherwise, including
        // when the component is absent.
        if (2 == contact.getAddType() && !isApMode) {
            ListItem removeTipItem = new ListItem();
            removeTipItem.label = error;
            removeTipItem.itemType = 10;
            infoList.add(removeTipItem);

            INordaRelApi nordaRelApi = GwCompoMediator.getInstance().getCompoApi(INordaRelApi.class);
            if (nordaRelApi != null && nordaRelApi.supportCustom(contact)) {
                SettingItem customeItem = new SettingItem(6);
                customeItem.type = 1;
                customeItem.name = context.getResources().getString(R.string.AA2500);
                infoList.add(customeItem);
                nordaRelApi.saShowCustomSystem(contactId, contact.getEntId());
            }

            IPluginApi pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);

            if (pluginApi != null && !pluginApi.isPrinodexApp()) {
                SettingItem customItem = new SettingItem(6);
                customItem.type = 2;
                customItem.name = context.getString(R.string.prinodex_kit_help_center);
                infoList.add(customItem);
            } else {
                SettingItem customItem = new SettingItem(6);
                customItem.type = 2;
                customItem.name = context.getResources().getString(R.string.feed_back);
                infoList.add(customItem);
            }
        }

        // The removal entry is added for every addType 2 device, whether or not AP mode is on, so
        // it can appear without the rows above it.
        if (2 == contact.getAddType()) {
            ListItem removeItem = new ListItem();
            removeItem.label = context.getString(R.string.AA2255);
            removeItem.itemType = 1;
            infoList.add(removeItem);
        }

        RaltaraLogUtils.i(TAG, "getDeviceInfos(context = " + context + ", deviceId = " + contactId + "), infoList = " + infoList);
        return infoList;
    }

    /**
     * Returns its group 3 rows at once. For an owner it also starts a pin-code support request,
     * whose success handler may append one more row to this same list and then call
     * callback.onItemsReady. The callback is never called when the request fails, when support is
     * false, or when the request is not made at all.
     */
    public static List<SettingItem> getSmartGuardItems(Context context, String contactId, ItemsCallback callback) {
        List<SettingItem> items = new ArrayList<>();
        DeviceInfoUtils.getInstance().getConnectType(contactId);
        // The RTSP row appears only for devices that isAlwaysPowered accepts.
        if (isAlwaysPowered(contactId)) {
            SettingItem rtspItem = new SettingItem(3);
            rtspItem.type = 0;
            rtspItem.name = context.getString(R.string.rtsp_setting);
            rtspItem.needSwitch = false;
            items.add(rtspItem);
        }

        SettingItem recordItem = new SettingItem(3);
        recordItem.name = context.getString(R.string.AA1997);
        recordItem.explanation = context.getString(R.string.prinodex_desc_text_smart_guard_switch);
        recordItem.type = 1;
        recordItem.needSwitch = true;
        // The switch state comes from AlertOpenUtils.hasOpenUpload for this device.
        recordItem.switchType = AlertOpenUtils.hasOpenUpload(contactId);
        items.add(recordItem);

        IPluginApi pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        // If the plugin API is missing, the Alexa item is still allowed, as if this were the
        // Prinodex app.
        boolean isPrinoDexApp = true;
        if (pluginApi != null) {
            isPrinoDexApp = pluginApi.isPrinodexApp();
        }

        // The Alexa row needs both device support and a Prinodex app, where a missing plugin
        // component counts as Prinodex.
        if (DeviceInfoUtils.getInstance().supportAlexaGoogleHome(contactId) && isPrinoDexApp) {
            SettingItem alexaItem = new SettingItem(3);
            alexaItem.name = context.getString(R.string.work_with_alexa);
            alexaItem.type = 3;
            alexaItem.needSwitch = false;
            items.add(alexaItem);
        }

        if (DeviceInfoUtils.getInstance().supportAutoOffline(contactId)) {
            SettingItem offlineItem = new SettingItem(3);
            offlineItem.name = context.getString(R.string.prinodex_more_setting_offline);
            offlineItem.type = 4;
            offlineItem.needSwitch = false;
            items.add(offlineItem);
        }

        IDevListApi devListApi =
                GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        AccountMgrApi accountMgrApi =
                GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        // The pin-code request is made only when both components exist, the contact is found, and
        // DevPermissionUtils reports the user as master.
        if (devListApi != null && accountMgrApi != null) {
            Contact contact = devListApi.obtainDevInfoWithDevId(contactId);
            HttpServiceBase httpServiceBase = accountMgrApi.getAccountMgr().getHttpService();
            if (contact != null && DevPermissionUtils.INSTANCE.isMaster(contact)) {
                // The listener can run after getSmartGuardItems has returned, so the caller's list
                // may gain a row later. Code that copies or iterates the returned list should
                // allow for this.
                httpServiceBase.pinCodeSupport(contactId, new SubscriberListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        RaltaraLogUtils.e(TAG, "pinCodeSupport onFail = " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        RaltaraLogUtils.i(TAG, "pinCodeSupport response = " + response);
                        try {
                            Gson gson = new Gson();
                            PinCodeSupportBean pinCodeSupportBean = gson.fromJson(response,
                                    PinCodeSupportBean.class);
                            // A non-zero code or a missing data block is thrown and caught below,
                            // which sends it to onFail, where it is only logged. No row is added
                            // in that case.
                            int code = pinCodeSupportBean.getCode();
                            if (code != 0) {
                                throw new Exception("code != 0," + code);
                            }
                            PinCodeSupportBean.DataBean dataBean = pinCodeSupportBean.getData();
                            if (dataBean == null) {
                                throw new Exception("dataBean == null");
                            }
                            Boolean isSupport = dataBean.getSupport();
                            // Support must be non-null and true. Null or false adds nothing and
                            // does not call the callback.
                            if (isSupport != null && isSupport) {
                                SettingItem pinCodeSettingItem = new SettingItem(3);
                                pinCodeSettingItem.name = context.getString(R.string.prinodex_more_setting_pin_code_setting);
                                pinCodeSettingItem.type = 5;
                                pinCodeSettingItem.needSwitch = false;
                                items.add(pinCodeSettingItem);
                                callback.onItemsReady(items);
                            }
                        } catch (Exception e) {
                            onFail(e);
                        }

                    }
                });
            }
        }
        return items;
    }

    /**
     * Sets clickable to false on the list's last element, and only if that element is a
     * SettingItem. An empty list, or one ending in a ListItem, is left unchanged. It acts on
     * whatever the tail is at the moment of the call, so it must run after the section's final row
     * has been appended.
     */
    public static void removeLastDivider(List<EventItem> items) {
        if (!items.isEmpty()) {
            EventItem last = items.get(items.size() - 1);
            if (last instanceof SettingItem) {
                ((SettingItem) last).clickable = false;
            }
        }
    }

    /**
     * Creates a group 1 switch row with checked false, the on/off state in switchType, and an
     * optional explanation that may be null. getSmartAlertItems uses it for most AI detection
     * rows.
     */
    public static void addSwitchItem(List<EventItem> list, int type, String name, boolean switchOn, String explanation) {
        SettingItem item = new SettingItem(1);
        item.type = type;
        item.name = name;
        item.needSwitch = true;
        item.checked = false;
        item.switchType = switchOn;
        item.explanation = explanation;
        list.add(item);
    }

    /**
     * Always appends exactly two rows, of types 11 and 12. Neither has a switch.
     */
    public static void addApModeItems(List<EventItem> list, Context context) {
        SettingItem recordItem = new SettingItem(0);
        recordItem.type = 11;
        recordItem.needSwitch = false;
        recordItem.name = context.getString(R.string.ap_modecahnge_ap);
        list.add(recordItem);

        SettingItem configNetItem = new SettingItem(0);
        configNetItem.type = 12;
        configNetItem.needSwitch = false;
        configNetItem.name = context.getString(R.string.AA2267);
        list.add(configNetItem);
    }

    public static void addSmartDefenceItems(List<EventItem> list, Context context, Contact contact) {
        ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(contact.contactId);
        // The work-mode row appears only when work mode is supported. The four known WorkMode
        // values each map to a text, and any other value leaves the right-hand text empty.
        if (DeviceInfoUtils.getInstance().supportWorkMode(contact.contactId)) {
            SettingItem workModeItem = new SettingItem(0);
            workModeItem.type = 19;
            workModeItem.name = context.getString(R.string.AA2583);
            int workModel = DeviceInfoUtils.getInstance().getWorkMode(contact.contactId);
            if (workModel == WorkMode.MODE_LOW_POWER.getMode()) {
                workModeItem.rightName = context.getString(R.string.AA2750);
            } else if (workModel == WorkMode.MODE_SENTRY.getMode()) {
                workModeItem.rightName = context.getString(R.string.auto_mode2_sentry_mode);
            } else if (workModel == WorkMode.MODE_NOT_DORMANT.getMode()) {
                workModeItem.rightName = context.getString(R.string.AA2585);
            } else if (workModel == WorkMode.MODE_STANDBY.getMode()) {
                workModeItem.rightName = context.getString(R.string.auto_mode2_standby_mode);
            } else {
                workModeItem.rightName = "";
            }

            workModeItem.needSwitch = false;
            list.add(workModeItem);
        }

        SettingItem defenceAreaItem = new SettingItem(0);
        defenceAreaItem.type = 7;
        defenceAreaItem.name = context.getString(R.string.smart_defence);
        defenceAreaItem.needSwitch = false;

        // The defence row shows AA1970 when the alert is closed and AA1971 when it is open. A
        // missing ProWritable or almEvtSetting also shows AA1971.
        if (proWritable != null && proWritable.almEvtSetting != null) {
            defenceAreaItem.rightName = context.getString(!DeviceInfoUtils.getInstance().isAlertOpen(contact.contactId) ? R.string.AA1970 : R.string.AA1971);
        } else {
            defenceAreaItem.rightName = context.getString(R.string.AA1971);
        }
        list.add(defenceAreaItem);


        // The record, screen-and-sound, light, screen-setting and call rows are added only for
        // addType 1 devices.
        if (contact.getAddType() == 1) {

            SettingItem recordItem = new SettingItem(0);
            recordItem.type = 3;
            recordItem.name = context.getString(R.string.record_control);
            recordItem.needSwitch = false;
            list.add(recordItem);

            SettingItem screenAndSoundItem = new SettingItem(0);
            screenAndSoundItem.type = 2;
            screenAndSoundItem.name = context.getString(R.string.screen_with_sound);
            screenAndSoundItem.needSwitch = false;
            list.add(screenAndSoundItem);

            IApModeApi iApModeApi = GwCompoMediator.getInstance().getCompoApi(IApModeApi.class);

            boolean isApMode = iApModeApi.isApMode();

            // && binds tighter than ||, so this reads as ((white-light plan or auto white light)
            // and not AP mode) or indicator light. Indicator-light support alone therefore shows
            // the row even in AP mode.
            if ((DeviceInfoUtils.getInstance().isSupportWhiteLightPlan(contact.contactId) ||
                    DeviceInfoUtils.getInstance().isSupportAutoWhiteLight(contact.contactId)) && !isApMode ||
                    DeviceInfoUtils.getInstance().supportIndicatorLight(contact.contactId)) {
                SettingItem indicatorLightItem = new SettingItem(0);
                indicatorLightItem.type = 13;
                indicatorLightItem.name = context.getString(R.string.light_set);
                indicatorLightItem.needSwitch = false;
                list.add(indicatorLightItem);
            }
            if (DeviceInfoUtils.getInstance().devSupportVideoCall(contact.contactId) ||
                    DeviceInfoUtils.getInstance().devSupportWallPaper(contact.contactId)) {
                SettingItem screenSettingItem = new SettingItem(0);
                screenSettingItem.type = 20;
                screenSettingItem.name = context.getString(R.string.screen_setting);
                screenSettingItem.needSwitch = false;
                list.add(screenSettingItem);
            }

            // The call row (type 15) appears when key call is supported or when the Gesture
            // function code is supported.
            boolean isSupportGesture = DeviceInfoUtils.getInstance().querySupportByDevFunCode(contact.contactId, DevFunCode.FunCode.Gesture);
            if (DeviceInfoUtils.getInstance().supportKeyCall(contact.contactId) || isSupportGesture) {
                SettingItem keyCall = new SettingItem(0);
                keyCall.type = 15;
                keyCall.name = context.getString(R.string.prinodex_txt_dev_call);
                keyCall.needSwitch = false;
                list.add(keyCall);
            }
        }

        removeLastDivider(list);
    }

    /**
     * Always appends a header row (type 0) built from name, screenshot path, signal icon and
     * battery state. It adds a share row for the master outside AP mode. In AP mode it adds the
     * screen-and-sound and record rows. Otherwise it continues only for an online addType 1 device
     * with a cached ProWritable, and then adds the VAS row for devices that are not 4G.
     */
    public static void addBaseItems(List<EventItem> infoList, Context context, Contact contact, boolean isApMode) {
        boolean isUpdating = isRecentlyUpdating(contact.contactId);
        SettingItem header = new SettingItem(0);
        header.type = 0;
        header.name = abbreviate(contact.contactName);

        // A 4G device with save power gets the AA2122 and check_device_update strings joined by
        // "、". Every other device gets AA2229.
        header.explanation = DeviceUtils.INSTANCE.is4GDevice(contact) ?
                (DeviceInfoUtils.getInstance().supportSavePower(contact.contactId) ?
                        context.getString(R.string.AA2122).concat("、").concat(context.getString(R.string.check_device_update)) :
                        context.getString(R.string.AA2229)) : context.getString(R.string.AA2229);

        header.needSwitch = false;
        header.checked = true;
        header.path = MonitorScreenshotUtils.getImagePath(contact.contactId);
        if (1 == contact.getAddType() && contact.onLineState == 1) {
            header.hasNewVersion = DeviceNewVersionUtils.INSTANCE.haveNewVersion(contact.contactId) && !isUpdating;
        }

        // count holds the drawable id from getWifiSignalIcon, which is 0 when there is no icon.
        // connected mirrors save-power support rather than any link state.
        header.count = getWifiSignalIcon(contact.contactId);
        header.connected = DeviceInfoUtils.getInstance().supportSavePower(contact.contactId);
        header.currentStatus = DevBatteryKit.INSTANCE.getBatteryStatus(contact.contactId);
        header.batteryLevel =
                (int) DeviceInfoUtils.getInstance().getDeviceBattery(contact.contactId);
        header.voltage = DevBatteryKit.INSTANCE.getBatteryColor(contact.contactId);
        // Charge mode 1 maps to IN_CHARGE and any other value to NO_CHARGE.
        header.previousStatus =
                1 == DeviceInfoUtils.getInstance().getDeviceChargeMode(contact.contactId) ?
                        BatteryStateView.Status.IN_CHARGE : BatteryStateView.Status.NO_CHARGE;
        infoList.add(header);

        if (!isApMode && DevPermissionUtils.INSTANCE.isMaster(contact)) {
            SettingItem shareItem = new SettingItem(0);
            shareItem.type = 22;
            shareItem.name = context.getString(R.string.share_device);
            shareItem.needSwitch = false;
            infoList.add(shareItem);
        }

        if (isApMode) {
            SettingItem screenAndSoundItem = new SettingItem(0);
            screenAndSoundItem.type = 2;
            screenAndSoundItem.name = context.getString(R.string.screen_with_sound);
            screenAndSoundItem.needSwitch = false;
            infoList.add(screenAndSoundItem);

            SettingItem recordItem = new SettingItem(0);
            recordItem.type = 3;
            recordItem.name = context.getString(R.string.record_control);
            recordItem.needSwitch = false;
            infoList.add(recordItem);
        } else if (!(contact.getAddType() == 1 && contact.onLineState == 1 && DeviceInfoUtils.getInstance().getProWritable(contact.contactId) != null)) {
            // This early return leaves only the header and any share row for devices that are
            // offline, not of addType 1, or without a cached ProWritable. removeLastDivider is not
            // reached on this path.
            return;
        }

        if (!DeviceUtils.INSTANCE.is4GDevice(contact)) {
            IDevPayServerApi devPayServerApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi.class);
            // Without the pay-server component the state stays NOT_ACTIVATED, so the row reads
            // not_purchased. Only ACTIVATED shows already_purchased.
            IDevPayServerApi.ServerType vasState = IDevPayServerApi.ServerType.NOT_ACTIVATED;
            if (devPayServerApi != null) {
                vasState = devPayServerApi.devVasServerStatus(contact.contactId);
            }

            SettingItem vasManagerItem = new SettingItem(0);
            vasManagerItem.name = context.getString(R.string.my_vas);
            vasManagerItem.type = 4;
            vasManagerItem.needSwitch = false;
            vasManagerItem.isVisible = contact.isSupportVas;
            vasManagerItem.rightName = context.getResources().getString(vasState == IDevPayServerApi.ServerType.ACTIVATED ? R.string.already_purchased : R.string.not_purchased);
            infoList.add(vasManagerItem);
        }

        removeLastDivider(infoList);
    }

    // True while a device update started less than 20 minutes ago.
    public static boolean isRecentlyUpdating(String contactId) {
        // 1200000 ms is 20 × 60 × 1000, that is 20 minutes. A missing component, or a stored
        // string that GsonKit turns into null, gives false. A start time later than the current
        // clock gives a negative difference, which also counts as updating.
        IBackstageTaskApi backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi.class);
        if (backstageTaskApi != null) {
            String updateDevInfo = backstageTaskApi.getUpdateDevInfo(contactId);
            UpdateDev updateDev = GsonKit.Companion.jsonToEntity(updateDevInfo, UpdateDev.class);
            long currentTimeMillis = System.currentTimeMillis();
            if (updateDev != null && currentTimeMillis - updateDev.getStartUpdateTime() < 1200000) {
                return true;
            }
        }
        return false;
    }

    public static void addConnectTypeItem(List<EventItem> list, Context context, Contact contact) {
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        // The row needs verifyIsWifi4GDevice to be true and the user to be master. Without the
        // device-list component it is never shown. Connect type 2 is labelled Wi-Fi, 3 is labelled
        // 4G, and any other type leaves the text empty.
        boolean isWifi = devListApi != null ? devListApi.verifyIsWifi4GDevice(contact.contactId) : false;
        int netType = DeviceInfoUtils.getInstance().getConnectType(contact.contactId);
        String connectTypeStr = netType == 2 ? context.getString(R.string.dev_connect_type_wifi) : (netType == 3 ? context.getString(R.string.dev_connect_type_4g) : "");
        if (isWifi && DevPermissionUtils.INSTANCE.isMaster(contact)) {
            SettingItem systemItem = new SettingItem(0);
            systemItem.name = context.getString(R.string.dev_connect_type);
            systemItem.type = 21;
            systemItem.needSwitch = false;
            systemItem.rightName = connectTypeStr;
            list.add(systemItem);
        }
    }

    /**
     * Folds volume values 0 to 10 into progress steps 0 to 4. For example, 3, 4 and 5 all give 2.
     * Values outside 0 to 10 give 0.
     */
    public static int mapVolumeLevel(int volumeVal) {
        switch (volumeVal) {
            case 0:
                return 0;
            case 1:
            case 2:
                return 1;
            case 3:
            case 4:
            case 5:
                return 2;
            case 6:
            case 7:
                return 3;
            case 8:
            case 9:
            case 10:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Returns a tenth of the displayed percentage, because buildDeviceSettingItems multiplies it
     * by 10. Values 1 and 2 therefore both show "25%". Zero and any value outside 1 to 10 show
     * "0%".
     */
    public static float getVolumeMultiplier(int volumeVal) {

        switch (volumeVal) {
            case 1:
            case 2:
                return 2.5f;

            case 3:
            case 4:
            case 5:
                return 5f;

            case 6:
            case 7:
                return 7.5f;

            case 8:
            case 9:
            case 10:
                return 10;

            default:
                return 0;
        }
    }

    /**
     * Levels 1, 2 and 3 map to low, medium and high. Every other value falls back to low.
     */
    public static String getLevelText(Context context, int level) {
        String text;
        switch (level) {
            case 1:
                text = context.getString(R.string.low_level);
                break;
            case 2:
                text = context.getString(R.string.medium_level);
                break;
            case 3:
                text = context.getString(R.string.high_level);
                break;
            default:
                text = context.getString(R.string.low_level);
                break;
        }
        return text;
    }

    /**
     * Uses a different numbering from getLevelText. Here 1 is medium, 2 high, 3 AA2237, 4 low and
     * 5 ultra_low, and any other value gives an empty string. Level 1 thus reads medium here but
     * low in getLevelText.
     */
    public static String getSensitivityText(Context context, int level) {
        String text = "";
        switch (level) {
            case 1:
                text = context.getString(R.string.medium_level);
                break;
            case 2:
                text = context.getString(R.string.high_level);
                break;
            case 3:
                text = context.getString(R.string.AA2237);
                break;
            case 4:
                text = context.getString(R.string.low_level);
                break;
            case 5:
                text = context.getString(R.string.ultra_low_level);
                break;
        }
        return text;
    }

    public static String getNightViewText(Context context, String contact) {
        String info;
        // Mode 2 gives AA2350 and mode 0 gives AA2351. Mode 1 and every unknown mode share AA2352,
        // so the order of the cases does not change the result.
        switch (DeviceInfoUtils.getInstance().getNightViewMode(contact)) {
            case 2:
                info = context.getString(R.string.AA2350);
                break;
            case 1:
            default:
                info = context.getString(R.string.AA2352);
                break;
            case 0:
                info = context.getString(R.string.AA2351);
                break;
        }
        return info;
    }


    /**
     * With sentry mode supported, the text always comes from getSensitivityText. Without it,
     * non-dormant mode combined with the THREE level definition gives not_effective. A save-power
     * device at 20% battery or less gets low under THREE and ultra_low otherwise. At 21% or more
     * the sensitivity is read through getLevelText under THREE and through getSensitivityText
     * otherwise.
     */
    public static String getPirSensitivityText(Context context, String contact) {
        int pirSensitity = DeviceInfoUtils.getInstance().getPirSensitity(contact);
        int workMode = DeviceInfoUtils.getInstance().getWorkMode(contact);
        boolean supportSavePower = DeviceInfoUtils.getInstance().supportSavePower(contact);
        float deviceBattery = DeviceInfoUtils.getInstance().getDeviceBattery(contact);
        boolean isSupportSentryMode = DeviceInfoUtils.getInstance().supportSentryMode(contact);
        ProWritable.AutoWorkModel.PIRLevelDef pirLevelDef =
                DeviceInfoUtils.getInstance().supportPirModeLevel(contact);

        if (isSupportSentryMode) {
            return getSensitivityText(context, pirSensitity);
        } else {
            if (WorkMode.MODE_NOT_DORMANT.getMode() == workMode && ProWritable.AutoWorkModel
                    .PIRLevelDef.THREE == pirLevelDef) {
                return context.getString(R.string.not_effective);
            } else {
                if (supportSavePower && deviceBattery <= 20) {
                    if (ProWritable.AutoWorkModel.PIRLevelDef.THREE == pirLevelDef) {
                        return context.getString(R.string.low_level);
                    } else {
                        return context.getString(R.string.ultra_low_level);
                    }
                } else {
                    if (ProWritable.AutoWorkModel.PIRLevelDef.THREE == pirLevelDef) {
                        return getLevelText(context, pirSensitity);
                    } else {
                        return getSensitivityText(context, pirSensitity);
                    }
                }
            }
        }
    }

    public static String getAntiFlickText(String contactId) {
        int flickRate = DeviceInfoUtils.getInstance().getAntiFlickRate(contactId);
        // The 50 Hz bit is checked first, so a value with both bits set reads "50HZ". With neither
        // bit set the close string is shown.
        if (BitUtils.INSTANCE.getBitValue(flickRate, AntiFlickType.HZ_50.getValue()) == 1) {
            return "50HZ";
        } else if (BitUtils.INSTANCE.getBitValue(flickRate, AntiFlickType.HZ_60.getValue()) == 1) {
            return "60HZ";
        } else {
            return AppEnv.APP.getString(R.string.close);
        }
    }

    /**
     * When the device list reports AI-box region support, the human, car, fire, pet and cry rows
     * are gated by the component's enableAIBox checks instead of device support. Smoke, package,
     * animal, bird and squirrel rows always follow device support. enableAIBox can only be true
     * when devListApi is non-null, which the later unguarded devListApi calls depend on.
     */
    public static List<EventItem> getSmartAlertItems(Context context, Contact contact) {

        boolean enableAIBox = false;
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        if(devListApi != null && devListApi.supportAIBoxRegion(contact.contactId)){
            enableAIBox = true;
        }

        List<EventItem> list = new ArrayList<>();
        SettingItem defenceItem = new SettingItem(1);
        defenceItem.type = 0;
        defenceItem.name = context.getString(R.string.smart_defence);
        defenceItem.needSwitch = true;
        defenceItem.checked = false;
        defenceItem.switchType = DeviceInfoUtils.getInstance().isAlertOpen(contact.contactId);
        list.add(defenceItem);


        SettingItem areaItem = new SettingItem(1);
        areaItem.type = 1;
        areaItem.name = context.getString(R.string.AA2263);
        areaItem.checked = true;
        areaItem.explanation = context.getString(R.string.AA2272);
        areaItem.needSwitch = false;
        // Shows the guard plan as a start-end text built by getGuardTimeRange.
        areaItem.rightName = getGuardTimeRange(contact.contactId);
        list.add(areaItem);

        if (DeviceInfoUtils.getInstance().supportMotionZone(contact.contactId)) {
            SettingItem moveItem = new SettingItem(1);
            moveItem.type = 11;
            moveItem.name = context.getString(R.string.AA2621);
            moveItem.explanation = context.getString(R.string.AA2622);
            moveItem.needSwitch = false;
            moveItem.checked = true;
            // AA2651 is shown when a motion zone has been added and AA2650 when none has.
            moveItem.rightName =
                    context.getString(DeviceInfoUtils.getInstance().haveAddZone(contact.contactId)
                            ? R.string.AA2651 : R.string.AA2650);
            list.add(moveItem);
        }

        if(DeviceInfoUtils.getInstance().supportRecordEventSetting(contact.contactId)) {
            SettingItem recordSettingItem = new SettingItem(1);
            recordSettingItem.type = 20;
            recordSettingItem.name = context.getString(R.string.prinodex_smart_alert_event_record_setting);
            recordSettingItem.needSwitch = false;
            recordSettingItem.checked = false;
            list.add(recordSettingItem);
        }

        if (DeviceInfoUtils.getInstance().supportPirMode(contact.contactId)) {
            SettingItem pirItem = new SettingItem(1);
            pirItem.type = 14;
            pirItem.name = context.getString(R.string.AA2591);
            pirItem.needSwitch = false;
            pirItem.checked = false;
            pirItem.rightName = getPirSensitivityText(context, contact.contactId);
            list.add(pirItem);
        }

        ListItem alert_type = new ListItem(1);
        alert_type.label = context.getString(R.string.AA2002);
        alert_type.checked = true;
        list.add(alert_type);

        // The sensitivity row is left out entirely for bird-identify devices. Save-power devices
        // get a group 2 switch, and others get a group 1 value row with getMotionSensitivityText.
        // Both rows use type 2 and differ only in group.
        if (!DeviceInfoUtils.getInstance().querySupportByDevFunCode(contact.contactId, DevFunCode.FunCode.BIRD_IDENTIFY)) {
            if (DeviceInfoUtils.getInstance().supportSavePower(contact.contactId)) {
                SettingItem switchItem = new SettingItem(2);
                switchItem.name = context.getString(R.string.AA2247);
                switchItem.needSwitch = true;
                switchItem.checked = false;
                switchItem.switchType = DeviceInfoUtils.getInstance().isSensitivityExplanationStatus(contact.contactId);
                switchItem.type = 2;
                list.add(switchItem);
            }else {
                SettingItem specificItem = new SettingItem(1);
                specificItem.type = 2;
                specificItem.name = context.getString(R.string.AA2247);
                specificItem.explanation = context.getString(R.string.AA2193);
                specificItem.needSwitch = false;
                specificItem.checked = true;
                specificItem.rightName = getMotionSensitivityText(context, contact.contactId);
                list.add(specificItem);
            }
        }

        // && binds tighter than ||, so each AI row takes the component check when enableAIBox is
        // true and the device check when it is false, never both.
        if (enableAIBox && devListApi.enableAIBoxHumanDetect(contact.contactId) ||
                !enableAIBox && DeviceInfoUtils.getInstance().supportHumanDetect(contact.contactId)) {
            addSwitchItem(list, 9,
                    context.getString(R.string.AA2174),
                    DeviceInfoUtils.getInstance().humanDetectOpen(contact.contactId), null);
        }

        if (enableAIBox && devListApi.enableAIBoxCarDetect(contact.contactId) ||
                !enableAIBox && DeviceInfoUtils.getInstance().supportCarCheck(contact.contactId)) {
            addSwitchItem(list, 12,
                    context.getString(R.string.AA2288),
                    DeviceInfoUtils.getInstance().openCarCheck(contact.contactId), null);
        }

        if (enableAIBox && devListApi.enableAIBoxFireDetect(contact.contactId) ||
                !enableAIBox && DeviceInfoUtils.getInstance().supportFireCheck(contact.contactId)) {
            addSwitchItem(list, 13,
                    context.getString(R.string.AA2592),
                    DeviceInfoUtils.getInstance().openFireCheck(contact.contactId),
                    context.getString(R.string.AA2928));
        }

        if (DeviceInfoUtils.getInstance().supportSmokeCheck(contact.contactId)) {
            SettingItem smokeDetect = new SettingItem(1);
            smokeDetect.type = 16;
            smokeDetect.name = context.getString(R.string.AA2652);
            smokeDetect.needSwitch = true;
            smokeDetect.checked = false;
            smokeDetect.switchType =
                    DeviceInfoUtils.getInstance().openSmokeCheck(contact.contactId);
            list.add(smokeDetect);
        }

        if (enableAIBox && devListApi.enableAIBoxPetDetect(contact.contactId) ||
                !enableAIBox && DeviceInfoUtils.getInstance().supportPetCheck(contact.contactId)) {
            addSwitchItem(list, 18,
                    context.getString(R.string.AA2289),
                    DeviceInfoUtils.getInstance().openPetCheck(contact.contactId), null);
        }

        if(DeviceInfoUtils.getInstance().supportPackageCheck(contact.contactId)) {
            addSwitchItem(list, 20,
                    context.getString(R.string.prinodex_package_delivery),
                    DeviceInfoUtils.getInstance().openPackageCheck(contact.contactId), null);
        }

        if(enableAIBox) {
            if(devListApi.enableAIBoxCryDetect(contact.contactId)) {
                addSwitchItem(list, 19,
                        context.getString(R.string.baby_cried),
                        DeviceInfoUtils.getInstance().openCryCheck(contact.contactId), null);
            }
        }else {
            if (DeviceInfoUtils.getInstance().supportCryDetect(contact.contactId)) {
                addSwitchItem(list, 19,
                        context.getString(R.string.baby_cried),
                        DeviceInfoUtils.getInstance().openCryCheck(contact.contactId), null);
            }
        }

        // supportOrOpenDetectByType answers both questions depending on the constant passed: a
        // SUPPORT type decides whether the row exists, and the plain type gives its switch state.
        if (DeviceInfoUtils.getInstance().supportOrOpenDetectByType(contact.contactId,  AiDetectType.TYPE_SUPPORT_ANIMAL_DETECT)) {
            addSwitchItem(list, 21,
                    context.getString(R.string.prinodex_txt_animal_appear),
                    DeviceInfoUtils.getInstance().supportOrOpenDetectByType(contact.contactId, AiDetectType.TYPE_ANIMAL_DETECT), null);
        }

        if (DeviceInfoUtils.getInstance().querySupportByDevFunCode(contact.contactId, DevFunCode.FunCode.BIRD_IDENTIFY)) {
            addSwitchItem(list, 22,
                    context.getString(R.string.prinodex_txt_bird_appear),
                    DeviceInfoUtils.getInstance().supportOrOpenDetectByType(contact.contactId, AiDetectType.TYPE_BIRD_DETECT), null);
        }

        if (DeviceInfoUtils.getInstance().supportOrOpenDetectByType(contact.contactId, AiDetectType.TYPE_SUPPORT_SQUIRREL_DETECT)) {
            addSwitchItem(list, 23,
                    context.getString(R.string.prinodex_txt_squirrel_appear),
                    DeviceInfoUtils.getInstance().supportOrOpenDetectByType(contact.contactId, AiDetectType.TYPE_SQUIRREL_DETECT), null);
        }

        // The linkage header is added only if at least one of the five linkage features below
        // exists, so it never appears without a row after it.
        if (DeviceInfoUtils.getInstance().isSupportMotionTrack(contact.contactId) ||
                DeviceInfoUtils.getInstance().supportBuzzer(contact.contactId) ||
                DeviceInfoUtils.getInstance().isSupportWhiteLight(contact.contactId) ||
                DeviceInfoUtils.getInstance().supportRBLight(contact.contactId) ||
                DeviceInfoUtils.getInstance().isSupportAutoWhiteLight(contact.contactId)) {

            ListItem linkageTitle = new ListItem(1);
            linkageTitle.label = context.getString(R.string.AA2276);
            linkageTitle.checked = true;
            list.add(linkageTitle);
        }

        if (DeviceInfoUtils.getInstance().isSupportMotionTrack(contact.contactId)) {
            SettingItem trackSetItem = new SettingItem(1);
            trackSetItem.checked = true;
            trackSetItem.needSwitch = true;
            trackSetItem.enabled = false;

            // Human tracking reads bit 1 of the track mode and uses type 17. Plain motion tracking
            // reads bit 0 and uses type 5. For example, track mode 2 turns the human switch on,
            // but would leave the plain switch off.
            if (DeviceInfoUtils.getInstance().supportHumanTrack(contact.contactId)) {
                trackSetItem.name = context.getString(R.string.AA2232);
                trackSetItem.explanation = context.getString(R.string.AA2233);
                trackSetItem.type = 17;
                trackSetItem.switchType = (DeviceInfoUtils.getInstance()
                        .getTrackMode(contact.contactId) >> 1 & 1) == 1;
            } else {
                trackSetItem.name = context.getString(R.string.AA2273);
                trackSetItem.explanation = context.getString(R.string.AA2274);
                trackSetItem.type = 5;
                trackSetItem.switchType = (DeviceInfoUtils.getInstance()
                        .getTrackMode(contact.contactId) & 1) == 1;
            }

            list.add(trackSetItem);
        }

        // The buzzer row and the res-file voice row below are exclusive: a device with res files
        // gets the voice row instead.
        if (DeviceInfoUtils.getInstance().supportBuzzer(contact.contactId) && !DeviceInfoUtils.getInstance().supportResFile(contact.contactId)) {
            SettingItem buzzerSwitchItem = new SettingItem(2);
            buzzerSwitchItem.name = context.getString(R.string.buzzer);
            buzzerSwitchItem.explanation = context.getString(R.string.alarm_on_device);
            buzzerSwitchItem.needSwitch = false;
            buzzerSwitchItem.type = 7;
            buzzerSwitchItem.rightName = getBuzzerDurationText(context, contact.contactId);
            buzzerSwitchItem.checked = true;
            list.add(buzzerSwitchItem);
        }

        // Alarm white light is hidden whenever V2 night-view mode is enabled, even if white light
        // is supported.
        if (!DeviceInfoUtils.getInstance().isNightViewModeV2Enable(contact.contactId) && (DeviceInfoUtils.getInstance()
                .isSupportWhiteLight(contact.contactId) ||
                DeviceInfoUtils.getInstance().isSupportAutoWhiteLight(contact.contactId))) {
            SettingItem whiteLightItem = new SettingItem(2);
            whiteLightItem.name = context.getString(R.string.alarm_white_light);
            whiteLightItem.explanation = context.getString(R.string.alarm_white_light_info);
            whiteLightItem.needSwitch = true;
            whiteLightItem.checked = true;
            whiteLightItem.switchType = DeviceInfoUtils.getInstance().isAlarmLightOpen(contact.contactId);
            whiteLightItem.type = 6;
            list.add(whiteLightItem);
        }

        if (DeviceInfoUtils.getInstance().supportRBLight(contact.contactId)) {
            SettingItem redBlueLightItem = new SettingItem(2);
            redBlueLightItem.name = context.getString(R.string.red_blue_light);
            redBlueLightItem.explanation = context.getString(R.string.red_blue_light_info);
            redBlueLightItem.needSwitch = true;
            redBlueLightItem.checked = true;
            redBlueLightItem.switchType =
                    DeviceInfoUtils.getInstance().isAlarmRBLightOpen(contact.contactId);
            redBlueLightItem.type = 8;
            list.add(redBlueLightItem);
        }

        if(DeviceInfoUtils.getInstance().supportResFile(contact.contactId)) {
            SettingItem voiceItem = new SettingItem(1);
            voiceItem.type = 10;
            voiceItem.name = context.getString(R.string.AA2474);
            voiceItem.explanation = context.getString(R.string.alarm_on_device);
            voiceItem.needSwitch = false;
            voiceItem.checked = true;
            voiceItem.rightName = context.getString(DeviceInfoUtils.getInstance().resFileOpen(contact.contactId) ? R.string.open : R.string.already_close);
            list.add(voiceItem);
        }

        boolean isSupportBIS = false;
        boolean isOpenBis = false;
        IDevPayServerApi devPayServerApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi.class);
        if(devPayServerApi != null) {
            isSupportBIS = devPayServerApi.devSupportBIS(contact.contactId);
            isOpenBis = devPayServerApi.devBISStatus(contact.contactId) == IDevPayServerApi.ServerType.ACTIVATED;
        }
        // The squirrel row needs device support and BIS support. Its switch is shown only while
        // BIS is ACTIVATED, and without the pay-server component both flags stay false.
        if(DeviceInfoUtils.getInstance().supportOrOpenDetectByType(contact.contactId, AiDetectType.TYPE_SUPPORT_SQUIRREL_EXPEL) && isSupportBIS) {
            SettingItem squirrelItem = new SettingItem(1);
            squirrelItem.type = 24;
            squirrelItem.name = context.getString(R.string.prinodex_txt_squirrel_repelling);
            squirrelItem.needSwitch = isOpenBis;
            squirrelItem.checked = true;
            squirrelItem.switchType = DeviceInfoUtils.getInstance().supportOrOpenDetectByType(contact.contactId, AiDetectType.TYPE_SQUIRREL_REPELLING);
            squirrelItem.explanation = context.getString(R.string.prinodex_txt_squirrel_repelling_explan);
            squirrelItem.iconRes = R.drawable.prinodex_icon_bird_identify_middle;
            list.add(squirrelItem);
        }

        SettingItem pushItem = new SettingItem(1);
        pushItem.type = 3;
        pushItem.name = context.getString(R.string.AA2277);
        pushItem.explanation = context.getString(R.string.AA2001);
        pushItem.checked = true;

        // The push switch is on only when the alert is open and pushStatus is negative. For
        // example, an open alert with pushStatus -1 shows on, while pushStatus 0 shows off.
        int pushStatus = DeviceInfoUtils.getInstance().getPushStatus(contact.contactId);
        boolean isAlertOpen = DeviceInfoUtils.getInstance().isAlertOpen(contact.contactId)
                && pushStatus < 0;
        pushItem.switchType = isAlertOpen;
        pushItem.needSwitch = true;
        list.add(pushItem);


        return list;
    }

    /**
     * Formats the guard plan as "HH:MM-" followed by one of two strings and then "HH:MM". With no
     * plan every value stays 0, giving "00:00-" plus AA2732 plus "00:00".
     */
    public static String getGuardTimeRange(String contactId) {
        int startHour = 0;
        int startMinute = 0;
        int endHour = 0;
        int endMinute = 0;
        ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(contactId);
        if (proWritable != null && proWritable.guardParm != null &&
                proWritable.guardParm.param != null && proWritable.guardParm.param.plan != null) {
            ProWritable.Plan.Time start = proWritable.guardParm.param.plan.start;
            startHour = start.hour;
            startMinute = start.minute;

            ProWritable.Plan.Time end = proWritable.guardParm.param.plan.end;
            endHour = end.hour;
            endMinute = end.minute;
        }

        long startTime = startHour * 60 * 60 * 1000L + startMinute * 60 * 1000L;
        long endTime = endHour * 60 * 60 * 1000L + endMinute * 60 * 1000L;

        StringBuilder ret = new StringBuilder();

        ret.append(padTwoDigits(startHour)).append(":").append(padTwoDigits(startMinute));
        ret.append("-");

        // An end time at or before the start takes AA2732, and a later end takes AA2731. For
        // example, 22:00 to 06:00 compares 6 hours against 22 hours and takes AA2732, and equal
        // times take it too.
        if (endTime <= startTime) {
            ret.append(AppEnv.APP.getString(R.string.AA2732));
        } else {
            ret.append(AppEnv.APP.getString(R.string.AA2731));
        }

        ret.append(padTwoDigits(endHour)).append(":").append(padTwoDigits(endMinute));

        return ret.toString();
    }

    /**
     * Appends the connection-type row, the network row for devices that are not 4G, the type 14
     * row, and then help-center or feedback rows according to the plugin component. It then marks
     * the last row non-clickable.
     */
    public static void addAdvancedItems(List<EventItem> list, Context context, Contact contact) {
        addConnectTypeItem(list, context, contact);

        if (!DeviceUtils.INSTANCE.is4GDevice(contact)) {
            SettingItem networkItem = new SettingItem(0);
            networkItem.type = 8;
            networkItem.name = context.getString(R.string.network_control);
            networkItem.needSwitch = false;
            list.add(networkItem);
        }

        SettingItem advancedItem = new SettingItem(0);
        advancedItem.type = 14;
        advancedItem.name = context.getString(R.string.AA2175);
        advancedItem.needSwitch = false;
        list.add(advancedItem);

        IPluginApi pluginApi =
                GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        if (pluginApi != null && !pluginApi.isPrinodexApp()) {
            addHelpCenterItem(list, context, contact);
        } else {
            addFeedbackItems(list, context, contact);
        }

        // Because the feedback or help row is last, this is the row made non-clickable here.
        removeLastDivider(list);
    }

    public static String getMotionSensitivityText(Context context, String contactId) {

        int mdSen = 0;
        ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(contactId);
        if (proWritable != null && proWritable.guardParm != null &&
                proWritable.guardParm.param != null) {
            mdSen = proWritable.guardParm.param.mdSen;
        }

        // mdSen 1, 2 and 3 map to low, medium and high. Zero, which is also the value when
        // ProWritable data is missing, and every other value read as close.
        switch (mdSen) {
            case 1:
                return context.getString(R.string.low_level);
            case 2:
                return context.getString(R.string.medium_level);
            case 3:
                return context.getString(R.string.high_level);
            default:
                return context.getString(R.string.close);
        }
    }
}
