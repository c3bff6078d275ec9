package buildflags

/**
 * Flags of this build. Google Pay is not part of it: the web page's pay calls are only logged.
 */
object BuildFlags {
    const val isGooglePaySupported = false
}
