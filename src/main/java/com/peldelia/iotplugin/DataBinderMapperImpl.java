/*
 * Turns Android layout resource ids and root-view tags into the matching ViewDataBinding classes
 * of this module, as a subclass of the data binding library's DataBinderMapper. A layout id first
 * goes through INTERNAL_LAYOUT_ID_LOOKUP, which gives a compact id from 1 to 226. getDataBinder
 * splits that id into blocks of 50 and passes it to one of five private switch methods. Each case
 * checks the view's tag string before it constructs its binding. InnerLayoutIdLookup maps the
 * other way, from tag string back to layout id, and InnerBrLookup names binding variable ids; all
 * tables are static and filled once in static initializers, so instances carry no state of their
 * own.
 */
package com.peldelia.iotplugin;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldelia.iotplugin.databinding.XtFragmentSoundSettingBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumChooseEventBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumEventPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumFaceMangerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumRoleEventBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAiFaceCheckBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAidlCloudPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumBrowsePlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumChooseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumShareBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAnalysisAlbumBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityAuthFailBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityCallBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityChooseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityCloudServiceSetBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityEmptyBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityEnterBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityEventAlbumBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityIPCPlayerTestBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityImgBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityIotMainBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityMultiFunctionBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityNpsBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityPanelAboutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityPlaybackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityPlaybackPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityQrActivityBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityResultActivityBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivitySameScreenBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivitySettingBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivitySmartAlbumBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivitySoundChangeTestBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivitySwitchServiceBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityTalkTestBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityTransitionBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityWaterMaskTestBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityWebPageBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginActivityWebViewBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginBasicAppBarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDeviceSettingsActivityBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogAccompanyCloseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogAddWhiteListBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogAiFeedbackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogAlbumDeviceListBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogCalendarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogChooseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogChooseTimeZoneBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogCloudCalendarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogConfirmBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogConfirmOrCancelBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogFirmwareUpdateBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogInputBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogKnowHintBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogLoadingBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogMapPosBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogPermissionsBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogPresetAddBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogPresetHintBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogPresetPointBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogProgressBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogPtzCheckBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogRadioBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogSelectTimeBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogSmartTrustBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogSubtitleRadioBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogSystemNoticeBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginDialogUserCenterBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAboutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAiCollectBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAiFaceDiscernBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAlarmLedBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAlbumPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAudioBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAutoCruiseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentAutoWhiteLightBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentBasicSettingListBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentBrowseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentCareAreaBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentCloudPlaybackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentControlBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentControlDualBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentDeviceInfoBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentDeviceNetInfoBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentDeviceVersionInfoBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentDevkitInfoBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentDualControlBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentDvrBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentEarthQuakeBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentEmptyBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentHousekeepingTimeBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentLinkageTraceBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentLocalPlaybackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentMainBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentMonitorBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentNpsAnswerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentNpsEnterBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentOperationDualBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentPlaybackPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentPositionBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentResetCameraBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentSameScreenPlayerBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentShareFunctionBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentSimSwitchBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentSmartTrustBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentSmartTrustPushBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentStorageBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentVisitLogBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentVoiceRecordBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginFragmentVoiceRemindBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemAccompanyBellBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemAlbumEventItemLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemCalendarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemCircleAvatarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemCircleAvatarOtherBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemEvnetCircleAvatarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceAnalysisBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceConvertBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceEventGroupItemLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceEventItemDataLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceEventItemLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceEventLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceEventTitleBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFaceLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemFilterEventBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemGridviewCalendarBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemMonitorPlaybackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemMonitorRecordBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemOperationViewBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemPlaybackEventLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemPopupWindowFaceFloatBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemRecylerScrollDateBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemSettingChooseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemSettingJumpBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemSettingSwitchBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemSettingTitleBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemSmartAiModelBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemTimeZoneBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemVisitLogBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemVoiceChooseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItemVoiceTitleBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginItmePopupWindowListBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutAccompanyBellFloatBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutBellGuideBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutDevkitStepBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutFloatEventBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutGuardBellBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutGuardBellSettingsBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutRecordButtonBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutRecordingBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginLayoutVoiceRecordStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginListDeviceDialogChooseItemBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginListDialogChooseItemBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginListDialogRadioBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPageDefaultViewBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPagePresetPointBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPagePtzBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPopupVoiceLongClickRemindBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowFaceFloatBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowListBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowNpsHintBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowTipsBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginPopupWindowVoiceOperateBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginRecycleViewLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewAlbumJalvovelVideoOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewAlbumVideoLandOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewAlbumVideoPortOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewCloudPlaybackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewCloudServiceGuideBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewCloudStorageStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewDivider02533000000BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewDivider8CF1f3f5BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewFilterNoDataStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewFloatingWindowLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewGuideLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewInspectionLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewIotMonitorLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewLoadVideoBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewLocalHintLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewLocalHintStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewLocalPlaybackBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMainOpenCloudStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitorLandVideoToolsBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitorPortVideoToolsBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringGuide1BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringGuide2BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringGuide3BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringGuide4BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringNoDataStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewMonitoringWatchHomeStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewNoOpenStorageRecordHintBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewNormalRuleGuide1BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewNotOpenCloudFreeBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewNotOpenFreeBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewOpenCloudStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewPageErrorStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewPageNoResultStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewRecordTimeLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewSettingChooseContentBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewSettingJumpBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewSettingSwitchBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewSevenDayHintBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewShareUserStatusBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewShotBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewSwitchBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewTalkTimeLayoutBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewTfCardEmptyBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewTfCardErrorBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewTfCardInfoBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVideoFreeLandOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVideoFreePortOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVideoLandOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVideoPortOperationBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVipRuleGuide1BindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVoiceChooseBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewVolumeControlBindingImpl;
import com.peldelia.iotplugin.databinding.XtPluginViewWatchHomeStatusBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.util.SparseArray;

