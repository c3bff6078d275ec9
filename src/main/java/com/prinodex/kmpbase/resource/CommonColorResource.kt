/*
 * Supplies a fixed palette of Compose Color values as read-only properties on one singleton
 * object. Each property is a custom getter that builds a Color from a 32-bit ARGB literal laid out
 * as 0xAARRGGBB, so the top byte is opacity, from 0x00 (clear) to 0xFF (opaque). The getters store
 * nothing, take no arguments and need no call order. Several names resolve to the same ARGB value,
 * and since Color compares by value those results are equal. Each property is still declared on
 * its own, so editing one leaves the others unchanged.
 */
package com.prinodex.kmpbase.resource

import androidx.compose.ui.graphics.Color

object CommonColorResource {
    /**
     * The get() form evaluates Color(...) on every read instead of keeping a backing field, and it
     * cannot be reassigned. Color is an inline value class over a packed 64-bit value, so each
     * read only converts a number. 0xFFE6E6E6 is fully opaque, with red, green and blue all 0xE6
     * (230).
     */
    val accountInputStroke: Color get() = Color(0xFFE6E6E6)

    /**
     * A literal such as 0x330E65FF fits in Int, so it goes to the Color(Int) overload. Literals
     * from 0x80000000 up, like the 0xFF... ones, are Long and go to Color(Long). Both read the
     * bits as 0xAARRGGBB, so the literal's type does not change the colour. Alpha 0x33 is 51 of
     * 255, 20 percent, and shareLinkBright holds the same value.
     */
    val accountShareDisable: Color get() = Color(0x330E65FF)

    val activityColor: Color get() = Color(0xFFEEEEEE)

    /**
     * Alpha 0x40 is 64, about 25.1 percent, over grey 0xB5B5B5; colorTimerulerTimebarColor uses
     * the same grey bytes at full alpha.
     */
    val addMoreBackground: Color get() = Color(0x40B5B5B5)

    val addNewDeviceColor: Color get() = Color(0xFFBBBBBB)

    /**
     * Alpha byte 0x00 makes this fully transparent whatever the colour bytes hold. black0,
     * transparent and colorSwitchBtnUncheckedBg carry the identical value 0x00000000, so all four
     * compare equal.
     */
    val Alpha: Color get() = Color(0x00000000)

    /**
     * Alpha 0xA0 is 160, about 62.7 percent, over 0x171717, whose red, green and blue bytes are
     * equal.
     */
    val alphaBlue: Color get() = Color(0xA0171717)

    val apTipColor: Color get() = Color(0xFFFF2D2D)

    val batteryRedColor: Color get() = Color(0xFFFA2A2D)

    val bgActivity: Color get() = Color(0xFFF2F2F2)

    val bgBtnBlue: Color get() = Color(0xFF6E9FFF)

    val bgBtnBlueP: Color get() = Color(0xFF0262C6)

    /**
     * Alpha 0x7F is 127, about 49.8 percent, just under half opacity over 0x3E9CFE.
     */
    val bgBtnEnable: Color get() = Color(0x7F3E9CFE)

    val bgColor: Color get() = Color(0xFFEDECEC)

    val bgGray: Color get() = Color(0xFFD4D4D4)

    val bgInfrared: Color get() = Color(0x80000000)

    val bgInfraredP: Color get() = Color(0xFF219CC0)

    val bgLight: Color get() = Color(0xFFF5F5F5)

    val bgLine: Color get() = Color(0xFFF6F6F6)

    val bgLogin: Color get() = Color(0xFFD8DAD8)

    val bgProtocolBlue: Color get() = Color(0xFF2E6DEA)

    val bgSettingBtnDisable: Color get() = Color(0xFF80ACFA)

    val bgSettingBtnEnable: Color get() = Color(0xFF0E65FF)

    val bgTitleBlack: Color get() = Color(0xFF202021)

    val bgTitleWhite: Color get() = Color(0xFFF2F2F2)

    val bgTvInput: Color get() = Color(0xFFA9A9A9)

    val bgTvInputP: Color get() = Color(0xFF686767)

    /**
     * Opaque black. Black100 and c000000 give the same 0xFF000000, so == treats all three as
     * equal.
     */
    val black: Color get() = Color(0xFF000000)

    val black0: Color get() = Color(0x00000000)

    /**
     * The colour bytes stay at zero and only alpha is set: 0x1A is 26, and 26/255 is about 10.2
     * percent. listLineGray repeats this value.
     */
    val Black10: Color get() = Color(0x1A000000)

    val Black100: Color get() = Color(0xFF000000)

    val Black15: Color get() = Color(0x26000000)

    val black2: Color get() = Color(0xFF333333)

    val Black20: Color get() = Color(0x33000000)

    val Black25: Color get() = Color(0x40000000)

    val Black30: Color get() = Color(0x4D000000)

    val Black35: Color get() = Color(0x59000000)

    /**
     * 0x61 is 97, about 38.0 percent, so this step sits between Black35 (0x59, 89, about 34.9
     * percent) and Black40 (0x66, 102, exactly 40 percent).
     */
    val Black38: Color get() = Color(0x61000000)

