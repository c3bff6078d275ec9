package toast

import android.content.Context
import com.landalia.lib_utils.view.GwToast

/**
 * Short toast of a text; the context is the caller's, the toast itself is shown by GwToast.
 */
object ToastUtils {
    @JvmStatic
    fun show(context: Context, text: CharSequence) {
        GwToast.showShort(text)
    }
}
