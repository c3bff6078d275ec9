/*
 * Builds navigation requests for the three actions that lead away from the login screen, each
 * pairing an action id with the arguments that go with it. Callers use the companion factories to
 * get a NavDirections value and pass it to a navigation controller, which reads actionId and
 * arguments. The arguments getter of each request writes a fresh Bundle, picking Parcelable or
 * Serializable storage by the declared argument type. All three use the same "key_district_bean"
 * key for the district.
 */
package com.peldania.cp_account.ui.fragment.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peldania.cp_account.R
import com.peldania.cp_account.entity.AccountInputType
import com.peldania.lib_http.entities.DistrictEntity
import java.io.Serializable

/**
 * The private constructor means no instance of the outer class is ever made; it only holds the
 * nested request types and the companion factories.
 */
class LoginFragmentDirections private constructor() {
  /**
   * As a data class, two requests with equal districts compare equal; the district may be null.
   */
  data class AccountActionAccountLoginfragmentToAccountArealistfragment(
    public val keyDistrictBean: DistrictEntity?
  ) : NavDirections {
    public override val actionId: Int = R.id.account_action_account_loginfragment_to_account_arealistfragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      @SuppressWarnings("unchecked")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
          result.putParcelable("key_district_bean", this.keyDistrictBean as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
          result.putSerializable("key_district_bean", this.keyDistrictBean as Serializable?)
        } else {
          // This is reached only when DistrictEntity implements neither interface, so reading
          // arguments fails instead of returning a Bundle without the district.
          throw UnsupportedOperationException(DistrictEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The district is required here, and keyFromPage defaults to ACCOUNT_REGISTER when it is
   * omitted.
   */
  data class AccountActionAccountLoginfragmentToAccountAccountinputfragment(
    public val keyDistrictBean: DistrictEntity,
    public val keyFromPage: AccountInputType = AccountInputType.ACCOUNT_REGISTER
  ) : NavDirections {
    public override val actionId: Int = R.id.account_action_account_loginfragment_to_account_accountinputfragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      @SuppressWarnings("unchecked")
      get() {
        val result = Bundle()
        // This check has no else branch, so if AccountInputType matches neither interface, no
        // "key_from_page" entry is written and no exception is thrown.
        if (Parcelable::class.java.isAssignableFrom(AccountInputType::class.java)) {
          result.putParcelable("key_from_page", this.keyFromPage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountInputType::class.java)) {
          result.putSerializable("key_from_page", this.keyFromPage as Serializable)
        }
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

  /**
   * This has the same nullable district argument and the same Bundle layout as the area list
   * request, but it uses a different action id.
   */
  data class AccountActionAccountLoginfragmentToAccountRegisterareafragment(
    public val keyDistrictBean: DistrictEntity?
  ) : NavDirections {
    public override val actionId: Int = R.id.account_action_account_loginfragment_to_account_registerareafragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      @SuppressWarnings("unchecked")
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

  /**
   * The factories return the plain NavDirections type and apply the same ACCOUNT_REGISTER default
   * as the constructor they call.
   */
  public companion object {
    public fun accountActionAccountLoginfragmentToAccountArealistfragment(keyDistrictBean: DistrictEntity?): NavDirections = AccountActionAccountLoginfragmentToAccountArealistfragment(keyDistrictBean)

    public fun
        accountActionAccountLoginfragmentToAccountAccountinputfragment(keyDistrictBean: DistrictEntity,
        keyFromPage: AccountInputType = AccountInputType.ACCOUNT_REGISTER): NavDirections =
        AccountActionAccountLoginfragmentToAccountAccountinputfragment(keyDistrictBean, keyFromPage)

    public fun
        accountActionAccountLoginfragmentToAccountRegisterareafragment(keyDistrictBean: DistrictEntity?):
        NavDirections = AccountActionAccountLoginfragmentToAccountRegisterareafragment(keyDistrictBean)
  }
}
