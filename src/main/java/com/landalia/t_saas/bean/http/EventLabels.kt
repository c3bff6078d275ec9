package com.landalia.t_saas.bean.http

/**
 * 事件标签
 *
 */
enum class EventLabels(val str: String) {
    /**
     * str holds the lowercase label text; names differ only in capitalisation, so match on str
     * rather than name. Evttest has no description.
     */
    Motion("motion"),       //	移动
    Person("person"),       //	人形
    Sound("sound"),         //	音频
    Link("link"),           //	联动
    Face("face"),           //	人脸
    Call("call"),           //	来电
    Evttest("evttest"),
    Video("video"),         //	视频
    Humanact("humanact"),   //	人员动作
    Ring("ring"),           //	响铃
    Keypress("keypress"),   //	按键
    Emergency("emergency"), //	紧急情况
    Pet("pet"),             //	宠物
    Car("car"),             //	车辆
    Cry("cry"),             //	哭声
    Fire("fire"),           //	火焰
    Smoke("smoke"),         //	烟雾
    Package("package"),     //	包裹
    Numberplate("numberplate"), //	车牌
    Bird("bird"),           //	小鸟
    Squirrel("squirrel"),   //	松鼠
    Animal("animal")        //	动物
}
