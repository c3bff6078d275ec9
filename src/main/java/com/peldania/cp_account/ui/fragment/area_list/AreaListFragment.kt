/*
 * Lists areas from AreaListVM, filtered as the user types in the search box, and shows the area
 * passed in keyDistrictBean as the current default. Tapping a row stores that area in the
 * activity-scoped ShareVM and pops back, so the calling screen picks it up through its
 * districtBean observer. The title's left button pops back without choosing anything. The nested
 * adapter holds the current list and rebinds every row on each submit.
 */
package com.peldania.cp_account.ui.fragment.area_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountFragmentAreaListBinding
import com.peldania.cp_account.ui.fragment.ShareVM
import com.peldania.lib_http.entities.DistrictEntity
import com.peldania.lib_widget.title.WidgetCommonTitleView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AreaListFragment : Hilt_AreaListFragment<AccountFragmentAreaListBinding, AreaListVM>() {

    private val shareVM by lazy { ViewModelProvider(requireActivity())[ShareVM::class.java] }

    /**
     * Built when the fragment is constructed, but the lazy shareVM and findNavController are only
     * reached on a click, when the fragment is attached.
     */
    private val adapter = AreaAdapter { district ->
        shareVM.selectDistrict(district)
        // The choice is stored before popping, so the previous screen's new view finds it when it
        // starts observing.
        findNavController().popBackStack()
    }

    override val layoutId: Int
        get() = R.layout.account_fragment_area_list

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return AreaListVM::class.java as Class<T>
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The argument may be null; then the default-area views keep their layout text.
        AreaListFragmentArgs.fromBundle(requireArguments()).keyDistrictBean?.let {
            mViewBinding.tvDefaultArea.text = it.districtName
            mViewBinding.tvDefaultCode.text = "+${it.districtCode}"
        }
        mViewBinding.layoutTitle.setTitleListener(object : WidgetCommonTitleView.OnTitleClickListener {
            override fun onLeftClick() {
                findNavController().popBackStack()
            }

            override fun onRightClick() {}
        })
        mViewBinding.rvAreas.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvAreas.adapter = adapter
        // Each text change reloads the full list filtered by the new text.
        mViewBinding.ilSearchArea.setTextChangeWatcher { mFgViewModel.loadAreas(it) }
    }

    override fun initLiveData(viewModel: AreaListVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.areas.observe(viewLifecycleOwner) { adapter.submit(it) }
    }

    override fun initData() {
        super.initData()
        // No key, so the first load shows every area.
        mFgViewModel.loadAreas()
    }

    private class AreaAdapter(private val onClick: (DistrictEntity) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var areas: List<DistrictEntity> = emptyList()

        /**
         * Replaces the list reference and redraws all rows; there is no diffing, so scroll state
         * depends on the new size.
         */
        fun submit(list: List<DistrictEntity>) {
            areas = list
            notifyDataSetChanged()
        }

        /**
         * A bare holder is enough because rows are read by id at bind time.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.account_widget_area_item, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val district = areas[position]
            holder.itemView.findViewById<TextView>(R.id.tv_district_area).text = district.districtName
            holder.itemView.findViewById<TextView>(R.id.tv_district_code).text = "+${district.districtCode}"
            // A new listener is set on each bind, so a recycled row always reports the district it
            // now shows.
            holder.itemView.setOnClickListener { onClick(district) }
        }

        override fun getItemCount(): Int = areas.size
    }
}