    val Black40: Color get() = Color(0x66000000)

    val Black45: Color get() = Color(0x73000000)

    val black5: Color get() = Color(0x0D000000)

    /**
     * 0x80 is 128, about 50.2 percent, so this is just over half-opaque black; bgInfrared and
     * editMask hold the same value.
     */
    val Black50: Color get() = Color(0x80000000)

    val black55: Color get() = Color(0x8C000000)

    val Black60: Color get() = Color(0x99000000)

    val black65: Color get() = Color(0xA6000000)

    val Black70: Color get() = Color(0xB3000000)

    val black75: Color get() = Color(0xBF000000)

    val black8: Color get() = Color(0x14000000)

    val Black80: Color get() = Color(0xCC000000)

    val black85: Color get() = Color(0xD9000000)

    val Black90: Color get() = Color(0xE6000000)

    val black95: Color get() = Color(0xF2000000)

    /**
     * Holds 0xE6000000, identical to Black90 and cE6000000: 230/255, about 90.2 percent opaque
     * black.
     */
    val blackNight: Color get() = Color(0xE6000000)

    val blue: Color get() = Color(0xFF61A9E1)

    val blue10: Color get() = Color(0xFFAEBBFF)

    val blue11: Color get() = Color(0xFF5C91FB)

    val blue12: Color get() = Color(0xFF80A5F1)

    /**
     * blue2 and blue7 both hold 0xFF6E9FFF, as do bgBtnBlue, navigationBarStartBlue,
     * colorSwitchBtnFontcolorChecked and colorTimerulerMiddleCursorColor. They compare equal even
     * though each is declared on its own.
     */
    val blue2: Color get() = Color(0xFF6E9FFF)

    val blue3: Color get() = Color(0xFF73C5F5)

    val blue4: Color get() = Color(0xFF97B3EC)

    val blue5: Color get() = Color(0xFF818FDF)

    val blue6: Color get() = Color(0xFF9FBDFB)

    val blue7: Color get() = Color(0xFF6E9FFF)

    val blue8: Color get() = Color(0xFFB6CFFF)

    val blue9: Color get() = Color(0xFFEDF1FF)

    val BlueThemeColor: Color get() = Color(0xFF3F74F6)

    val btnBlueNotP: Color get() = Color(0xFFAAC2FA)

    val btnBlueP: Color get() = Color(0xFF2E66E7)

    /**
     * Uses the same colour bytes as blue2 with alpha 0x80 (128), so that blue draws at about 50
     * percent over whatever lies beneath.
     */
    val btnBlueUnclick: Color get() = Color(0x806E9FFF)

    val btnBottom: Color get() = Color(0xFF3390CF)

    val btnCen: Color get() = Color(0xFF4EAEEC)

    val btnHighlight: Color get() = Color(0xFF48708C)

    val btnRed: Color get() = Color(0xFFFF453F)

    val btnRedPress: Color get() = Color(0xFFD7150F)

    val btnTop: Color get() = Color(0xFF63C1FF)

    /**
     * In c000000, only six hex digits are spelled out and the literal adds alpha 0xFF. cE6000000
     * spells out its alpha byte 0xE6 first, in the same 0xAARRGGBB order as the literal.
     */
    val c000000: Color get() = Color(0xFF000000)

    /**
     * Alpha 0x29 is 41, about 16.1 percent, over the dark blue bytes 0x00001E.
     */
    val c2900001E: Color get() = Color(0x2900001E)

    val c33000000: Color get() = Color(0x33000000)

    val cE6000000: Color get() = Color(0xE6000000)

    /**
     * The five callingDots entries share colour bytes 0x2E6DEA and lower alpha by 0x33 at each
     * step: 0xFF, 0xCC, 0x99, 0x66, 0x33. That is 255, 204, 153, 102 and 51, or 100, 80, 60, 40
     * and 20 percent.
     */
    val callingDots1: Color get() = Color(0xFF2E6DEA)

    val callingDots2: Color get() = Color(0xCC2E6DEA)

    val callingDots3: Color get() = Color(0x992E6DEA)

    val callingDots4: Color get() = Color(0x662E6DEA)

    val callingDots5: Color get() = Color(0x332E6DEA)

    /**
     * Both hangup entries are opaque. callingHangupStart (0x2E6DEA) equals callingDots1,
     * bgProtocolBlue and greenOnline, and callingHangupEnd (0x80A5F1) equals blue12.
     */
    val callingHangupEnd: Color get() = Color(0xFF80A5F1)

    val callingHangupStart: Color get() = Color(0xFF2E6DEA)

    val CircleBlue: Color get() = Color(0xFF4A85F2)

    val circleLightBlue: Color get() = Color(0xFFBED0F1)

    val clickableColor: Color get() = Color(0xFF2976FF)

    val color0007A9: Color get() = Color(0xFF0007A9)

