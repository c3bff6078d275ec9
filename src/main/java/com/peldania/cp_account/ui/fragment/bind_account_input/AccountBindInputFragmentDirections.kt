/*
 * Builds NavDirections objects for two navigation actions. The companion factories create data
 * classes whose actionId names the action and whose arguments getter packs the fields into a fresh
 * Bundle under fixed string keys, which the receiving side must read back with the same keys. For
 * each object field, the getter picks putParcelable or putSerializable by checking at runtime
 * which interface the declared class implements.
 */
package com.peldania.cp_account.ui.fragment.bind_account_input

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peldania.cp_account.R
import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.lib_http.entities.DistrictEntity
import java.io.Serializable

class AccountBindInputFragmentDirections private constructor() {
  companion object {
    /**
     * keyRegisterType defaults to TYPE_MOBILE when callers pass only the account and district.
     */
    fun toAccountBindverifycodefragment(
      keyAccount: String,
      keyDistrictBean: DistrictEntity,
      keyRegisterType: AccountRegisterType = AccountRegisterType.TYPE_MOBILE
    ): NavDirections = ToAccountBindverifycodefragment(keyAccount, keyDistrictBean, keyRegisterType)

    fun toAccountBindarealistfragment(keyDistrictBean: DistrictEntity?): NavDirections =
        ToAccountBindarealistfragment(keyDistrictBean)
  }

  data class ToAccountBindverifycodefragment(
    val keyAccount: String,
    val keyDistrictBean: DistrictEntity,
    val keyRegisterType: AccountRegisterType = AccountRegisterType.TYPE_MOBILE
  ) : NavDirections {
    override val actionId: Int get() = R.id.to_account_bindverifycodefragment

    /**
     * Each read of arguments builds a new Bundle, so changes to a returned Bundle do not carry
     * over to later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("key_account", this.keyAccount)
      // Parcelable is checked first, so a class implementing both interfaces is stored as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
        result.putParcelable("key_district_bean", this.keyDistrictBean as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
        result.putSerializable("key_district_bean", this.keyDistrictBean as Serializable)
      } else {
        throw UnsupportedOperationException(DistrictEntity::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // There is no else branch here, so if AccountRegisterType implements neither interface, no
      // key_register_type entry is written and no exception is thrown.
      if (Parcelable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
        result.putParcelable("key_register_type", this.keyRegisterType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AccountRegisterType::class.java)) {
        result.putSerializable("key_register_type", this.keyRegisterType as Serializable)
      }
      return result
    }
  }

  data class ToAccountBindarealistfragment(
    val keyDistrictBean: DistrictEntity?
  ) : NavDirections {
    override val actionId: Int get() = R.id.to_account_bindarealistfragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(DistrictEntity::class.java)) {
        // A null keyDistrictBean passes the nullable cast and is stored as a null value under
        // key_district_bean.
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
}
