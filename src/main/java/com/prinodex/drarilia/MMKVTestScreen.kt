/*
 * A Compose screen for trying out an MMKVStore by hand. Text fields feed remembered state: a store
 * id, an optional crypt key, a single key, a value, and a comma-separated key list. Each button
 * runs one store operation through safeCall, which stores the returned text or the exception
 * message in result and then raises showDialog. The AlertDialog at the bottom shows that text. The
 * store is fetched again from MMKV.default whenever the non-blank id changes, and the crypt key
 * goes to every call.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.prinodex.kmpbase.mmkv.MMKV
import com.prinodex.kmpbase.mmkv.MMKVEntry
import com.prinodex.kmpbase.mmkv.MMKVEntryType
import com.prinodex.kmpbase.mmkv.MMKVStore
import com.prinodex.kmpbase.platform.entity.PlatformContext

import kotlinx.coroutines.launch

/**
 * onBack is invoked only by the first button, so navigation is left to the caller.
 */
@Composable
fun MMKVTestScreen(
    platformContext: PlatformContext,
    onBack: () -> Unit,
) {
    // All inputs live in remembered state, so typed text survives recomposition but is reset when
    // the screen leaves composition. The empty id and crypt key both start out mapped to null
    // below.
    val mmkvId = remember { mutableStateOf("") }
    val cryptKey = remember { mutableStateOf("") }
    val key = remember { mutableStateOf("mmkv_key") }
    val value = remember { mutableStateOf("value") }
    // Parsed only by the removeValuesForKeys button, which splits it on commas.
    val keys = remember { mutableStateOf("k1,k2,k3") }
    // Works with result as a pair: safeCall writes result first and then sets this flag, so the
    // dialog always opens on the latest text.
    val showDialog = remember { mutableStateOf(false) }
    val result = remember { mutableStateOf("") }

    // Blank input becomes null, so "" and "   " both reach MMKV.default as null rather than as a
    // whitespace id. Non-blank text is not trimmed, so "a" and "a " count as different ids.
    val mmkvIdValue = mmkvId.value.takeIf { it.isNotBlank() }
    // Recomputed on every recomposition and passed unchanged to every store call below, so editing
    // the field affects the next tap without any other step.
    val cryptKeyValue = cryptKey.value.takeIf { it.isNotBlank() }

    val scope = rememberCoroutineScope()

    // Keyed on mmkvIdValue, so the store is obtained again only when the effective id changes. For
    // example, typing "a" and then "ab" calls MMKV.default twice, while edits to the other fields
    // reuse the same store.
    val mmkv: MMKVStore = remember(mmkvIdValue) {
        MMKV.default(mmkvIdValue)
    }

    // Runs the action and shows its result, or the error message, in the dialog
    fun safeCall(block: () -> String) {
        // Only Exception is caught, so an Error thrown by the store still propagates out of the
        // click handler.
        try {
            result.value = block()
            showDialog.value = true
        } catch (e: Exception) {
            // Falls back to a fixed text when the exception carries no message, so the dialog
            // never shows the string "null".
            result.value = e.message ?: "Unknown error"
            showDialog.value = true
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Button(onClick = onBack) {
        }

        Button(onClick = {
            scope.launch {
            }
        }) {
        }

        // Each field writes straight into its state. Editing mmkvId or cryptKey therefore changes
        // which store and crypt key the next button uses.
        OutlinedTextField(
            value = mmkvId.value,
            onValueChange = { mmkvId.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("mmkvId") },
        )
        OutlinedTextField(
            value = cryptKey.value,
            onValueChange = { cryptKey.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("cryptKey") },
        )
        OutlinedTextField(
            value = key.value,
            onValueChange = { key.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("key") },
        )
        OutlinedTextField(
            value = value.value,
            onValueChange = { value.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("value") },
        )
        OutlinedTextField(
            value = keys.value,
            onValueChange = { keys.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("keys") },
        )


        // Encode
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The value field is stored exactly as typed, with no trimming.
            Button(onClick = {
                safeCall {
                    mmkv.encodeString(key.value, value.value, cryptKeyValue)
                    "encodeString OK"
                }
            }, modifier = Modifier.weight(1f)) {
            }

            Button(onClick = {
                safeCall {
                    // Unparsable or out-of-range text quietly becomes 0. For example, "12a" and
                    // "3000000000" both store 0, and the dialog still reports success.
                    val intValue = value.value.toIntOrNull() ?: 0
                    mmkv.encodeInt(key.value, intValue, cryptKeyValue)
                    "encodeInt OK"
                }
            }, modifier = Modifier.weight(1f)) {
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Button(onClick = {
                safeCall {
                    // "1.5" is not a valid Long, so it stores 0L.
                    val longValue = value.value.toLongOrNull() ?: 0L
                    mmkv.encodeLong(key.value, longValue, cryptKeyValue)
                    "encodeLong OK"
                }
            }, modifier = Modifier.weight(1f)) {
            }

            Button(onClick = {
                safeCall {
                    // Uses Kotlin float parsing, so "1e3" stores 1000.0f and "abc" stores 0f.
                    val floatValue = value.value.toFloatOrNull() ?: 0f
                    mmkv.encodeFloat(key.value, floatValue, cryptKeyValue)
                    "encodeFloat OK"
                }
            }, modifier = Modifier.weight(1f)) {
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Button(onClick = {
                safeCall {
                    // Same fallback rule as the other numeric buttons: text that does not parse
                    // stores 0.0.
                    val doubleValue = value.value.toDoubleOrNull() ?: 0.0
                    mmkv.encodeDouble(key.value, doubleValue, cryptKeyValue)
                    "encodeDouble OK"
                }
            }, modifier = Modifier.weight(1f)) {
            }

            Button(onClick = {
                safeCall {
                    // Case-insensitive only for "true", so "TRUE" and "1" give true. " true" with
                    // a leading space and "yes" give false, because the text is not trimmed.
                    val boolValue = value.value.lowercase() == "true" || value.value == "1"
                    mmkv.encodeBool(key.value, boolValue, cryptKeyValue)
                    "encodeBool OK"
                }
            }, modifier = Modifier.weight(1f)) {
            }
        }

        Button(onClick = {
            safeCall {
                // Writes a fixed Base64 literal instead of the value field. Only the key field
                // affects where it goes.
                val base64 = "AAECAwQFBgcICQ=="
                mmkv.encodeBytes(key.value, base64, cryptKeyValue)
                "encodeBytes OK (base64=$base64)"
            }
        }) {
        }

        // Decode
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Button(onClick = {
                safeCall {
                    // The fallbacks passed across the decode buttons are "", 0, 0L, 0f, 0.0 and
                    // false, each matching its type. The dialog shows whatever the store returns.
                    val v = mmkv.decodeString(key.value, "", cryptKeyValue)
                    "decodeString: $v"
                }
            }, modifier = Modifier.weight(1f)) {
            }

            Button(onClick = {
                safeCall {
                    val v = mmkv.decodeInt(key.value, 0, cryptKeyValue)
                    "decodeInt: $v"
                }
            }, modifier = Modifier.weight(1f)) {
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Button(onClick = {
                safeCall {
                    val v = mmkv.decodeLong(key.value, 0L, cryptKeyValue)
                    "decodeLong: $v"
                }
            }, modifier = Modifier.weight(1f)) {
            }

            Button(onClick = {
                safeCall {
                    val v = mmkv.decodeFloat(key.value, 0f, cryptKeyValue)
                    "decodeFloat: $v"
                }
            }, modifier = Modifier.weight(1f)) {
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Button(onClick = {
                safeCall {
                    val v = mmkv.decodeDouble(key.value, 0.0, cryptKeyValue)
                    "decodeDouble: $v"
                }
            }, modifier = Modifier.weight(1f)) {
            }

            Button(onClick = {
                safeCall {
                    val v = mmkv.decodeBool(key.value, false, cryptKeyValue)
                    "decodeBool: $v"
                }
            }, modifier = Modifier.weight(1f)) {
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Button(onClick = {
                safeCall {
                    // The result is shown as "containsKey: true" or "containsKey: false".
                    val v = mmkv.containsKey(key.value, cryptKeyValue)
                    "containsKey: $v"
                }
            }, modifier = Modifier.weight(1f)) {
            }

            Button(onClick = {
                safeCall {
                    // Acts on the single key field only. The keys list is used by the separate
                    // batch-remove button.
                    mmkv.removeValueForKey(key.value, cryptKeyValue)
                    "removeValueForKey OK"
                }
            }, modifier = Modifier.weight(1f)) {
            }
        }

        Button(onClick = {
            safeCall {
                // Trims each piece and drops empty ones, so "k1, ,k2," becomes [k1, k2] and
                // reports 2. An empty field sends an empty list and reports 0.
                val list = keys.value
                    .split(",")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                mmkv.removeValuesForKeys(list, cryptKeyValue)
                "removeValuesForKeys OK (${list.size})"
            }
        }) {
        }

        // Info
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Button(onClick = {
                safeCall {
                    // The returned keys are put into the dialog through string interpolation, so
                    // the text uses the result's own toString form.
                    val v = mmkv.allKeysSync(cryptKeyValue)
                    "allKeysSync: $v"
                }
            }, modifier = Modifier.weight(1f)) {
            }

            Button(onClick = {
                safeCall {
                    // Like the size buttons below, this only reads from the store and reports the
                    // number it gets back.
                    val v = mmkv.count(cryptKeyValue)
                    "count: $v"
                }
            }, modifier = Modifier.weight(1f)) {
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Button(onClick = {
                safeCall {
                    // Shown next to actualSize so the two figures can be compared after writes,
                    // removals or trim.
                    val v = mmkv.totalSize(cryptKeyValue)
                    "totalSize: $v"
                }
            }, modifier = Modifier.weight(1f)) {
            }

            Button(onClick = {
                safeCall {
                    // Reported as-is, with no unit conversion.
                    val v = mmkv.actualSize(cryptKeyValue)
                    "actualSize: $v"
                }
            }, modifier = Modifier.weight(1f)) {
            }
        }

        // Lifecycle
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Button(onClick = {
                safeCall {
                    // Runs as soon as it is tapped, with the current crypt key, and reports only
                    // that no exception was thrown.
                    mmkv.trim(cryptKeyValue)
                    "trim OK"
                }
            }, modifier = Modifier.weight(1f)) {
            }

            Button(onClick = {
                safeCall {
                    // Runs immediately on tap with no confirmation step, against whichever store
                    // the current id selects.
                    mmkv.clearAll(cryptKeyValue)
                    "clearAll OK"
                }
            }, modifier = Modifier.weight(1f)) {
            }
        }

        // Batch
        Button(onClick = {
            safeCall {
                // Seven entries with fixed keys, independent of the key field. Each value is given
                // as text and tagged with its type, so the store must parse strings such as "3.5"
                // as FLOAT and "true" as BOOL.
                val entries = listOf(
                    MMKVEntry("batch_string", "hello", MMKVEntryType.STRING),
                    MMKVEntry("batch_int", "1", MMKVEntryType.INT),
                    MMKVEntry("batch_long", "2", MMKVEntryType.LONG),
                    MMKVEntry("batch_float", "3.5", MMKVEntryType.FLOAT),
                    MMKVEntry("batch_double", "4.5", MMKVEntryType.DOUBLE),
                    MMKVEntry("batch_bool", "true", MMKVEntryType.BOOL),
                    MMKVEntry("batch_bytes", "AQIDBA==", MMKVEntryType.BYTES),
                )
                // Sends all seven entries in one call. The success message reports entries.size,
                // which is 7.
                mmkv.batchEncode(entries, cryptKeyValue)
                "batchEncode OK (${entries.size})"
            }
        }) {
        }

        // Because of spacedBy(12.dp), this adds a 12dp gap plus 1dp after the last button at the
        // end of the scroll.
        Spacer(Modifier.height(1.dp))
    }

    // The dialog is drawn outside the scrolling Column and only while the flag is set. Dismissing
    // it clears the flag but leaves result in place until the next action overwrites it.
    if (showDialog.value) {
        // Both the outside-tap dismissal and the confirm button only clear showDialog. Neither one
        // touches the store.
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                Button(onClick = { showDialog.value = false }) {
                }
            },
            title = { Text("Result") },
            text = { Text(result.value) },
        )
    }
}
