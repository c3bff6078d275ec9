/*
 * Shows district entries in a RecyclerView and narrows them by a typed key. setDistrictList stores
 * the full list as the filter's source and hands it to an AsyncListDiffer, whose current list
 * backs the item count and binding. The Filter picks rows from the stored list, by code when the
 * key is numeric and by name otherwise. It orders them by where the key first occurs and submits
 * the result to the same differ. Row clicks go to the listener set through
 * setOnDistrictItemClickListener.
 */
package com.landalia.account.district_code_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_impl_account.R_2
import com.landalia.compo_impl_account.databinding.ItemDistrictAreaListLayoutBinding
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_pinyin.GwPinyinHelper
import java.util.Locale

class DistrictAreaListAdapter:
    RecyclerView.Adapter<DistrictAreaListAdapter.DistrictViewHolder>(), Filterable {

    /**
     * Full unfiltered list that every filter pass starts from, so it must be set through
     * setDistrictList before filtering can give any rows.
     */
    private var originalList: List<DistrictCodeList.DistrictCodeBean> = emptyList()
    /**
     * The differ owns the list on screen and reports changes to this adapter; counting and binding
     * read differ.currentList, not originalList.
     */
    private val differ = AsyncListDiffer<DistrictCodeList.DistrictCodeBean>(this, DistrictDiffCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }


    /**
     * Replaces both the filter source and the shown list, which also drops any filter result in
     * effect.
     */
    fun setDistrictList(list: List<DistrictCodeList.DistrictCodeBean>) {
        originalList = list
        differ.submitList(list)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * There are three cases: an empty key returns the whole list, a key that
             * GwStringUtils.isNumeric accepts is matched against districtCode, and any other key
             * is matched against districtName.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val key = charSequence.toString()
                val filterList = if (key.isEmpty()) {
                    originalList
                } else if (GwStringUtils.isNumeric(key)) {
                    //是数字
                    originalList.filter {
                        // Case-insensitive substring match, ordered by first match index: for key
                        // "12", code "1201" (index 0) comes before "3312" (index 2), and
                        // sortedWith keeps input order on ties.
                        it.districtCode.contains(charSequence, true)
                    }.sortedWith(Comparator { o1, o2 ->
                        o1.districtCode.lowercase(Locale.ROOT).indexOf(key.lowercase(Locale.ROOT))
                            .compareTo(o2.districtCode.lowercase(Locale.ROOT).indexOf(key.lowercase(Locale.ROOT)))
                    })
                } else {
                    //非数字
                    val isEnglishString = isEnglishString(key)
                    // Lowercased key shared by the match and the sort for letter-only keys.
                    val key1 = key.lowercase(Locale.ROOT)
                    originalList.filter {
                        val districtName = it.districtName.orEmpty()
                        var result = false
                        // A key made only of ASCII letters is compared with the getPinyinInitials
                        // output for names holding a character in 19968..40869, and with the name
                        // itself for other names, both lowercased.
                        if (isEnglishString) {
                            result = if (isChineseCharacters(districtName)) {
                                getPinyinInitials(districtName).lowercase(Locale.ROOT).contains(key1)
                            } else {
                                districtName.lowercase(Locale.ROOT).contains(key1)
                            }
                        } else {
                            // Any other key matches only names that hold at least one character in
                            // that range and contain the key, ignoring case.
                            if (isChineseCharacters(districtName)) {
                                result = districtName.contains(key, true)
                            }
                        }
                        result
                    }.sortedWith(Comparator { o1, o2 ->
                        val o1Name = o1.districtName.orEmpty()
                        val o2Name = o2.districtName.orEmpty()
                        // The sort measures the same text that was matched, so the entry whose
                        // name or initials show the key earliest comes first.
                        if (isEnglishString) {
                            if (isChineseCharacters(o1Name)) {
                                getPinyinInitials(o1Name).lowercase(Locale.ROOT).indexOf(key1)
                            } else {
                                o1Name.lowercase(Locale.ROOT).indexOf(key1)
                            }.compareTo(
                                if (isChineseCharacters(o2Name)) {
                                    getPinyinInitials(o2Name).lowercase(Locale.ROOT).indexOf(key1)
                                } else {
                                    o2Name.lowercase(Locale.ROOT).indexOf(key1)
                                }
                            )
                        } else {
                            o1Name.lowercase(Locale.ROOT).indexOf(key.lowercase(Locale.ROOT))
                                .compareTo(o2Name.lowercase(Locale.ROOT).indexOf(key.lowercase(Locale.ROOT)))
                        }
                    })
                }
                val result = FilterResults()
                result.values = filterList
                return result
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // values is always the List built in performFiltering, so the unchecked cast
                // holds.
                val results = filterResults.values as List<DistrictCodeList.DistrictCodeBean>
                differ.submitList(results)
            }
        }
    }

    /**
     * Each character in 19968..40869 becomes the first char of get1stCharOfPinyin's result, and
     * other characters are copied as is; a null or empty result drops that character, so the
     * output can be shorter than the input.
     */
    private fun getPinyinInitials(chineseStr: String): String {
        val firstLetter = StringBuilder()
        val length = chineseStr.length
        for (i in 0 until length) {
            val TC = chineseStr[i]
            // 如果是中文，取拼音首字母
            if (TC.code in 19968..40869) {
                val word = TC
                GwPinyinHelper.get1stCharOfPinyin(word)?.let {
                    if (it.isNotEmpty()) {
                        firstLetter.append(it[0])
                    }
                }
            } else {
                firstLetter.append(TC)
            }
        }
        return firstLetter.toString()
    }

    /**
     * Returns true as soon as any single character is in 19968..40869, not only when every
     * character is.
     */
    private fun isChineseCharacters(text: String): Boolean {
        for (i in text.indices) {
            val c = text[i]
            if (c.code in 19968..40869) {
                return true
            }
        }
        return false
    }

    /**
     * True only for a non-empty string of ASCII letters: "abc" gives true, while "ab1" and "" give
     * false.
     */
    private fun isEnglishString(text: String): Boolean {
        if (text.isNotEmpty()) {
            for (i in text.indices) {
                // 是否在大写字母或小写字母范围内
                val isLetter = text[i] in 'A'..'Z' || text[i] in 'a'..'z'
                if (!isLetter) {
                    return false
                }
            }
            return true
        }
        return false
    }


    interface OnDistrictItemClickListener {
        fun onItemClicked(bean: DistrictCodeList.DistrictCodeBean)
    }

    /**
     * Inner so that the click handler can read the adapter's mListener.
     */
    inner class DistrictViewHolder(private var binding: ItemDistrictAreaListLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(bean: DistrictCodeList.DistrictCodeBean) {
            binding.tvDistrictArea.text = bean.districtName
            // The code is shown with a leading plus sign, so "123" displays as "+123".
            binding.tvDistrictCode.text = "+${bean.districtCode}"
            binding.clDistrictItem.setOnClickListener {
                // mListener is read when the click happens, so a listener set after binding still
                // receives it; with none set, the click does nothing.
                mListener?.onItemClicked(bean)
            }
        }
    }

    private var mListener: OnDistrictItemClickListener? = null

    fun setOnDistrictItemClickListener(listener: OnDistrictItemClickListener) {
        this.mListener = listener
    }

    override fun onBindViewHolder(holder: DistrictViewHolder, position: Int) {
        // Position indexes the differ's current list, which may be the filtered one.
        holder.bindData(differ.currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistrictViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<ItemDistrictAreaListLayoutBinding>(
            LayoutInflater.from(parent.context),
            R_2.layout.item_district_area_list_layout, parent, false
        )
        return DistrictViewHolder(binding)
    }
}
