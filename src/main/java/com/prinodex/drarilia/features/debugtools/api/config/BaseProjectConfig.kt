/*
 * Builds the default tree of debug configuration items for a project and keeps a list of root
 * directories. Subclasses override the open get* hooks to change, add or drop sections;
 * generateConfigItems calls them in a fixed order and skips any that return null. onProjectInit
 * stores that result in configItems, so it must run before configItems is read. Root directories
 * are held separately and changed only by appending or by wholesale replacement.
 */
package com.prinodex.drarilia.features.debugtools.api.config

import com.prinodex.drarilia.features.debugtools.api.model.configitem.BaseConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.EnumConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.EnvPreset
import com.prinodex.drarilia.features.debugtools.api.model.configitem.FilePathType
import com.prinodex.drarilia.features.debugtools.api.model.configitem.GroupConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.InputConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NetWorkConfig
import com.prinodex.drarilia.features.debugtools.api.model.configitem.SwitchConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.input.RootDirectory

abstract class BaseProjectConfig{
    /**
     * Backing store; rootDirectories below refers to this same list object, so holders of the
     * read-only type still see every later add or replace.
     */
    private val _rootDirectories: MutableList<RootDirectory> = mutableListOf()
    val rootDirectories: List<RootDirectory> = _rootDirectories

    /**
     * Appends in order without checking for duplicates; adding the same RootDirectory twice leaves
     * two entries.
     */
    fun addRootDirs(rootDirectories: List<RootDirectory>) {
        _rootDirectories += rootDirectories
    }

    /**
     * Set only by onProjectInit because the setter is private; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configItems: List<BaseConfigItem>
        private set

    /**
     * An override that skips super never assigns configItems, since subclasses cannot call the
     * private setter.
     */
    open fun onProjectInit() {
        configItems = generateConfigItems()
    }

    /**
     * Sections come out in the order basic, network, player, log, file manager, environment
     * variables, with null hooks left out; e.g. if getPlayerConfigItem returns null the list holds
     * five items.
     */
    open fun generateConfigItems(): List<BaseConfigItem> = buildList {
        getBasicConfigItem()?.let(::add)
        getNetworkEnvConfigItem()?.let(::add)
        getPlayerConfigItem()?.let(::add)
        getLogConfigItem()?.let(::add)
        getFileManagerConfigItem()?.let(::add)
        getEnvVarsConfigItem()?.let(::add)
    }

    /**
     * Clears before copying, so passing this object's own rootDirectories list ends with it empty.
     */
    fun replaceRootDirs(rootDirectories: List<RootDirectory>) {
        _rootDirectories.clear()
        _rootDirectories += rootDirectories
    }

    /**
     * Top-level switch keyed dev_module_enabled with defaultEnable false; return null to drop it
     * from the tree.
     */
    open fun getBasicConfigItem(): BaseConfigItem? {
        return SwitchConfigItem(
            name = "配置数据接入开关",
            itemKey = "dev_module_enabled",
            defaultEnable = false,
        )
    }

    /**
     * Children come from getPlayerChildren at call time, so overriding that hook alone changes
     * this section.
     */
    open fun getPlayerConfigItem(): BaseConfigItem? {
        return NavigationConfigItem(
            name = "播放器配置",
            itemKey = "player",
            children = getPlayerChildren()
        )
    }

    /**
     * Has an empty child list, unlike the other navigation sections that pull children from a
     * hook.
     */
    open fun getFileManagerConfigItem(): BaseConfigItem? {
        return NavigationConfigItem(
            name = "文件管理",
            itemKey = "file_manager",
            children = emptyList()
        )
    }

    /**
     * Empty by default; getEnvVarsConfigItem wraps whatever this returns.
     */
    open fun getEnvVarsChildren(): List<BaseConfigItem> {
        return emptyList()
    }

    open fun getEnvVarsConfigItem(): BaseConfigItem? {
        return NavigationConfigItem(
            name = "环境变量",
            itemKey = "env_vars",
            children = getEnvVarsChildren()
        )
    }

    /**
     * Unlike the other sections this is a NetWorkConfig that carries presets as well as children;
     * with the default empty presets only the three server inputs are supplied.
     */
    open fun getNetworkEnvConfigItem(): BaseConfigItem? {
        return NetWorkConfig (
            name = "网络环境",
            itemKey = "network_env",
            children = getNetworkEnvChildren(),
            presets = getNetworkEnvPresets()
        )
    }

    open fun getLogConfigItem(): BaseConfigItem? {
        return NavigationConfigItem(
            name = "日志配置",
            itemKey = "log_config",
            children = getLogChildren()
        )
    }

