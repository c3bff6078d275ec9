/*
 * Banner slots, each paired with a tag string that need not echo its name, e.g. BANNER_HOME_TOP
 * carries icon.
 */
package com.gw.cp_msg.entity.http

enum class BannerTag(val tag:String){
    BANNER_HOME("Home"),
    BANNER_MY("My"),
    BANNER_VAS_HOME("VasHome"),
    BANNER_HOME_TOP("icon"),
    BANNER_FLOAT_ICON("floating-icon"),
    BANNER_MARQUEE_NOTICE("important_Home")
}
