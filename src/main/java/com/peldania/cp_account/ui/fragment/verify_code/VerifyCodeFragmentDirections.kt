/*
 * Builds the navigation action from the verification-code screen to the password-input screen,
 * packing its arguments into a Bundle. The companion factory forwards its five arguments to a data
 * class that implements NavDirections, which exposes the action id and the arguments. The
 * arguments getter builds a new Bundle on each read. It stores the account and verification code
 * as strings, and each of the three object arguments as Parcelable or Serializable, depending on
 * which interface its class implements.
 */
package com.peldania.cp_account.ui.fragment.verify_code

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peldania.cp_account.R
import com.peldania.cp_account.entity.AccountInputType
import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.lib_http.entities.DistrictEntity
import java.io.Serializable

class VerifyCodeFragmentDirections private constructor() {
    data class AccountActionAccountVerifycodefragmentToAccountPwdinputfragment(
            val keyAccount: String,
            val keyVerifyCode: String,
            val keyDistrictBean: DistrictEntity,
            val keyRegisterType: AccountRegisterType =
                    AccountRegisterType.TYPE_MOBILE,
            val keyFromPage: AccountInputType =
                    AccountInputType.ACCOUNT_REGISTER
    ) : NavDirections {
        /**
         * Resolved on each read from the generated resource id of this action.
         */
        override val actionId: Int get() =
                R.id.account_action_account_verifycodefragment_to_account_pwdinputfragment

        /**
         * Each check tests the declared class, not the runtime value, so the same branch is taken
         * on every call for a given class.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("key_account", this.keyAccount)
            result.putString("key_verify_code", this.keyVerifyCode)
            // Parcelable is tested first, so a class implementing both interfaces is written with
            // putParcelable.
            if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                result.putParcelable("key_district_bean", this.keyDistrictBean as
                        Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                result.putSerializable("key_district_bean", this.keyDistrictBean as
                        Serializable)
            } else {
                // The exception is raised when arguments is read, not when this object is
                // constructed.
                throw UnsupportedOperationException(DistrictEntity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Register type and source page use the same Parcelable-then-Serializable order as the
            // district bean.
            if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
                result.putParcelable("key_register_type", this.keyRegisterType as
                        Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
                result.putSerializable("key_register_type", this.keyRegisterType as
                        Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java)) {
                result.putParcelable("key_from_page", this.keyFromPage as
                        Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
                result.putSerializable("key_from_page", this.keyFromPage as
                        Serializable)
            }
            return result
        }
    }

    companion object {
        /**
         * Calling this with only account, code and district gives a register type of TYPE_MOBILE
         * and a source page of ACCOUNT_REGISTER. The NavDirections return type lets the result go
         * directly to a NavController navigate call.
         */
        fun accountActionAccountVerifycodefragmentToAccountPwdinputfragment(
            keyAccount: String,
            keyVerifyCode: String,
            keyDistrictBean: DistrictEntity,
            keyRegisterType: AccountRegisterType = AccountRegisterType.TYPE_MOBILE,
            keyFromPage: AccountInputType = AccountInputType.ACCOUNT_REGISTER
        ): NavDirections =
                AccountActionAccountVerifycodefragmentToAccountPwdinputfragment(keyAccount, keyVerifyCode, keyDistrictBean, keyRegisterType, keyFromPage)
    }
}
