/*
 * Writes the entries of an opened 7-Zip archive into destDir as the extraction engine walks
 * through them. For each entry the engine calls getStream. getStream closes the previous entry's
 * file, skips paths that resolve outside destDir, creates folders, and opens a new output file for
 * the entry. setOperationResult then closes that file. currentStream is the only state shared
 * between the calls, and it holds the file of the entry being written.
 */
package com.landalia.impl_monitor.ai_model

import java.io.File
import java.io.FileOutputStream

import net.sf.sevenzipjbinding.ExtractAskMode
import net.sf.sevenzipjbinding.ExtractOperationResult
import net.sf.sevenzipjbinding.IArchiveExtractCallback
import net.sf.sevenzipjbinding.IInArchive
import net.sf.sevenzipjbinding.ISequentialOutStream
import net.sf.sevenzipjbinding.PropID

/**
 * Archive extract callback.
 * Implement logic when a file exists in the archive.
 * Create corresponding folders and files locally.
 */
class ArchiveExtractCallback(private val inArchive: IInArchive, private val destDir: File) : IArchiveExtractCallback {
    /**
     * The file stream is held here, not only inside the returned stream, so getStream or
     * setOperationResult can close it, whichever runs first.
     */
    private var currentStream: FileOutputStream? = null

    override fun getStream(index: Int, extractAskMode: ExtractAskMode): ISequentialOutStream? {
        currentStream?.close()
        currentStream = null
        // Entries without a String path are skipped, because returning null gives the engine no
        // stream for that entry.
        val path = inArchive.getProperty(index, PropID.PATH) as? String ?: return null
        val file = File(destDir, path)
        // Skip entries that would resolve outside the destination directory
        if (!file.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
            return null
        }

        // The cast throws if this property is missing or is not a Boolean.
        val isFolder = inArchive.getProperty(index, PropID.IS_FOLDER) as Boolean
        if (isFolder) {
            file.mkdirs()
            return null
        }

        // Creates the parent folders first, because opening the FileOutputStream fails when the
        // parent directory is missing.
        file.parentFile?.mkdirs()
        return object : ISequentialOutStream {
            private val fos = FileOutputStream(file).also { currentStream = it }

            override fun write(data: ByteArray?): Int {
                fos.write(data)
                // Reports the full buffer length as consumed, or 0 when the buffer is null.
                return data?.size ?: 0
            }
        }
    }

    override fun prepareOperation(extractAskMode: ExtractAskMode) {

    }

    override fun setOperationResult(extractOperationResult: ExtractOperationResult) {
        currentStream?.close()
        currentStream = null

    }

    override fun setCompleted(completeValue: Long) {

    }

    override fun setTotal(total: Long) {

    }
}