/**
 * Each layout has three values here that must stay in step: its R.layout id, its compact id in
 * INTERNAL_LAYOUT_ID_LOOKUP, and its tag string, which appears both in a switch case and as a key
 * in InnerLayoutIdLookup. Adding a layout takes a put in each static block and a case in the
 * method whose 50-id block holds the new compact id. If that id passes 250, getDataBinder also
 * needs a new branch. When the tag in a case disagrees with the tag on the inflated root view,
 * getDataBinder throws instead of returning a binding for the wrong layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants name the compact ids 1 to 226. The static block and the switch cases
   * write the same numbers as plain literals, so a constant and its literal must change together.
   * Numbering starts at 1 because SparseIntArray.get answers 0 for an absent key, and
   * getDataBinder treats any id that is not above zero as a layout it does not own. Here
   * xt_fragment_sound_setting gets 1, and (1 - 1) / 50 = 0 sends it to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_XTFRAGMENTSOUNDSETTING = 1;

  private static final int LAYOUT_XTPLUGINACTIVITYAIALBUM = 2;

  private static final int LAYOUT_XTPLUGINACTIVITYAIALBUMCHOOSEEVENT = 3;

  private static final int LAYOUT_XTPLUGINACTIVITYAIALBUMEVENTPLAYER = 4;

  private static final int LAYOUT_XTPLUGINACTIVITYAIALBUMFACEMANGER = 5;

  private static final int LAYOUT_XTPLUGINACTIVITYAIALBUMROLEEVENT = 6;

  private static final int LAYOUT_XTPLUGINACTIVITYAIFACECHECK = 7;

  private static final int LAYOUT_XTPLUGINACTIVITYAIDLCLOUDPLAYER = 8;

  private static final int LAYOUT_XTPLUGINACTIVITYALBUM = 9;

  private static final int LAYOUT_XTPLUGINACTIVITYALBUMBROWSEPLAYER = 10;

  private static final int LAYOUT_XTPLUGINACTIVITYALBUMCHOOSE = 11;

  private static final int LAYOUT_XTPLUGINACTIVITYALBUMPLAYER = 12;

  private static final int LAYOUT_XTPLUGINACTIVITYALBUMSHARE = 13;

  private static final int LAYOUT_XTPLUGINACTIVITYANALYSISALBUM = 14;

  private static final int LAYOUT_XTPLUGINACTIVITYAUTHFAIL = 15;

  private static final int LAYOUT_XTPLUGINACTIVITYCALL = 16;

  private static final int LAYOUT_XTPLUGINACTIVITYCHOOSE = 17;

  private static final int LAYOUT_XTPLUGINACTIVITYCLOUDSERVICESET = 18;

  private static final int LAYOUT_XTPLUGINACTIVITYEMPTY = 19;

  private static final int LAYOUT_XTPLUGINACTIVITYENTER = 20;

  private static final int LAYOUT_XTPLUGINACTIVITYEVENTALBUM = 21;

  private static final int LAYOUT_XTPLUGINACTIVITYIPCPLAYERTEST = 22;

  private static final int LAYOUT_XTPLUGINACTIVITYIMG = 23;

  private static final int LAYOUT_XTPLUGINACTIVITYIOTMAIN = 24;

  private static final int LAYOUT_XTPLUGINACTIVITYMULTIFUNCTION = 25;

  private static final int LAYOUT_XTPLUGINACTIVITYNPS = 26;

  private static final int LAYOUT_XTPLUGINACTIVITYPANELABOUT = 27;

  private static final int LAYOUT_XTPLUGINACTIVITYPLAYBACK = 28;

  private static final int LAYOUT_XTPLUGINACTIVITYPLAYBACKPLAYER = 29;

  private static final int LAYOUT_XTPLUGINACTIVITYQRACTIVITY = 30;

  private static final int LAYOUT_XTPLUGINACTIVITYRESULTACTIVITY = 31;

  private static final int LAYOUT_XTPLUGINACTIVITYSAMESCREEN = 32;

  private static final int LAYOUT_XTPLUGINACTIVITYSETTING = 33;

  private static final int LAYOUT_XTPLUGINACTIVITYSMARTALBUM = 34;

  private static final int LAYOUT_XTPLUGINACTIVITYSOUNDCHANGETEST = 35;

  private static final int LAYOUT_XTPLUGINACTIVITYSWITCHSERVICE = 36;

  private static final int LAYOUT_XTPLUGINACTIVITYTALKTEST = 37;

  private static final int LAYOUT_XTPLUGINACTIVITYTRANSITION = 38;

  private static final int LAYOUT_XTPLUGINACTIVITYWATERMASKTEST = 39;

  private static final int LAYOUT_XTPLUGINACTIVITYWEBPAGE = 40;

  private static final int LAYOUT_XTPLUGINACTIVITYWEBVIEW = 41;

  /**
   * Value 42 goes to a layout whose name has no activity, dialog or fragment part. The compact ids
   * follow the alphabetical order of the layout file names rather than any grouping by kind. For
   * example, xt_fragment_sound_setting sorts before every xt_plugin_ name and so takes 1, and
   * basic_app_bar follows activity_web_view because b sorts after a. Activities, dialogs,
   * fragments, items, pages, popups and views therefore share one running sequence, and a new
   * layout inserted alphabetically would shift the numbers after it unless it is appended at the
   * end.
   */
  private static final int LAYOUT_XTPLUGINBASICAPPBAR = 42;

  private static final int LAYOUT_XTPLUGINDEVICESETTINGSACTIVITY = 43;

  private static final int LAYOUT_XTPLUGINDIALOGACCOMPANYCLOSE = 44;

  private static final int LAYOUT_XTPLUGINDIALOGADDWHITELIST = 45;

  private static final int LAYOUT_XTPLUGINDIALOGAIFEEDBACK = 46;

  private static final int LAYOUT_XTPLUGINDIALOGALBUMDEVICELIST = 47;

  private static final int LAYOUT_XTPLUGINDIALOGCALENDAR = 48;

  private static final int LAYOUT_XTPLUGINDIALOGCHOOSE = 49;

  private static final int LAYOUT_XTPLUGINDIALOGCHOOSETIMEZONE = 50;

  private static final int LAYOUT_XTPLUGINDIALOGCLOUDCALENDAR = 51;

  private static final int LAYOUT_XTPLUGINDIALOGCONFIRM = 52;

  private static final int LAYOUT_XTPLUGINDIALOGCONFIRMORCANCEL = 53;

  private static final int LAYOUT_XTPLUGINDIALOGFIRMWAREUPDATE = 54;

  private static final int LAYOUT_XTPLUGINDIALOGINPUT = 55;

  private static final int LAYOUT_XTPLUGINDIALOGKNOWHINT = 56;

  private static final int LAYOUT_XTPLUGINDIALOGLOADING = 57;

  private static final int LAYOUT_XTPLUGINDIALOGMAPPOS = 58;

  private static final int LAYOUT_XTPLUGINDIALOGPERMISSIONS = 59;

  private static final int LAYOUT_XTPLUGINDIALOGPRESETADD = 60;

  private static final int LAYOUT_XTPLUGINDIALOGPRESETHINT = 61;

  private static final int LAYOUT_XTPLUGINDIALOGPRESETPOINT = 62;

  private static final int LAYOUT_XTPLUGINDIALOGPROGRESS = 63;

  private static final int LAYOUT_XTPLUGINDIALOGPTZCHECK = 64;

  private static final int LAYOUT_XTPLUGINDIALOGRADIO = 65;

  private static final int LAYOUT_XTPLUGINDIALOGSELECTTIME = 66;

  private static final int LAYOUT_XTPLUGINDIALOGSMARTTRUST = 67;

  private static final int LAYOUT_XTPLUGINDIALOGSUBTITLERADIO = 68;

  private static final int LAYOUT_XTPLUGINDIALOGSYSTEMNOTICE = 69;

  private static final int LAYOUT_XTPLUGINDIALOGUSERCENTER = 70;

  /**
   * Fragment layouts occupy 71 to 113 in the numbering. Because the blocks are cut purely by
   * number, this group is split across two dispatch methods. Ids 71 to 100 give (id - 1) / 50 = 1
   * and land in internalGetViewDataBinding1, for example 71 gives 70 / 50 = 1. Ids 101 to 113 give
   * 2 and land in internalGetViewDataBinding2. The split has no meaning beyond keeping each switch
   * method at 50 cases or fewer.
   */
  private static final int LAYOUT_XTPLUGINFRAGMENTABOUT = 71;

  private static final int LAYOUT_XTPLUGINFRAGMENTAICOLLECT = 72;

  private static final int LAYOUT_XTPLUGINFRAGMENTAIFACEDISCERN = 73;

  private static final int LAYOUT_XTPLUGINFRAGMENTALARMLED = 74;

  private static final int LAYOUT_XTPLUGINFRAGMENTALBUMPLAYER = 75;

  private static final int LAYOUT_XTPLUGINFRAGMENTAUDIO = 76;

  private static final int LAYOUT_XTPLUGINFRAGMENTAUTOCRUISE = 77;

  private static final int LAYOUT_XTPLUGINFRAGMENTAUTOWHITELIGHT = 78;

  private static final int LAYOUT_XTPLUGINFRAGMENTBASICSETTINGLIST = 79;

  private static final int LAYOUT_XTPLUGINFRAGMENTBROWSE = 80;

  private static final int LAYOUT_XTPLUGINFRAGMENTCAREAREA = 81;

  private static final int LAYOUT_XTPLUGINFRAGMENTCLOUDPLAYBACK = 82;

  private static final int LAYOUT_XTPLUGINFRAGMENTCONTROL = 83;

  private static final int LAYOUT_XTPLUGINFRAGMENTCONTROLDUAL = 84;

  private static final int LAYOUT_XTPLUGINFRAGMENTDEVICEINFO = 85;

  private static final int LAYOUT_XTPLUGINFRAGMENTDEVICENETINFO = 86;

  private static final int LAYOUT_XTPLUGINFRAGMENTDEVICEVERSIONINFO = 87;

  private static final int LAYOUT_XTPLUGINFRAGMENTDEVKITINFO = 88;

  private static final int LAYOUT_XTPLUGINFRAGMENTDUALCONTROL = 89;

  private static final int LAYOUT_XTPLUGINFRAGMENTDVR = 90;

  private static final int LAYOUT_XTPLUGINFRAGMENTEARTHQUAKE = 91;

  private static final int LAYOUT_XTPLUGINFRAGMENTEMPTY = 92;

  private static final int LAYOUT_XTPLUGINFRAGMENTHOUSEKEEPINGTIME = 93;

  private static final int LAYOUT_XTPLUGINFRAGMENTLINKAGETRACE = 94;

  private static final int LAYOUT_XTPLUGINFRAGMENTLOCALPLAYBACK = 95;

  private static final int LAYOUT_XTPLUGINFRAGMENTMAIN = 96;

  private static final int LAYOUT_XTPLUGINFRAGMENTMONITOR = 97;

  private static final int LAYOUT_XTPLUGINFRAGMENTNPSANSWER = 98;

  private static final int LAYOUT_XTPLUGINFRAGMENTNPSENTER = 99;

  private static final int LAYOUT_XTPLUGINFRAGMENTOPERATION = 100;

  private static final int LAYOUT_XTPLUGINFRAGMENTOPERATIONDUAL = 101;

  private static final int LAYOUT_XTPLUGINFRAGMENTPLAYBACKPLAYER = 102;

  private static final int LAYOUT_XTPLUGINFRAGMENTPOSITION = 103;

  private static final int LAYOUT_XTPLUGINFRAGMENTRESETCAMERA = 104;

  private static final int LAYOUT_XTPLUGINFRAGMENTSAMESCREENPLAYER = 105;

  private static final int LAYOUT_XTPLUGINFRAGMENTSHAREFUNCTION = 106;

  private static final int LAYOUT_XTPLUGINFRAGMENTSIMSWITCH = 107;

  private static final int LAYOUT_XTPLUGINFRAGMENTSMARTTRUST = 108;

  private static final int LAYOUT_XTPLUGINFRAGMENTSMARTTRUSTPUSH = 109;

  private static final int LAYOUT_XTPLUGINFRAGMENTSTORAGE = 110;

  private static final int LAYOUT_XTPLUGINFRAGMENTVISITLOG = 111;

  private static final int LAYOUT_XTPLUGINFRAGMENTVOICERECORD = 112;

  private static final int LAYOUT_XTPLUGINFRAGMENTVOICEREMIND = 113;

  /**
   * Item layouts begin at 114 and run to 145, all inside the third block, since (114 - 1) / 50 = 2
   * and (145 - 1) / 50 = 2. The last of them, xt_plugin_itme_popup_window_list, sorts after every
   * item_ name because e sorts before m, which is why it comes directly before the layout_
   * entries.
   */
  private static final int LAYOUT_XTPLUGINITEMACCOMPANYBELL = 114;

  private static final int LAYOUT_XTPLUGINITEMALBUMEVENTITEMLAYOUT = 115;

  private static final int LAYOUT_XTPLUGINITEMCALENDAR = 116;

  private static final int LAYOUT_XTPLUGINITEMCIRCLEAVATAR = 117;

  private static final int LAYOUT_XTPLUGINITEMCIRCLEAVATAROTHER = 118;

  private static final int LAYOUT_XTPLUGINITEMEVNETCIRCLEAVATAR = 119;

  private static final int LAYOUT_XTPLUGINITEMFACEANALYSIS = 120;

  private static final int LAYOUT_XTPLUGINITEMFACECONVERT = 121;

  private static final int LAYOUT_XTPLUGINITEMFACEEVENTGROUPITEMLAYOUT = 122;

  private static final int LAYOUT_XTPLUGINITEMFACEEVENTITEMDATALAYOUT = 123;

  private static final int LAYOUT_XTPLUGINITEMFACEEVENTITEMLAYOUT = 124;

  private static final int LAYOUT_XTPLUGINITEMFACEEVENTLAYOUT = 125;

  private static final int LAYOUT_XTPLUGINITEMFACEEVENTTITLE = 126;

  private static final int LAYOUT_XTPLUGINITEMFACELAYOUT = 127;

  private static final int LAYOUT_XTPLUGINITEMFILTEREVENT = 128;

  private static final int LAYOUT_XTPLUGINITEMGRIDVIEWCALENDAR = 129;

  private static final int LAYOUT_XTPLUGINITEMMONITORPLAYBACK = 130;

  private static final int LAYOUT_XTPLUGINITEMMONITORRECORD = 131;

  private static final int LAYOUT_XTPLUGINITEMOPERATIONVIEW = 132;

  private static final int LAYOUT_XTPLUGINITEMPLAYBACKEVENTLAYOUT = 133;

  private static final int LAYOUT_XTPLUGINITEMPOPUPWINDOWFACEFLOAT = 134;

  private static final int LAYOUT_XTPLUGINITEMRECYLERSCROLLDATE = 135;

  private static final int LAYOUT_XTPLUGINITEMSETTINGCHOOSE = 136;

  private static final int LAYOUT_XTPLUGINITEMSETTINGJUMP = 137;

  private static final int LAYOUT_XTPLUGINITEMSETTINGSWITCH = 138;

  private static final int LAYOUT_XTPLUGINITEMSETTINGTITLE = 139;

  private static final int LAYOUT_XTPLUGINITEMSMARTAIMODEL = 140;

  private static final int LAYOUT_XTPLUGINITEMTIMEZONE = 141;

  private static final int LAYOUT_XTPLUGINITEMVISITLOG = 142;

  private static final int LAYOUT_XTPLUGINITEMVOICECHOOSE = 143;

  private static final int LAYOUT_XTPLUGINITEMVOICETITLE = 144;

  private static final int LAYOUT_XTPLUGINITMEPOPUPWINDOWLIST = 145;

  private static final int LAYOUT_XTPLUGINLAYOUTACCOMPANYBELLFLOAT = 146;

  private static final int LAYOUT_XTPLUGINLAYOUTBELLGUIDE = 147;

  private static final int LAYOUT_XTPLUGINLAYOUTDEVKITSTEP = 148;

  private static final int LAYOUT_XTPLUGINLAYOUTFLOATEVENT = 149;

  private static final int LAYOUT_XTPLUGINLAYOUTGUARDBELL = 150;

  private static final int LAYOUT_XTPLUGINLAYOUTGUARDBELLSETTINGS = 151;

  private static final int LAYOUT_XTPLUGINLAYOUTRECORDBUTTON = 152;

  private static final int LAYOUT_XTPLUGINLAYOUTRECORDING = 153;

  private static final int LAYOUT_XTPLUGINLAYOUTVOICERECORDSTATUS = 154;

  private static final int LAYOUT_XTPLUGINLISTDEVICEDIALOGCHOOSEITEM = 155;

  private static final int LAYOUT_XTPLUGINLISTDIALOGCHOOSEITEM = 156;

  private static final int LAYOUT_XTPLUGINLISTDIALOGRADIO = 157;

  private static final int LAYOUT_XTPLUGINPAGEDEFAULTVIEW = 158;

  private static final int LAYOUT_XTPLUGINPAGEPRESETPOINT = 159;

  private static final int LAYOUT_XTPLUGINPAGEPTZ = 160;

  private static final int LAYOUT_XTPLUGINPOPUPVOICELONGCLICKREMIND = 161;

  private static final int LAYOUT_XTPLUGINPOPUPWINDOWFACEFLOAT = 162;

  private static final int LAYOUT_XTPLUGINPOPUPWINDOWLIST = 163;

  private static final int LAYOUT_XTPLUGINPOPUPWINDOWNPSHINT = 164;

  private static final int LAYOUT_XTPLUGINPOPUPWINDOWTIPS = 165;

  private static final int LAYOUT_XTPLUGINPOPUPWINDOWVOICEOPERATE = 166;

  private static final int LAYOUT_XTPLUGINRECYCLEVIEWLAYOUT = 167;

  /**
   * Holds 168, the entry whose layout name contains jalvovel. The lookup, the tag check in case
   * 168 and InnerLayoutIdLookup all use the number and the layout name, not this constant's name,
   * so only the value has to agree with them.
   */
  private static final int LAYOUT_XTPLUGINVIEWALBUMREOQOOVIDEOOPERATION = 168;

  private static final int LAYOUT_XTPLUGINVIEWALBUMVIDEOLANDOPERATION = 169;

  private static final int LAYOUT_XTPLUGINVIEWALBUMVIDEOPORTOPERATION = 170;

  private static final int LAYOUT_XTPLUGINVIEWCLOUDPLAYBACK = 171;

  private static final int LAYOUT_XTPLUGINVIEWCLOUDSERVICEGUIDE = 172;

  private static final int LAYOUT_XTPLUGINVIEWCLOUDSTORAGESTATUS = 173;

  private static final int LAYOUT_XTPLUGINVIEWDIVIDER02533000000 = 174;

  private static final int LAYOUT_XTPLUGINVIEWDIVIDER8CF1F3F5 = 175;

  private static final int LAYOUT_XTPLUGINVIEWFILTERNODATASTATUS = 176;

  private static final int LAYOUT_XTPLUGINVIEWFLOATINGWINDOWLAYOUT = 177;

  private static final int LAYOUT_XTPLUGINVIEWGUIDELAYOUT = 178;

  private static final int LAYOUT_XTPLUGINVIEWINSPECTIONLAYOUT = 179;

  private static final int LAYOUT_XTPLUGINVIEWIOTMONITORLAYOUT = 180;

  private static final int LAYOUT_XTPLUGINVIEWLOADFAILSTATUS = 181;

  private static final int LAYOUT_XTPLUGINVIEWLOADSTATUS = 182;

  private static final int LAYOUT_XTPLUGINVIEWLOADVIDEO = 183;

  private static final int LAYOUT_XTPLUGINVIEWLOCALHINTLAYOUT = 184;

  private static final int LAYOUT_XTPLUGINVIEWLOCALHINTSTATUS = 185;

  private static final int LAYOUT_XTPLUGINVIEWLOCALPLAYBACK = 186;

  private static final int LAYOUT_XTPLUGINVIEWMAINOPENCLOUDSTATUS = 187;

  /**
   * Declared before 188 and 189 although its value is 190. The numbers follow the alphabetical
   * layout file names, where monitor_land and monitor_port sort ahead of monitoring_ because an
   * underscore sorts before a letter, while this list of constants puts them in another order.
   * Only the values matter to the lookup and the switches. When adding or moving a constant, check
   * its number against its put line and its case, not against its position in this list.
   */
  private static final int LAYOUT_XTPLUGINVIEWMONITORINGGUIDE1 = 190;

  private static final int LAYOUT_XTPLUGINVIEWMONITORINGGUIDE2 = 191;

  private static final int LAYOUT_XTPLUGINVIEWMONITORINGGUIDE3 = 192;

  private static final int LAYOUT_XTPLUGINVIEWMONITORINGGUIDE4 = 193;

  private static final int LAYOUT_XTPLUGINVIEWMONITORINGNODATASTATUS = 194;

  private static final int LAYOUT_XTPLUGINVIEWMONITORINGWATCHHOMESTATUS = 195;

  /**
   * 188 is listed after 195 here, yet in the numbering it sits between 187 and 190. Because (188 -
   * 1) / 50 = 3, this layout is handled by internalGetViewDataBinding3 together with its
   * neighbours 151 to 200. The put line for it also comes directly after 187, so the out-of-order
   * declaration changes nothing at run time.
   */
  private static final int LAYOUT_XTPLUGINVIEWMONITORLANDVIDEOTOOLS = 188;

  private static final int LAYOUT_XTPLUGINVIEWMONITORPORTVIDEOTOOLS = 189;

  private static final int LAYOUT_XTPLUGINVIEWNODATASTATUS = 196;

  private static final int LAYOUT_XTPLUGINVIEWNOOPENSTORAGERECORDHINT = 197;

  private static final int LAYOUT_XTPLUGINVIEWNORMALRULEGUIDE1 = 198;

  private static final int LAYOUT_XTPLUGINVIEWNOTOPENCLOUDFREE = 199;

  private static final int LAYOUT_XTPLUGINVIEWNOTOPENFREE = 200;

  private static final int LAYOUT_XTPLUGINVIEWOPENCLOUDSTATUS = 201;

  private static final int LAYOUT_XTPLUGINVIEWPAGEERRORSTATUS = 202;

  private static final int LAYOUT_XTPLUGINVIEWPAGELOADSTATUS = 203;

  private static final int LAYOUT_XTPLUGINVIEWPAGENODATASTATUS = 204;

  private static final int LAYOUT_XTPLUGINVIEWPAGENORECORDSTATUS = 205;

  private static final int LAYOUT_XTPLUGINVIEWPAGENORESULTSTATUS = 206;

  private static final int LAYOUT_XTPLUGINVIEWRECORDTIMELAYOUT = 207;

  private static final int LAYOUT_XTPLUGINVIEWSETTINGCHOOSECONTENT = 208;

  private static final int LAYOUT_XTPLUGINVIEWSETTINGJUMP = 209;

  private static final int LAYOUT_XTPLUGINVIEWSETTINGSWITCH = 210;

  private static final int LAYOUT_XTPLUGINVIEWSEVENDAYHINT = 211;

  private static final int LAYOUT_XTPLUGINVIEWSHAREUSERSTATUS = 212;

  private static final int LAYOUT_XTPLUGINVIEWSHOT = 213;

  private static final int LAYOUT_XTPLUGINVIEWSWITCH = 214;

  private static final int LAYOUT_XTPLUGINVIEWTALKTIMELAYOUT = 215;

  private static final int LAYOUT_XTPLUGINVIEWTFCARDEMPTY = 216;

  private static final int LAYOUT_XTPLUGINVIEWTFCARDERROR = 217;

  private static final int LAYOUT_XTPLUGINVIEWTFCARDINFO = 218;

  private static final int LAYOUT_XTPLUGINVIEWVIDEOFREELANDOPERATION = 219;

  private static final int LAYOUT_XTPLUGINVIEWVIDEOFREEPORTOPERATION = 220;

  private static final int LAYOUT_XTPLUGINVIEWVIDEOLANDOPERATION = 221;

  private static final int LAYOUT_XTPLUGINVIEWVIDEOPORTOPERATION = 222;

  private static final int LAYOUT_XTPLUGINVIEWVIPRULEGUIDE1 = 223;

  private static final int LAYOUT_XTPLUGINVIEWVOICECHOOSE = 224;

  private static final int LAYOUT_XTPLUGINVIEWVOLUMECONTROL = 225;

  /**
   * 226 is the largest compact id. That is why INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup
   * are both sized for 226 entries. It is also why getDataBinder needs only five blocks: (226 - 1)
   * / 50 = 4, the last case of its switch. Ids 201 to 226 make the fifth block, which is only
   * partly filled and can take up to 24 more layouts before a sixth method is needed.
   */
  private static final int LAYOUT_XTPLUGINVIEWWATCHHOMESTATUS = 226;

  /**
   * Keyed by R.layout resource id and valued by compact id. SparseIntArray.get returns 0 for a key
   * that was never put, and getDataBinder reads that 0 as a layout this mapper does not own, so
   * layouts from other modules get null. The 226 passed to the constructor is only a starting
   * capacity. A put beyond it still works, because the array grows. Lookups use binary search over
   * the sorted keys, so the order of the put calls below does not affect results.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(226);

    static {
        // The static initializer runs once, when the class is first loaded, so the table is full
        // before any getDataBinder call can read it. Each R.layout id must appear exactly once.
        // SparseIntArray.put on an existing key replaces the old value, so a duplicated layout id
        // would keep only the last compact id written for it, and the case for the earlier number
        // would then never be reached through getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_fragment_sound_setting, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_ai_album, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_ai_album_choose_event, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_ai_album_event_player, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_ai_album_face_manger, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_ai_album_role_event, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_ai_face_check, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_aidl_cloud_player, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_album, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_album_browse_player, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_album_choose, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_album_player, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_album_share, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_analysis_album, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_auth_fail, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_call, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_choose, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_cloud_service_set, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_empty, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_enter, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_event_album, 21);
        // The underscores in i_p_c belong to the layout file name and are kept as they are. Case
        // 22 compares against a tag with the same spelling, and InnerLayoutIdLookup uses it as its
        // key. The binding class joins the letters as IPC. A tag spelled any other way, such as
        // with ipc run together, would fail the equals check in case 22 and throw.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_i_p_c_player_test, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_img, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_iot_main, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_multi_function, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_nps, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_panel_about, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_playback, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_playback_player, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_qr_activity, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_result_activity, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_same_screen, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_setting, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_smart_album, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_sound_change_test, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_switch_service, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_talk_test, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_transition, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_water_mask_test, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_web_page, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_activity_web_view, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_basic_app_bar, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_device_settings_activity, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_accompany_close, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_add_white_list, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_ai_feedback, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_album_device_list, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_calendar, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_choose, 49);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_choose_time_zone, 50);
        // 51 opens the second block. (51 - 1) / 50 = 1 routes it to internalGetViewDataBinding1,
        // while 50 on the line above gives 49 / 50 = 0 and stays in internalGetViewDataBinding0.
        // Subtracting 1 before dividing is what keeps the last id of each block, such as 50 or
        // 100, in the same block as its first id. Without it, 50 / 50 = 1 would send layout 50 to
        // a method that has no case for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_cloud_calendar, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_confirm, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_confirm_or_cancel, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_firmware_update, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_input, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_know_hint, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_loading, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_map_pos, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_permissions, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_preset_add, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_preset_hint, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_preset_point, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_progress, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_ptz_check, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_radio, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_select_time, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_smart_trust, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_subtitle_radio, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_system_notice, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_dialog_user_center, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_about, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_ai_collect, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_ai_face_discern, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_alarm_led, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_album_player, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_audio, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_auto_cruise, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_auto_white_light, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_basic_setting_list, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_browse, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_care_area, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_cloud_playback, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_control, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_control_dual, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_device_info, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_device_net_info, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_device_version_info, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_devkit_info, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_dual_control, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_dvr, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_earth_quake, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_empty, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_housekeeping_time, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_linkage_trace, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_local_playback, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_main, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_monitor, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_nps_answer, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_nps_enter, 99);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_operation, 100);
        // 101 is where internalGetViewDataBinding2 takes over: (101 - 1) / 50 = 2, while 100 on
        // the previous line gives 99 / 50 = 1. The block edges in this table and the case ranges
        // in the switch methods have to match exactly. Moving a layout across an edge means moving
        // its case into the neighbouring method as well.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_operation_dual, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_playback_player, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_position, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_reset_camera, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_same_screen_player, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_share_function, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_sim_switch, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_smart_trust, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_smart_trust_push, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_storage, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_visit_log, 111);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_voice_record, 112);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_fragment_voice_remind, 113);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_accompany_bell, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_album_event_item_layout, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_calendar, 116);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_circle_avatar, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_circle_avatar_other, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_evnet_circle_avatar, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_face_analysis, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_face_convert, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_face_event_group_item_layout, 122);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_face_event_item_data_layout, 123);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_face_event_item_layout, 124);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_face_event_layout, 125);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_face_event_title, 126);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_face_layout, 127);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_filter_event, 128);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_gridview_calendar, 129);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_monitor_playback, 130);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_monitor_record, 131);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_operation_view, 132);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_playback_event_layout, 133);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_popup_window_face_float, 134);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_recyler_scroll_date, 135);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_setting_choose, 136);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_setting_jump, 137);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_setting_switch, 138);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_setting_title, 139);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_smart_ai_model, 140);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_time_zone, 141);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_visit_log, 142);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_voice_choose, 143);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_item_voice_title, 144);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_itme_popup_window_list, 145);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_layout_accompany_bell_float, 146);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_layout_bell_guide, 147);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_layout_devkit_step, 148);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_layout_float_event, 149);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_layout_guard_bell, 150);
        // 151 starts the fourth block, since (151 - 1) / 50 = 3. internalGetViewDataBinding3
        // handles it and every id up to 200. The layout on the line above, 150, gives 149 / 50 = 2
        // and is the last case of internalGetViewDataBinding2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_layout_guard_bell_settings, 151);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_layout_record_button, 152);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_layout_recording, 153);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_layout_voice_record_status, 154);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_list_device_dialog_choose_item, 155);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_list_dialog_choose_item, 156);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_list_dialog_radio, 157);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_page_default_view, 158);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_page_preset_point, 159);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_page_ptz, 160);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_popup_voice_long_click_remind, 161);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_popup_window_face_float, 162);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_popup_window_list, 163);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_popup_window_nps_hint, 164);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_popup_window_tips, 165);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_popup_window_voice_operate, 166);
        // Layout names are used exactly as the resource table declares them. Renaming a layout
        // file changes its R.layout field, so the matching line here must change too, or
        // this class will no longer compile.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_recycle_view_layout, 167);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_album_jalvovel_video_operation, 168);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_album_video_land_operation, 169);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_album_video_port_operation, 170);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_cloud_playback, 171);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_cloud_service_guide, 172);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_cloud_storage_status, 173);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_divider_0_25_33000000, 174);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_divider_8_c_f1f3f5, 175);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_filter_no_data_status, 176);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_floating_window_layout, 177);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_guide_layout, 178);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_inspection_layout, 179);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_iot_monitor_layout, 180);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_load_fail_status, 181);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_load_status, 182);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_load_video, 183);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_local_hint_layout, 184);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_local_hint_status, 185);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_local_playback, 186);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_main_open_cloud_status, 187);
        // From here the put lines keep numeric order, 188, 189 and then 190, even though the
        // matching LAYOUT_ constants are declared in a different order. The switch in
        // internalGetViewDataBinding3 lists its cases in this numeric order too. A SparseIntArray
        // keeps its keys sorted by R.layout id no matter the order of puts, so this order only
        // helps readers compare the table with the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_monitor_land_video_tools, 188);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_monitor_port_video_tools, 189);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_monitoring_guide_1, 190);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_monitoring_guide_2, 191);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_monitoring_guide_3, 192);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_monitoring_guide_4, 193);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_monitoring_no_data_status, 194);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_monitoring_watch_home_status, 195);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_no_data_status, 196);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_no_open_storage_record_hint, 197);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_normal_rule_guide_1, 198);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_not_open_cloud_free, 199);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_not_open_free, 200);
        // 201 is the first id of the fifth and last block. (201 - 1) / 50 = 4 sends it to
        // internalGetViewDataBinding4, which holds only 26 cases, 201 to 226. A new layout
        // appended after 226 would get 227 and also land in that method, since 226 / 50 = 4.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_open_cloud_status, 201);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_page_error_status, 202);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_page_load_status, 203);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_page_no_data_status, 204);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_page_no_record_status, 205);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_page_no_result_status, 206);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_record_time_layout, 207);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_setting_choose_content, 208);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_setting_jump, 209);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_setting_switch, 210);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_seven_day_hint, 211);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_share_user_status, 212);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_shot, 213);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_switch, 214);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_talk_time_layout, 215);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_tf_card_empty, 216);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_tf_card_error, 217);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_tf_card_info, 218);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_video_free_land_operation, 219);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_video_free_port_operation, 220);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_video_land_operation, 221);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_video_port_operation, 222);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_vip_rule_guide_1, 223);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_voice_choose, 224);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_volume_control, 225);
        // This is the last entry. Ids 1 to 226 are all present with no gaps, so every layout id
        // found in this table reaches a case in one of the five switch methods. For a registered
        // layout, getDataBinder therefore either returns a binding or throws, and never falls
        // through to its final null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xt_plugin_view_watch_home_status, 226);
    }

  /**
   * Maps an internal layout id and the view's tag to the matching generated binding,
   * validating the layout tag for each supported layout.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is already the compact id, not the R.layout id, so the cases read 1 to 50.
    // getDataBinder sends an id here only when (id - 1) / 50 is 0. The tag has already been
    // checked for null by then, so each case only needs to compare the string.
    switch(internalId) {
      case 1: {
        // The tag is compared rather than trusting the id alone. The id says which layout the
        // caller expects, while the tag records what was actually inflated onto the root view.
        // equals is called on the string literal, so a tag of another type, such as an Integer,
        // compares false and reaches the throw instead of raising a ClassCastException. The
        // comparison is exact and case-sensitive.
        if ("layout/xt_fragment_sound_setting_0".equals(tag)) {
          // Component and view are passed to the constructor unchanged. The mapper keeps no
          // reference to the binding it creates, so each call builds and returns a new instance.
          // Binding the same root view twice through this path constructs two separate binding
          // objects.
          return new XtFragmentSoundSettingBindingImpl(component, view);
        }
        // A known id with a tag that does not match throws IllegalArgumentException rather than
        // returning null. A root view from a different layout therefore fails at bind time instead
        // of producing a binding with the wrong views. The message names the expected layout and
        // appends the received tag through string concatenation, which prints the tag's toString
        // value.
        throw new IllegalArgumentException("The tag for xt_fragment_sound_setting is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/xt_plugin_activity_ai_album_0".equals(tag)) {
          return new XtPluginActivityAiAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_ai_album is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/xt_plugin_activity_ai_album_choose_event_0".equals(tag)) {
          return new XtPluginActivityAiAlbumChooseEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_ai_album_choose_event is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/xt_plugin_activity_ai_album_event_player_0".equals(tag)) {
          return new XtPluginActivityAiAlbumEventPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_ai_album_event_player is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/xt_plugin_activity_ai_album_face_manger_0".equals(tag)) {
          return new XtPluginActivityAiAlbumFaceMangerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_ai_album_face_manger is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/xt_plugin_activity_ai_album_role_event_0".equals(tag)) {
          return new XtPluginActivityAiAlbumRoleEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_ai_album_role_event is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/xt_plugin_activity_ai_face_check_0".equals(tag)) {
          return new XtPluginActivityAiFaceCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_ai_face_check is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/xt_plugin_activity_aidl_cloud_player_0".equals(tag)) {
          return new XtPluginActivityAidlCloudPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_aidl_cloud_player is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/xt_plugin_activity_album_0".equals(tag)) {
          return new XtPluginActivityAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_album is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/xt_plugin_activity_album_browse_player_0".equals(tag)) {
          return new XtPluginActivityAlbumBrowsePlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_album_browse_player is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/xt_plugin_activity_album_choose_0".equals(tag)) {
          return new XtPluginActivityAlbumChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_album_choose is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/xt_plugin_activity_album_player_0".equals(tag)) {
          return new XtPluginActivityAlbumPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_album_player is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/xt_plugin_activity_album_share_0".equals(tag)) {
          return new XtPluginActivityAlbumShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_album_share is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/xt_plugin_activity_analysis_album_0".equals(tag)) {
          return new XtPluginActivityAnalysisAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_analysis_album is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/xt_plugin_activity_auth_fail_0".equals(tag)) {
          return new XtPluginActivityAuthFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_auth_fail is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/xt_plugin_activity_call_0".equals(tag)) {
          return new XtPluginActivityCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_call is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/xt_plugin_activity_choose_0".equals(tag)) {
          return new XtPluginActivityChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_choose is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/xt_plugin_activity_cloud_service_set_0".equals(tag)) {
          return new XtPluginActivityCloudServiceSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_cloud_service_set is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/xt_plugin_activity_empty_0".equals(tag)) {
          return new XtPluginActivityEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_empty is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/xt_plugin_activity_enter_0".equals(tag)) {
          return new XtPluginActivityEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_enter is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/xt_plugin_activity_event_album_0".equals(tag)) {
          return new XtPluginActivityEventAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_event_album is invalid. Received: " + tag);
      }
      // The tag must match character for character, underscores between the capital letters
      // included. A tag of layout/xt_plugin_activity_ipc_player_test_0 would fail equals and
      // throw. The message would still name the expected xt_plugin_activity_i_p_c_player_test,
      // which helps spot the spelling difference.
      case 22: {
        if ("layout/xt_plugin_activity_i_p_c_player_test_0".equals(tag)) {
          return new XtPluginActivityIPCPlayerTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_i_p_c_player_test is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/xt_plugin_activity_img_0".equals(tag)) {
          return new XtPluginActivityImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_img is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/xt_plugin_activity_iot_main_0".equals(tag)) {
          return new XtPluginActivityIotMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_iot_main is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/xt_plugin_activity_multi_function_0".equals(tag)) {
          return new XtPluginActivityMultiFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_multi_function is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/xt_plugin_activity_nps_0".equals(tag)) {
          return new XtPluginActivityNpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_nps is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/xt_plugin_activity_panel_about_0".equals(tag)) {
          return new XtPluginActivityPanelAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_panel_about is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/xt_plugin_activity_playback_0".equals(tag)) {
          return new XtPluginActivityPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_playback is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/xt_plugin_activity_playback_player_0".equals(tag)) {
          return new XtPluginActivityPlaybackPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_playback_player is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/xt_plugin_activity_qr_activity_0".equals(tag)) {
          return new XtPluginActivityQrActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_qr_activity is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/xt_plugin_activity_result_activity_0".equals(tag)) {
          return new XtPluginActivityResultActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_result_activity is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/xt_plugin_activity_same_screen_0".equals(tag)) {
          return new XtPluginActivitySameScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_same_screen is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/xt_plugin_activity_setting_0".equals(tag)) {
          return new XtPluginActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_setting is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/xt_plugin_activity_smart_album_0".equals(tag)) {
          return new XtPluginActivitySmartAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_smart_album is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/xt_plugin_activity_sound_change_test_0".equals(tag)) {
          return new XtPluginActivitySoundChangeTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_sound_change_test is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/xt_plugin_activity_switch_service_0".equals(tag)) {
          return new XtPluginActivitySwitchServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_switch_service is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/xt_plugin_activity_talk_test_0".equals(tag)) {
          return new XtPluginActivityTalkTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_talk_test is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/xt_plugin_activity_transition_0".equals(tag)) {
          return new XtPluginActivityTransitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_transition is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/xt_plugin_activity_water_mask_test_0".equals(tag)) {
          return new XtPluginActivityWaterMaskTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_water_mask_test is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/xt_plugin_activity_web_page_0".equals(tag)) {
          return new XtPluginActivityWebPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_web_page is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/xt_plugin_activity_web_view_0".equals(tag)) {
          return new XtPluginActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_activity_web_view is invalid. Received: " + tag);
      }
      // Layout 42 is one of the entries without activity, dialog or fragment in its name. The
      // check works the same way for every kind of layout, since only the tag string is compared
      // and the binding class is picked by the case number.
      case 42: {
        if ("layout/xt_plugin_basic_app_bar_0".equals(tag)) {
          return new XtPluginBasicAppBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_basic_app_bar is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/xt_plugin_device_settings_activity_0".equals(tag)) {
          return new XtPluginDeviceSettingsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_device_settings_activity is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/xt_plugin_dialog_accompany_close_0".equals(tag)) {
          return new XtPluginDialogAccompanyCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_accompany_close is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/xt_plugin_dialog_add_white_list_0".equals(tag)) {
          return new XtPluginDialogAddWhiteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_add_white_list is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/xt_plugin_dialog_ai_feedback_0".equals(tag)) {
          return new XtPluginDialogAiFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_ai_feedback is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/xt_plugin_dialog_album_device_list_0".equals(tag)) {
          return new XtPluginDialogAlbumDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_album_device_list is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/xt_plugin_dialog_calendar_0".equals(tag)) {
          return new XtPluginDialogCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_calendar is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/xt_plugin_dialog_choose_0".equals(tag)) {
          return new XtPluginDialogChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_choose is invalid. Received: " + tag);
      }
      // 50 is the last case of this method. (50 - 1) / 50 = 0 keeps it here, while 51 would give 1
      // and go to internalGetViewDataBinding1. A case for any id outside 1 to 50 written into this
      // switch would never be reached from getDataBinder.
      case 50: {
        if ("layout/xt_plugin_dialog_choose_time_zone_0".equals(tag)) {
          return new XtPluginDialogChooseTimeZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_choose_time_zone is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this switch. getDataBinder passes this method nothing
    // but ids 1 to 50, all of which have cases that return or throw. This return is hit only if
    // the block boundaries in getDataBinder and the values in INTERNAL_LAYOUT_ID_LOOKUP stop
    // agreeing.
    return null;
  }

  // Picks the generated binding class for a layout id, checking the layout tag first.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    // Cases 51 to 100. getDataBinder routes here when (id - 1) / 50 is 1; for example 75 gives 74
    // / 50 = 1. As in the other blocks, the cases run in numeric order, but a switch on int finds
    // its case regardless of the order they are written in.
    switch(internalId) {
      // Every case has the same shape. An exact tag match builds the binding, and anything else
      // throws with the received tag in the message. A new case added to this method must follow
      // that pattern, or a mismatched view could reach the trailing null instead of an exception.
      case 51: {
        if ("layout/xt_plugin_dialog_cloud_calendar_0".equals(tag)) {
          return new XtPluginDialogCloudCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_cloud_calendar is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/xt_plugin_dialog_confirm_0".equals(tag)) {
          return new XtPluginDialogConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_confirm is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/xt_plugin_dialog_confirm_or_cancel_0".equals(tag)) {
          return new XtPluginDialogConfirmOrCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_confirm_or_cancel is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/xt_plugin_dialog_firmware_update_0".equals(tag)) {
          return new XtPluginDialogFirmwareUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_firmware_update is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/xt_plugin_dialog_input_0".equals(tag)) {
          return new XtPluginDialogInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_input is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/xt_plugin_dialog_know_hint_0".equals(tag)) {
          return new XtPluginDialogKnowHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_know_hint is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/xt_plugin_dialog_loading_0".equals(tag)) {
          return new XtPluginDialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_loading is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/xt_plugin_dialog_map_pos_0".equals(tag)) {
          return new XtPluginDialogMapPosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_map_pos is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/xt_plugin_dialog_permissions_0".equals(tag)) {
          return new XtPluginDialogPermissionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_permissions is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/xt_plugin_dialog_preset_add_0".equals(tag)) {
          return new XtPluginDialogPresetAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_preset_add is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/xt_plugin_dialog_preset_hint_0".equals(tag)) {
          return new XtPluginDialogPresetHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_preset_hint is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/xt_plugin_dialog_preset_point_0".equals(tag)) {
          return new XtPluginDialogPresetPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_preset_point is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/xt_plugin_dialog_progress_0".equals(tag)) {
          return new XtPluginDialogProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_progress is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/xt_plugin_dialog_ptz_check_0".equals(tag)) {
          return new XtPluginDialogPtzCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_ptz_check is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/xt_plugin_dialog_radio_0".equals(tag)) {
          return new XtPluginDialogRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_radio is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/xt_plugin_dialog_select_time_0".equals(tag)) {
          return new XtPluginDialogSelectTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_select_time is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/xt_plugin_dialog_smart_trust_0".equals(tag)) {
          return new XtPluginDialogSmartTrustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_smart_trust is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/xt_plugin_dialog_subtitle_radio_0".equals(tag)) {
          return new XtPluginDialogSubtitleRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_subtitle_radio is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/xt_plugin_dialog_system_notice_0".equals(tag)) {
          return new XtPluginDialogSystemNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_system_notice is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/xt_plugin_dialog_user_center_0".equals(tag)) {
          return new XtPluginDialogUserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_dialog_user_center is invalid. Received: " + tag);
      }
      // First of the fragment layouts. Case 71 sits in the second block because (71 - 1) / 50 = 1.
      // The fragment group continues past 100 into internalGetViewDataBinding2, so a change to
      // fragment bindings may touch both methods.
      case 71: {
        if ("layout/xt_plugin_fragment_about_0".equals(tag)) {
          return new XtPluginFragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_about is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/xt_plugin_fragment_ai_collect_0".equals(tag)) {
          return new XtPluginFragmentAiCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_ai_collect is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/xt_plugin_fragment_ai_face_discern_0".equals(tag)) {
          return new XtPluginFragmentAiFaceDiscernBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_ai_face_discern is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/xt_plugin_fragment_alarm_led_0".equals(tag)) {
          return new XtPluginFragmentAlarmLedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_alarm_led is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/xt_plugin_fragment_album_player_0".equals(tag)) {
          return new XtPluginFragmentAlbumPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_album_player is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/xt_plugin_fragment_audio_0".equals(tag)) {
          return new XtPluginFragmentAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_audio is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/xt_plugin_fragment_auto_cruise_0".equals(tag)) {
          return new XtPluginFragmentAutoCruiseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_auto_cruise is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/xt_plugin_fragment_auto_white_light_0".equals(tag)) {
          return new XtPluginFragmentAutoWhiteLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_auto_white_light is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/xt_plugin_fragment_basic_setting_list_0".equals(tag)) {
          return new XtPluginFragmentBasicSettingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_basic_setting_list is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/xt_plugin_fragment_browse_0".equals(tag)) {
          return new XtPluginFragmentBrowseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_browse is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/xt_plugin_fragment_care_area_0".equals(tag)) {
          return new XtPluginFragmentCareAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_care_area is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/xt_plugin_fragment_cloud_playback_0".equals(tag)) {
          return new XtPluginFragmentCloudPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_cloud_playback is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/xt_plugin_fragment_control_0".equals(tag)) {
          return new XtPluginFragmentControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_control is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/xt_plugin_fragment_control_dual_0".equals(tag)) {
          return new XtPluginFragmentControlDualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_control_dual is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/xt_plugin_fragment_device_info_0".equals(tag)) {
          return new XtPluginFragmentDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_device_info is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/xt_plugin_fragment_device_net_info_0".equals(tag)) {
          return new XtPluginFragmentDeviceNetInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_device_net_info is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/xt_plugin_fragment_device_version_info_0".equals(tag)) {
          return new XtPluginFragmentDeviceVersionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_device_version_info is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/xt_plugin_fragment_devkit_info_0".equals(tag)) {
          return new XtPluginFragmentDevkitInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_devkit_info is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/xt_plugin_fragment_dual_control_0".equals(tag)) {
          return new XtPluginFragmentDualControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_dual_control is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/xt_plugin_fragment_dvr_0".equals(tag)) {
          return new XtPluginFragmentDvrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_dvr is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/xt_plugin_fragment_earth_quake_0".equals(tag)) {
          return new XtPluginFragmentEarthQuakeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_earth_quake is invalid. Received: " + tag);
      }
      // The tag string carries the full layout name, fragment_empty here. A root view inflated
      // from activity_empty, layout 19, carries a different tag, so passing that view with this
      // layout's id throws, even though the two names differ by a single word.
      case 92: {
        if ("layout/xt_plugin_fragment_empty_0".equals(tag)) {
          return new XtPluginFragmentEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_empty is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/xt_plugin_fragment_housekeeping_time_0".equals(tag)) {
          return new XtPluginFragmentHousekeepingTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_housekeeping_time is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/xt_plugin_fragment_linkage_trace_0".equals(tag)) {
          return new XtPluginFragmentLinkageTraceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_linkage_trace is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/xt_plugin_fragment_local_playback_0".equals(tag)) {
          return new XtPluginFragmentLocalPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_local_playback is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/xt_plugin_fragment_main_0".equals(tag)) {
          return new XtPluginFragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_main is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/xt_plugin_fragment_monitor_0".equals(tag)) {
          return new XtPluginFragmentMonitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_monitor is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/xt_plugin_fragment_nps_answer_0".equals(tag)) {
          return new XtPluginFragmentNpsAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_nps_answer is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/xt_plugin_fragment_nps_enter_0".equals(tag)) {
          return new XtPluginFragmentNpsEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_nps_enter is invalid. Received: " + tag);
      }
      // 100 closes this block: 99 / 50 = 1. The next layout, 101, is handled in
      // internalGetViewDataBinding2. The cut between blocks can fall inside a group of related
      // layouts; here it separates fragment_operation from fragment_operation_dual.
      case 100: {
        if ("layout/xt_plugin_fragment_operation_0".equals(tag)) {
          return new XtPluginFragmentOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_operation is invalid. Received: " + tag);
      }
    }
    // Falls through only for ids outside 51 to 100. Dispatch in getDataBinder keeps that from
    // happening for any id read from INTERNAL_LAYOUT_ID_LOOKUP, since it sends exactly the ids
    // whose (id - 1) / 50 equals 1.
    return null;
  }

  // Maps internal layout ids 101..150 and their view tags to the generated bindings.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases 101 to 150, selected by (id - 1) / 50 = 2. For example 150 gives 149 / 50 = 2 and
    // stays here, while 151 gives 150 / 50 = 3 and moves to internalGetViewDataBinding3. The block
    // covers the rest of the fragments, all item layouts and the first layout_ entries.
    switch (internalId) {
      case 101: {
        if ("layout/xt_plugin_fragment_operation_dual_0".equals(tag)) {
          return new XtPluginFragmentOperationDualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_operation_dual is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/xt_plugin_fragment_playback_player_0".equals(tag)) {
          return new XtPluginFragmentPlaybackPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_playback_player is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/xt_plugin_fragment_position_0".equals(tag)) {
          return new XtPluginFragmentPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_position is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/xt_plugin_fragment_reset_camera_0".equals(tag)) {
          return new XtPluginFragmentResetCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_reset_camera is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/xt_plugin_fragment_same_screen_player_0".equals(tag)) {
          return new XtPluginFragmentSameScreenPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_same_screen_player is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/xt_plugin_fragment_share_function_0".equals(tag)) {
          return new XtPluginFragmentShareFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_share_function is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/xt_plugin_fragment_sim_switch_0".equals(tag)) {
          return new XtPluginFragmentSimSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_sim_switch is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/xt_plugin_fragment_smart_trust_0".equals(tag)) {
          return new XtPluginFragmentSmartTrustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_smart_trust is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/xt_plugin_fragment_smart_trust_push_0".equals(tag)) {
          return new XtPluginFragmentSmartTrustPushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_smart_trust_push is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/xt_plugin_fragment_storage_0".equals(tag)) {
          return new XtPluginFragmentStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_storage is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/xt_plugin_fragment_visit_log_0".equals(tag)) {
          return new XtPluginFragmentVisitLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_visit_log is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/xt_plugin_fragment_voice_record_0".equals(tag)) {
          return new XtPluginFragmentVoiceRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_voice_record is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/xt_plugin_fragment_voice_remind_0".equals(tag)) {
          return new XtPluginFragmentVoiceRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_fragment_voice_remind is invalid. Received: " + tag);
      }
      // First item layout, at 114. Item layouts continue to 145 within this same method, so all of
      // their tag checks sit together in this switch.
      case 114: {
        if ("layout/xt_plugin_item_accompany_bell_0".equals(tag)) {
          return new XtPluginItemAccompanyBellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_accompany_bell is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/xt_plugin_item_album_event_item_layout_0".equals(tag)) {
          return new XtPluginItemAlbumEventItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_album_event_item_layout is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/xt_plugin_item_calendar_0".equals(tag)) {
          return new XtPluginItemCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_calendar is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/xt_plugin_item_circle_avatar_0".equals(tag)) {
          return new XtPluginItemCircleAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_circle_avatar is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/xt_plugin_item_circle_avatar_other_0".equals(tag)) {
          return new XtPluginItemCircleAvatarOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_circle_avatar_other is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/xt_plugin_item_evnet_circle_avatar_0".equals(tag)) {
          return new XtPluginItemEvnetCircleAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_evnet_circle_avatar is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/xt_plugin_item_face_analysis_0".equals(tag)) {
          return new XtPluginItemFaceAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_analysis is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/xt_plugin_item_face_convert_0".equals(tag)) {
          return new XtPluginItemFaceConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_convert is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/xt_plugin_item_face_event_group_item_layout_0".equals(tag)) {
          return new XtPluginItemFaceEventGroupItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_event_group_item_layout is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/xt_plugin_item_face_event_item_data_layout_0".equals(tag)) {
          return new XtPluginItemFaceEventItemDataLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_event_item_data_layout is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/xt_plugin_item_face_event_item_layout_0".equals(tag)) {
          return new XtPluginItemFaceEventItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_event_item_layout is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/xt_plugin_item_face_event_layout_0".equals(tag)) {
          return new XtPluginItemFaceEventLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_event_layout is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/xt_plugin_item_face_event_title_0".equals(tag)) {
          return new XtPluginItemFaceEventTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_event_title is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/xt_plugin_item_face_layout_0".equals(tag)) {
          return new XtPluginItemFaceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_face_layout is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/xt_plugin_item_filter_event_0".equals(tag)) {
          return new XtPluginItemFilterEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_filter_event is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/xt_plugin_item_gridview_calendar_0".equals(tag)) {
          return new XtPluginItemGridviewCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_gridview_calendar is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/xt_plugin_item_monitor_playback_0".equals(tag)) {
          return new XtPluginItemMonitorPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_monitor_playback is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/xt_plugin_item_monitor_record_0".equals(tag)) {
          return new XtPluginItemMonitorRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_monitor_record is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/xt_plugin_item_operation_view_0".equals(tag)) {
          return new XtPluginItemOperationViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_operation_view is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/xt_plugin_item_playback_event_layout_0".equals(tag)) {
          return new XtPluginItemPlaybackEventLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_playback_event_layout is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/xt_plugin_item_popup_window_face_float_0".equals(tag)) {
          return new XtPluginItemPopupWindowFaceFloatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_popup_window_face_float is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/xt_plugin_item_recyler_scroll_date_0".equals(tag)) {
          return new XtPluginItemRecylerScrollDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_recyler_scroll_date is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/xt_plugin_item_setting_choose_0".equals(tag)) {
          return new XtPluginItemSettingChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_setting_choose is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/xt_plugin_item_setting_jump_0".equals(tag)) {
          return new XtPluginItemSettingJumpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_setting_jump is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/xt_plugin_item_setting_switch_0".equals(tag)) {
          return new XtPluginItemSettingSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_setting_switch is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/xt_plugin_item_setting_title_0".equals(tag)) {
          return new XtPluginItemSettingTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_setting_title is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/xt_plugin_item_smart_ai_model_0".equals(tag)) {
          return new XtPluginItemSmartAiModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_smart_ai_model is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/xt_plugin_item_time_zone_0".equals(tag)) {
          return new XtPluginItemTimeZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_time_zone is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/xt_plugin_item_visit_log_0".equals(tag)) {
          return new XtPluginItemVisitLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_visit_log is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/xt_plugin_item_voice_choose_0".equals(tag)) {
          return new XtPluginItemVoiceChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_voice_choose is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/xt_plugin_item_voice_title_0".equals(tag)) {
          return new XtPluginItemVoiceTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_item_voice_title is invalid. Received: " + tag);
      }
      // itme is the spelling of the layout file name. The tag and the key in InnerLayoutIdLookup
      // use it too, and the binding class carries it as Itme. A tag written as item here would not
      // match and would throw.
      case 145: {
        if ("layout/xt_plugin_itme_popup_window_list_0".equals(tag)) {
          return new XtPluginItmePopupWindowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_itme_popup_window_list is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/xt_plugin_layout_accompany_bell_float_0".equals(tag)) {
          return new XtPluginLayoutAccompanyBellFloatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_accompany_bell_float is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/xt_plugin_layout_bell_guide_0".equals(tag)) {
          return new XtPluginLayoutBellGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_bell_guide is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/xt_plugin_layout_devkit_step_0".equals(tag)) {
          return new XtPluginLayoutDevkitStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_devkit_step is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/xt_plugin_layout_float_event_0".equals(tag)) {
          return new XtPluginLayoutFloatEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_float_event is invalid. Received: " + tag);
      }
      // 150 is the last id of this block, since (150 - 1) / 50 = 2. Its sibling
      // guard_bell_settings, 151, is checked in the next method even though the two names share a
      // prefix.
      case 150: {
        if ("layout/xt_plugin_layout_guard_bell_0".equals(tag)) {
          return new XtPluginLayoutGuardBellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_guard_bell is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150. getDataBinder passes no such id here while the
    // table keeps its values from 1 to 226.
    return null;
  }

  // Picks the binding implementation for layout ids 151 to 200 after checking the view's tag.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Here the component parameter is named bindingComponent, but it reaches the constructors the
    // same way as in the other four methods. getDataBinder sends ids 151 to 200 here, that is,
    // every id whose (id - 1) / 50 equals 3.
    switch(internalId) {
      case  151: {
        if ("layout/xt_plugin_layout_guard_bell_settings_0".equals(tag)) {
          return new XtPluginLayoutGuardBellSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_guard_bell_settings is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/xt_plugin_layout_record_button_0".equals(tag)) {
          return new XtPluginLayoutRecordButtonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_record_button is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/xt_plugin_layout_recording_0".equals(tag)) {
          return new XtPluginLayoutRecordingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_recording is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/xt_plugin_layout_voice_record_status_0".equals(tag)) {
          return new XtPluginLayoutVoiceRecordStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_layout_voice_record_status is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/xt_plugin_list_device_dialog_choose_item_0".equals(tag)) {
          return new XtPluginListDeviceDialogChooseItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_list_device_dialog_choose_item is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/xt_plugin_list_dialog_choose_item_0".equals(tag)) {
          return new XtPluginListDialogChooseItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_list_dialog_choose_item is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/xt_plugin_list_dialog_radio_0".equals(tag)) {
          return new XtPluginListDialogRadioBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_list_dialog_radio is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/xt_plugin_page_default_view_0".equals(tag)) {
          return new XtPluginPageDefaultViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_page_default_view is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/xt_plugin_page_preset_point_0".equals(tag)) {
          return new XtPluginPagePresetPointBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_page_preset_point is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/xt_plugin_page_ptz_0".equals(tag)) {
          return new XtPluginPagePtzBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_page_ptz is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/xt_plugin_popup_voice_long_click_remind_0".equals(tag)) {
          return new XtPluginPopupVoiceLongClickRemindBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_popup_voice_long_click_remind is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/xt_plugin_popup_window_face_float_0".equals(tag)) {
          return new XtPluginPopupWindowFaceFloatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_popup_window_face_float is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/xt_plugin_popup_window_list_0".equals(tag)) {
          return new XtPluginPopupWindowListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_popup_window_list is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/xt_plugin_popup_window_nps_hint_0".equals(tag)) {
          return new XtPluginPopupWindowNpsHintBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_popup_window_nps_hint is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/xt_plugin_popup_window_tips_0".equals(tag)) {
          return new XtPluginPopupWindowTipsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_popup_window_tips is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/xt_plugin_popup_window_voice_operate_0".equals(tag)) {
          return new XtPluginPopupWindowVoiceOperateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_popup_window_voice_operate is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/xt_plugin_recycle_view_layout_0".equals(tag)) {
          return new XtPluginRecycleViewLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_recycle_view_layout is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/xt_plugin_view_album_jalvovel_video_operation_0".equals(tag)) {
          return new XtPluginViewAlbumJalvovelVideoOperationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_album_jalvovel_video_operation is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/xt_plugin_view_album_video_land_operation_0".equals(tag)) {
          return new XtPluginViewAlbumVideoLandOperationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_album_video_land_operation is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/xt_plugin_view_album_video_port_operation_0".equals(tag)) {
          return new XtPluginViewAlbumVideoPortOperationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_album_video_port_operation is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/xt_plugin_view_cloud_playback_0".equals(tag)) {
          return new XtPluginViewCloudPlaybackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_cloud_playback is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/xt_plugin_view_cloud_service_guide_0".equals(tag)) {
          return new XtPluginViewCloudServiceGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_cloud_service_guide is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/xt_plugin_view_cloud_storage_status_0".equals(tag)) {
          return new XtPluginViewCloudStorageStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_cloud_storage_status is invalid. Received: " + tag);
      }
      // The tag keeps the layout file name with its digit groups and underscores unchanged, while
      // the binding class name drops the underscores. The class name alone therefore does not show
      // where the tag's separators go. Copy the tag from the layout name, not from the class name.
      case  174: {
        if ("layout/xt_plugin_view_divider_0_25_33000000_0".equals(tag)) {
          return new XtPluginViewDivider02533000000BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_divider_0_25_33000000 is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/xt_plugin_view_divider_8_c_f1f3f5_0".equals(tag)) {
          return new XtPluginViewDivider8CF1f3f5BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_divider_8_c_f1f3f5 is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/xt_plugin_view_filter_no_data_status_0".equals(tag)) {
          return new XtPluginViewFilterNoDataStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_filter_no_data_status is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/xt_plugin_view_floating_window_layout_0".equals(tag)) {
          return new XtPluginViewFloatingWindowLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_floating_window_layout is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/xt_plugin_view_guide_layout_0".equals(tag)) {
          return new XtPluginViewGuideLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_guide_layout is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/xt_plugin_view_inspection_layout_0".equals(tag)) {
          return new XtPluginViewInspectionLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_inspection_layout is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/xt_plugin_view_iot_monitor_layout_0".equals(tag)) {
          return new XtPluginViewIotMonitorLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_iot_monitor_layout is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/xt_plugin_view_load_fail_status_0".equals(tag)) {
          return new XtPluginViewLoadFailStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_load_fail_status is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/xt_plugin_view_load_status_0".equals(tag)) {
          return new XtPluginViewLoadStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_load_status is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/xt_plugin_view_load_video_0".equals(tag)) {
          return new XtPluginViewLoadVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_load_video is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/xt_plugin_view_local_hint_layout_0".equals(tag)) {
          return new XtPluginViewLocalHintLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_local_hint_layout is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/xt_plugin_view_local_hint_status_0".equals(tag)) {
          return new XtPluginViewLocalHintStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_local_hint_status is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/xt_plugin_view_local_playback_0".equals(tag)) {
          return new XtPluginViewLocalPlaybackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_local_playback is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/xt_plugin_view_main_open_cloud_status_0".equals(tag)) {
          return new XtPluginViewMainOpenCloudStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_main_open_cloud_status is invalid. Received: " + tag);
      }
      // Case 188 follows 187 here, even though its LAYOUT_ constant is declared after 195. The
      // switch follows the numbers, and since a switch on int does not depend on case order,
      // reordering these cases would change nothing.
      case  188: {
        if ("layout/xt_plugin_view_monitor_land_video_tools_0".equals(tag)) {
          return new XtPluginViewMonitorLandVideoToolsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitor_land_video_tools is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/xt_plugin_view_monitor_port_video_tools_0".equals(tag)) {
          return new XtPluginViewMonitorPortVideoToolsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitor_port_video_tools is invalid. Received: " + tag);
      }
      // The guide layouts 190 to 193 differ only in their last digit. Each has its own tag and its
      // own binding class, so a root view inflated from guide_2 passed with the id for guide_1
      // throws here rather than producing a binding for the wrong step.
      case  190: {
        if ("layout/xt_plugin_view_monitoring_guide_1_0".equals(tag)) {
          return new XtPluginViewMonitoringGuide1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitoring_guide_1 is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/xt_plugin_view_monitoring_guide_2_0".equals(tag)) {
          return new XtPluginViewMonitoringGuide2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitoring_guide_2 is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/xt_plugin_view_monitoring_guide_3_0".equals(tag)) {
          return new XtPluginViewMonitoringGuide3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitoring_guide_3 is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/xt_plugin_view_monitoring_guide_4_0".equals(tag)) {
          return new XtPluginViewMonitoringGuide4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitoring_guide_4 is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/xt_plugin_view_monitoring_no_data_status_0".equals(tag)) {
          return new XtPluginViewMonitoringNoDataStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitoring_no_data_status is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/xt_plugin_view_monitoring_watch_home_status_0".equals(tag)) {
          return new XtPluginViewMonitoringWatchHomeStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_monitoring_watch_home_status is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/xt_plugin_view_no_data_status_0".equals(tag)) {
          return new XtPluginViewNoDataStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_no_data_status is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/xt_plugin_view_no_open_storage_record_hint_0".equals(tag)) {
          return new XtPluginViewNoOpenStorageRecordHintBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_no_open_storage_record_hint is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/xt_plugin_view_normal_rule_guide_1_0".equals(tag)) {
          return new XtPluginViewNormalRuleGuide1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_normal_rule_guide_1 is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/xt_plugin_view_not_open_cloud_free_0".equals(tag)) {
          return new XtPluginViewNotOpenCloudFreeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_not_open_cloud_free is invalid. Received: " + tag);
      }
      // (200 - 1) / 50 = 3, so 200 is the last case in this method. 201 moves to
      // internalGetViewDataBinding4.
      case  200: {
        if ("layout/xt_plugin_view_not_open_free_0".equals(tag)) {
          return new XtPluginViewNotOpenFreeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_not_open_free is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 200. getDataBinder sends this method no such id.
    return null;
  }

  /**
   * Handles the final, partial block of ids 201 to 226, the only block with fewer than 50 cases.
   * It follows the same tag-then-construct pattern as the other four methods. A new layout whose
   * compact id is 227 to 250 would get its case here, since for example (227 - 1) / 50 = 4. An id
   * of 251 or more gives 5 and would need a new method and a new branch in getDataBinder. Without
   * that branch such a layout would silently get null.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the last block. (201 - 1) / 50 = 4. From here on the layouts are status,
      // hint and operation views, all checked by tag exactly like the earlier blocks.
      case  201: {
        if ("layout/xt_plugin_view_open_cloud_status_0".equals(tag)) {
          return new XtPluginViewOpenCloudStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_open_cloud_status is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/xt_plugin_view_page_error_status_0".equals(tag)) {
          return new XtPluginViewPageErrorStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_page_error_status is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/xt_plugin_view_page_load_status_0".equals(tag)) {
          return new XtPluginViewPageLoadStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_page_load_status is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/xt_plugin_view_page_no_data_status_0".equals(tag)) {
          return new XtPluginViewPageNoDataStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_page_no_data_status is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/xt_plugin_view_page_no_record_status_0".equals(tag)) {
          return new XtPluginViewPageNoRecordStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_page_no_record_status is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/xt_plugin_view_page_no_result_status_0".equals(tag)) {
          return new XtPluginViewPageNoResultStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_page_no_result_status is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/xt_plugin_view_record_time_layout_0".equals(tag)) {
          return new XtPluginViewRecordTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_record_time_layout is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/xt_plugin_view_setting_choose_content_0".equals(tag)) {
          return new XtPluginViewSettingChooseContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_setting_choose_content is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/xt_plugin_view_setting_jump_0".equals(tag)) {
          return new XtPluginViewSettingJumpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_setting_jump is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/xt_plugin_view_setting_switch_0".equals(tag)) {
          return new XtPluginViewSettingSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_setting_switch is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/xt_plugin_view_seven_day_hint_0".equals(tag)) {
          return new XtPluginViewSevenDayHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_seven_day_hint is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/xt_plugin_view_share_user_status_0".equals(tag)) {
          return new XtPluginViewShareUserStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_share_user_status is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/xt_plugin_view_shot_0".equals(tag)) {
          return new XtPluginViewShotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_shot is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/xt_plugin_view_switch_0".equals(tag)) {
          return new XtPluginViewSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_switch is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/xt_plugin_view_talk_time_layout_0".equals(tag)) {
          return new XtPluginViewTalkTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_talk_time_layout is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/xt_plugin_view_tf_card_empty_0".equals(tag)) {
          return new XtPluginViewTfCardEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_tf_card_empty is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/xt_plugin_view_tf_card_error_0".equals(tag)) {
          return new XtPluginViewTfCardErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_tf_card_error is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/xt_plugin_view_tf_card_info_0".equals(tag)) {
          return new XtPluginViewTfCardInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_tf_card_info is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/xt_plugin_view_video_free_land_operation_0".equals(tag)) {
          return new XtPluginViewVideoFreeLandOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_video_free_land_operation is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/xt_plugin_view_video_free_port_operation_0".equals(tag)) {
          return new XtPluginViewVideoFreePortOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_video_free_port_operation is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/xt_plugin_view_video_land_operation_0".equals(tag)) {
          return new XtPluginViewVideoLandOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_video_land_operation is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/xt_plugin_view_video_port_operation_0".equals(tag)) {
          return new XtPluginViewVideoPortOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_video_port_operation is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/xt_plugin_view_vip_rule_guide_1_0".equals(tag)) {
          return new XtPluginViewVipRuleGuide1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_vip_rule_guide_1 is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/xt_plugin_view_voice_choose_0".equals(tag)) {
          return new XtPluginViewVoiceChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_voice_choose is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/xt_plugin_view_volume_control_0".equals(tag)) {
          return new XtPluginViewVolumeControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_volume_control is invalid. Received: " + tag);
      }
      // 226 is the highest compact id. No entry in INTERNAL_LAYOUT_ID_LOOKUP maps past it, so this
      // is the last case getDataBinder can reach.
      case  226: {
        if ("layout/xt_plugin_view_watch_home_status_0".equals(tag)) {
          return new XtPluginViewWatchHomeStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xt_plugin_view_watch_home_status is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 201 to 226. With 226 as the highest value in the lookup,
    // getDataBinder never passes such an id.
    return null;
  }

  /**
   * Returns the mappers of the libraries whose layouts this module's code may bind. The data
   * binding runtime merges the mappers returned here, so ids and tags that this class does not
   * know can still be resolved by one of them. A new list is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below. Because the list is fresh each time, a
    // caller that adds to or removes from it changes nothing inside this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the data binding library's own base adapters package. It is named in full
    // because its simple name, DataBinderMapperImpl, is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper for the com.chad.library package, also named in full because its simple name is the
    // same as this class's. Both dependency mappers are new instances on every call.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a binding variable id to its name. Only InnerBrLookup is consulted.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put. InnerBrLookup holds only id 0, so
    // convertBrIdToString(0) returns _all and, for example, convertBrIdToString(5) returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Entry point for a single root view. It converts the R.layout id to a compact id, checks that
   * the view has a tag, then picks the block method by (id - 1) / 50. The result is null for a
   * layout this mapper does not know. A RuntimeException is thrown for a known layout whose root
   * view has no tag. An IllegalArgumentException comes from the block method when the tag belongs
   * to a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layout id that was never put in the static block yields 0, the SparseIntArray default. A
    // layout from another module is a typical example.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means not ours. Compact ids start at 1, so this check cannot mistake a real layout for a
    // miss. For a miss, the whole dispatch is skipped and the method returns null.
    if(localizedLayoutId > 0) {
      // getTag is read only after the id is known to belong to this mapper. Views inflated from
      // other modules' layouts are never asked for a tag here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not as an unknown
      // layout. Without a tag there is nothing for the block methods to compare, and equals on a
      // null argument would only reach their IllegalArgumentException with a less direct message.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // bindings are split across several methods, 50 layouts each
      switch((localizedLayoutId - 1) / 50) {
        // Block 0, ids 1 to 50. With id 37, (37 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1, ids 51 to 100. With id 88, (88 - 1) / 50 = 87 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Block 2, ids 101 to 150. With id 133, (133 - 1) / 50 = 132 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Block 3, ids 151 to 200. With id 188, (188 - 1) / 50 = 187 / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Block 4, ids 201 to 226. With id 226, (226 - 1) / 50 = 225 / 50 = 4, the highest
        // quotient the current table can produce.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when the quotient has no
    // branch above. With compact ids capped at 226 the second case cannot happen, unless an id
    // above 250 is added without a matching branch.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id through InnerLayoutIdLookup. For example,
   * layout/xt_plugin_view_shot_0 gives R.layout.xt_plugin_view_shot. The result can then be passed
   * to getDataBinder. A tag that belongs to another module's layout, or any string not in the map,
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also miss here, since no null key is ever put. The early check
    // returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Integer rather than int, so that a miss shows as null. Unboxing that null straight into an
    // int would throw NullPointerException, which the conditional below avoids.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 is not a valid Android resource id, so it signals not found. getDataBinder, given 0, would
    // also find no entry in its lookup and return null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant of getDataBinder for a layout inflated into several root views. It applies the same id
   * lookup as the single-view method and checks the tag of the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same SparseIntArray lookup as the single-view method. An unknown layout id gives 0 and
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The remaining views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, for registered and unregistered layouts
    // alike. No binding is constructed from an array of views in this mapper.
    return null;
  }

  /**
   * Maps binding variable ids to their names for convertBrIdToString. It is nested and static, so
   * its table is built on first use and shared by all mapper instances.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry. The field is package-private, so the enclosing class reads
     * it directly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // _all is the name held for id 0. convertBrIdToString(0) returns it, and any other id gives
      // null.
      sKeys.put(0, "_all");
    }

    /**
     * Private constructor. The class holds only static data, and nothing in this file creates an
     * instance.
     */
    private InnerBrLookup() {}
  }

  /**
   * The inverse of the tag checks. Each key is exactly the string a switch case compares against,
   * and each value is the R.layout id of that layout. getLayoutId reads it. Keeping the keys in
   * step with the case strings is what lets a tag found on a view be turned back into an id that
   * getDataBinder accepts and that passes the same tag check again.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 226 entries, one per layout, the same count as the compact ids. The argument is an initial
     * capacity. HashMap rounds it up to 256 buckets with a default load factor of 0.75, a
     * threshold of 192, so filling all 226 entries doubles the table to 512 once during class
     * loading.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(226);

    static {
      // Keys use the layout/<name>_0 form, the same text as the case strings in the switch
      // methods. Values use the fully qualified R reference, which names the same class as the
      // plain R.layout in the outer static block, so both tables agree on every id.
      sKeys.put("layout/xt_fragment_sound_setting_0", com.peldelia.iotplugin.R.layout.xt_fragment_sound_setting);
      sKeys.put("layout/xt_plugin_activity_ai_album_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_ai_album);
      sKeys.put("layout/xt_plugin_activity_ai_album_choose_event_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_ai_album_choose_event);
      sKeys.put("layout/xt_plugin_activity_ai_album_event_player_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_ai_album_event_player);
      sKeys.put("layout/xt_plugin_activity_ai_album_face_manger_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_ai_album_face_manger);
      sKeys.put("layout/xt_plugin_activity_ai_album_role_event_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_ai_album_role_event);
      sKeys.put("layout/xt_plugin_activity_ai_face_check_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_ai_face_check);
      sKeys.put("layout/xt_plugin_activity_aidl_cloud_player_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_aidl_cloud_player);
      sKeys.put("layout/xt_plugin_activity_album_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_album);
      sKeys.put("layout/xt_plugin_activity_album_browse_player_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_album_browse_player);
      sKeys.put("layout/xt_plugin_activity_album_choose_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_album_choose);
      sKeys.put("layout/xt_plugin_activity_album_player_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_album_player);
      sKeys.put("layout/xt_plugin_activity_album_share_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_album_share);
      sKeys.put("layout/xt_plugin_activity_analysis_album_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_analysis_album);
      sKeys.put("layout/xt_plugin_activity_auth_fail_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_auth_fail);
      sKeys.put("layout/xt_plugin_activity_call_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_call);
      sKeys.put("layout/xt_plugin_activity_choose_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_choose);
      sKeys.put("layout/xt_plugin_activity_cloud_service_set_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_cloud_service_set);
      sKeys.put("layout/xt_plugin_activity_empty_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_empty);
      sKeys.put("layout/xt_plugin_activity_enter_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_enter);
      sKeys.put("layout/xt_plugin_activity_event_album_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_event_album);
      sKeys.put("layout/xt_plugin_activity_i_p_c_player_test_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_i_p_c_player_test);
      sKeys.put("layout/xt_plugin_activity_img_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_img);
      sKeys.put("layout/xt_plugin_activity_iot_main_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_iot_main);
      sKeys.put("layout/xt_plugin_activity_multi_function_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_multi_function);
      sKeys.put("layout/xt_plugin_activity_nps_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_nps);
      sKeys.put("layout/xt_plugin_activity_panel_about_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_panel_about);
      sKeys.put("layout/xt_plugin_activity_playback_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_playback);
      sKeys.put("layout/xt_plugin_activity_playback_player_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_playback_player);
      sKeys.put("layout/xt_plugin_activity_qr_activity_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_qr_activity);
      sKeys.put("layout/xt_plugin_activity_result_activity_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_result_activity);
      sKeys.put("layout/xt_plugin_activity_same_screen_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_same_screen);
      sKeys.put("layout/xt_plugin_activity_setting_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_setting);
      sKeys.put("layout/xt_plugin_activity_smart_album_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_smart_album);
      sKeys.put("layout/xt_plugin_activity_sound_change_test_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_sound_change_test);
      sKeys.put("layout/xt_plugin_activity_switch_service_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_switch_service);
      sKeys.put("layout/xt_plugin_activity_talk_test_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_talk_test);
      sKeys.put("layout/xt_plugin_activity_transition_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_transition);
      sKeys.put("layout/xt_plugin_activity_water_mask_test_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_water_mask_test);
      sKeys.put("layout/xt_plugin_activity_web_page_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_web_page);
      sKeys.put("layout/xt_plugin_activity_web_view_0", com.peldelia.iotplugin.R.layout.xt_plugin_activity_web_view);
      sKeys.put("layout/xt_plugin_basic_app_bar_0", com.peldelia.iotplugin.R.layout.xt_plugin_basic_app_bar);
      sKeys.put("layout/xt_plugin_device_settings_activity_0", com.peldelia.iotplugin.R.layout.xt_plugin_device_settings_activity);
      sKeys.put("layout/xt_plugin_dialog_accompany_close_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_accompany_close);
      sKeys.put("layout/xt_plugin_dialog_add_white_list_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_add_white_list);
      sKeys.put("layout/xt_plugin_dialog_ai_feedback_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_ai_feedback);
      sKeys.put("layout/xt_plugin_dialog_album_device_list_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_album_device_list);
      sKeys.put("layout/xt_plugin_dialog_calendar_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_calendar);
      sKeys.put("layout/xt_plugin_dialog_choose_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_choose);
      sKeys.put("layout/xt_plugin_dialog_choose_time_zone_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_choose_time_zone);
      sKeys.put("layout/xt_plugin_dialog_cloud_calendar_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_cloud_calendar);
      sKeys.put("layout/xt_plugin_dialog_confirm_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_confirm);
      sKeys.put("layout/xt_plugin_dialog_confirm_or_cancel_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_confirm_or_cancel);
      sKeys.put("layout/xt_plugin_dialog_firmware_update_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_firmware_update);
      sKeys.put("layout/xt_plugin_dialog_input_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_input);
      sKeys.put("layout/xt_plugin_dialog_know_hint_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_know_hint);
      sKeys.put("layout/xt_plugin_dialog_loading_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_loading);
      sKeys.put("layout/xt_plugin_dialog_map_pos_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_map_pos);
      sKeys.put("layout/xt_plugin_dialog_permissions_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_permissions);
      sKeys.put("layout/xt_plugin_dialog_preset_add_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_preset_add);
      sKeys.put("layout/xt_plugin_dialog_preset_hint_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_preset_hint);
      sKeys.put("layout/xt_plugin_dialog_preset_point_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_preset_point);
      sKeys.put("layout/xt_plugin_dialog_progress_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_progress);
      sKeys.put("layout/xt_plugin_dialog_ptz_check_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_ptz_check);
      sKeys.put("layout/xt_plugin_dialog_radio_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_radio);
      sKeys.put("layout/xt_plugin_dialog_select_time_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_select_time);
      sKeys.put("layout/xt_plugin_dialog_smart_trust_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_smart_trust);
      sKeys.put("layout/xt_plugin_dialog_subtitle_radio_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_subtitle_radio);
      sKeys.put("layout/xt_plugin_dialog_system_notice_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_system_notice);
      sKeys.put("layout/xt_plugin_dialog_user_center_0", com.peldelia.iotplugin.R.layout.xt_plugin_dialog_user_center);
      sKeys.put("layout/xt_plugin_fragment_about_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_about);
      sKeys.put("layout/xt_plugin_fragment_ai_collect_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_ai_collect);
      sKeys.put("layout/xt_plugin_fragment_ai_face_discern_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_ai_face_discern);
      sKeys.put("layout/xt_plugin_fragment_alarm_led_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_alarm_led);
      sKeys.put("layout/xt_plugin_fragment_album_player_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_album_player);
      sKeys.put("layout/xt_plugin_fragment_audio_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_audio);
      sKeys.put("layout/xt_plugin_fragment_auto_cruise_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_auto_cruise);
      sKeys.put("layout/xt_plugin_fragment_auto_white_light_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_auto_white_light);
      sKeys.put("layout/xt_plugin_fragment_basic_setting_list_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_basic_setting_list);
      sKeys.put("layout/xt_plugin_fragment_browse_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_browse);
      sKeys.put("layout/xt_plugin_fragment_care_area_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_care_area);
      sKeys.put("layout/xt_plugin_fragment_cloud_playback_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_cloud_playback);
      sKeys.put("layout/xt_plugin_fragment_control_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_control);
      sKeys.put("layout/xt_plugin_fragment_control_dual_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_control_dual);
      sKeys.put("layout/xt_plugin_fragment_device_info_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_device_info);
      sKeys.put("layout/xt_plugin_fragment_device_net_info_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_device_net_info);
      sKeys.put("layout/xt_plugin_fragment_device_version_info_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_device_version_info);
      sKeys.put("layout/xt_plugin_fragment_devkit_info_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_devkit_info);
      sKeys.put("layout/xt_plugin_fragment_dual_control_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_dual_control);
      sKeys.put("layout/xt_plugin_fragment_dvr_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_dvr);
      sKeys.put("layout/xt_plugin_fragment_earth_quake_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_earth_quake);
      sKeys.put("layout/xt_plugin_fragment_empty_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_empty);
      sKeys.put("layout/xt_plugin_fragment_housekeeping_time_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_housekeeping_time);
      sKeys.put("layout/xt_plugin_fragment_linkage_trace_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_linkage_trace);
      sKeys.put("layout/xt_plugin_fragment_local_playback_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_local_playback);
      sKeys.put("layout/xt_plugin_fragment_main_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_main);
      sKeys.put("layout/xt_plugin_fragment_monitor_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_monitor);
      sKeys.put("layout/xt_plugin_fragment_nps_answer_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_nps_answer);
      sKeys.put("layout/xt_plugin_fragment_nps_enter_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_nps_enter);
      sKeys.put("layout/xt_plugin_fragment_operation_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_operation);
      sKeys.put("layout/xt_plugin_fragment_operation_dual_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_operation_dual);
      sKeys.put("layout/xt_plugin_fragment_playback_player_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_playback_player);
      sKeys.put("layout/xt_plugin_fragment_position_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_position);
      sKeys.put("layout/xt_plugin_fragment_reset_camera_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_reset_camera);
      sKeys.put("layout/xt_plugin_fragment_same_screen_player_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_same_screen_player);
      sKeys.put("layout/xt_plugin_fragment_share_function_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_share_function);
      sKeys.put("layout/xt_plugin_fragment_sim_switch_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_sim_switch);
      sKeys.put("layout/xt_plugin_fragment_smart_trust_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_smart_trust);
      sKeys.put("layout/xt_plugin_fragment_smart_trust_push_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_smart_trust_push);
      sKeys.put("layout/xt_plugin_fragment_storage_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_storage);
      sKeys.put("layout/xt_plugin_fragment_visit_log_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_visit_log);
      sKeys.put("layout/xt_plugin_fragment_voice_record_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_voice_record);
      sKeys.put("layout/xt_plugin_fragment_voice_remind_0", com.peldelia.iotplugin.R.layout.xt_plugin_fragment_voice_remind);
      sKeys.put("layout/xt_plugin_item_accompany_bell_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_accompany_bell);
      sKeys.put("layout/xt_plugin_item_album_event_item_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_album_event_item_layout);
      sKeys.put("layout/xt_plugin_item_calendar_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_calendar);
      sKeys.put("layout/xt_plugin_item_circle_avatar_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_circle_avatar);
      sKeys.put("layout/xt_plugin_item_circle_avatar_other_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_circle_avatar_other);
      sKeys.put("layout/xt_plugin_item_evnet_circle_avatar_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_evnet_circle_avatar);
      sKeys.put("layout/xt_plugin_item_face_analysis_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_face_analysis);
      sKeys.put("layout/xt_plugin_item_face_convert_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_face_convert);
      sKeys.put("layout/xt_plugin_item_face_event_group_item_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_face_event_group_item_layout);
      sKeys.put("layout/xt_plugin_item_face_event_item_data_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_face_event_item_data_layout);
      sKeys.put("layout/xt_plugin_item_face_event_item_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_face_event_item_layout);
      sKeys.put("layout/xt_plugin_item_face_event_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_face_event_layout);
      sKeys.put("layout/xt_plugin_item_face_event_title_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_face_event_title);
      sKeys.put("layout/xt_plugin_item_face_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_face_layout);
      sKeys.put("layout/xt_plugin_item_filter_event_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_filter_event);
      sKeys.put("layout/xt_plugin_item_gridview_calendar_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_gridview_calendar);
      sKeys.put("layout/xt_plugin_item_monitor_playback_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_monitor_playback);
      sKeys.put("layout/xt_plugin_item_monitor_record_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_monitor_record);
      sKeys.put("layout/xt_plugin_item_operation_view_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_operation_view);
      sKeys.put("layout/xt_plugin_item_playback_event_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_playback_event_layout);
      sKeys.put("layout/xt_plugin_item_popup_window_face_float_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_popup_window_face_float);
      sKeys.put("layout/xt_plugin_item_recyler_scroll_date_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_recyler_scroll_date);
      sKeys.put("layout/xt_plugin_item_setting_choose_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_setting_choose);
      sKeys.put("layout/xt_plugin_item_setting_jump_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_setting_jump);
      sKeys.put("layout/xt_plugin_item_setting_switch_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_setting_switch);
      sKeys.put("layout/xt_plugin_item_setting_title_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_setting_title);
      sKeys.put("layout/xt_plugin_item_smart_ai_model_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_smart_ai_model);
      sKeys.put("layout/xt_plugin_item_time_zone_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_time_zone);
      sKeys.put("layout/xt_plugin_item_visit_log_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_visit_log);
      sKeys.put("layout/xt_plugin_item_voice_choose_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_voice_choose);
      sKeys.put("layout/xt_plugin_item_voice_title_0", com.peldelia.iotplugin.R.layout.xt_plugin_item_voice_title);
      sKeys.put("layout/xt_plugin_itme_popup_window_list_0", com.peldelia.iotplugin.R.layout.xt_plugin_itme_popup_window_list);
      sKeys.put("layout/xt_plugin_layout_accompany_bell_float_0", com.peldelia.iotplugin.R.layout.xt_plugin_layout_accompany_bell_float);
      sKeys.put("layout/xt_plugin_layout_bell_guide_0", com.peldelia.iotplugin.R.layout.xt_plugin_layout_bell_guide);
      sKeys.put("layout/xt_plugin_layout_devkit_step_0", com.peldelia.iotplugin.R.layout.xt_plugin_layout_devkit_step);
      sKeys.put("layout/xt_plugin_layout_float_event_0", com.peldelia.iotplugin.R.layout.xt_plugin_layout_float_event);
      sKeys.put("layout/xt_plugin_layout_guard_bell_0", com.peldelia.iotplugin.R.layout.xt_plugin_layout_guard_bell);
      sKeys.put("layout/xt_plugin_layout_guard_bell_settings_0", com.peldelia.iotplugin.R.layout.xt_plugin_layout_guard_bell_settings);
      sKeys.put("layout/xt_plugin_layout_record_button_0", com.peldelia.iotplugin.R.layout.xt_plugin_layout_record_button);
      sKeys.put("layout/xt_plugin_layout_recording_0", com.peldelia.iotplugin.R.layout.xt_plugin_layout_recording);
      sKeys.put("layout/xt_plugin_layout_voice_record_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_layout_voice_record_status);
      sKeys.put("layout/xt_plugin_list_device_dialog_choose_item_0", com.peldelia.iotplugin.R.layout.xt_plugin_list_device_dialog_choose_item);
      sKeys.put("layout/xt_plugin_list_dialog_choose_item_0", com.peldelia.iotplugin.R.layout.xt_plugin_list_dialog_choose_item);
      sKeys.put("layout/xt_plugin_list_dialog_radio_0", com.peldelia.iotplugin.R.layout.xt_plugin_list_dialog_radio);
      sKeys.put("layout/xt_plugin_page_default_view_0", com.peldelia.iotplugin.R.layout.xt_plugin_page_default_view);
      sKeys.put("layout/xt_plugin_page_preset_point_0", com.peldelia.iotplugin.R.layout.xt_plugin_page_preset_point);
      sKeys.put("layout/xt_plugin_page_ptz_0", com.peldelia.iotplugin.R.layout.xt_plugin_page_ptz);
      sKeys.put("layout/xt_plugin_popup_voice_long_click_remind_0", com.peldelia.iotplugin.R.layout.xt_plugin_popup_voice_long_click_remind);
      sKeys.put("layout/xt_plugin_popup_window_face_float_0", com.peldelia.iotplugin.R.layout.xt_plugin_popup_window_face_float);
      sKeys.put("layout/xt_plugin_popup_window_list_0", com.peldelia.iotplugin.R.layout.xt_plugin_popup_window_list);
      sKeys.put("layout/xt_plugin_popup_window_nps_hint_0", com.peldelia.iotplugin.R.layout.xt_plugin_popup_window_nps_hint);
      sKeys.put("layout/xt_plugin_popup_window_tips_0", com.peldelia.iotplugin.R.layout.xt_plugin_popup_window_tips);
      sKeys.put("layout/xt_plugin_popup_window_voice_operate_0", com.peldelia.iotplugin.R.layout.xt_plugin_popup_window_voice_operate);
      sKeys.put("layout/xt_plugin_recycle_view_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_recycle_view_layout);
      sKeys.put("layout/xt_plugin_view_album_jalvovel_video_operation_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_album_jalvovel_video_operation);
      sKeys.put("layout/xt_plugin_view_album_video_land_operation_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_album_video_land_operation);
      sKeys.put("layout/xt_plugin_view_album_video_port_operation_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_album_video_port_operation);
      sKeys.put("layout/xt_plugin_view_cloud_playback_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_cloud_playback);
      sKeys.put("layout/xt_plugin_view_cloud_service_guide_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_cloud_service_guide);
      sKeys.put("layout/xt_plugin_view_cloud_storage_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_cloud_storage_status);
      sKeys.put("layout/xt_plugin_view_divider_0_25_33000000_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_divider_0_25_33000000);
      sKeys.put("layout/xt_plugin_view_divider_8_c_f1f3f5_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_divider_8_c_f1f3f5);
      sKeys.put("layout/xt_plugin_view_filter_no_data_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_filter_no_data_status);
      sKeys.put("layout/xt_plugin_view_floating_window_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_floating_window_layout);
      sKeys.put("layout/xt_plugin_view_guide_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_guide_layout);
      sKeys.put("layout/xt_plugin_view_inspection_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_inspection_layout);
      sKeys.put("layout/xt_plugin_view_iot_monitor_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_iot_monitor_layout);
      sKeys.put("layout/xt_plugin_view_load_fail_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_load_fail_status);
      sKeys.put("layout/xt_plugin_view_load_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_load_status);
      sKeys.put("layout/xt_plugin_view_load_video_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_load_video);
      sKeys.put("layout/xt_plugin_view_local_hint_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_local_hint_layout);
      sKeys.put("layout/xt_plugin_view_local_hint_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_local_hint_status);
      sKeys.put("layout/xt_plugin_view_local_playback_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_local_playback);
      sKeys.put("layout/xt_plugin_view_main_open_cloud_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_main_open_cloud_status);
      sKeys.put("layout/xt_plugin_view_monitor_land_video_tools_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_monitor_land_video_tools);
      sKeys.put("layout/xt_plugin_view_monitor_port_video_tools_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_monitor_port_video_tools);
      sKeys.put("layout/xt_plugin_view_monitoring_guide_1_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_monitoring_guide_1);
      sKeys.put("layout/xt_plugin_view_monitoring_guide_2_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_monitoring_guide_2);
      sKeys.put("layout/xt_plugin_view_monitoring_guide_3_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_monitoring_guide_3);
      sKeys.put("layout/xt_plugin_view_monitoring_guide_4_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_monitoring_guide_4);
      sKeys.put("layout/xt_plugin_view_monitoring_no_data_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_monitoring_no_data_status);
      sKeys.put("layout/xt_plugin_view_monitoring_watch_home_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_monitoring_watch_home_status);
      sKeys.put("layout/xt_plugin_view_no_data_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_no_data_status);
      sKeys.put("layout/xt_plugin_view_no_open_storage_record_hint_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_no_open_storage_record_hint);
      sKeys.put("layout/xt_plugin_view_normal_rule_guide_1_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_normal_rule_guide_1);
      sKeys.put("layout/xt_plugin_view_not_open_cloud_free_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_not_open_cloud_free);
      sKeys.put("layout/xt_plugin_view_not_open_free_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_not_open_free);
      sKeys.put("layout/xt_plugin_view_open_cloud_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_open_cloud_status);
      sKeys.put("layout/xt_plugin_view_page_error_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_page_error_status);
      sKeys.put("layout/xt_plugin_view_page_load_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_page_load_status);
      sKeys.put("layout/xt_plugin_view_page_no_data_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_page_no_data_status);
      sKeys.put("layout/xt_plugin_view_page_no_record_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_page_no_record_status);
      sKeys.put("layout/xt_plugin_view_page_no_result_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_page_no_result_status);
      sKeys.put("layout/xt_plugin_view_record_time_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_record_time_layout);
      sKeys.put("layout/xt_plugin_view_setting_choose_content_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_setting_choose_content);
      sKeys.put("layout/xt_plugin_view_setting_jump_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_setting_jump);
      sKeys.put("layout/xt_plugin_view_setting_switch_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_setting_switch);
      sKeys.put("layout/xt_plugin_view_seven_day_hint_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_seven_day_hint);
      sKeys.put("layout/xt_plugin_view_share_user_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_share_user_status);
      sKeys.put("layout/xt_plugin_view_shot_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_shot);
      sKeys.put("layout/xt_plugin_view_switch_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_switch);
      sKeys.put("layout/xt_plugin_view_talk_time_layout_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_talk_time_layout);
      sKeys.put("layout/xt_plugin_view_tf_card_empty_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_tf_card_empty);
      sKeys.put("layout/xt_plugin_view_tf_card_error_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_tf_card_error);
      sKeys.put("layout/xt_plugin_view_tf_card_info_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_tf_card_info);
      sKeys.put("layout/xt_plugin_view_video_free_land_operation_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_video_free_land_operation);
      sKeys.put("layout/xt_plugin_view_video_free_port_operation_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_video_free_port_operation);
      sKeys.put("layout/xt_plugin_view_video_land_operation_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_video_land_operation);
      sKeys.put("layout/xt_plugin_view_video_port_operation_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_video_port_operation);
      sKeys.put("layout/xt_plugin_view_vip_rule_guide_1_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_vip_rule_guide_1);
      sKeys.put("layout/xt_plugin_view_voice_choose_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_voice_choose);
      sKeys.put("layout/xt_plugin_view_volume_control_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_volume_control);
      // The last key, matching case 226. A layout added to the other tables needs a key here too,
      // or getLayoutId returns 0 for its tag even though getDataBinder would bind it.
      sKeys.put("layout/xt_plugin_view_watch_home_status_0", com.peldelia.iotplugin.R.layout.xt_plugin_view_watch_home_status);
    }

    /**
     * Private constructor. The class only holds the static map, and nothing in this file creates
     * an instance.
     */
    private InnerLayoutIdLookup() {}
  }
}
