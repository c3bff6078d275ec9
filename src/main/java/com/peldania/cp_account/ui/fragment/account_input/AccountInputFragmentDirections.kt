/*
 * Builds the navigation actions that leave the account input screen, one to an area list screen
 * and one to a verify code screen. Each action packs its values into a Bundle under fixed string
 * keys. Callers get an action from the companion factory functions and pass the returned
 * NavDirections to navigation, which reads actionId and arguments. The receiving screens must read
 * the same keys and types.
 */
package com.peldania.cp_account.ui.fragment.account_input

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peldania.cp_account.R
import com.peldania.cp_account.entity.AccountInputType
import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.lib_http.entities.DistrictEntity
import java.io.Serializable

/**
 * The private constructor means no instances are made, so only the nested action types and the
 * companion functions are used.
 */
class AccountInputFragmentDirections private constructor() {
    /**
     * keyDistrictBean may be null, and a null is still written under "key_district_bean" as a null
     * value rather than being left out.
     */
    data class AccountActionAccountAccountinputfragmentToAccountArealistfragment(val keyDistrictBean: DistrictEntity?) :
        NavDirections {
        override val actionId = R.id.account_action_account_accountinputfragment_to_account_arealistfragment


        /**
         * The getter builds a new Bundle on every read, so later reads reflect the current
         * property values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch is chosen from DistrictEntity's class, not the value, so every call
                // takes the same path. Parcelable is checked first, so a type that implements both
                // interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                    result.putParcelable("key_district_bean", keyDistrictBean as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                    result.putSerializable("key_district_bean", keyDistrictBean as Serializable?)
                } else {
                    // This throws only when arguments is read and DistrictEntity implements
                    // neither interface, not when the action is constructed.
                    throw UnsupportedOperationException(
                        DistrictEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }


    }

    /**
     * Only keyAccount and keyDistrictBean are required. Passing just those two sends TYPE_MOBILE
     * as the register type and ACCOUNT_REGISTER as the source page.
     */
    data class AccountActionAccountAccountinputfragmentToAccountVerifycodefragment(
        val keyAccount: String,
        val keyDistrictBean: DistrictEntity,
        val keyRegisterType: AccountRegisterType = AccountRegisterType.TYPE_MOBILE,
        val keyFromPage: AccountInputType = AccountInputType.ACCOUNT_REGISTER
    ) : NavDirections {
        override val actionId =
            R.id.account_action_account_accountinputfragment_to_account_verifycodefragment


        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("key_account", keyAccount)
                if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                    result.putParcelable("key_district_bean", keyDistrictBean as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                    result.putSerializable("key_district_bean", keyDistrictBean as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        DistrictEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // If AccountRegisterType implements neither interface, nothing is thrown and
                // "key_register_type" is simply absent from the Bundle. The same holds for
                // "key_from_page" below.
                if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
                    result.putParcelable(
                        "key_register_type",
                        keyRegisterType as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(
                        AccountRegisterType::class.java
                    )
                ) {
                    result.putSerializable(
                        "key_register_type",
                        keyRegisterType as Serializable
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java)) {
                    result.putParcelable(
                        "key_from_page",
                        keyFromPage as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(
                        AccountInputType::class.java
                    )
                ) {
                    result.putSerializable(
                        "key_from_page",
                        keyFromPage as Serializable
                    )
                }
                return result
            }


    }

    companion object {
        /**
         * The return type is NavDirections, so callers see only actionId and arguments, not the
         * data class fields.
         */
        fun accountActionAccountAccountinputfragmentToAccountArealistfragment(keyDistrictBean: DistrictEntity?): NavDirections = AccountActionAccountAccountinputfragmentToAccountArealistfragment(keyDistrictBean)


        /**
         * These defaults match the data class defaults, so omitting the last two arguments here
         * gives the same Bundle as omitting them there.
         */
        fun accountActionAccountAccountinputfragmentToAccountVerifycodefragment(
            keyAccount: String,
            keyDistrictBean: DistrictEntity,
            keyRegisterType: AccountRegisterType = AccountRegisterType.TYPE_MOBILE,
            keyFromPage: AccountInputType = AccountInputType.ACCOUNT_REGISTER
        ): NavDirections = AccountActionAccountAccountinputfragmentToAccountVerifycodefragment(
            keyAccount,
            keyDistrictBean,
            keyRegisterType,
            keyFromPage
        )
    }
}
