package com.landalia.global.constants

/**
 * Declaration order differs from value, so ordinal never matches the code.
 */
enum class HelpIssueType(val value: Int) {
    ISSUE_MONITOR(2), // 监控问题
    ISSUE_CONFIG_NET(1), // 配网问题
    ISSUE_CARD_PLAYBACK(4), // 卡存回播问题
    ISSUE_CLOUD_PLAYBACK(5), // 云存回播问题
    ISSUE_CUSTOM_SERVICE(0), // 智能客服问题
    ISSUE_AI_DEFINITION(207), // AI NVR自定义告警
}