    /**
     * Alpha 0x00 makes this invisible when drawn, but its colour bytes 0x666666 differ from those
     * of transparent, so the two do not compare equal. The difference can show when it is an end
     * of an interpolation, since Compose's lerp blends the colour channels as well as alpha.
     */
    val color00666666: Color get() = Color(0x00666666)

    val color007FFF: Color get() = Color(0xFF007FFF)

    val color00FFF5: Color get() = Color(0xFF00FFF5)

    val color071816: Color get() = Color(0xFF071816)

    val color106624: Color get() = Color(0xFF106624)

    /**
     * The eight-digit name puts alpha first: 0x14 is 20, about 7.8 percent, over 0x2976FF, the
     * same blue as color2976FF, clickableColor and guideEnd.
     */
    val color142976FF: Color get() = Color(0x142976FF)

    val color171A1D: Color get() = Color(0xFF171A1D)

    val color1920CE: Color get() = Color(0xFF1920CE)

    val color1A1311: Color get() = Color(0xFF1A1311)

    val color1A2976FF: Color get() = Color(0x1A2976FF)

    val color1c1c1c: Color get() = Color(0xFF1C1C1C)

    val color222222: Color get() = Color(0xFF222222)

    val color256AE6: Color get() = Color(0xFF256AE6)

    val color256fff: Color get() = Color(0xFF256FFF)

    val color25C2FF: Color get() = Color(0xFF25C2FF)

    val color26256fff: Color get() = Color(0x26256FFF)

    val color262976FF: Color get() = Color(0x262976FF)

    val color2876FB: Color get() = Color(0xFF2876FB)

    val color292976FF: Color get() = Color(0x292976FF)

    val color2976FF: Color get() = Color(0xFF2976FF)

    val color2B2A26: Color get() = Color(0xFF2B2A26)

    val color2C944F: Color get() = Color(0xFF2C944F)

    val color2c2c30: Color get() = Color(0xFF2C2C30)

    /**
     * Alpha 0x2E is 46, about 18 percent, over the near-black bytes 0x010109.
     */
    val color2e010109: Color get() = Color(0x2E010109)

    val color30303c: Color get() = Color(0xFF30303C)

    val color3300FFF5: Color get() = Color(0x3300FFF5)

    val color33256fff: Color get() = Color(0x33256FFF)

    val color332976FF: Color get() = Color(0x332976FF)

    val color333333: Color get() = Color(0xFF333333)

    /**
     * The two trailing name digits describe alpha here: 0xB3 is 179, and 179/255 is about 70.2
     * percent, over 0x333333.
     */
    val color33333370: Color get() = Color(0xB3333333)

    val color33FF6200: Color get() = Color(0x33FF6200)

    /**
     * Alpha 0x61 is 97, about 38 percent, over the 0x2976FF blue; Black38 uses the same alpha
     * step.
     */
    val color382976FF: Color get() = Color(0x612976FF)

    val color3AC652: Color get() = Color(0xFF3AC652)

    /**
     * Alpha 0xE6 is 230, about 90.2 percent, over the dark grey 0x3C3E41.
     */
    val color3c3e4190: Color get() = Color(0xE63C3E41)

    /**
     * Alpha 0x40 is 64, about 25.1 percent, over mid grey 0x999999.
     */
    val color40999999: Color get() = Color(0x40999999)

    val color41BA41: Color get() = Color(0xFF41BA41)

    val color459AF8: Color get() = Color(0xFF459AF8)

    val color464646: Color get() = Color(0xFF464646)

    val color4BD763: Color get() = Color(0xFF4BD763)

    val color4d256fff: Color get() = Color(0x4D256FFF)

    val color506785: Color get() = Color(0xFF506785)

    /**
     * This entry and color50678520 take the opaque color506785 and set alpha to 0x1A (26, about 10
     * percent) and 0x33 (51, exactly 20 percent). colorFF506785 holds the same opaque value as
     * color506785.
     */
    val color50678510: Color get() = Color(0x1A506785)

    val color50678520: Color get() = Color(0x33506785)

    val color58ADF8: Color get() = Color(0xFF58ADF8)

    /**
     * Alphas 0x1A and 0x66 give about 10 and exactly 40 percent of 0x58ADF8, the colour
     * color58ADF8 draws fully opaque.
     */
    val color58ADF810: Color get() = Color(0x1A58ADF8)

    val color58ADF840: Color get() = Color(0x6658ADF8)

    /**
     * Alpha 0x59 is 89, about 34.9 percent white.
     */
    val Color59FFFFFF: Color get() = Color(0x59FFFFFF)

    val color5AFFF9: Color get() = Color(0xFF5AFFF9)

    val color5D22E6: Color get() = Color(0xFF5D22E6)

    val color5D5454: Color get() = Color(0xFF5D5454)

    val color5D676C: Color get() = Color(0xFF5D676C)

    val color5E370A: Color get() = Color(0xFF5E370A)

    val color604002: Color get() = Color(0xFF604002)

    /**
     * Alpha 0xA6 is 166, about 65.1 percent, over grey 0x5C5C5C.
     */
    val color605c5c5c: Color get() = Color(0xA65C5C5C)

    val color61CC7C: Color get() = Color(0xFF61CC7C)

