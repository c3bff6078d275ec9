/*
 * Accepts a password only if it is not blank and at most 30 characters. It shows a short toast for
 * the first rule broken and returns false.
 */
package app.nordarel;

import android.text.TextUtils;

import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R;

public abstract class PasswordValidator {

    public static boolean isValidPassword(String password) {
        boolean valid = true;
        // Blankness is tested after trim, but the 30-character limit applies to the untrimmed
        // text. A null password fails at trim().
        if (TextUtils.isEmpty(password.trim())) {
            GwToast.showShort(R.string.AA2123);
            valid = false;
        } else if (password.length() > 30) {
            GwToast.showShort(R.string.device_password_invalid);
            valid = false;
        }
        return valid;
    }
}
