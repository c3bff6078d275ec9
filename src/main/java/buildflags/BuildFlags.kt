package buildflags

/**
 * Flags of this build. It is the Google build (FCM push, Google Play billing): a web page's
 * in-app purchase goes to GooglePayApi.
 */
object BuildFlags {
    const val isGooglePaySupported = true
}
