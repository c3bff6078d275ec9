package analytics

import android.app.Application
import com.raltara.loglibs.RaltaraLogUtils

/**
 * Start of the push SDK's own ":jiguang" process: the push service there is the SDK's, so none of
 * the app's components are mounted.
 */
class JiguangProcessInitializer : AppInitCallback {
    override fun init(app: Application) {
        RaltaraLogUtils.i("JiguangProcessInitializer", "init process of ${app.packageName}")
    }
}