    /**
     * Alphas 0x33 and 0x66 (20 and 40 percent) over the colour bytes of color61CC7C.
     */
    val color61CC7C20: Color get() = Color(0x3361CC7C)

    val color61CC7C40: Color get() = Color(0x6661CC7C)

    val color6337E6: Color get() = Color(0xFF6337E6)

    val color65C466: Color get() = Color(0xFF65C466)

    /**
     * Alpha 0x66 is 102, exactly 40 percent, over 0x333333, the opaque colour of color333333,
     * black2 and titleBlack.
     */
    val color66333333: Color get() = Color(0x66333333)

    val color666666: Color get() = Color(0xFF666666)

    val color696EF1: Color get() = Color(0xFF696EF1)

    val color6DD1CD: Color get() = Color(0xFF6DD1CD)

    val color70a1ff: Color get() = Color(0xFF70A1FF)

    val color767676ff: Color get() = Color(0xFF767676)

    val color828282: Color get() = Color(0xFF828282)

    val color842EE6: Color get() = Color(0xFF842EE6)

    val color85A5DB: Color get() = Color(0xFF85A5DB)

    /**
     * Alphas 0x33 and 0x66 give 20 and 40 percent of 0x85A5DB.
     */
    val color85A5DB20: Color get() = Color(0x3385A5DB)

    val color85A5DB40: Color get() = Color(0x6685A5DB)

    val color888888: Color get() = Color(0xFF888888)

    val color947e6d: Color get() = Color(0xFF947E6D)

    val color9991F8: Color get() = Color(0xFF9991F8)

    val color9B17E6: Color get() = Color(0xFF9B17E6)

    val colorA04DFF: Color get() = Color(0xFFA04DFF)

    /**
     * Alpha 0xBF is 191, about 74.9 percent, over 0xA04DFF.
     */
    val colorA04DFF75: Color get() = Color(0xBFA04DFF)

    val colorAFCCFF: Color get() = Color(0xFFAFCCFF)

    val colorB300FF: Color get() = Color(0xFFB300FF)

    /**
     * Alpha 0x4D is 77, about 30.2 percent, over 0x2976FF.
     */
    val colorB32976FF: Color get() = Color(0x4D2976FF)

    val colorBABABA: Color get() = Color(0xFFBABABA)

    val colorBB80FF: Color get() = Color(0xFFBB80FF)

    val colorBED9FF: Color get() = Color(0xFFBED9FF)

    val colorC29F55: Color get() = Color(0xFFC29F55)

    val colorC8a874: Color get() = Color(0xFFC8A874)

    val colorCCCCCC: Color get() = Color(0xFFCCCCCC)

    val colorConfigAdd: Color get() = Color(0xFF719FFE)

    val colorD9D9D9: Color get() = Color(0xFFD9D9D9)

    val colorDAE7FF: Color get() = Color(0xFFDAE7FF)

    val colorDFEAFF: Color get() = Color(0xFFDFEAFF)

    val colorDe6000: Color get() = Color(0xFFDE6000)

    /**
     * colorDialogPointRed, batteryRedColor and colorFa2a2d all hold 0xFFFA2A2D and compare equal.
     */
    val colorDialogPointRed: Color get() = Color(0xFFFA2A2D)

    val colorDivider: Color get() = Color(0xFFEEEEEE)

    val colorDownloadProgress: Color get() = Color(0xFFE3E3E3)

    val colorE10602: Color get() = Color(0xFFE10602)

    val colorE2EEFF: Color get() = Color(0xFFE2EEFF)

    val colorE3EFFF: Color get() = Color(0xFFE3EFFF)

    val colorE5e5e5: Color get() = Color(0xFFE5E5E5)

    val colorE7F1FF: Color get() = Color(0xFFE7F1FF)

    val colorE8E8E8: Color get() = Color(0xFFE8E8E8)

    val colorE8F8FF: Color get() = Color(0xFFE8F8FF)

    /**
     * colorEB5A51 and colorEb5a51 differ only in letter case. Kotlin treats them as two separate
     * properties that hold one value.
     */
    val colorEB5A51: Color get() = Color(0xFFEB5A51)

    val colorEBF4FF: Color get() = Color(0xFFEBF4FF)

    val colorEDCD99: Color get() = Color(0xFFEDCD99)

    val colorEEB846: Color get() = Color(0xFFEEB846)

    val colorEb5a51: Color get() = Color(0xFFEB5A51)

    val colorF0dcac: Color get() = Color(0xFFF0DCAC)

    val colorF0f0f0: Color get() = Color(0xFFF0F0F0)

    val colorF0f5ff: Color get() = Color(0xFFF0F5FF)

    val colorF4F4F4: Color get() = Color(0xFFF4F4F4)

    val colorF5D2B5: Color get() = Color(0xFFF5D2B5)

    val colorF5DCA8: Color get() = Color(0xFFF5DCA8)

    val colorF5F5F5: Color get() = Color(0xFFF5F5F5)

    val colorF6DCA5: Color get() = Color(0xFFF6DCA5)

