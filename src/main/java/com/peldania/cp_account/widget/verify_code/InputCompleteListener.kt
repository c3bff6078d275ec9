/*
 * Callback contract with two no-argument hooks: one for finished input, one for invalid content.
 */
package com.peldania.cp_account.widget.verify_code

interface InputCompleteListener {
    fun inputComplete()


    fun invalidContent()

}
