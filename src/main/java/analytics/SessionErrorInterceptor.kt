/*
 * Listens to HTTP results and, for three session-invalid error codes, asks the app shell component
 * to kick the user off, then logs the code.
 */
package analytics

import app.http2.HttpResultListener
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.cydara.entity.HttpResult

object RaltaraSessionErrorInterceptor : HttpResultListener {

    override fun onRcvHttpResult(result: HttpResult?) {
        // A null result or null error code becomes "0". That value matches none of the codes, so
        // the method returns early.
        val errorCode = result?.error_code ?: "0"
        // only session-invalid codes kick the user off
        if (errorCode != "10902012" && errorCode != "10901020" && errorCode != "10903007") return
        val apiShellApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
        // If no IAppShellApi is registered, the kick-off is skipped, but the error is still
        // logged.
        apiShellApi?.onKickOff()
        RaltaraLogUtils.e("GSessionErrorInterceptor", "receive session invalid error code:$errorCode")
    }
}
