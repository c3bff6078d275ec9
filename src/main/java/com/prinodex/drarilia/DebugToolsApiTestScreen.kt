/*
 * Builds a Compose debug screen that reads network, player, log and environment configuration from
 * DebugToolsFeatureApi and shows each field as a labelled card. The API is resolved once from the
 * DI container and kept with remember. A refresh lambda copies the four getters into separate
 * mutable states, whose changes trigger recomposition, and stores any exception message in an
 * error state. The first composition runs refresh because the loaded flag starts false, and the
 * refresh button runs it again. Each section draws ConfigRow cards when its state is non-null and
 * NullHint otherwise.
 */
package com.prinodex.drarilia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.emptyDiParameters
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi
import com.prinodex.drarilia.features.debugtools.api.model.output.CommonConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.LogConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.NetConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.PlayerConfigItem

/**
 * Debug 工具能力验证页面.
 *
 * 通过 Button 触发 DebugToolsFeatureApi 的 getter，
 * 验证4大配置项的数据是否可达：网络、播放器、日志、环境变量。
 */
@Composable
fun DebugToolsApiTestScreen(onBack: () -> Unit) {
    // The container lookup runs only on the first composition. Later recompositions reuse the same
    // instance, which is also the key for the refresh lambda below.
    val api: DebugToolsFeatureApi = remember<DebugToolsFeatureApi> {
        PrinodexDi.container.get(DebugToolsFeatureApi::class, null, emptyDiParameters)
    }

    // 保存API返回的数据，使用 State 来触发 UI 更新
    val netConfigState = remember { mutableStateOf<NetConfigItem?>(null) }
    val playerConfigState = remember { mutableStateOf<PlayerConfigItem?>(null) }
    val logConfigState = remember { mutableStateOf<LogConfigItem?>(null) }
    val envConfigState = remember { mutableStateOf<List<CommonConfigItem>?>(null) }
    val errorState = remember { mutableStateOf<String?>(null) }
    val loaded = remember { mutableStateOf(false) }

    // 刷新函数
    val refresh = remember(api) {
        {
            // The four getters are read in order inside one try. If one throws, the states
            // assigned before it keep their new values and the later ones keep their previous
            // values, while errorState shows the message. A pass with no exception clears any
            // earlier error.
            try {
                netConfigState.value = api.netConfig
                playerConfigState.value = api.playerConfig
                logConfigState.value = api.logConfig
                envConfigState.value = api.envConfig
                errorState.value = null
            } catch (e: Exception) {
                errorState.value = "Error: ${e.message}"
            }
            // This is set even when a getter throws, so a failure does not make every
            // recomposition call refresh again.
            loaded.value = true
        }
    }

    // 首次进入自动刷新一次
    if (!loaded.value) {
        // This runs directly during composition. Because refresh sets loaded to true, the branch
        // is taken once each time the screen enters the composition.
        refresh()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .safeContentPadding()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // 返回按钮
        Button(onClick = onBack) {
            Text("← 返回主页")
        }

        Spacer(Modifier.height(8.dp))
        Button(onClick = refresh) {
            Text("刷新 Debug 配置数据")
        }

        // 错误提示
        if (errorState.value != null) {
            Spacer(Modifier.height(8.dp))
            Text(errorState.value!!, color = MaterialTheme.colors.error)
        }

        Spacer(Modifier.height(16.dp))

        // ====== 网络配置 ======
        SectionTitle("NetConfig")
        if (netConfigState.value != null) {
            val nc = netConfigState.value!!
            ConfigRow("p2pServer", nc.p2pServer)
            ConfigRow("saasServer", nc.saasServer)
            ConfigRow("vasServer", nc.vasServer)
            // The customServices block appears only when the list is non-empty. Each entry uses
            // name(key) as its label and shows its value with the enable flag.
            if (nc.customServices.isNotEmpty()) {
                Text("customServices:", fontSize = 13.sp)
                nc.customServices.forEach { item ->
                    ConfigRow("  ${item.name}(${item.key})", "${item.value} | enable=${item.enable}")
                }
            }
        } else {
            NullHint()
        }

        Divider(modifier = Modifier.padding(vertical = 8.dp))

        // ====== 播放器配置 ======
        SectionTitle("PlayerConfig")
        if (playerConfigState.value != null) {
            val pc = playerConfigState.value!!
            ConfigRow("monitorLatency", pc.monitorLatency)
            // Shows the value in binary and decimal, so 5 becomes "0b101 (5)". A value of -1 shows
            // as unset instead.
            ConfigRow("audioVideoDataReception", pc.audioVideoDataReception.formatOptionalInt { "0b${it.toString(2)} ($it)" })
            ConfigRow("audioVideoEncodingPriority", pc.audioVideoEncodingPriority.formatOptionalInt { "0b${it.toString(2)} ($it)" })
        } else {
            NullHint()
        }

        Divider(modifier = Modifier.padding(vertical = 8.dp))

        // ====== 日志配置 ======
        SectionTitle("LogConfig")
        if (logConfigState.value != null) {
            val lc = logConfigState.value!!
            ConfigRow("logLevel", lc.logLevel.name)
            ConfigRow("maxLogFileCount", lc.maxLogFileCount.formatOptionalInt { "$it" })
            ConfigRow("maxFileSize", lc.maxFileSize.formatOptionalInt { "$it" })
        } else {
            NullHint()
        }

        Divider(modifier = Modifier.padding(vertical = 8.dp))

        // ====== 环境变量 ======
        SectionTitle("EnvConfig (${envConfigState.value?.size ?: 0} items)")
        if (envConfigState.value != null) {
            envConfigState.value!!.forEach { item ->
                ConfigRow(
                    item.name ?: item.key,
                    "value=${item.value ?: "(null)"} | enable=${item.enable}"
                )
            }
        } else {
            NullHint()
        }

        Spacer(Modifier.height(32.dp))
    }
}

@Composable
private fun SectionTitle(title: String) {
    Text(
        title,
        fontSize = 16.sp,
        modifier = Modifier.padding(vertical = 4.dp),
    )
}

@Composable
private fun ConfigRow(label: String, value: String) {
    // The label is drawn at 60% alpha of onSurface above the larger value text, inside a
    // full-width card.
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
        elevation = 1.dp,
    ) {
        Column(modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
            Text(
                label,
                fontSize = 12.sp,
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
            )
            Text(value, fontSize = 14.sp)
        }
    }
}

@Composable
private fun NullHint() {
    // Shown for any section whose state is still null. This also happens when refresh threw before
    // reaching that section's getter.
    Text(
        "(无数据，isConfigEnable 可能已关闭)",
        fontSize = 12.sp,
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.4f),
        modifier = Modifier.padding(vertical = 4.dp),
    )
}

/**
 * 格式化可选 Int 字段的辅助方法.
 * -1 表示未设置, 非 -1 按 format 显示值.
 */
private fun Int.formatOptionalInt(format: (Int) -> String): String {
    // Only -1 is treated as unset. Every other value, including other negatives, goes through
    // format, so 3 with { "$it" } gives "3".
    return if (this == -1) "未设置(-1)" else format(this)
}
