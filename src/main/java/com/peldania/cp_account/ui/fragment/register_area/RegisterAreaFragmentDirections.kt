/*
 * Builds the typed navigation actions that leave the register-area screen: one to the account
 * input screen carrying a required district and an input type, and one to the area list screen
 * carrying an optional district. Callers use the companion factory functions, which only construct
 * the matching data class. Navigation then reads actionId for the destination and arguments for
 * the payload. The string keys "key_district_bean" and "key_from_page" are what the destination
 * receives.
 */
package com.peldania.cp_account.ui.fragment.register_area

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peldania.cp_account.R
import com.peldania.cp_account.entity.AccountInputType
import com.peldania.lib_http.entities.DistrictEntity
import java.io.Serializable

class RegisterAreaFragmentDirections private constructor() {
  data class AccountActionAccountRegisterareafragmentToAccountAccountinputfragment(
    val keyDistrictBean: DistrictEntity,
    val keyFromPage: AccountInputType = AccountInputType.ACCOUNT_REGISTER
  ) : NavDirections {
    /**
     * Fixed per class, so each data class maps to exactly one navigation action in the graph.
     */
    override val actionId: Int =
        R.id.account_action_account_registerareafragment_to_account_accountinputfragment

    /**
     * Builds a new Bundle on every read instead of caching one, so it always reflects the current
     * property values.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Checks Parcelable before Serializable, so a type implementing both is stored as
        // Parcelable; if AccountInputType implements neither, there is no else branch and
        // key_from_page is simply left out.
        if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java)) {
          result.putParcelable("key_from_page", this.keyFromPage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
          result.putSerializable("key_from_page", this.keyFromPage as Serializable)
        }
        // Unlike the input type, a district that is neither Parcelable nor Serializable makes
        // every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
          result.putParcelable("key_district_bean", this.keyDistrictBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
          result.putSerializable("key_district_bean", this.keyDistrictBean as Serializable)
        } else {
          throw UnsupportedOperationException(DistrictEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class
      /**
       * The district may be null here, and the nullable casts below store that null under
       * key_district_bean instead of failing.
       */
      AccountActionAccountRegisterareafragmentToAccountArealistfragment(val keyDistrictBean: DistrictEntity?) : NavDirections {
    override val actionId: Int =
        R.id.account_action_account_registerareafragment_to_account_arealistfragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
          result.putParcelable("key_district_bean", this.keyDistrictBean as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
          result.putSerializable("key_district_bean", this.keyDistrictBean as Serializable?)
        } else {
          throw UnsupportedOperationException(DistrictEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Omitting keyFromPage sends ACCOUNT_REGISTER, so the plain register flow needs only the
     * district.
     */
    fun accountActionAccountRegisterareafragmentToAccountAccountinputfragment(
      keyDistrictBean: DistrictEntity,
      keyFromPage: AccountInputType = AccountInputType.ACCOUNT_REGISTER
    ): NavDirections =
        AccountActionAccountRegisterareafragmentToAccountAccountinputfragment(keyDistrictBean,
        keyFromPage)

    fun accountActionAccountRegisterareafragmentToAccountArealistfragment(keyDistrictBean:
        DistrictEntity?): NavDirections =
        AccountActionAccountRegisterareafragmentToAccountArealistfragment(keyDistrictBean)
  }
}
