/*
 * Carries three navigation arguments: an account string, a DistrictEntity, and an
 * AccountRegisterType that defaults to TYPE_MOBILE. toBundle and toSavedStateHandle write them
 * under the keys "key_account", "key_district_bean" and "key_register_type", and fromBundle and
 * fromSavedStateHandle read the same keys back, so the key strings must match across all four
 * methods. Each custom type is stored as Parcelable when its class implements Parcelable,
 * otherwise as Serializable, decided by reflection on the class at run time. Reading requires the
 * account and district to be present and non-null, while an absent register type falls back to
 * TYPE_MOBILE.
 */
package com.peldania.cp_account.ui.fragment.bind_verify_code

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.lib_http.entities.DistrictEntity
import java.io.Serializable

/**
 * Implementing NavArgs lets the Navigation library treat this class as an argument holder; as a
 * data class it also gets equals, hashCode and copy over the three values.
 */
data class BindVerifyCodeFragmentArgs(
    val keyAccount: String,
    val keyDistrictBean: DistrictEntity,
    val keyRegisterType: AccountRegisterType = AccountRegisterType.TYPE_MOBILE
) : NavArgs {
    /**
     * Each cast below runs only inside the isAssignableFrom branch that matches it, and the
     * suppression silences the warning raised for the branches whose cast the static types cannot
     * confirm.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("key_account", this.keyAccount)
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable; fromBundle reads either form back through bundle.get.
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.putParcelable("key_district_bean", this.keyDistrictBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.putSerializable("key_district_bean", this.keyDistrictBean as Serializable)
        } else {
            // The district argument has no default, so a class that is neither Parcelable nor
            // Serializable makes the whole conversion fail here.
            throw UnsupportedOperationException(DistrictEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same Parcelable-then-Serializable order as the district; with no else branch, a type of
        // neither kind is left out of the Bundle, and fromBundle then yields TYPE_MOBILE for it.
        if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
            result.putParcelable("key_register_type", this.keyRegisterType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
            result.putSerializable("key_register_type", this.keyRegisterType as Serializable)
        }
        return result
    }

    /**
     * Uses the same keys and type checks as toBundle, so fromSavedStateHandle can read the result
     * back into an equal object.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("key_account", this.keyAccount)
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.set("key_district_bean", this.keyDistrictBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.set("key_district_bean", this.keyDistrictBean as Serializable)
        } else {
            throw UnsupportedOperationException(DistrictEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
            result.set("key_register_type", this.keyRegisterType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
            result.set("key_register_type", this.keyRegisterType as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BindVerifyCodeFragmentArgs {
            // Setting the class loader before any read lets the Bundle find the app's own
            // Parcelable or Serializable classes when it unmarshals them.
            bundle.classLoader = BindVerifyCodeFragmentArgs::class.java.classLoader
            val __keyAccount : String?
            if (bundle.containsKey("key_account")) {
                __keyAccount = bundle.getString("key_account")
                // getString gives null both for a missing key and for a stored null; checking
                // containsKey first separates the two cases so each gets its own message.
                if (__keyAccount == null) {
                    throw IllegalArgumentException("Argument \"key_account\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_account\" is missing and does not have an android:defaultValue")
            }
            val __keyDistrictBean : DistrictEntity?
            if (bundle.containsKey("key_district_bean")) {
                if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                    // bundle.get returns the stored object however it was put, so one cast to
                    // DistrictEntity? covers the Parcelable and Serializable cases alike; a stored
                    // value of another type fails this cast rather than reaching the null check.
                    __keyDistrictBean = bundle.get("key_district_bean") as DistrictEntity?
                    if (__keyDistrictBean == null) {
                        throw IllegalArgumentException("Argument \"key_district_bean\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DistrictEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_district_bean\" is missing and does not have an android:defaultValue")
            }
            val __keyRegisterType : AccountRegisterType?
            if (bundle.containsKey("key_register_type")) {
                if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
                    __keyRegisterType = bundle.get("key_register_type") as AccountRegisterType?
                    if (__keyRegisterType == null) {
                        throw IllegalArgumentException("Argument \"key_register_type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AccountRegisterType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only a missing key yields the default; a key that is present but holds null
                // throws above. A Bundle holding just key_account and key_district_bean gives
                // keyRegisterType = TYPE_MOBILE.
                __keyRegisterType = AccountRegisterType.TYPE_MOBILE
            }
            // Every path that leaves a local null has thrown by now, so smart casts let all three
            // pass to the non-null constructor parameters.
            return BindVerifyCodeFragmentArgs(__keyAccount, __keyDistrictBean, __keyRegisterType)
        }

        /**
         * Follows the same checks and order as fromBundle, minus the class loader step, reading
         * each value straight from the handle by key.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                BindVerifyCodeFragmentArgs {
            val __keyAccount : String?
            if (savedStateHandle.contains("key_account")) {
                __keyAccount = savedStateHandle["key_account"]
                if (__keyAccount == null) {
                    throw IllegalArgumentException("Argument \"key_account\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_account\" is missing and does not have an android:defaultValue")
            }
            val __keyDistrictBean : DistrictEntity?
            if (savedStateHandle.contains("key_district_bean")) {
                if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                    // The handle returns the object as it was set, so the Parcelable and
                    // Serializable branches of toSavedStateHandle both land in this single
                    // assignment.
                    __keyDistrictBean = savedStateHandle["key_district_bean"]
                    if (__keyDistrictBean == null) {
                        throw IllegalArgumentException("Argument \"key_district_bean\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(DistrictEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_district_bean\" is missing and does not have an android:defaultValue")
            }
            val __keyRegisterType : AccountRegisterType?
            if (savedStateHandle.contains("key_register_type")) {
                if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
                    __keyRegisterType = savedStateHandle["key_register_type"]
                    if (__keyRegisterType == null) {
                        throw IllegalArgumentException("Argument \"key_register_type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(AccountRegisterType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // As in fromBundle, an absent key defaults to TYPE_MOBILE, whereas a key that is
                // present with null throws.
                __keyRegisterType = AccountRegisterType.TYPE_MOBILE
            }
            // Reaching here means key_account and key_district_bean were present and non-null, and
            // the register type was either present and non-null or absent and defaulted.
            return BindVerifyCodeFragmentArgs(__keyAccount, __keyDistrictBean, __keyRegisterType)
        }
    }
}
