package com.peldelia.iotplugin.devicemanager

/**
 * No-op defaults so subclasses override only the states they handle.
 */
open class StateObserver<T> : IStateObserver<T>() {
    override fun onDataChange(data: T) {}
    override fun onDataEmpty() {}
    override fun onError(errorCode: Int, errorMsg: String?) {}
    override fun onStart() {}

    /**
     * A failed device write; reported as an error unless overridden.
     */
    open fun onDataChangeFailed(errorCode: Int, errorMsg: String) {
        onError(errorCode, errorMsg)
    }
}
