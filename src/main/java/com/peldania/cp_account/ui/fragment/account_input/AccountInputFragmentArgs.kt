/*
 * Carries the two navigation arguments of the account input screen, a district entity and the page
 * type it was opened from, and converts them to and from a Bundle or a SavedStateHandle. The
 * writers store each value under "key_district_bean" and "key_from_page". They check at run time
 * whether the declared class is Parcelable or Serializable and try Parcelable first. The readers
 * look up the same key strings, so both sides must change together. A missing "key_from_page"
 * falls back to ACCOUNT_REGISTER, "key_district_bean" is required, and a null value under either
 * key is rejected.
 */
package com.peldania.cp_account.ui.fragment.account_input

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.peldania.cp_account.entity.AccountInputType
import com.peldania.lib_http.entities.DistrictEntity
import java.io.Serializable

/**
 * The default for keyFromPage is the same value the readers use when that key is absent, so args
 * built in code and args read back from a bundle that lacks the key agree.
 */
data class AccountInputFragmentArgs(
    val keyDistrictBean: DistrictEntity,
    val keyFromPage: AccountInputType = AccountInputType.ACCOUNT_REGISTER
) : NavArgs {

    /**
     * The isAssignableFrom check just before each cast decides which branch runs, so only a cast
     * whose interface the class implements is reached.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java)) {
            result.putParcelable("key_from_page", this.keyFromPage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
            result.putSerializable("key_from_page", this.keyFromPage as Serializable)
        }
        // A district class that implements neither interface stops the conversion with
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.putParcelable("key_district_bean", this.keyDistrictBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.putSerializable("key_district_bean", this.keyDistrictBean as Serializable)
        } else {
            throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java)) {
            result.set("key_from_page", this.keyFromPage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
            result.set("key_from_page", this.keyFromPage as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.set("key_district_bean", this.keyDistrictBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.set("key_district_bean", this.keyDistrictBean as Serializable)
        } else {
            throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountInputFragmentArgs {
            val __key_from_page : AccountInputType?
            bundle.setClassLoader(AccountInputFragmentArgs::class.java.classLoader)
            // Presence and value are checked separately: a bundle holding only "key_district_bean"
            // yields keyFromPage = ACCOUNT_REGISTER, while an explicit null under "key_from_page"
            // throws.
            if (bundle.containsKey("key_from_page")) {
                if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java) || Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
                    // bundle.get returns an untyped value, and the nullable cast throws
                    // ClassCastException if some other type was stored under this key.
                    __key_from_page = bundle.get("key_from_page") as AccountInputType?
                    if (__key_from_page == null) {
                        throw IllegalArgumentException("Argument \"key_from_page\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AccountInputType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __key_from_page = AccountInputType.ACCOUNT_REGISTER
            }
            // The district has no fallback, so a missing key throws IllegalArgumentException
            // before any cast is tried.
            if (!bundle.containsKey("key_district_bean")) {
                throw IllegalArgumentException("Required argument \"key_district_bean\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) || Serializable::class.java.isAssignableFrom(
                    DistrictEntity::class.java
                )
            ) {
                val __key_district_bean =
                    bundle.get("key_district_bean") as DistrictEntity?
                if (__key_district_bean == null) {
                    throw IllegalArgumentException("Argument \"key_district_bean\" is marked as non-null but was passed a null value.")
                } else {
                    // This is reached only when both values are non-null, so the constructor never
                    // sees a null.
                    return AccountInputFragmentArgs(__key_district_bean, __key_from_page)
                }
            } else {
                throw UnsupportedOperationException(
                    DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountInputFragmentArgs {
            // Follows the same rules and messages as fromBundle, reading through contains and
            // get<T>, and has no class loader step.
            val __key_from_page : AccountInputType?
            if (savedStateHandle.contains("key_from_page")) {
                if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java) || Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
                    __key_from_page = savedStateHandle.get<AccountInputType?>("key_from_page")
                    if (__key_from_page == null) {
                        throw IllegalArgumentException("Argument \"key_from_page\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(AccountInputType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __key_from_page = AccountInputType.ACCOUNT_REGISTER
            }
            // As in fromBundle, a missing district key throws, whereas a missing page key only
            // falls back to the default.
            if (!savedStateHandle.contains("key_district_bean")) {
                throw IllegalArgumentException("Required argument \"key_district_bean\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) || Serializable::class.java.isAssignableFrom(
                    DistrictEntity::class.java
                )
            ) {
                val __key_district_bean = savedStateHandle.get<DistrictEntity?>("key_district_bean")
                if (__key_district_bean == null) {
                    throw IllegalArgumentException(
                        "Argument \"key_district_bean\" is marked as non-null but was passed a null value"
                    )
                } else {
                    return AccountInputFragmentArgs(__key_district_bean, __key_from_page)
                }
            } else {
                throw UnsupportedOperationException(
                    DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