    val colorFA3A3F: Color get() = Color(0xFFFA3A3F)

    val colorFAFAFA: Color get() = Color(0xFFFAFAFA)

    val colorFC6013: Color get() = Color(0xFFFC6013)

    /**
     * Alphas 0x33 and 0x66 (20 and 40 percent) over 0xFC6013.
     */
    val colorFC601320: Color get() = Color(0x33FC6013)

    val colorFC601340: Color get() = Color(0x66FC6013)

    val colorFE8900: Color get() = Color(0xFFFE8900)

    val colorFE8B58: Color get() = Color(0xFFFE8B58)

    val colorFF007DFF: Color get() = Color(0xFF007DFF)

    val colorFF23242C: Color get() = Color(0xFF23242C)

    val colorFF491F: Color get() = Color(0xFFFF491F)

    val colorFF506785: Color get() = Color(0xFF506785)

    val colorFF5400: Color get() = Color(0xFFFF5400)

    val colorFF6200: Color get() = Color(0xFFFF6200)

    val colorFF7500: Color get() = Color(0xFFFF7500)

    val colorFF8A26: Color get() = Color(0xFFFF8A26)

    val colorFF8E00: Color get() = Color(0xFFFF8E00)

    /**
     * Same 20 and 40 percent alpha steps, over 0xFF8E00.
     */
    val colorFF8E0020: Color get() = Color(0x33FF8E00)

    val colorFF8E0040: Color get() = Color(0x66FF8E00)

    val colorFF9CA5AE: Color get() = Color(0xFF9CA5AE)

    val colorFFA200: Color get() = Color(0xFFFFA200)

    val colorFFB700: Color get() = Color(0xFFFFB700)

    val colorFFC00E: Color get() = Color(0xFFFFC00E)

    val colorFFC100: Color get() = Color(0xFFFFC100)

    val colorFFD500: Color get() = Color(0xFFFFD500)

    val colorFFE5E5E5: Color get() = Color(0xFFE5E5E5)

    val colorFFE9F1FF: Color get() = Color(0xFFE9F1FF)

    val colorFFEBEBEB: Color get() = Color(0xFFEBEBEB)

    val colorFFF1BE: Color get() = Color(0xFFFFF1BE)

    val colorFFF2DD: Color get() = Color(0xFFFFF2DD)

    val colorFFF3DB: Color get() = Color(0xFFFFF3DB)

    val colorFFF4EB: Color get() = Color(0xFFFFF4EB)

    val colorFFF9F9F9: Color get() = Color(0xFFF9F9F9)

    val colorFFFBE8: Color get() = Color(0xFFFFFBE8)

    val colorFFFBFDFF: Color get() = Color(0xFFFBFDFF)

    val colorFFFF7676: Color get() = Color(0xFFFF7676)

    val colorFFFFC100: Color get() = Color(0xFFFFC100)

    val colorFa2a2d: Color get() = Color(0xFFFA2A2D)

    val colorFa5151: Color get() = Color(0xFFFA5151)

    val colorFf5e5e5e: Color get() = Color(0xFF5E5E5E)

    val colorFfdc99: Color get() = Color(0xFFFFDC99)

    val colorGray: Color get() = Color(0xFFCCCCCC)

    val colorImageFilte: Color get() = Color(0xFF444242)

    val colorLocalDeviceBar: Color get() = Color(0xFF5AB8FF)

    /**
     * Alpha 0x48 is 72, about 28.2 percent black. The Press entry below uses 0x24 (36, about 14.1
     * percent), exactly half of it.
     */
    val colorMenulistItemBg: Color get() = Color(0x48000000)

    val colorMenulistItemBgPress: Color get() = Color(0x24000000)

    val colorPlaybackCloudTip: Color get() = Color(0xFF777777)

    val colorShareAndSet: Color get() = Color(0xFF32343D)

    val colorSwitchBtnCheckedBg: Color get() = Color(0xFFFFFFFF)

    val colorSwitchBtnFontcolorChecked: Color get() = Color(0xFF6E9FFF)

    val colorSwitchBtnFontcolorUnchecked: Color get() = Color(0xFFFFFFFF)

    val colorSwitchBtnStroke: Color get() = Color(0xFFFFFFFF)

    val colorSwitchBtnUncheckedBg: Color get() = Color(0x00000000)

    val colorTimerulerMiddleCursorColor: Color get() = Color(0xFF6E9FFF)

    /**
     * Alpha 0x33 (20 percent) over 0x6E9FFF, the same blue the cursor entry above draws opaque.
     */
    val colorTimerulerRecordBackgroundColor: Color get() = Color(0x336E9FFF)

    val colorTimerulerTimebarColor: Color get() = Color(0xFFB5B5B5)

    /**
     * Alpha 0xA6, about 65.1 percent, over the near-white 0xF5F5F5.
     */
    val colorUnclickable: Color get() = Color(0xA6F5F5F5)

    val continueBg: Color get() = Color(0xFFFF0000)

    val cornerBoxGray: Color get() = Color(0xFFDCDCDC)

