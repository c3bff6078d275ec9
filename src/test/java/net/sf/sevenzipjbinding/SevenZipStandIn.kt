package net.sf.sevenzipjbinding

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for 7-Zip-JBinding's native library in tests (robolectric.properties lists its
 * package as instrumented): loading it is skipped, and its native calls answer their type's
 * default, so an archive opens to nothing, as a file the device cannot read.
 */
@Implements(className = "net.sf.sevenzipjbinding.SevenZip", isInAndroidSdk = false)
class SevenZipStandIn {
    companion object {
        @JvmStatic @Implementation
        fun ensureLibraryIsInitialized() {}
    }
}
