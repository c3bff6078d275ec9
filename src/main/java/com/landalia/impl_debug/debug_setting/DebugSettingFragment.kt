/*
 * Builds the debug settings screen around a round trip with DebugSettingVM. Each switch click
 * sends whether the switch is on (modeStatde 1) to the VM. The VM stores the inverted value and
 * posts it back through LiveData, and the observers in initLiveData redraw the switch as 1 or 2.
 * The log-level radio group maps buttons to numeric levels in both directions: it writes through
 * the VM and reads the stored string from DebugSPUtils to preselect a button.
 */
package com.landalia.impl_debug.debug_setting

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel

import com.landalia.base_appenv.AppEnv
import com.landalia.impl_debug.R_2
import com.landalia.impl_debug.databinding.FragmentDebugSettingBinding
import com.landalia.impl_debug.mmkv.DebugSPUtils
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment

class DebugSettingFragment :
    ABaseMVVMDBFragment<FragmentDebugSettingBinding, DebugSettingVM>() {
    companion object {
        private const val TAG = "DebugSettingFragment"

        fun newInstance(): DebugSettingFragment {
            return DebugSettingFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R_2.layout.fragment_debug_setting
    }

    override fun initData() {
        super.initData()
        // Posts the stored switch values; until they are delivered, the switches reflect the
        // LiveData's initial false.
        mFgViewModel.initData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        mViewBinding.svShakeToGetLog.setOnClickListener {
            // Passes the current state, and the VM stores its opposite, so each click toggles the
            // setting.
            mFgViewModel.onShackToGetLogClicked(mViewBinding.svShakeToGetLog.modeStatde == 1)
        }

        // The SA log switch is shown and given a listener only in debug builds; otherwise it stays
        // hidden and unwired.
        if (AppEnv.IS_DEBUG) {
            mViewBinding.svSaLog.visibility = View.VISIBLE
            mViewBinding.svSaLog.setOnClickListener {
                mFgViewModel.onEnableSaLog(mViewBinding.svSaLog.modeStatde == 1)
            }
        } else {
            mViewBinding.svSaLog.visibility = View.GONE
        }

        mViewBinding.groupLogLevel.setOnCheckedChangeListener { group, checkedId ->
            val logLevel = when (checkedId) {
                mViewBinding.btVerbose.id -> {
                    0
                }

                mViewBinding.buttonDebug.id -> {
                    1
                }

                mViewBinding.buttonInfo.id -> {
                    2
                }

                mViewBinding.buttonError.id -> {
                    4
                }

                else -> {
                    1
                }
            }
            mFgViewModel.onLogLevelChange(logLevel)
        }

        // Read after the listener is attached, so check below fires the listener whenever the
        // selection changes and writes the level back. For example, stored "2" selects buttonInfo,
        // which stores "2" again, while an unrecognised value selects Debug and stores "1".
        val logLevel = DebugSPUtils.instance.getLogLevel()
        val checkId = when (logLevel) {
            "0" -> {
                mViewBinding.btVerbose.id
            }

            "1" -> {
                mViewBinding.buttonDebug.id
            }

            "2" -> {
                mViewBinding.buttonInfo.id
            }

            "4" -> {
                mViewBinding.buttonError.id
            }

            else -> {
                mViewBinding.buttonDebug.id
            }
        }
        mViewBinding.groupLogLevel.check(checkId)

        // Seeded directly from storage so the switch is right before the posted LiveData value
        // arrives.
        mViewBinding.svQlPlayer.modeStatde = mFgViewModel.getQPlayerState()
        mViewBinding.svQlPlayer.setOnClickListener {
            mFgViewModel.onClickQPlayer(mViewBinding.svQlPlayer.modeStatde == 1)
        }

        mViewBinding.svHwDecode.modeStatde = mFgViewModel.getHwDecodeState()
        mViewBinding.svHwDecode.setOnClickListener {
            mFgViewModel.onClickHwDecode(mViewBinding.svHwDecode.modeStatde == 1)
        }
    }

    /**
     * Supplies DebugSettingVM as the ViewModel class, cast to the generic type the base fragment
     * asks for.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DebugSettingVM::class.java as Class<T>
    }

    override fun initLiveData(viewModel: DebugSettingVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Maps true to modeStatde 1 and false to 2, the same encoding used by getHwDecodeState and
        // getQPlayerState; the observers below follow it too.
        mFgViewModel.shakeToGetLogLd.observe(viewLifecycleOwner) {
            if (it) {
                mViewBinding.svShakeToGetLog.modeStatde = 1
            } else {
                mViewBinding.svShakeToGetLog.modeStatde = 2
            }
        }

        mFgViewModel.saLogEnableLd.observe(viewLifecycleOwner) {
            if (it) {
                mViewBinding.svSaLog.modeStatde = 1
            } else {
                mViewBinding.svSaLog.modeStatde = 2
            }
        }

        mFgViewModel.enableQLStateValue.observe(this) {
            if (it) {
                mViewBinding.svQlPlayer.modeStatde = 1
            } else {
                mViewBinding.svQlPlayer.modeStatde = 2
            }
        }

        mFgViewModel.enableHwDecodeValue.observe(this) {
            if (it) {
                mViewBinding.svHwDecode.modeStatde = 1
            } else {
                mViewBinding.svHwDecode.modeStatde = 2
            }
        }
    }
}
