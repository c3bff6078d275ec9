/*
 * Keeps a registry of AbstractPluginCmd instances keyed by the hashCode of the object they were
 * made for, built by reflection and each tied to a CmdLifecycleObserver. getMacroCmd creates a
 * command on first request for a key, files the key under the requested class, registers the
 * command with MacroPluginCmd and binds it to a lifecycle. getCmdOfObj and getCmdOfCls return a
 * command only while its lifecycle entry reports active. unPutCmd undoes one binding; clear drops
 * every command whose entry does not ask to be kept on exit.
 */
package com.peldelia.iotplugin.plugincmd

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.raltara.loglibs.RaltaraLogUtils

object PluginCmdFactory {

    private const val TAG = "PluginCmdFactory"

    /**
     * Keyed by hashCode, not identity, so two objects with equal hash codes share one slot.
     */
    private val mCmdMap = HashMap<Int, AbstractPluginCmd>()
    private var mCmdLifeMap = HashMap<AbstractPluginCmd, CmdLifecycleObserver>()
    /**
     * Each list grows in creation order, so its last key is the newest command of that class.
     */
    private val mClsHashCodeMap = HashMap<Class<*>, ArrayList<Int>>()

    /**
     * Counts successful puts since the last clear.
     */
    private var putCount = 0


    /* any 的类型 为当前构造函数的第一个参数的类型，无参构造函数优先
       cmdLifeAny 为生命周期拥有者，activity 或者 fragment
       使用cmd，需要跟cmdLifeAny的存活来绑定
        */
    private fun <T : AbstractPluginCmd> createCmd(
        cls: Class<T>,
        any: Any,
        cmdLifeAny: Any?
    ): T? {
        RaltaraLogUtils.i(TAG, "createCmd : ${cls.simpleName} and key is ${any.hashCode()}, cmdLifeAny $cmdLifeAny")
        var result: T? = null
        // The same key is used for mCmdMap and for the class list.
        val uniqueKey = any.hashCode()
        val clazz: Class<T> = Class.forName(cls.name) as Class<T>
        val cmdCons = clazz.declaredConstructors
        for (cons in cmdCons) {
            val consParamTypes = cons.parameterTypes
            // Takes the first declared constructor that either has no parameters or whose first
            // parameter type equals the exact runtime class of any; a subclass or interface match
            // is not accepted.
            if (consParamTypes.isEmpty()) {
                val mCmdCons = clazz.getDeclaredConstructor(*consParamTypes)
                result = mCmdCons.newInstance()
                break
            }
            if (any::class.java == consParamTypes[0]) {
                val mCmdCons = clazz.getDeclaredConstructor(any::class.java)
                result = mCmdCons.newInstance(any)
                break
            }
        }
        // Only a successfully built command is filed, put and registered; on failure the maps stay
        // unchanged and null is returned.
        if (result != null) {
            val keys = mClsHashCodeMap[cls]
            if (keys.isNullOrEmpty()) {
                mClsHashCodeMap[cls] = arrayListOf(uniqueKey)
            } else {
                keys.add(uniqueKey)
            }
            putCmd(uniqueKey, result)
            MacroPluginCmd.registerCmd(result)

            // 绑定生命周期
            if (cmdLifeAny is LifecycleOwner) {
                RaltaraLogUtils.i(TAG, "load life owner obj ${any::class.java.simpleName}")
                val cmdLifeImpl = getCmdLifeImpl(result, cls)
                cmdLifeImpl?.let {
                    cmdLifeAny.lifecycle.addObserver(it)
                }
            } else if (cmdLifeAny is LifecycleObserver) {
                RaltaraLogUtils.i(TAG, "load life observer obj ${any::class.java.simpleName}")
                if (cmdLifeAny is CmdLifecycleImpl) {
                    mCmdLifeMap[result] = cmdLifeAny
                }
            }
        } else {
            RaltaraLogUtils.e(TAG, "create cmd fail")
        }
        return result
    }