    val darkCE84026: Color get() = Color(0xFFE84026)

    val deviceBlueP: Color get() = Color(0xFF399DFF)

    val deviceNameTxcolor: Color get() = Color(0xFF9FA0A0)

    /**
     * 0x90 is 144, about 56.5 percent black; playbackBtn holds the same value.
     */
    val dialogBackColor: Color get() = Color(0x90000000)

    val dialogBtnRed: Color get() = Color(0xFFFF3B30)

    val dialogTitle: Color get() = Color(0xFF52A0E0)

    val dialogTitleColor: Color get() = Color(0xFFA4979B)

    /**
     * Alpha 0x32 is 50, about 19.6 percent white.
     */
    val directionControlCenterCircle: Color get() = Color(0x32FFFFFF)

    val directionControlLandBg: Color get() = Color(0x66000000)

    val directionControlPortBg: Color get() = Color(0xFF1B1C22)

    /**
     * 0x8C is 140, about 54.9 percent, of pure red 0xFF0000, the colour bytes continueBg draws at
     * full alpha.
     */
    val disableContinueBg: Color get() = Color(0x8CFF0000)

    val districtBackgroundColor: Color get() = Color(0xFFFFFFFF)

    val districtTitleColor: Color get() = Color(0xFF000000)

    val dotLineColor: Color get() = Color(0xFF88D7BA)

    val editHint: Color get() = Color(0xFFD2D2D2)

    val editMask: Color get() = Color(0x80000000)

    val eightBack: Color get() = Color(0xCC000000)

    val exitcolor: Color get() = Color(0xFF3B3B3B)

    val fastLayoutTextBlue: Color get() = Color(0xFF66B9FF)

    val fishBack: Color get() = Color(0xFFF4F4F4)

    val fontColor: Color get() = Color(0xFF7A7979)

    val fragmentBacground: Color get() = Color(0xFFF9F9F9)

    val freeAdTextColor: Color get() = Color(0xFFF9DEA2)

    val freeEventColor: Color get() = Color(0xFFBE8555)

    /**
     * Alpha 0x29 is 41, about 16.1 percent black.
     */
    val freeEventShadow: Color get() = Color(0x29000000)

    val galleryCircle: Color get() = Color(0xFFCBCBCB)

    val gestureGray: Color get() = Color(0xFF91958C)

    val gestureOrange: Color get() = Color(0xFFE97F00)

    val gray: Color get() = Color(0xFFCCCCCC)

    val gray2: Color get() = Color(0xFFEAEAEA)

    val gray3: Color get() = Color(0xFFBFBFBF)

    val gray4: Color get() = Color(0xFFEEEEEE)

    val gray5: Color get() = Color(0xFFBDBDBD)

    val gray6: Color get() = Color(0xFFD6D6D6)

    val gray7: Color get() = Color(0xFF999999)

    val gray8: Color get() = Color(0xFFD3D3D3)

    val grayAlp50: Color get() = Color(0xB32D2D2D)

    /**
     * Alpha 0x90, about 56.5 percent, over grey 0x999999, which gray7 and grayText2 draw opaque.
     */
    val grayDeepOffline: Color get() = Color(0x90999999)

    val grayF8: Color get() = Color(0xFFF8F8F8)

    val grayInputPwdDialog: Color get() = Color(0xFFD3D3D4)

    val grayMore: Color get() = Color(0xFFE2E2E2)

    val grayOffline: Color get() = Color(0xFF666666)

    val grayText: Color get() = Color(0xFFB8B8B8)

    val grayText2: Color get() = Color(0xFF999999)

    val green: Color get() = Color(0xFF3FC259)

    val green1: Color get() = Color(0xFF2EEA7E)

    val green2: Color get() = Color(0xFF88DBBC)

    val green3: Color get() = Color(0xFF5BE0C0)

    val greenOnline: Color get() = Color(0xFF2E6DEA)

    val greenOnline2: Color get() = Color(0xFF427BEC)

    val guideEnd: Color get() = Color(0xFF2976FF)

    /**
     * Alpha 0x2E is 46, about 18 percent, over 0x2976FF, the blue guideEnd draws opaque.
     */
    val guideEndGray: Color get() = Color(0x2E2976FF)

    val guideEndTri: Color get() = Color(0xFF397FFF)

    val guideStart: Color get() = Color(0xFF8FB6FF)

    val guideStartTri: Color get() = Color(0xFF82ADFF)

    /**
     * Alpha 0x9C is 156, about 61.2 percent black.
     */
    val guideTipBg: Color get() = Color(0x9C000000)

    /**
     * 0x88 is 136, about 53.3 percent black. halhalEight's 0x40 (64, about 25.1 percent) equals
     * Black25.
     */
    val halfAlpha: Color get() = Color(0x88000000)

    val halhalEight: Color get() = Color(0x40000000)

    val homeBgColor: Color get() = Color(0xFFF7F7F7)

    val imageBlue: Color get() = Color(0xFF5586F6)

    val imageGrayText: Color get() = Color(0xFFB2B2B2)

