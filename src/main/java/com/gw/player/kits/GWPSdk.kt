/*
 * Process-wide entry point for the native player: it loads the native libraries, keeps the
 * application context and passes paths to native code. setApplication must run before
 * loadDefaultCa, since the CA step reads the stored context and does nothing without it. loadLib
 * must come before any external call, which cannot bind until its library is loaded. Library
 * loading, the context and the CA state each have their own lock and volatile flag, checked before
 * and after locking, so later callers skip work once the flag is set.
 */
package com.gw.player.kits

import android.content.Context

import com.raltara.loglibs.RaltaraLogUtils

import java.io.File

object GWPSdk {

    private const val TAG = "GWPSdk"
    private const val CA_PEM_FILE_DIR = "ca"
    private const val CA_PEM_FILE_NAME = "cacert-2023-01-10.pem"
    /**
     * The asset is copied under this temporary name inside filesDir/ca before being renamed to the
     * final PEM name.
     */
    private const val CA_PEM_FILE_TMP_NAME = "$CA_PEM_FILE_NAME.tmp"

    @Volatile
    private var sApplication: Context? = null

    @Volatile
    private var sHasLoadedLib = false

    @Volatile
    private var sHasLoadedCa = false

    private val sLibLoadLock = Object()
    private val sApplicationLock = Object()
    private val sLoadCaLock = Object()

    val workDirectory: String?
        get() = mWorkDirectory
    
    /**
     * Read under the same lock that setApplication writes under.
     */
    internal val application: Context?
        get() = synchronized(sApplicationLock) { sApplication }

    private var mWorkDirectory: String? = null

    /**
     * The Kotlin copy is set before the native call, so if the native call throws, workDirectory
     * already returns the new path.
     */
    fun setWorkDirectory(workDirectory: String) {
        RaltaraLogUtils.i(TAG, "setWorkDirectory(), workDirectory: $workDirectory")
        mWorkDirectory = workDirectory
        nSetWorkingDirectory(workDirectory)
    }

    fun setWorkDirLimitSize(limitSize: Long) {
        nSetWorkingDirLimitSize(limitSize)
    }

    /**
     * Loads the six libraries in the listed order; the flag is set only after all of them succeed,
     * so if one throws, a later call retries the whole list.
     */
    fun loadLib() {
        if (!sHasLoadedLib) {
            synchronized(sLibLoadLock) {
                if (!sHasLoadedLib) {
                    System.loadLibrary("gwbase")
                    System.loadLibrary("crypto.1.1")
                    System.loadLibrary("ssl.1.1")
                    System.loadLibrary("curl")
                    System.loadLibrary("xml2")
                    System.loadLibrary("gwplayer")
                    RaltaraLogUtils.i(TAG, "LibLoader load library finished")
                    sHasLoadedLib = true
                }
            }
        }
    }

    /**
     * Makes sure a copy of the bundled PEM exists under filesDir/ca and gives its path to native
     * code. Returns false without touching disk if no application has been set. Once it has
     * returned true, later calls return true at the first check.
     */
    internal fun loadDefaultCa(): Boolean {
        if (!sHasLoadedCa) {
            synchronized(sLoadCaLock) {
                if (!sHasLoadedCa) {
                    application?.let {
                        val outputDir = File(it.filesDir, CA_PEM_FILE_DIR)
                        val caFile = File(outputDir, CA_PEM_FILE_NAME)
                        val caTmpFile = File(outputDir, CA_PEM_FILE_TMP_NAME)

                        try {
                            // An existing regular file is accepted as is; a directory with the PEM
                            // name is deleted so the copy can take its place.
                            if (caFile.exists()) {
                                if (caFile.isFile) {
                                    sHasLoadedCa = true
                                } else {
                                    caFile.deleteRecursively()
                                }
                            }
                        } catch (e: Exception) {
                            RaltaraLogUtils.e(TAG, "loadDefaultCa(), check caFile.exists() failed: ${e.message}")
                            return false
                        }

                        if (!sHasLoadedCa) {
                            // Copying to the .tmp name and then renaming keeps a partly written
                            // copy from sitting under the final name.
                            sHasLoadedCa = FileUtils.copyAssetsFile(it, CA_PEM_FILE_NAME, caTmpFile, 4096)
                        }
                        if (sHasLoadedCa) {
                            try {
                                // Only a thrown exception counts as failure here; otherwise native
                                // code receives the final path.
                                caTmpFile.renameTo(caFile)
                            } catch (e: Exception) {
                                RaltaraLogUtils.e(TAG, "loadDefaultCa(), caTmpFile.renameTo(caFile) failed: ${e.message}")
                                sHasLoadedCa = false
                                return false
                            }
                            setDefaultCAFile(caFile.absolutePath)
                        }
                    }
                }
            }
        }

        return sHasLoadedCa
    }

    /**
     * Stores the application context rather than the one passed in, and makes sure
     * filesDir/gwplayer/config.json exists, creating the folder and an empty file if needed,
     * before giving its path to native code. An IOException from createNewFile reaches the caller.
     */
    internal fun setApplication(context: Context) {
        if (sApplication == null) {
            synchronized(sApplicationLock) {
                if (sApplication == null) {
                    sApplication = context.applicationContext
                }

                sApplication?.let {
                    it.applicationContext?.filesDir?.absolutePath?.let { absolutePath ->
                        val configPath = absolutePath + "/gwplayer/config.json"
                        val file = File(configPath)
                        if (!file.exists()) {
                            file.parentFile?.mkdirs()
                            file.createNewFile()
                        }
                        nConfigureStoragePath(file.absolutePath)
                    }
                }
            }
        }
    }

    private external fun setDefaultCAFile(caFilePath: String)
    private external fun nConfigureStoragePath(storeFilePath: String)
    private external fun nSetWorkingDirectory(cacheDir: String)
    private external fun nSetWorkingDirLimitSize(limitSize: Long)
}
