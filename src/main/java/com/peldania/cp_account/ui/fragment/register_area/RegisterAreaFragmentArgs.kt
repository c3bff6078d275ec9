/*
 * Carries one nullable DistrictEntity under the key "key_district_bean", converting it to and from
 * a Bundle or a SavedStateHandle. Writers choose Parcelable or Serializable storage by checking at
 * runtime which interface DistrictEntity implements, and readers demand that the key exists. If
 * DistrictEntity implements neither interface, every conversion throws
 * UnsupportedOperationException. All four methods must use the same key string.
 */
package com.peldania.cp_account.ui.fragment.register_area

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.peldania.lib_http.entities.DistrictEntity
import java.io.Serializable

/**
 * A null keyDistrictBean is allowed and round-trips as a present key holding null.
 */
data class RegisterAreaFragmentArgs(
    val keyDistrictBean: DistrictEntity?,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is always stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            // A null value still creates the key, which is what fromBundle checks for.
            result.putParcelable("key_district_bean", keyDistrictBean as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.putSerializable("key_district_bean", keyDistrictBean as Serializable?)
        } else {
            throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same branching as toBundle, so both targets hold the value under identical rules.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.set("key_district_bean", keyDistrictBean as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
            result.set("key_district_bean", keyDistrictBean as Serializable?)
        } else {
            throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterAreaFragmentArgs {
            // Gives the Bundle this class's loader so it can rebuild the DistrictEntity instance
            // when the value is read.
            bundle.classLoader = RegisterAreaFragmentArgs::class.java.classLoader
            val __keyDistrictBean : DistrictEntity?
            if (bundle.containsKey("key_district_bean")) {
                if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) ||
                      Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                    // One cast covers both storage kinds, because the value read back is the
                    // object itself, whichever way it was written.
                    __keyDistrictBean = bundle.get("key_district_bean") as DistrictEntity?
                } else {
                    throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_district_bean\" is missing and does not have an android:defaultValue")
            }
            return RegisterAreaFragmentArgs(__keyDistrictBean)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RegisterAreaFragmentArgs {
            val __keyDistrictBean : DistrictEntity?
            if (savedStateHandle.contains("key_district_bean")) {
                if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) ||
                      Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                    __keyDistrictBean = savedStateHandle.get<DistrictEntity?>("key_district_bean")
                } else {
                    throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_district_bean\" is missing and does not have an android:defaultValue")
            }
            return RegisterAreaFragmentArgs(__keyDistrictBean)
        }
    }
}