    private fun deleteCls(any: Any) {
        val uniqueKey = any.hashCode()
        // Uses the stored command's runtime class when one exists, else the class of any.
        val cls: Class<*> = mCmdMap[uniqueKey]?.let { it::class.java } ?: any::class.java
        val keyCode = mClsHashCodeMap[cls]
        if (keyCode.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "deleteCls : ${cls.simpleName}, keys is empty")
        } else {
            keyCode.remove(uniqueKey)
        }
    }

    /**
     * Unregisters before removing, because the command is found through the map entry.
     */
    private fun deleteCmd(any: Any) {
        val uniqueKey = any.hashCode()
        val cmd = mCmdMap[uniqueKey]
        MacroPluginCmd.unregisterCmd(cmd)
        mCmdMap.remove(uniqueKey)
    }

    private fun putCmd(uniqueKey: Int, result: AbstractPluginCmd?) {
        if (result == null) {
            RaltaraLogUtils.e(TAG, "put cmd is null")
            return
        }
        putCount++
        RaltaraLogUtils.i(TAG, "put cmd ${result::class.java.simpleName} and key is ${uniqueKey}")
        mCmdMap[uniqueKey] = result
    }

    /**
     * The observer is removed only when obj is a LifecycleOwner, but the command's lifecycle entry
     * is dropped in every case.
     */
    private fun unbindCmdLife(obj: Any) {
        val key = obj.hashCode()
        val cmd = mCmdMap[key]
        RaltaraLogUtils.i(TAG, "unbindCmdLife ${obj::class.java}, key is $key, cmd is $cmd")
        if (obj is LifecycleOwner) {
            val cmdLifeListener = getCmdLifeImpl(cmd)
            cmdLifeListener?.let {
                obj.lifecycle.removeObserver(it)
            }
        }
        mCmdLifeMap.remove(cmd)
    }

    fun clear() {
        RaltaraLogUtils.e(TAG, "clear cmd factory")
        // Keys are collected first and removed in a second loop, so mCmdMap is not changed while
        // its keys are being iterated.
        IIotMonitorImpl.resetIoTVideoPlayer()
        val deleteKId: ArrayList<Int> = arrayListOf()
        // 查找未保存的生命周期接口
        for (key in mCmdMap.keys) {
            val mCmd = mCmdMap[key]
            if (mCmd == null) {
                RaltaraLogUtils.e(TAG, "clear cmd is null")
                continue
            }

            val cmdLifecycleImpl = mCmdLifeMap[mCmd]
            // A command with no lifecycle entry is kept.
            if (cmdLifecycleImpl == null) {
                RaltaraLogUtils.e(TAG, "clear cmd life impl is null")
                continue
            }

            if(!cmdLifecycleImpl.isExitSave()) {
                deleteKId.add(key)
            }
        }

        for (key in deleteKId) {
            val mCmd = mCmdMap[key]
            if (mCmd == null) {
                continue
            }
            mCmdLifeMap.remove(mCmd)
            // 移除单个Cmd
            MacroPluginCmd.removeSingleCmd(mCmd)
            mCmdMap.remove(key)
        }

        // Every class list is emptied, even for commands that stay; afterwards getCmdOfCls returns
        // null until a new command is created, while getCmdOfObj still finds the kept ones.
        mClsHashCodeMap.clear()
        putCount = 0
        RaltaraLogUtils.i(TAG, "clear cmd factory end")
    }

    /**
     * 如果mCmdLifeMap没有 做兜底
     */
    fun getCmdLifeImpl(cmd: AbstractPluginCmd?, cls: Class<*>? = null ): CmdLifecycleObserver? {
        // Has a side effect: with no stored entry, a new CmdLifecycleImpl built from cls is stored
        // and returned, so later calls get the same instance.
        return if (null == cmd) {
            RaltaraLogUtils.e(TAG, "getCmdLifeImpl : cmd is null")
            null
        } else {
            val mLifecycleImpl = mCmdLifeMap[cmd]
            if (null != mLifecycleImpl) {
                return  mLifecycleImpl
            }
            val cmdLifecycleImpl = CmdLifecycleImpl(cls)
            mCmdLifeMap[cmd] = cmdLifecycleImpl
            RaltaraLogUtils.i(TAG, "getCmdLifeImpl : cmdLifecycleImpl is $cmdLifecycleImpl")
            cmdLifecycleImpl
        }
    }

    /**
     *  同类型 栈： 新者优先
     */
    fun <T : AbstractPluginCmd> getCmdOfCls(tClass: Class<T>): T? {
        val keys = mClsHashCodeMap[tClass]
        return if (keys.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "getCmdOfCls : ${tClass.simpleName} cmd obj is null")
            null
        } else {
            // Only the newest key is tried: with keys [a, b] and b's command inactive, the result
            // is null even if a's command is active.
            val key = keys.last()
            val cmd = mCmdMap[key]
            val cmdLifeImpl = getCmdLifeImpl(cmd)
            if (null == cmdLifeImpl?.isActive() || !cmdLifeImpl.isActive()) {
                RaltaraLogUtils.e(TAG, "getCmdOfCls : ${tClass.simpleName} cmd obj life no active")
                null
            } else {
                cmd as T?
            }
        }
    }

    /**
     * 通过对象返回其 Cmd，生命周期不活跃时返回 null
     */
    fun <T : AbstractPluginCmd> getCmdOfObj(any: Any): T? {
        val uniqueKey = any.hashCode()
        val cmd = mCmdMap[uniqueKey]
        return if (null == cmd) {
            RaltaraLogUtils.e(TAG, "getCmdOfObj : ${any::class.java.simpleName} cmd obj is null")
            null
        } else {
            // A missing entry is created here from the class of any, so the result then depends on
            // that new entry's isActive.
            val cmdLifeImpl = getCmdLifeImpl(cmd, any::class.java)
            return if (cmdLifeImpl?.isActive() == true) {
                RaltaraLogUtils.i(TAG, "getCmdOfObj : ${any::class.java.simpleName} cmd obj life active")
                cmd as T?
            } else {
                RaltaraLogUtils.e(TAG, "getCmdOfObj : ${any::class.java.simpleName} cmd obj life no active")
                null
            }
        }
    }

    /**
     * 注意 区分 cmdLifeAny 不为空情况
     * 外部生命周期类
     */
    fun <T : AbstractPluginCmd> getMacroCmd(
        cls: Class<T>,
        any: Any,
        cmdLifeAny: Any? = null
    ): AbstractPluginCmd {
        val uniqueKey = any.hashCode()
        RaltaraLogUtils.i(TAG, "getMacroCmd : ${cls.simpleName} and key is $uniqueKey")

        // An existing key keeps its command even when cls differs, and the return value is
        // MacroPluginCmd whether or not creation succeeded.
        if (!mCmdMap.containsKey(uniqueKey)) {
            createCmd(
                cls,
                any,
                cmdLifeAny ?: any
            )
        }
        return MacroPluginCmd
    }

    /**
     *  此方法用于解除状态，手动移除cmd 控制Map
     */
    fun unPutCmd(any: Any) {
        // Order matters: unbinding and class cleanup both look up the command in mCmdMap, so
        // deleteCmd, which removes that entry, runs last.
        unbindCmdLife(any)
        deleteCls(any)
        deleteCmd(any)
    }
}
