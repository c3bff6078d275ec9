/*
 * Shows a screen for trying HTTP requests. A URL field feeds a GET request, and a second button
 * posts to a fixed httpbin address. Each status and body, or error message, is written to
 * resultText and then shown in a dialog. All state holders and the client are remembered across
 * recompositions. showDialog is set only after resultText is written, so the dialog opens with the
 * finished text.
 */
package com.prinodex.drarilia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prinodex.kmpbase.network.createHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun NetworkTestScreen(onBack: () -> Unit) {
    // Starts with a preset test URL, and each edit in the text field replaces it.
    val url = remember { mutableStateOf("https://httpbin.org/get") }
    val showDialog = remember { mutableStateOf(false) }
    val resultText = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // remember keeps one client for the life of this composable rather than building a new one on
    // every recomposition.
    val client = remember { createHttpClient() }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 返回按钮
        Button(onClick = onBack) {
            Text("返回")
        }
        Spacer(Modifier.height(16.dp))

        // URL输入框
        OutlinedTextField(
            value = url.value,
            onValueChange = { url.value = it },
            label = { Text("请输入URL") },
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(16.dp))

        // GET 请求按钮
        Button(onClick = {

            scope.launch {
                try {
                    // Reads url.value when the coroutine runs, so it uses whatever the field holds
                    // at the click.
                    val response = client.get(url.value)
                    // Only the first 500 characters of the body are kept, so a 2,000-character
                    // response shows characters 0 to 499.
                    resultText.value = "Status: ${response.statusCode}\nBody:\n${response.bodyAsText.take(500)}"
                } catch (e: Exception) {
                    // Any Exception becomes dialog text instead of escaping the launch; a null
                    // message shows as "Error: null".
                    resultText.value = "Error: ${e.message}"
                }
                // Reached after both success and failure, so every click ends by opening the
                // dialog.
                showDialog.value = true
            }
        }) {
            Text("测试 GET 请求")
        }

        // POST 请求按钮
        Button(onClick = {
            scope.launch(Dispatchers.IO) {
                try {
                    // Ignores the URL field and runs on Dispatchers.IO instead of the scope's own
                    // dispatcher.
                    val response = client.post("https://httpbin.org/post")
                    resultText.value = "Status: ${response.statusCode}\nBody:\n${response.bodyAsText.take(500)}"
                } catch (e: Exception) {
                    resultText.value = "Error: ${e.message}"
                }
                showDialog.value = true
            }
        }) {
            Text("测试 POST 请求")
        }

        // 提示弹窗
        if (showDialog.value) {
            // Both dismiss paths only clear showDialog, and resultText keeps the last result until
            // the next request overwrites it.
            AlertDialog(
                onDismissRequest = { showDialog.value = false },
                confirmButton = {
                    Button(onClick = { showDialog.value = false }) { Text("确定") }
                },
                title = { Text("网络请求结果") },
                text = { Text(resultText.value) }
            )
        }
    }
}
