package com.peldelia.iotplugin;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Data binding mapper for this module's layouts. Each private constant is a small internal number
 * for one layout, so the mapper can branch on a compact int. Android's own layout resource ids are
 * large and not known ahead of time, which makes them poor switch keys. The names are upper-cased
 * layout names with separators removed. They must stay unique even where two layouts differ only
 * in their separators.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0, because 0 is the value SparseIntArray returns for a missing key.
   * A layout numbered 0 could not be told apart from an unknown one. New entries should take the
   * next unused value, 227, rather than reuse or skip one.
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

  private static final int LAYOUT_XTPLUGINVIEWALBUMREOQOOVIDEOOPERATION = 168;

  private static final int LAYOUT_XTPLUGINVIEWALBUMVIDEOLANDOPERATION = 169;

  private static final int LAYOUT_XTPLUGINVIEWALBUMVIDEOPORTOPERATION = 170;

  private static final int LAYOUT_XTPLUGINVIEWCLOUDPLAYBACK = 171;

  private static final int LAYOUT_XTPLUGINVIEWCLOUDSERVICEGUIDE = 172;

  private static final int LAYOUT_XTPLUGINVIEWCLOUDSTORAGESTATUS = 173;

  /**
   * The digits in this name and the next are part of the name as written. They do not encode a
   * number that any code here reads.
   */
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
   * This block runs 190 to 193, and the constants declared just below continue at 194. The gap at
   * 188 and 189 is filled by the two tool constants further down. Every value from 1 to 226 is
   * still used exactly once.
   */
  private static final int LAYOUT_XTPLUGINVIEWMONITORINGGUIDE1 = 190;

  private static final int LAYOUT_XTPLUGINVIEWMONITORINGGUIDE2 = 191;

  private static final int LAYOUT_XTPLUGINVIEWMONITORINGGUIDE3 = 192;

  private static final int LAYOUT_XTPLUGINVIEWMONITORINGGUIDE4 = 193;

  private static final int LAYOUT_XTPLUGINVIEWMONITORINGNODATASTATUS = 194;

  private static final int LAYOUT_XTPLUGINVIEWMONITORINGWATCHHOMESTATUS = 195;

  /**
   * These two constants hold 188 and 189 but are listed after the monitoring entries, which hold
   * 190 to 195. The numbering does not follow the order of declaration here, so renumbering by
   * position would shift values across entries. Two layouts sharing a value would then be
   * indistinguishable after lookup.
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
   * This is the highest value and equals the constant count, 226, so the values form an unbroken
   * range from 1 to 226. A dense range lets each value serve as a compact index that fits a
   * switch, with no holes to handle. Keep the capacity passed to the lookup array in step when
   * this grows.
   */
  private static final int LAYOUT_XTPLUGINVIEWWATCHHOMESTATUS = 226;

  /**
   * SparseIntArray maps int keys to int values without boxing, and get returns 0 for a key it does
   * not hold. Since no constant above is 0, a result of 0 can only mean the key is absent. The
   * argument 226 is only an initial capacity, not a limit. Adding entries past it makes the array
   * grow rather than fail, but keeping it equal to the number of constants avoids that
   * reallocation.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(226);

}
