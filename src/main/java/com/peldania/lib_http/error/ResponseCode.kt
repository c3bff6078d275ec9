/*
 * Maps numeric server response codes to a string resource id for the message shown to the user and
 * a fixed description text. Lookups go through the companion object: getRespCode returns the
 * matching constant and getStrRes returns only its resource id. Both scan values() in declaration
 * order and return null when no constant has the code. Many codes share one resource, so a
 * resource id does not identify a single code.
 */
package com.peldania.lib_http.error

import com.peldania.resource.R

/**
 * code is the only key the lookups match on, and each constant here has a distinct code. Some desc
 * texts contain %s placeholders (10016, 10017, 10020) that nothing in this enum fills in.
 */
enum class ResponseCode(val code:Int,val msgRes:Int,val desc:String) {
    CODE_1000(1000, R.string.AA0573,"请检查http请求格式及必填参数"),
    CODE_1004(1004, R.string.error_1004,"解析代理Url错误"),
    CODE_10000(10000, R.string.AA0573,"操作失败"),
    CODE_10001(10001, R.string.error_10001,"请求参数缺失"),
    CODE_10003(10003, R.string.error_10003,"请求参数格式有误"),
    CODE_10005(10005, R.string.AA0406,"设备SN重复"),
    CODE_10010(10010, R.string.error_10010,"未找到记录"),
    CODE_10012(10012, R.string.error_10012,"未找到相关结果"),
    CODE_10015(10015, R.string.error_10015,"频繁访问被拒绝"),
    CODE_10016(10016, R.string.error_10016,"参数%s缺失"),
    CODE_10017(10017, R.string.error_10017,"参数%s超出范围"),
    CODE_10018(10018, R.string.AA0573,"操作失败"),
    CODE_10019(10019, R.string.AA0573,"操作失败"),
    CODE_10020(10020, R.string.error_10020,"参数%s不是数字"),
    CODE_10026(10026, R.string.error_10026,"Signature fail"),
    CODE_10034(10034, R.string.AA0573,"没有足够的视频"),
    CODE_10036(10036, R.string.AA0573,"操作失败"),
    CODE_10037(10037, R.string.AA0572,"操作失败"),
    CODE_11036(11036, R.string.AA0513,"锁的ID获取失败"),
    CODE_11044(11044, R.string.AA0168,"分享失效，可让主人重新分享"),
    CODE_11048(11048, R.string.AA0515,"超过设备最大分享数量"),
    CODE_11049(11049, R.string.AA0168,"访客邀请码过期"),
    CODE_12004(12004, R.string.AA0391,"发送验证码失败"),
    CODE_12005(12005, R.string.AA0516,"密码不正确"),
    CODE_12013(12013, R.string.AA0372,"用户不存在"),
    CODE_17011(17011, R.string.AA0573,"操作失败"),
    CODE_20001(20001, R.string.AA0389,"消息发送给对方超时"),
    CODE_10901050(10901050, R.string.AA0517,"APP信息(AppID、AppToken、包名等)不正确"),
    CODE_10901022(10901022, R.string.AA0409,"手机号码格式错误"),
    CODE_10902000(10902000, R.string.AA0518,"第三方账号token超时"),
    CODE_10902001(10902001, R.string.AA0519,"第三方账号已存在"),
    CODE_10902002(10902002, R.string.AA0520,"第三方账号不存在"),
    CODE_10902004(10902004, R.string.AA0567,"账号不存在"),
    CODE_10902009(10902009, R.string.AA0521,"手机验证码不正确"),
    CODE_10902011(10902011, R.string.AA0013,"账号或密码错误"),
    CODE_10902013(10902013, R.string.AA0522,"账号已注销"),
    CODE_10902018(10902018, R.string.AA0020,"需要显示图形验证码"),
    CODE_10902019(10902019, R.string.AA0523,"国家码不支持发送手机短信"),
    CODE_10902020(10902020, R.string.AA0524,"手机号已被使用"),
    CODE_10902021(10902021, R.string.AA0525,"邮箱已被使用"),
    CODE_10902029(10902029, R.string.AA0526,"邮件验证码不正确"),
    CODE_10903002(10903002, R.string.AA0573,"操作失败"),
    CODE_10905005(10905005, R.string.AA0527,"必须是主人权限才能操作"),
    CODE_10905009(10905009, R.string.AA0528,"已是设备主人"),
    CODE_10905010(10905010, R.string.AA0155,"访客已存在"),
    CODE_10905011(10905011, R.string.AA0530,"访客不存在"),
    CODE_10905018(10905018, R.string.AA0531,"只有设备主人才能修改"),
    CODE_10905020(10905020, R.string.AA0567,"目标账号不存在（没有注册）"),
    CODE_10905021(10905021, R.string.AA0566,"目标用户不可用（账号注销或冻结）"),
    CODE_10905022(10905022, R.string.AA0172,"不支持跨区域分享"),
    CODE_10905023(10905023, R.string.AA0168,"目标用户不是设备主人"),
    CODE_10905024(10905024, R.string.AA0531,"当前设备已有主人，不允许修改访客为主人权限"),
    CODE_10902026(10902026, R.string.AA0386,"获取手机验证码已到达上限"),
    CODE_14101(14101, R.string.AA0573,"Yoosee调用vpaasPlayback/vas/event/query")
    /**
     * The semicolon ends the constant list and is required because member declarations follow.
     */
    ;

    /**
     * Prints only code and desc, so CODE_10005 prints as {code:10005,desc:…} followed by its
     * description text.
     */
    override fun toString(): String {
        return "{code:$code,desc:$desc}"
    }

    companion object{
        /**
         * Linear scan where the first match wins, so the order of constants does not matter while
         * codes stay unique. For example, getRespCode(10012) returns CODE_10012 and
         * getRespCode(999) returns null.
         */
        fun getRespCode(code:Int): ResponseCode? {
            values().forEach {
                if (it.code == code){
                    return it
                }
            }
            return null
        }

        /**
         * Matches codes the same way as getRespCode but yields msgRes. For example,
         * getStrRes(10000) gives R.string.AA0573, the same id as 1000 and 10018, while an unknown
         * code gives null, so callers need a fallback message.
         */
        fun getStrRes(code:Int): Int? {
            return values().firstOrNull { it.code == code }?.msgRes
        }
    }
}
