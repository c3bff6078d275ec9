/*
 * Adds helpers on top of the bridge: a depth-first walk that returns only files, plus UTF-8 text
 * reading and writing built on readFile and writeFile.
 */
@file:JvmName("PlatformFileSystemKt")

package com.prinodex.kmpbase.platform.filesystem

fun PlatformFileSystem.listFilesRecursively(path: String): List<PlatformFileInfo> {
    // A missing root yields an empty list.
    if (!exists(path)) return emptyList()
    return buildList {
        listFiles(path).forEach { item ->
            if (item.isDirectory) {
                addAll(listFilesRecursively(item.path))
            } else {
                add(item)
            }
        }
    }
}

fun PlatformFileSystem.readTextFile(path: String): String? {
    return readFile(path)?.decodeToString()
}

fun PlatformFileSystem.writeTextFile(path: String, text: String): Boolean {
    return writeFile(path, text.encodeToByteArray())
}
