package permission

/**
 * Told, after a permission request, which permissions were asked for and whether they were granted.
 */
fun interface PermissionResultListener {
    fun onResult(permissions: Array<String>, granted: Boolean)
}
