/*
 * Holds the string keys that name the debug tool's settings, grouped as the master switch, log
 * options, the network preset and server addresses, player encode, decode, render and record
 * switches, and the hardware-priority and demux groups, plus page ids and INT_UNSET, a -1 marker
 * for an integer with no value. Each entry is a const val, so Kotlin inlines it where it is used,
 * and a changed value reaches dependent code only after that code is recompiled. No two entries
 * share a string value.
 */
package com.prinodex.drarilia.features.debugtools.api.config

/**
 * Debugtools 公网配置 key 常量
 * 用于统一管理配置参数的 key，避免硬编码
 */
object DebugToolConfigKeys {
    
    // ========== 公网配置 Key ==========
    
    /** 调试工具功能总开关 */
    const val KEY_CONFIG_ENABLED = "dev_module_enabled"
    
    /** 广告日志开关 */
    const val KEY_AD_LOG = "ad_log"
    
    /** 文件目录配置 */
    const val KEY_FILE_DIRECTORY = "file_directory"
    
    /** 日志等级 */
    const val KEY_LOG_LEVEL = "log_level"
    
    /** 单个日志文件最大大小 */
    const val KEY_LOG_MAX_SIZE = "log_max_size"
    
    /** 日志文件最大个数 */
    const val KEY_LOG_MAX_COUNT = "log_max_count"
    
    /** 调试模式控制 Key */
    const val KEY_IS_DEBUG_MODE = "is_debug_mode"
    
    // ========== 配置页开关控制 Key ==========
    
    /** 进入音视频调试页开关 */
    const val KEY_NAVIGATE_TO_AV = "navigate_to_av"
    
    /** 运行时日志开关 */
    const val KEY_RUNTIME_LOG = "runtime_log"
    
    /** 崩溃日志开关 */
    const val KEY_CRASH_LOG = "crash_log"
    
    // ========== 网络配置 Key ==========
    
    /** 选中的网络预设编号 */
    const val KEY_SELECTED_NETWORK_PRESET = "selected_network_preset"
    
    /** P2P 服务器地址 */
    const val KEY_P2P_SERVER = "p2p_server"
    
    /** VAS 服务器地址 */
    const val KEY_VAS_SERVER = "vas_server"
    
    /** SAAS 服务器地址 */
    const val KEY_SAAS_SERVER = "saas_server"
    
    // ========== 播放器配置 Key ==========
    
    /** 编码视频 */
    const val KEY_ENCODE_VIDEO = "encode_video"
    /** 编码音频 */
    const val KEY_ENCODE_AUDIO = "encode_audio"
    
    /** 解码视频 */
    const val KEY_DECODE_VIDEO = "decode_video"
    /** 解码音频 */
    const val KEY_DECODE_AUDIO = "decode_audio"
    
    /** 渲染视频 */
    const val KEY_RENDER_VIDEO = "render_video"
    /** 渲染音频 */
    const val KEY_RENDER_AUDIO = "render_audio"
    
    /** 录制视频 */
    const val KEY_RECORD_VIDEO = "record_video"
    /** 录制音频 */
    const val KEY_RECORD_AUDIO = "record_audio"

    /** 监测延时 */
    const val KEY_MONITOR_DELAY = "monitor_delay"
    
    // ========== 硬解能力分组开关 ==========
    
    /** 硬解能力优先级分组 */
    const val KEY_HARDWARE_PRIORITY_GROUP = "hardware_priority_group"
    
    /** 视频编码硬件能力优先 */
    const val KEY_HW_ENCODE_VIDEO = "hw_encode_video"
    
    /** 音频编码硬件能力优先 */
    const val KEY_HW_ENCODE_AUDIO = "hw_encode_audio"
    
    /** 视频解码硬件能力优先 */
    const val KEY_HW_DECODE_VIDEO = "hw_decode_video"
    
    /** 音频解码硬件能力优先 */
    const val KEY_HW_DECODE_AUDIO = "hw_decode_audio"
    
    // ========== 音视频调试分组开关 ==========
    
    /** 音视频调试分组 */
    const val KEY_AUDIO_VIDEO_DEBUG_GROUP = "audio_video_debug_group"
    
    /** 解复用全部 */
    const val KEY_DEMUX_ALL = "demux_all"
    
    /** 解复用视频 */
    const val KEY_DEMUX_VIDEO = "demux_video"
    
    /** 解复用音频 */
    const val KEY_DEMUX_AUDIO = "demux_audio"
    
    // ========== 通用常量 ==========
    
    /** 整型未设置标记值 */
    const val INT_UNSET = -1
    
    // ========== 页面配置 Key ==========
    const val PAGE_NETWORK_ENV = "network_env"
    /**
     * Page ids repeat none of the config keys' strings, so both kinds can sit in one string
     * namespace without clashing; keep new entries distinct as well.
     */
    const val PAGE_PLAYER = "player"
    /**
     * These ids cannot be derived from ConfigModule names: lowercasing PLAYER gives "player",
     * which matches, but LOG gives "log", NETWORK "network" and ENV "env", none of which equals
     * its page id.
     */
    const val PAGE_LOG_CONFIG = "log_config"
    /**
     * No ConfigModule value names a file manager, unlike the network, player, log and env pages.
     */
    const val PAGE_FILE_MANAGER = "file_manager"
    /**
     * The env page pairs in name with the ENV module, whose change event carries a list of
     * CommonConfigItem rather than a single item.
     */
    const val PAGE_ENV_VARS = "env_vars"
}
