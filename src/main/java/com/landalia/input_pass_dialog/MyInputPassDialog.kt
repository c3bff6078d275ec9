/*
 * The init block fills the title, hint, confirm and cancel texts, caps the input at 30 characters,
 * sets a masked text type and stores contactId. It then installs a listener. Confirming does not
 * close the dialog; the trimmed text goes to onConfirm, so the caller decides when to dismiss.
 */
package com.landalia.input_pass_dialog

import android.content.Context
import android.text.InputType
import com.landalia.input_password_dialog.InputPasswordDialog
import com.landalia.res_shared.R

/**
 * Asks for the password of the device contactId; confirming hands the typed password and the id
 * to onConfirm, cancelling closes the dialog.
 */
class MyInputPassDialog(
    context: Context,
    title: String,
    contactId: String,
    hint: String,
    private val onConfirm: (pass: String, contactId: String) -> Unit
) : InputPasswordDialog(context) {

    init {
        // The content is empty, which hides the content line.
        settingDialog(
            title, "", hint, MAX_PASSWORD_LENGTH,
            context.getString(R.string.confirm), context.getString(R.string.cancel),
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        setContactId(contactId)
        setInputPasswordClickListener(object : InputPasswordClickListener {
            override fun onCancelClick() {
                dismiss()
            }

            override fun onOkClick(contactId: String, password: String) {
                // The listener receives (contactId, password), but onConfirm takes (pass,
                // contactId), so the arguments are swapped here.
                onConfirm(password, contactId)
            }
        })
    }

    companion object {
        private const val MAX_PASSWORD_LENGTH = 30
    }
}
