// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): reports the permissions'
// current grant state; no system dialog is shown.
package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class SettingItem private constructor(private val context: () -> Context) {

    constructor(activity: FragmentActivity) : this({ activity })

    constructor(fragment: Fragment) : this({ fragment.requireContext() })

    class Permission(
        val name: String,
        val granted: Boolean,
        val shouldShowRequestPermissionRationale: Boolean = false
    )

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED

    /**
     * shouldShowRequestPermissionRationale is always false here, whereas RxPermissions sets it
     * from the activity's own rationale check for denied permissions.
     */
    fun requestEach(vararg permissions: String): Observable<Permission> =
        Observable.fromIterable(permissions.map { Permission(it, isGranted(it)) })

    fun requestEachCombined(vararg permissions: String): Observable<Permission> =
        Observable.just(Permission(permissions.joinToString(), permissions.all { isGranted(it) }))
}
