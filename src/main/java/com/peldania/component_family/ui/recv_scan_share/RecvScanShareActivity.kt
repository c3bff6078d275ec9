/*
 * Receives a share payload in its intent extra, hands it to RecvScanShareVM and is then closed
 * through that view model. Its layout is inflated, but initView sets nothing up.
 */
package com.peldania.component_family.ui.recv_scan_share

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.peldania.component_family.R
import com.peldania.component_family.databinding.FamilyDialogDevShareDetailBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RecvScanShareActivity : Hilt_RecvScanShareActivity<FamilyDialogDevShareDetailBinding, RecvScanShareVM>() {

    companion object {
        const val KEY_SHARE_DATA = "shareData"
    }

    override val layoutId: Int
        get() = R.layout.family_dialog_dev_share_detail

    override fun initView() {}

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing extra, or one that is not a Map, becomes null through as?. The type arguments
        // are unchecked, so any Map passes this cast.
        @Suppress("UNCHECKED_CAST")
        mViewModel.recvScanShare(intent.getSerializableExtra(KEY_SHARE_DATA) as? Map<String, String>)
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return RecvScanShareVM::class.java as Class<T>
    }
}
