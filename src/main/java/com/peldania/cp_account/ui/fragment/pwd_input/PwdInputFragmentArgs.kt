/*
 * Holds the five arguments of the password input screen and converts them to and from a Bundle and
 * a SavedStateHandle. The two writers and two readers share the same five string keys, so renaming
 * a key means changing it in all four methods. Account, verify code and district bean are
 * required. Register type and source page fall back to TYPE_MOBILE and ACCOUNT_REGISTER when their
 * key is absent. Object values are stored as Parcelable when their class implements it, else as
 * Serializable, and the readers accept either form.
 */
package com.peldania.cp_account.ui.fragment.pwd_input

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.peldania.cp_account.entity.AccountInputType
import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.lib_http.entities.DistrictEntity
import java.io.Serializable

/**
 * The defaults on the last two properties must stay in step with the fallbacks in fromBundle and
 * fromSavedStateHandle, or an args object built with defaults would read back differently from how
 * it was created.
 */
data class PwdInputFragmentArgs(
    val keyAccount: String,
    val keyVerifyCode: String,
    val keyDistrictBean: DistrictEntity,
    val keyRegisterType: AccountRegisterType = AccountRegisterType.TYPE_MOBILE,
    val keyFromPage: AccountInputType = AccountInputType.ACCOUNT_REGISTER
) : NavArgs {
    /**
     * Strings are written directly; each object-typed value first goes through a runtime check of
     * its declared class to pick the Bundle setter.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("key_account", this.keyAccount)
        result.putString("key_verify_code", this.keyVerifyCode)
        // The check tests DistrictEntity's class, not the instance, so every call takes the same
        // branch; Parcelable wins when a class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.putParcelable("key_district_bean", this.keyDistrictBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.putSerializable("key_district_bean", this.keyDistrictBean as Serializable)
        } else {
            // This fails the whole conversion because the district bean is required, and
            // fromBundle would reject a bundle without it anyway.
            throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // There is no else branch here: if the type is neither Parcelable nor Serializable, the
        // key is not written and fromBundle later restores TYPE_MOBILE.
        if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
            result.putParcelable("key_register_type", this.keyRegisterType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
            result.putSerializable("key_register_type", this.keyRegisterType as Serializable)
        }
        // Same rule for the source page: an unwritten key reads back as ACCOUNT_REGISTER.
        if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java)) {
            result.putParcelable("key_from_page", this.keyFromPage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
            result.putSerializable("key_from_page", this.keyFromPage as Serializable)
        }
        return result
    }

    /**
     * Mirrors toBundle key for key, for callers that hold a SavedStateHandle rather than a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("key_account", this.keyAccount)
        result.set("key_verify_code", this.keyVerifyCode)
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            // Uses the same Parcelable-first order as toBundle, so both containers hold the
            // district bean in the same form.
            result["key_district_bean"] = this.keyDistrictBean as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result["key_district_bean"] = this.keyDistrictBean as Serializable
        } else {
            throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
            result["key_register_type"] = this.keyRegisterType as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
            result["key_register_type"] = this.keyRegisterType as Serializable
        }
        if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java)) {
            result["key_from_page"] = this.keyFromPage as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
            result["key_from_page"] = this.keyFromPage as Serializable
        }
        return result
    }

    companion object {
        /**
         * Reads every key and throws IllegalArgumentException when a required key is absent or
         * when any present key maps to null. Optional keys fall back only when absent, not when
         * they hold null. Example: a bundle with only key_account, key_verify_code and
         * key_district_bean yields keyRegisterType TYPE_MOBILE and keyFromPage ACCOUNT_REGISTER.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PwdInputFragmentArgs {
            // Setting this class's loader lets the bundle unmarshal the custom Parcelable or
            // Serializable values of this module. Without it, those values could fail to resolve
            // their classes when read.
            bundle.classLoader = PwdInputFragmentArgs::class.java.classLoader
            var keyAccount: String
            // containsKey is checked first so a missing key and a stored null produce different
            // error messages.
            if (bundle.containsKey("key_account")) {
                keyAccount = bundle.getString("key_account")
                    ?: throw IllegalArgumentException("Argument \"key_account\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"key_account\" is missing and does not have an android:defaultValue")
            }
            var keyVerifyCode: String
            if (bundle.containsKey("key_verify_code")) {
                keyVerifyCode = bundle.getString("key_verify_code")
                    ?: throw IllegalArgumentException("Argument \"key_verify_code\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"key_verify_code\" is missing and does not have an android:defaultValue")
            }
            var keyDistrictBean: DistrictEntity
            if (bundle.containsKey("key_district_bean")) {
                if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) || Serializable::class.java.isAssignableFrom(
                        DistrictEntity::class.java
                    )
                ) {
                    // bundle.get returns whatever was stored. The nullable cast throws
                    // ClassCastException if the key holds another type, and the elvis turns an
                    // explicit null into IllegalArgumentException.
                    keyDistrictBean = bundle.get("key_district_bean") as DistrictEntity?
                        ?: throw IllegalArgumentException("Argument \"key_district_bean\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_district_bean\" is missing and does not have an android:defaultValue")
            }
            val keyRegisterType: AccountRegisterType
            if (bundle.containsKey("key_register_type")) {
                // The type check runs only when the key is present, so a missing key goes straight
                // to the default.
                if (!Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java) && !Serializable::class.java.isAssignableFrom(
                        AccountRegisterType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(AccountRegisterType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                keyRegisterType = bundle.get("key_register_type") as AccountRegisterType?
                    ?: throw IllegalArgumentException("Argument \"key_register_type\" is marked as non-null but was passed a null value.")
            } else {
                // This value is used only when the key is absent, and it matches the constructor
                // default.
                keyRegisterType = AccountRegisterType.TYPE_MOBILE
            }
            val keyFromPage: AccountInputType
            if (bundle.containsKey("key_from_page")) {
                if (!Parcelable::class.java.isAssignableFrom(AccountInputType::class.java) && !Serializable::class.java.isAssignableFrom(
                        AccountInputType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(AccountInputType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                keyFromPage = bundle.get("key_from_page") as AccountInputType?
                    ?: throw IllegalArgumentException("Argument \"key_from_page\" is marked as non-null but was passed a null value.")
            } else {
                keyFromPage = AccountInputType.ACCOUNT_REGISTER
            }
            // Arguments are positional and must follow the constructor order: account, verify
            // code, district bean, register type, source page.
            return PwdInputFragmentArgs(
                keyAccount,
                keyVerifyCode,
                keyDistrictBean,
                keyRegisterType,
                keyFromPage
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PwdInputFragmentArgs {
            var keyAccount: String
            if (savedStateHandle.contains("key_account")) {
                keyAccount = savedStateHandle["key_account"]
                    ?: throw IllegalArgumentException("Argument \"key_account\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"key_account\" is missing and does not have an android:defaultValue")
            }
            var keyVerifyCode: String
            if (savedStateHandle.contains("key_verify_code")) {
                keyVerifyCode = savedStateHandle["key_verify_code"]
                    ?: throw IllegalArgumentException("Argument \"key_verify_code\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"key_verify_code\" is missing and does not have an android:defaultValue")
            }
            var keyDistrictBean: DistrictEntity
            if (savedStateHandle.contains("key_district_bean")) {
                if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) || Serializable::class.java.isAssignableFrom(
                        DistrictEntity::class.java
                    )
                ) {
                    // The generic get takes its type from the declared variable, so it is an
                    // unchecked cast. A value of another type fails with ClassCastException at
                    // this assignment.
                    keyDistrictBean = savedStateHandle["key_district_bean"]
                        ?: throw IllegalArgumentException("Argument \"key_district_bean\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_district_bean\" is missing and does not have an android:defaultValue")
            }
            val keyRegisterType: AccountRegisterType
            if (savedStateHandle.contains("key_register_type")) {
                if (!Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java) && !Serializable::class.java.isAssignableFrom(
                        AccountRegisterType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(AccountRegisterType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null is rejected even though the key is optional; only absence selects
                // TYPE_MOBILE.
                keyRegisterType = savedStateHandle["key_register_type"]
                    ?: throw IllegalArgumentException("Argument \"key_register_type\" is marked as non-null but was passed a null value")
            } else {
                keyRegisterType = AccountRegisterType.TYPE_MOBILE
            }
            val keyFromPage: AccountInputType
            if (savedStateHandle.contains("key_from_page")) {
                if (!Parcelable::class.java.isAssignableFrom(AccountInputType::class.java) && !Serializable::class.java.isAssignableFrom(
                        AccountInputType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(AccountInputType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                keyFromPage = savedStateHandle["key_from_page"]
                    ?: throw IllegalArgumentException("Argument \"key_from_page\" is marked as non-null but was passed a null value")
            } else {
                // This fallback matches the constructor default and fromBundle.
                keyFromPage = AccountInputType.ACCOUNT_REGISTER
            }
            return PwdInputFragmentArgs(
                keyAccount,
                keyVerifyCode,
                keyDistrictBean,
                keyRegisterType,
                keyFromPage
            )
        }
    }
}
