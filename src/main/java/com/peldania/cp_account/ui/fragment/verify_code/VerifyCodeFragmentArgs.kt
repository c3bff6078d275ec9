/*
 * Carries the four values a verify-code screen is opened with, and moves them into and out of a
 * Bundle or a SavedStateHandle under fixed string keys. A caller builds an instance and calls
 * toBundle or toSavedStateHandle. The receiving side rebuilds an equal instance with fromBundle or
 * fromSavedStateHandle, so the key strings must match on both sides. The account and district are
 * required. The register type and source page fall back to TYPE_MOBILE and ACCOUNT_REGISTER when
 * their keys are absent. Each object value is stored as Parcelable or Serializable, chosen by
 * checking its class at run time.
 */
package com.peldania.cp_account.ui.fragment.verify_code

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.peldania.cp_account.entity.AccountInputType
import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.lib_http.entities.DistrictEntity
import java.io.Serializable

/**
 * args列表
 */
data class VerifyCodeFragmentArgs(
    val keyAccount: String,             // 邮箱或手机号
    val keyDistrictBean: DistrictEntity,// 区号
    val keyRegisterType: AccountRegisterType = AccountRegisterType.TYPE_MOBILE, // 注册类型
    val keyFromPage: AccountInputType = AccountInputType.ACCOUNT_REGISTER // 页面
) : NavArgs {
    /**
     * toBundle writes every property under its key. fromBundle looks up the same key strings, so
     * renaming one on only one side makes a required value fail there with
     * IllegalArgumentException.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("key_account", this.keyAccount)
        // The choice depends on the DistrictEntity class, not the instance, so every call takes
        // the same branch. Parcelable is tested first, so a class that is both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.putParcelable("key_district_bean", this.keyDistrictBean as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                result.putSerializable("key_district_bean", this.keyDistrictBean as Serializable)
            } else {
                // A district of neither kind cannot go into a Bundle. The whole conversion then
                // fails instead of returning a Bundle without this required value.
                throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        // This is the same class-based choice as for the district. The value is written even when
        // it equals its default, so the reader gets it back as stored.
        if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
            result.putParcelable("key_register_type", this.keyRegisterType as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
                result.putSerializable("key_register_type", this.keyRegisterType as Serializable)
            }
        if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java)) {
            result.putParcelable("key_from_page", this.keyFromPage as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
                result.putSerializable("key_from_page", this.keyFromPage as Serializable)
            }
        return result
    }

    /**
     * This mirrors toBundle key for key, but it stores values in a new SavedStateHandle through
     * set. The same run-time class checks pick the Parcelable or Serializable cast, and
     * fromSavedStateHandle reads the values back.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("key_account", this.keyAccount)
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.set("key_district_bean", this.keyDistrictBean as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                result.set("key_district_bean", this.keyDistrictBean as Serializable)
            } else {
                throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
            result.set("key_register_type", this.keyRegisterType as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
                result.set("key_register_type", this.keyRegisterType as Serializable)
            }
        if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java)) {
            result.set("key_from_page", this.keyFromPage as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
                result.set("key_from_page", this.keyFromPage as Serializable)
            }
        return result
    }

    companion object {
        /**
         * JvmStatic lets Java callers use these factories as static methods on
         * VerifyCodeFragmentArgs.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyCodeFragmentArgs {
            // This is set before any read because Parcelable values such as the district are
            // rebuilt with the Bundle's class loader. Without it, this module's classes may not be
            // found when unparcelling.
            bundle.classLoader = VerifyCodeFragmentArgs::class.java.classLoader
            val __keyAccount : String?
            if (bundle.containsKey("key_account")) {
                __keyAccount = bundle.getString("key_account")
                if (__keyAccount == null) {
                    throw IllegalArgumentException("Argument \"key_account\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_account\" is missing and does not have an android:defaultValue")
            }
            val __keyDistrictBean : DistrictEntity?
            if (bundle.containsKey("key_district_bean")) {
                if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) || Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                    // bundle.get returns the stored object however it was written, so one cast
                    // covers both the Parcelable and the Serializable case. A stored value of
                    // another type makes this cast throw ClassCastException.
                    __keyDistrictBean = bundle.get("key_district_bean") as DistrictEntity?
                    if (__keyDistrictBean == null) {
                        throw IllegalArgumentException("Argument \"key_district_bean\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The district has no default, so unlike the last two arguments its absence is an
                // error, not a fallback.
                throw IllegalArgumentException("Required argument \"key_district_bean\" is missing and does not have an android:defaultValue")
            }
            val __keyRegisterType : AccountRegisterType?
            if (bundle.containsKey("key_register_type")) {
                if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java) || Serializable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
                    // This follows the same pattern as the district: the value must be present as
                    // a non-null value of this type once the key exists.
                    __keyRegisterType = bundle.get("key_register_type") as AccountRegisterType?
                    if (__keyRegisterType == null) {
                        throw IllegalArgumentException("Argument \"key_register_type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AccountRegisterType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is not an error. For example, a Bundle holding only key_account
                // and key_district_bean yields TYPE_MOBILE here and ACCOUNT_REGISTER below,
                // matching the constructor defaults.
                __keyRegisterType = AccountRegisterType.TYPE_MOBILE
            }
            val __keyFromPage : AccountInputType?
            if (bundle.containsKey("key_from_page")) {
                if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java) || Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
                    __keyFromPage = bundle.get("key_from_page") as AccountInputType?
                    if (__keyFromPage == null) {
                        throw IllegalArgumentException("Argument \"key_from_page\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AccountInputType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __keyFromPage = AccountInputType.ACCOUNT_REGISTER
            }
            // Arguments are passed in constructor order. The null checks above let the nullable
            // locals smart-cast to the non-null parameter types.
            return VerifyCodeFragmentArgs(__keyAccount, __keyDistrictBean, __keyRegisterType, __keyFromPage)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerifyCodeFragmentArgs {
            val __keyAccount : String?
            if (savedStateHandle.contains("key_account")) {
                __keyAccount = savedStateHandle["key_account"]
                // contains only says the key exists, so a key stored with null still reaches this
                // check and is rejected.
                if (__keyAccount == null) {
                    throw IllegalArgumentException("Argument \"key_account\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_account\" is missing and does not have an android:defaultValue")
            }
            val __keyDistrictBean : DistrictEntity?
            if (savedStateHandle.contains("key_district_bean")) {
                if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) || Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                    // The value comes back as stored by toSavedStateHandle, so one typed read
                    // serves both the Parcelable and the Serializable branch.
                    __keyDistrictBean = savedStateHandle["key_district_bean"]
                    if (__keyDistrictBean == null) {
                        throw IllegalArgumentException("Argument \"key_district_bean\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_district_bean\" is missing and does not have an android:defaultValue")
            }
            val __keyRegisterType : AccountRegisterType?
            if (savedStateHandle.contains("key_register_type")) {
                if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java) || Serializable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
                    __keyRegisterType = savedStateHandle["key_register_type"]
                    if (__keyRegisterType == null) {
                        throw IllegalArgumentException("Argument \"key_register_type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(AccountRegisterType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // This is the same default as in fromBundle, so both sources rebuild equal
                // arguments when the key is missing.
                __keyRegisterType = AccountRegisterType.TYPE_MOBILE
            }
            val __keyFromPage : AccountInputType?
            if (savedStateHandle.contains("key_from_page")) {
                if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java) || Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
                    __keyFromPage = savedStateHandle["key_from_page"]
                    if (__keyFromPage == null) {
                        throw IllegalArgumentException("Argument \"key_from_page\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(AccountInputType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Missing source page means the register flow, the same default the constructor
                // uses.
                __keyFromPage = AccountInputType.ACCOUNT_REGISTER
            }
            // The result equals the instance that was saved, as long as toSavedStateHandle wrote
            // all four keys.
            return VerifyCodeFragmentArgs(__keyAccount, __keyDistrictBean, __keyRegisterType, __keyFromPage)
        }
    }
}