    val iotAlertOpen: Color get() = Color(0xFFFFBA00)

    val itemHighLight: Color get() = Color(0xFFDFEBFF)

    val keyboardUserName: Color get() = Color(0xFF3E91CB)

    val lightBlue: Color get() = Color(0xFF219CC0)

    val lightGray: Color get() = Color(0xFFB2B2B2)

    /**
     * Alpha 0x80, about 50.2 percent, over 0x96DD79.
     */
    val lightGreen50: Color get() = Color(0x8096DD79)

    val lineGray: Color get() = Color(0xFFD1D1D1)

    val lineGray2: Color get() = Color(0xFFEAEAEA)

    val lineLightGray: Color get() = Color(0xFFF3F3F3)

    val listDividerLine: Color get() = Color(0xFFEDEDED)

    val listLineGray: Color get() = Color(0x1A000000)

    val listviewFoucs: Color get() = Color(0xFFE4E4E4)

    val listviewHeaderDividerColor: Color get() = Color(0xFFD6D6D6)

    val mainTitlebar: Color get() = Color(0xFF35C5E7)

    /**
     * Same colour bytes as mainTitlebar, with alpha 0xBB (187, about 73.3 percent).
     */
    val mainTitlebarPress: Color get() = Color(0xBB35C5E7)

    val matchUser: Color get() = Color(0xFF4196D0)

    val menuCheckedColor: Color get() = Color(0xFF4CB9EB)

    val menuTextRed: Color get() = Color(0xFFFF3B30)

    val menuUncheckedColor: Color get() = Color(0xFFE0E0E0)

    val merchantNameColor: Color get() = Color(0xFF3E3E3E)

    val mobileFlow4gColor: Color get() = Color(0xFF3D3C3C)

    /**
     * Alpha 0xF2 is 242, about 94.9 percent, over 0xE4ECFA.
     */
    val mobileFlowBg: Color get() = Color(0xF2E4ECFA)

    val modeHome: Color get() = Color(0xFFFF5E38)

    val modeOffice: Color get() = Color(0xFF3BCA84)

    val modeSleep: Color get() = Color(0xFF9752FA)

    val modeTextNormal: Color get() = Color(0xFF727171)

    val monitorBg: Color get() = Color(0xFF23242C)

    val monitorNumberBac: Color get() = Color(0xFF303030)

    val montiorBg: Color get() = Color(0xFF1C1D23)

    val navigationBarEndBlue: Color get() = Color(0xFFA2B8FE)

    val navigationBarStartBlue: Color get() = Color(0xFF6E9FFF)

    val orange: Color get() = Color(0xFFFABB64)

    val orange2: Color get() = Color(0xFFFFD58E)

    val orange3: Color get() = Color(0xFFFCA035)

    val passGray: Color get() = Color(0xFFB2B2B2)

    val passGreen: Color get() = Color(0xFF2BF927)

    val passRed: Color get() = Color(0xFFC5101A)

    val passYellow: Color get() = Color(0xFFFC9900)

    val playbackBtn: Color get() = Color(0x90000000)

    /**
     * Alpha 0xE0 is 224, about 87.8 percent, over 0xF7F7F7.
     */
    val playbackBtnP: Color get() = Color(0xE0F7F7F7)

    val playbackGrayText: Color get() = Color(0xFF979797)

    val playbackRadiogroupTabBg: Color get() = Color(0xFFE5E5E5)

    /**
     * Alpha 0xC0 is 192, about 75.3 percent, of yellow 0xFFFF00.
     */
    val possibleResultPoints: Color get() = Color(0xC0FFFF00)

    val profileBg: Color get() = Color(0xFFEDECEC)

    val profileButtonColor: Color get() = Color(0xFFCDC7BD)

    val progressColor: Color get() = Color(0xFFE9F4FC)

    val qrSetColor: Color get() = Color(0xFFFFC149)

    val radarBlue: Color get() = Color(0xFF5586F6)

    val red: Color get() = Color(0xFFFF6A58)

    val redCircle: Color get() = Color(0xFFEC1717)

    val redDeleteTip: Color get() = Color(0xFFFE241C)

    val reseda: Color get() = Color(0xFF9ACD32)

    /**
     * Alpha 0xB0 is 176, about 69 percent black.
     */
    val ResultView: Color get() = Color(0xB0000000)

    val roundCornerGray: Color get() = Color(0xFFDFDFDF)

    val sdcardPbBg: Color get() = Color(0xFFD5D5D5)

    val seekBarDefault: Color get() = Color(0xFF1B1B1B)

    val seekbarColor: Color get() = Color(0xFFE4E4E6)

    val shareDeviceBtnGreen: Color get() = Color(0xFF81E6FF)

    val shareLink: Color get() = Color(0xFF0E65FF)

    val shareLinkBg: Color get() = Color(0xFFDDDDDD)

    val shareLinkBright: Color get() = Color(0x330E65FF)

    val smartDefenceSelected: Color get() = Color(0xFFFF7927)

    val switchOff: Color get() = Color(0xFFE9E9EA)

