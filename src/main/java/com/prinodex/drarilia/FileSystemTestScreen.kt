/*
 * A Compose test screen that shows three platform directories, lists the entries of the cache
 * directory, and writes or deletes one fixed test file there. Two pieces of remembered state drive
 * it: the file list and the log text. Each button calls PlatformFileSystem and then refreshFiles,
 * which reloads the list from cacheDir and replaces the log. The list stays empty until the first
 * button press.
 */
package com.prinodex.drarilia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.prinodex.kmpbase.platform.filesystem.PlatformFileInfo
import com.prinodex.kmpbase.platform.filesystem.PlatformFileSystem
import com.prinodex.kmpbase.platform.filesystem.PlatformPaths

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * FileSystem 跨平台文件系统测试界面
 *
 * 功能：
 * - 展示各平台目录路径
 * - 列出文件（含大小、修改时间）
 * - 写入测试文件 / 删除文件
 */
@Composable
fun FileSystemTestScreen(onBack: () -> Unit) {
    // Starts empty, so no listing happens on first composition; it is filled only by refreshFiles.
    var files by remember { mutableStateOf<List<PlatformFileInfo>>(emptyList()) }
    var log by remember { mutableStateOf("点击“刷新”查看文件列表") }
    // Each path is read once when the screen enters composition and is reused on every
    // recomposition.
    val cacheDir = remember { PlatformPaths.cacheDirectory() }
    val documentsDir = remember { PlatformPaths.documentsDirectory() }
    val tempDir = remember { PlatformPaths.tempDirectory() }

    // 重新读取 cacheDir 下的文件并更新日志
    fun refreshFiles() {
        // The listing runs directly inside whichever click handler called refreshFiles, not in a
        // coroutine.
        files = PlatformFileSystem.listFiles(cacheDir)
        // The count comes from the list assigned just above, so it matches what the LazyColumn
        // renders.
        log = "已加载 ${files.size} 个文件/目录"
    }

    MaterialTheme {
        Column(modifier = Modifier.safeContentPadding().fillMaxSize()) {
            Button(onClick = onBack) { Text("← 返回") }
            Spacer(modifier = Modifier.height(8.dp))

            // 平台路径
            Text("平台路径", style = MaterialTheme.typography.h6)
            Text("Cache: $cacheDir")
            Text("Documents: $documentsDir")
            Text("Temp: $tempDir")
            Spacer(modifier = Modifier.height(12.dp))

            // 操作按钮
            Row {
                Button(onClick = {
                    refreshFiles()
                }) { Text("刷新") }

                Spacer(modifier = Modifier.padding(4.dp))

                // The path is built by joining cacheDir and the file name with '/'. The content
                // includes the current epoch milliseconds, so each write produces different bytes.
                Button(onClick = {
                    val testPath = "$cacheDir/test_okio.txt"
                    val content = "Hello okio! Time=${Clock.System.now().toEpochMilliseconds()}"
                    val ok = PlatformFileSystem.writeFile(testPath, content.encodeToByteArray())
                    log = if (ok) "✅ 写入成功: $testPath" else "❌ 写入失败"
                    refreshFiles()
                }) { Text("写入测试文件") }

                Spacer(modifier = Modifier.padding(4.dp))

                // This uses the same fixed path as the write button, so it removes only the file
                // that button creates.
                Button(onClick = {
                    val testPath = "$cacheDir/test_okio.txt"
                    val ok = PlatformFileSystem.delete(testPath)
                    log = if (ok) "✅ 删除成功" else "❌ 删除失败"
                    refreshFiles()
                }) { Text("删除测试文件") }
            }

            Spacer(modifier = Modifier.height(8.dp))
            Text("日志: $log")
            Spacer(modifier = Modifier.height(8.dp))

            // 文件列表
            Text("文件列表 (cacheDir)", style = MaterialTheme.typography.h6)
            // fillMaxSize here takes the height left below the header rows, and the list scrolls
            // inside that space.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // No key is passed, so rows are identified by their position in the list.
                items(files) { file ->
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                        elevation = 2.dp
                    ) {
                        Row(
                            modifier = Modifier.padding(8.dp).fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                if (file.isDirectory) "📁 " else "📄 ",
                                style = MaterialTheme.typography.h6
                            )
                            // weight(1f) gives the name column all the width the icon does not
                            // use.
                            Column(modifier = Modifier.weight(1f)) {
                                Text(file.name, style = MaterialTheme.typography.body1)
                                // Directories get a row without a size, showing only the modified
                                // time.
                                if (!file.isDirectory) {
                                    Text(
                                        "大小: ${formatSize(file.sizeBytes)} | 修改: ${formatTime(file.modifiedAtMillis)}",
                                        style = MaterialTheme.typography.caption
                                    )
                                } else {
                                    Text(
                                        "目录 | 修改: ${formatTime(file.modifiedAtMillis)}",
                                        style = MaterialTheme.typography.caption
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Values are shown with one decimal, truncated rather than rounded. Multiplying by 10 before
 * dividing by the unit gives tenths, and /10 and %10 then split whole and fraction. For example,
 * 1536 becomes 15360/1024 = 15, shown as "1.5 KB". Values of 1023 or less, including negatives,
 * fall into the byte branch.
 */
private fun formatSize(bytes: Long): String = when {
    bytes < 1024 -> "$bytes B"
    bytes < 1024 * 1024 -> "${bytes * 10 / 1024 / 10}.${bytes * 10 / 1024 % 10} KB"
    // 1024 * 1024 * 1024 still fits in an Int. The GB branch switches to 1024L.
    bytes < 1024 * 1024 * 1024 -> "${bytes * 10 / (1024 * 1024) / 10}.${bytes * 10 / (1024 * 1024) % 10} MB"
    else -> "${bytes * 10 / (1024L * 1024 * 1024) / 10}.${bytes * 10 / (1024L * 1024 * 1024) % 10} GB"
}

/**
 * Zero or negative values count as unknown. Otherwise the value is read as epoch milliseconds and
 * shown as the local date and time, for example "2024-01-05 09:03:07".
 */
private fun formatTime(millis: Long): String {
    if (millis <= 0) return "未知"
    // The device's current system time zone is used, so the same millis can show a different clock
    // time on another device.
    val dt = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
    fun two(n: Int) = n.toString().padStart(2, '0')
    return "${dt.year}-${two(dt.monthNumber)}-${two(dt.dayOfMonth)} ${two(dt.hour)}:${two(dt.minute)}:${two(dt.second)}"
}
