/*
 * Moves one nullable DistrictEntity argument between a typed data class and a Bundle or
 * SavedStateHandle under the key "key_district_bean". toBundle and toSavedStateHandle write the
 * value, and fromBundle and fromSavedStateHandle read it back, so both sides must use the same
 * key. Each path checks at runtime whether DistrictEntity is Parcelable or Serializable and picks
 * the matching put or cast. A type that is neither makes every method throw
 * UnsupportedOperationException.
 */
package com.peldania.cp_account.ui.fragment.area_list

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.peldania.lib_http.entities.DistrictEntity
import java.io.Serializable

/**
 * The argument is required but nullable: the key must be present, yet the value stored under it
 * may be null.
 */
data class AreaListFragmentArgs(
        val keyDistrictBean: DistrictEntity?
) : NavArgs {
    fun toBundle() = Bundle().apply {
        when {
            // Parcelable is tested first, so a class implementing both interfaces is stored
            // through putParcelable.
            Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) -> putParcelable("key_district_bean", this@AreaListFragmentArgs.keyDistrictBean as Parcelable?)
            Serializable::class.java.isAssignableFrom(DistrictEntity::class.java) -> putSerializable("key_district_bean", this@AreaListFragmentArgs.keyDistrictBean as Serializable?)
            else -> throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        when {
            // The same Parcelable-before-Serializable order as toBundle, so both containers hold
            // the value under the same interface.
            Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) -> {
                set("key_district_bean",
                        this@AreaListFragmentArgs.keyDistrictBean as Parcelable?)
            }
            Serializable::class.java.isAssignableFrom(DistrictEntity::class.java) -> {
                set("key_district_bean",
                        this@AreaListFragmentArgs.keyDistrictBean as Serializable?)
            }
            else -> throw UnsupportedOperationException(DistrictEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AreaListFragmentArgs {
            // Setting the class loader before reading lets unmarshalling resolve DistrictEntity
            // through this class's loader.
            bundle.classLoader = AreaListFragmentArgs::class.java.classLoader
            val __keyDistrictBean : DistrictEntity?
            if (bundle.containsKey("key_district_bean")) {
                if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                    // Bundle.get returns an untyped object, and the nullable cast keeps a stored
                    // null as null instead of failing.
                    __keyDistrictBean = bundle.get("key_district_bean") as DistrictEntity?
                } else {
                    throw UnsupportedOperationException(DistrictEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key fails here, while a present key holding null yields args whose
                // keyDistrictBean is null.
                throw IllegalArgumentException("Required argument \"key_district_bean\" is missing and does not have an android:defaultValue")
            }
            return AreaListFragmentArgs(__keyDistrictBean)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AreaListFragmentArgs {
            val __keyDistrictBean : DistrictEntity?
            if (savedStateHandle.contains("key_district_bean")) {
                if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
                    // No class loader step is done here, and the typed get returns null when the
                    // stored value is null.
                    __keyDistrictBean = savedStateHandle.get<DistrictEntity?>("key_district_bean")
                } else {
                    throw UnsupportedOperationException(DistrictEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_district_bean\" is missing and does not have an android:defaultValue")
            }
            return AreaListFragmentArgs(__keyDistrictBean)
        }
    }
}