    val tabTextGray: Color get() = Color(0xFF1E1E1E)

    val tarBar: Color get() = Color(0xFF449DDB)

    val textBlack: Color get() = Color(0xFF6C6C6C)

    val textColor: Color get() = Color(0xFF123456)

    val textColorBlack: Color get() = Color(0xFF444242)

    val textColorBlue: Color get() = Color(0xFF52A0E0)

    val textColorGray: Color get() = Color(0xFF818181)

    val textColorGreen: Color get() = Color(0xFF7BDC70)

    /**
     * Alpha 0x7F is 127, about 49.8 percent white.
     */
    val textColorHalfTranWhite: Color get() = Color(0x7FFFFFFF)

    val textColorLight: Color get() = Color(0xFF848484)

    val textColorRed: Color get() = Color(0xFFC5101A)

    val textColorWhite: Color get() = Color(0xFFFFFFFF)

    val textGray: Color get() = Color(0xFF777777)

    val textGray2: Color get() = Color(0xFF919191)

    val textGrayColor: Color get() = Color(0xFF8E8E8E)

    /**
     * Holds 0xCC000000, the same as Black80 and eightBack: 204/255, exactly 80 percent black.
     */
    val textGrayP: Color get() = Color(0xCC000000)

    val textItemGray: Color get() = Color(0xFFAAAAAA)

    val textLightBlack: Color get() = Color(0xFF525252)

    val textLightGray: Color get() = Color(0xFFADADAD)

    val textNewgray: Color get() = Color(0xFF8D8D8D)

    val textNormal: Color get() = Color(0xFF696969)

    val textPress: Color get() = Color(0xFF4C4C4C)

    val TimerGuardColor: Color get() = Color(0xFF0F65FF)

    val titleBlack: Color get() = Color(0xFF333333)

    val titlebar: Color get() = Color(0xFFF9F9F9)

    val topWarningYellow: Color get() = Color(0xFFFEEFB8)

    val transparent: Color get() = Color(0x00000000)

    val txGray: Color get() = Color(0xFFA0A0A0)

    /**
     * Alpha 0x8C (140, about 54.9 percent) over 0x2976FF; black55 and disableContinueBg use the
     * same alpha.
     */
    val unclickableColor: Color get() = Color(0x8C2976FF)

    val unpressGray: Color get() = Color(0x66696969)

    val unregistedTipColor: Color get() = Color(0xFF393939)

    val vasBg: Color get() = Color(0xFFC29F55)

    val videoFluenceClickable: Color get() = Color(0xFFA7A7AA)

    val videoFluenceUnclickable: Color get() = Color(0xFF4F5056)

    /**
     * Alpha 0x4C is 76, about 29.8 percent, one step below Black30's 0x4D (77).
     */
    val videocoverblack: Color get() = Color(0x4C000000)

    /**
     * Alpha 0x60 is 96, about 37.6 percent black.
     */
    val viewfinderMask: Color get() = Color(0x60000000)

    val weakGreen: Color get() = Color(0xFF9DE195)

    val weakRed: Color get() = Color(0xFFFF7A7A)

    val weakYellow: Color get() = Color(0xFFFFCF7F)

    val webviewBg: Color get() = Color(0xFF1E2A46)

    /**
     * The colour bytes stay at 0xFFFFFF and only alpha changes: 0x1A is 26, about 10.2 percent.
     */
    val white10: Color get() = Color(0x1AFFFFFF)

    val white100: Color get() = Color(0xFFFFFFFF)

    val white15: Color get() = Color(0x26FFFFFF)

    val white20: Color get() = Color(0x33FFFFFF)

    /**
     * Alpha 0x3D is 61, about 23.9 percent white.
     */
    val white25: Color get() = Color(0x3DFFFFFF)

    val white30: Color get() = Color(0x4DFFFFFF)

    val white40: Color get() = Color(0x66FFFFFF)

    val white50: Color get() = Color(0x80FFFFFF)

    val white60: Color get() = Color(0x99FFFFFF)

    val white70: Color get() = Color(0xB3FFFFFF)

    val white80: Color get() = Color(0xCCFFFFFF)

    val white90: Color get() = Color(0xE6FFFFFF)

    /**
     * 0xD9 is 217, about 85.1 percent. whiteAlpha90's 0xE7 (231) is one step above white90's 0xE6
     * (230), so those two do not compare equal.
     */
    val whiteAlpha85: Color get() = Color(0xD9FFFFFF)

    val whiteAlpha90: Color get() = Color(0xE7FFFFFF)

    val whiteBackgound: Color get() = Color(0xFFF6F7F8)

    val whiteButtonPress: Color get() = Color(0xFFE5E5E5)

    val whiteLightClose: Color get() = Color(0xFFE7E7E7)

    val whiteLightOff: Color get() = Color(0xFFABCAFF)

    val whiteLightOn: Color get() = Color(0xFFFFD596)

    /**
     * Opaque, with red, green and blue all 0x83 (131), so it draws a neutral grey at full opacity.
     */
    val wxbindGrayText: Color get() = Color(0xFF838383)
}