    /**
     * The ranges 0-100 and 0-20 MB appear only in placeholder text; nothing here enforces them.
     * The last three items carry a FilePathType instead of children.
     */
    open fun getLogChildren(): List<BaseConfigItem> {
        return listOf(
            EnumConfigItem(
                name = "日志级别",
                itemKey = "log_level",
                options = listOf("off","fatal","error","warn","info","debug","verbose"),
                defaultValue = "debug"
            ),
            InputConfigItem(
                name = "最大保留日志文件个数",
                itemKey = "log_max_count",
                placeholder = "请输入最大保留日志个数（0-100）",
            ),
            InputConfigItem(
                name = "当个日志文件最大大小(MB)",
                itemKey = "log_max_size",
                placeholder = "请输入单个日志文件最大大小0-20（MB）"
            ),
            NavigationConfigItem(
                name = "运行日志",
                itemKey = "runtime_log",
                filePathType = FilePathType.LOG_DIR
            ),
            NavigationConfigItem(
                name = "崩溃日志",
                itemKey = "crash_log",
                filePathType = FilePathType.CRASH_LOG_DIR
            ),
            NavigationConfigItem(
                name = "广告日志",
                itemKey = "ad_log",
                filePathType = FilePathType.AD_LOG_DIR
            )
        )
    }


    /**
     * monitor_delay expects three hyphen-separated millisecond values, as in the placeholder
     * 200-500-10000; only the hint states this, with no parsing here.
     */
    open fun getPlayerChildren(): List<BaseConfigItem> {
        return listOf(
            InputConfigItem(
                name = "监控时延",
                itemKey = "monitor_delay",
                placeholder =  "格式：200-500-10000 单位：毫秒",
            ),
            NavigationConfigItem(
                name = "跳转到音视频保存路径",
                itemKey = "navigate_to_av",
                filePathType = FilePathType.AV_CACHE_DIR
            ),
            GroupConfigItem(
                name = "调试音视频数据",
                itemKey = "audio_video_debug_group",
                children = getAudioVideoDebugChildren()
            ),
            GroupConfigItem(
                name = "音视频硬件编/解码优先级",
                itemKey = "hardware_priority_group",
                children = getHardwarePriorityChildren()
            ),
        )
    }

    /**
     * Eleven switches, each built by passing only name and key; the keys pair a stage with audio
     * or video, and demux_all stands alone.
     */
    open fun getAudioVideoDebugChildren() : List<SwitchConfigItem>{
        return listOf(
            SwitchConfigItem(name = "AVDmx", itemKey = "demux_all"),
            SwitchConfigItem(name = "AuDmx" , itemKey = "demux_audio"),
            SwitchConfigItem(name = "ViDmx", itemKey = "demux_video"),
            SwitchConfigItem(name = "AuDec", itemKey = "decode_audio"),
            SwitchConfigItem(name = "ViDec", itemKey = "decode_video"),
            SwitchConfigItem(name = "AuRen", itemKey = "render_audio"),
            SwitchConfigItem(name = "ViRen", itemKey = "render_video"),
            SwitchConfigItem(name = "AuEnc", itemKey = "encode_audio"),
            SwitchConfigItem(name = "ViEnc", itemKey = "encode_video"),
            SwitchConfigItem(name = "AuRec", itemKey = "record_audio"),
            SwitchConfigItem(name = "ViRec", itemKey = "record_video"),
        )
    }

    /**
     * Four switches, one per audio or video hardware decode or encode key.
     */
    open fun getHardwarePriorityChildren() : List<SwitchConfigItem>{
        return listOf(
            SwitchConfigItem(name = "音频硬解码优先", itemKey = "hw_decode_audio"),
            SwitchConfigItem(name = "视频硬解码优先", itemKey = "hw_decode_video"),
            SwitchConfigItem(name = "音频硬编码优先", itemKey = "hw_encode_audio"),
            SwitchConfigItem(name = "视频硬编码优先", itemKey = "hw_encode_video"),
        )
    }

    /**
     * Placeholders show the expected form only; the P2P one lists several addresses, each preceded
     * by a pipe.
     */
    open fun getNetworkEnvChildren() : List<BaseConfigItem> {
        return listOf(
            InputConfigItem(
                name = "P2P服务器",
                itemKey = "p2p_server",
                placeholder = "替换P2P服务器,格式:|https://192.168.1.2|https://192.168.1.3"
            ),
            InputConfigItem(
                name = "saas服务器",
                itemKey = "saas_server",
                placeholder = "替换saas服务器，格式:https://xxx"
            ),
            InputConfigItem(
                name = "增值业务服务器",
                itemKey = "vas_server",
                placeholder = "替换增值业务服务器,格式:https://xxx"
            ),
        )

    }

    /**
     * Empty by default, so getNetworkEnvConfigItem passes no presets unless a subclass supplies
     * them.
     */
    open fun getNetworkEnvPresets() : List<EnvPreset>{
        return emptyList()
    }
}
