package flags

/**
 * 界面开关：为 true 时使用 SDK 默认界面，不覆盖主题与应用名
 */
object CompanionHolder {
    var useDefaultUi: Boolean = true
}
