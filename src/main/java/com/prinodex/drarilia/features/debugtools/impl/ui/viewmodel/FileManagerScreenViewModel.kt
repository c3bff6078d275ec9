/*
 * Drives a debug file browser in which a current directory and a stack of earlier directories form
 * the navigation history. Each navigation or deletion calls refreshFiles, which lists the
 * directory on the view model scope, sorts it, and publishes the list, a loading flag and a status
 * message through state flows. An edit mode keeps a set of selected paths, which batch delete,
 * share and select-all act on. Leaving edit mode or moving to another directory clears that set.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel

import com.prinodex.kmpbase.architecture.BaseViewModel
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.emptyDiParameters
import com.prinodex.kmpbase.platform.filesystem.PlatformFileInfo
import com.prinodex.kmpbase.platform.filesystem.PlatformFileSharer
import com.prinodex.kmpbase.platform.filesystem.PlatformFileSystem
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi
import com.prinodex.drarilia.features.debugtools.api.config.BaseProjectConfig
import com.prinodex.drarilia.features.debugtools.api.model.input.RootDirectory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 文件管理器页面 ViewModel。
 *
 * 管理目录栈，支持文件浏览、删除、多选、编辑模式。
 */
class FileManagerScreenViewModel(
    initialPath: String? = null,
) : BaseViewModel() {

    /**
     * Resolved from the DI container on the first call to getRootDirectories, not at construction.
     */
    private val projectConfig: BaseProjectConfig by lazy {
        PrinodexDi.container
            .get(DebugToolsFeatureApi::class, null, emptyDiParameters)
            .projectConfig
    }

    // ─── 编辑状态 ──────────────────────────

    private val _isEditing = MutableStateFlow(false)
    val isEditing: StateFlow<Boolean> = _isEditing

    private val _selectedFiles = MutableStateFlow<Set<String>>(emptySet())
    val selectedFiles: StateFlow<Set<String>> = _selectedFiles

    /** 是否支持分享功能 */
    val isShareSupported: Boolean = PlatformFileSharer.isSupported()

    // ─── 核心状态 ──────────────────────────

    private val _currentDir = MutableStateFlow("")
    val currentDir: StateFlow<String> = _currentDir

    private val _files = MutableStateFlow<List<PlatformFileInfo>>(emptyList())
    val files: StateFlow<List<PlatformFileInfo>> = _files

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _log = MutableStateFlow("")
    val log: StateFlow<String> = _log

    /**
     * Each push or pop replaces the whole list instead of mutating it. The bottom entry is the
     * empty string when the first navigation starts with no initial path.
     */
    @Volatile
    private var dirStack: List<String> = emptyList()

    /** 获取项目配置中的根目录列表（供 UI 层使用） */
    fun getRootDirectories(): List<RootDirectory> {
        return projectConfig.rootDirectories
    }

    /**
     * A missing initial path still becomes the current directory, so a later navigateTo pushes it
     * onto the stack; only the listing is skipped.
     */
    init {
        // 设置初始目录
        if (!initialPath.isNullOrEmpty()) {
            _currentDir.value = initialPath
            // 如果目录存在，尝试刷新文件列表
            if (PlatformFileSystem.exists(initialPath)) {
                refreshFiles()
            } else {
                _log.value = "目录不存在: $initialPath"
            }
        }
    }

    /** 导航到指定目录 */
    fun navigateTo(path: String) {
        if (!PlatformFileSystem.exists(path)) {
            _log.value = "目录不存在: $path"
            return
        }
        // 进入新目录时退出编辑模式
        if (_isEditing.value) {
            _isEditing.value = false
            _selectedFiles.value = emptySet()
        }
        // Pushes the directory being left so that navigateBack can restore it; starting from ""
        // and going into /a, then /a/b, leaves the stack as "", "/a".
        dirStack = dirStack + _currentDir.value
        _currentDir.value = path
        refreshFiles()
    }

    /** 返回上一个目录（堆栈为空时返回 false） */
    fun navigateBack(): Boolean {
        if (dirStack.isEmpty()) return false
        val prev = dirStack.last()
        dirStack = dirStack.dropLast(1)
        _currentDir.value = prev
        // An empty entry means the starting state had no directory, so nothing is listed and the
        // previous file list stays in files.
        if (prev.isNotEmpty()) refreshFiles()
        return true
    }

    /** 刷新当前目录的文件列表 */
    fun refreshFiles() {
        val dir = _currentDir.value
        // Before any directory is chosen there is nothing to list, and the loading flag is left
        // unchanged.
        if (dir.isEmpty()) return
        _isLoading.value = true
        viewModelScope.launch {
            // Directories come first, and within each group the most recently modified entries
            // come first.
            val list = PlatformFileSystem.listFiles(dir).sortedWith(
                compareByDescending<PlatformFileInfo> { it.isDirectory }
                    .thenByDescending { it.modifiedAtMillis },
            )
            _files.value = list
            _isLoading.value = false
            _log.value = "共 ${list.size} 项"
        }
    }

    /** 删除单个文件或目录 */
    fun deleteFile(file: PlatformFileInfo) {
        viewModelScope.launch {
            val ok = PlatformFileSystem.delete(file.path)
            _log.value = if (ok) "已删除: ${file.name}" else "删除失败: ${file.name}"
            // Relists whether or not the delete succeeded, and the count message from that listing
            // then replaces this one.
            refreshFiles()
        }
    }

    // ─── 编辑模式操作 ──────────────────────

    /** 切换编辑模式 */
    fun toggleEditing() {
        val editing = !_isEditing.value
        _isEditing.value = editing
        if (!editing) {
            _selectedFiles.value = emptySet()
        }
    }

    /** 切换文件选中状态 */
    fun toggleSelection(path: String) {
        val current = _selectedFiles.value.toMutableSet()
        if (current.contains(path)) current.remove(path) else current.add(path)
        _selectedFiles.value = current
    }

    /** 批量删除选中的文件 */
    fun deleteSelected() {
        viewModelScope.launch {
            // The selection is read when the coroutine runs. Only paths that were deleted are
            // removed from it afterwards, so failed paths stay selected.
            val toDelete = _selectedFiles.value.toList()
            if (toDelete.isEmpty()) return@launch
            var deleted = 0
            var failed = 0
            val removedPaths = mutableSetOf<String>()
            for (path in toDelete) {
                val ok = PlatformFileSystem.delete(path)
                if (ok) {
                    deleted++
                    removedPaths.add(path)
                } else {
                    failed++
                }
            }
            _log.value = "已删除 $deleted 项，失败 $failed 项"
            // 增量移除
            _selectedFiles.value = _selectedFiles.value - removedPaths
            refreshFiles()
        }
    }

    /** 分享选中的文件 */
    fun shareSelected() {
        viewModelScope.launch {
            val selected = _selectedFiles.value.toList()
            if (selected.isEmpty()) return@launch
            // Only entries in the current listing count, and directories are dropped; selecting
            // two files and a folder shares just the two files.
            val filesToShare = _files.value.filter { it.path in selected && !it.isDirectory }
            if (filesToShare.isEmpty()) {
                _log.value = "选中的项中没有可分享的文件"
                return@launch
            }
            // A single file goes through shareFile, and two or more go through shareFiles.
            if (filesToShare.size == 1) {
                PlatformFileSharer.shareFile(filesToShare[0].path)
            } else {
                PlatformFileSharer.shareFiles(filesToShare.map { it.path })
            }
        }
    }

    /** 全选/取消全选 */
    fun toggleSelectAll(files: List<PlatformFileInfo>) {
        val allPaths = files.map { it.path }.toSet()
        // Compares counts only: with 3 of 5 selected, all 5 paths replace the selection, and with
        // 5 of 5 selected, the selection is cleared.
        if (_selectedFiles.value.size == files.size) {
            _selectedFiles.value = emptySet()
        } else {
            _selectedFiles.value = allPaths
        }
    }
}
