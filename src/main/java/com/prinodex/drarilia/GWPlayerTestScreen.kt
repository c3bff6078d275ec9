/*
 * Shows a test screen with a GWPlayer video view, play and pause buttons, and a screenshot button,
 * with a status line below them. The screenshot handler builds a path under a picture directory
 * for fixed test user and device IDs and creates that directory if it is missing. It then calls
 * player.screenshot, whose callback writes the outcome into status. The player and status are
 * remembered so they persist across recompositions, and any change to status recomposes the screen
 * to show the new message.
 */
package com.prinodex.drarilia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prinodex.kmpbase.gwplayer.GWPlayer
import com.prinodex.kmpbase.gwplayer.GWPlayerScreenshotResult
import com.prinodex.kmpbase.platform.filesystem.PlatformFileSystem
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.text.padStart

private const val TEST_USER_ID: String = "0123456789"
private const val TEST_DEVICE_ID: String = "0000100001"
private const val TEST_DEVICE_NAME: String = "测试设备"

@Composable
fun GWPlayerTestScreen(onBack: () -> Unit) {
    // remember keeps a single GWPlayer for the life of this composition; without it, every
    // recomposition would construct a new player.
    val player = remember { GWPlayer() }
    // Starts empty, so no status text is shown until the screenshot button is pressed; each step
    // of the screenshot flow then overwrites it.
    var status by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Button(onClick = onBack) { Text("返回") }

        player.VideoView(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp)
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Button(
                onClick = { player.play() },
                modifier = Modifier.weight(1f)
            ) { Text("播放") }
            Button(
                onClick = { player.pause() },
                modifier = Modifier.weight(1f)
            ) { Text("暂停") }
        }

        // The path is computed on each click, so every press gets a fresh timestamp; two presses
        // within the same second produce the same path.
        Button(
            onClick = {
                val directory = testScreenshotDirectory()
                val path = "$directory/${testScreenshotFileName()}"
                val exists = PlatformFileSystem.exists(directory)
                
                if (!exists) {
                    // 如果目录不存在，尝试创建
                    val mkdirSuccess = PlatformFileSystem.mkdirs(directory)
                    // On mkdirs failure the handler stops here, so screenshot is never called and
                    // the status keeps the directory error.
                    if (!mkdirSuccess) {
                        // 创建失败，显示错误信息
                        status = "截图目录创建失败：$directory"
                        return@Button
                    }
                }
                
                // 目录存在或创建成功，开始截图
                status = "正在截图：${TEST_DEVICE_NAME}"
                
                player.screenshot(path) { result: GWPlayerScreenshotResult ->
                    status = if (result.success) {
                        "截图成功：${result.savePath}"
                    } else {
                        "截图失败：code=${result.errorCode}, ${result.errorMessage.ifBlank { result.savePath }}"
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text("截图") }

        // Blank status, as on first composition, renders no Text at all.
        if (status.isNotBlank()) {
            Text(status)
        }

        Spacer(modifier = Modifier.height(1.dp))
    }
}

private fun testScreenshotDirectory(): String {
    return PlatformFileSystem.snapshotPictureDirectory(
        TEST_USER_ID,
        TEST_DEVICE_ID
    )
}

/**
 * Produces "<device id>_<year>_<MM>_<DD>_<hh>_<mm>_<ss>.jpg" from the device's local time.
 */
private fun testScreenshotFileName(): String {
    val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    // Left-pads to two characters, e.g. "7" becomes "07"; "12" is unchanged. The year is not
    // padded.
    fun String.pad2(): String = padStart(2, '0')
    val month = now.monthNumber.toString().pad2()
    val day = now.dayOfMonth.toString().pad2()
    val hour = now.hour.toString().pad2()
    val minute = now.minute.toString().pad2()
    val second = now.second.toString().pad2()
    return "${TEST_DEVICE_ID}_${now.year}_${month}_${day}_${hour}_${minute}_${second}.jpg"
}
