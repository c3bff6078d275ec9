/*
 * Lets the user view and change the earthquake alert location as a province, city and area triple.
 * On start it reads the stored position from the cached earthquake data. When that position is
 * empty it first fetches a default configuration from the server. The comma-separated text is then
 * split into the three selections, and the server is asked for the full region tree. That response
 * fills the province, city and area lists handed to the map dialog. The dialog opens only after
 * the tree has arrived, and confirming it writes the new selection to the cache and sends it to
 * the server with the enable flag.
 */
package com.peldelia.iotplugin.ui.setting.earthquake

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentPositionBinding
import com.peldelia.iotplugin.entity.EarthQuakeData
import com.peldelia.iotplugin.entity.PositionData
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.setting.SettingModel
import com.peldelia.iotplugin.ui.widget.dialog.MapPosDialog
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class PositionFragment : BasicSettingFragment<XtPluginFragmentPositionBinding>() {
    private val provinceList = ArrayList<String>()
    private val cityList = ArrayList<String>()
    private val areaList = ArrayList<String>()
    private val viewModel by lazy {
        ViewModelProvider(this).get(SettingModel::class.java)
    }
    /**
     * Stays null until the region request succeeds, so the click handler in initEvent ignores taps
     * until the dialog has data to show.
     */
    private var positionData: PositionData? = null
    private var selectProStr = ""
    private var selectCityStr = ""
    private var selectAreaStr = ""
    private var mapPosDialog: MapPosDialog? = null

    override fun initView() {
        initData()
        initEvent()
    }

    private fun initData() {
        // With no cached earthquake data nothing is loaded, positionData stays null and the map
        // layout never opens the dialog.
        DeviceInfoCache.earthQuakeData?.let { data ->
            if (TextUtils.isEmpty(data.position)) {
                // An empty stored position falls back to the server default; if that reply is
                // null, updateChooseAddress gets "" and the selections end up empty.
                viewModel.earthQuakeGetDefaultConfig(this,
                        object : HttpResultObserver<EarthQuakeData?>() {
                            override fun onSuccessEntity(data: EarthQuakeData?) {
                                super.onSuccessEntity(data)
                                updateChooseAddress(data?.position ?: "")
                                // The label joins the parts without separators, so a position of
                                // "A,B,C" shows as "ABC".
                                viewBinding.mapPosTv.text =
                                        "$selectProStr$selectCityStr$selectAreaStr"
                            }
                        })
            } else {
                updateChooseAddress(data.position)
                viewBinding.mapPosTv.text = "$selectProStr$selectCityStr$selectAreaStr"
            }
        }
    }

    private fun initEvent() {
        viewBinding.mapPosLayout.setOnClickListener {
            positionData?.let {
                showMapPosDialog()
            }
        }
    }

    private fun showMapPosDialog() {
        this.context?.let {
            // Any earlier dialog is dismissed and replaced, so only one is open, built from the
            // current lists and selections.
            mapPosDialog?.dismiss()
            mapPosDialog = null
            mapPosDialog = MapPosDialog(it, provinceList, cityList, areaList, positionData,
                    selectProStr, selectCityStr, selectAreaStr)
            mapPosDialog?.setButtonClickListener(object : MapPosDialog.OnButtonClickListener {
                // These collect the lists the dialog reports while the user browses, and they are
                // copied into the fragment only on confirm, so cancelling leaves the fragment's
                // lists as they were.
                private val tempAreaList = ArrayList<String>()
                private val tempCityList = ArrayList<String>()
                override fun onConfirm(selectPro: String, selectCity: String, selectArea: String) {
                    selectProStr = selectPro
                    selectCityStr = selectCity
                    selectAreaStr = selectArea
                    viewBinding.mapPosTv.text = "$selectPro$selectCity$selectArea"
                    this@PositionFragment.cityList.clear()
                    this@PositionFragment.cityList.addAll(tempCityList)
                    this@PositionFragment.areaList.clear()
                    this@PositionFragment.areaList.addAll(tempAreaList)

                    // Stored in the same comma-joined form that updateChooseAddress splits, so
                    // selections "A", "B", "C" become "A,B,C".
                    val address =
                            "${this@PositionFragment.selectProStr},${this@PositionFragment.selectCityStr}," +
                                    "${this@PositionFragment.selectAreaStr}"
                    // The cache is updated before the request is sent, and nothing is sent when no
                    // earthquake data is cached.
                    DeviceInfoCache.earthQuakeData?.let {
                        it.position = address
                        viewModel.setEarthquakeConfig(this@PositionFragment, it.enable, address)
                    }
                }

                override fun changeCityArray(changeCityList: List<String>) {
                    tempCityList.clear()
                    tempCityList.addAll(changeCityList)
                }

                override fun changeAreaArray(changeAreaList: List<String>) {
                    tempAreaList.clear()
                    tempAreaList.addAll(changeAreaList)
                }

                // Cancelling keeps the previous selection, label and lists unchanged.
                override fun onCancel() {
                }
            })
            mapPosDialog?.show()
        }
    }

    /**
     * Splits on commas and assigns in order, so "A,B" sets province A and city B, then index 2
     * throws; the error is caught and logged and the area keeps its earlier value. The region tree
     * is requested whatever the parse result.
     */
    private fun updateChooseAddress(address: String) {
        try {
            val addressList = address.split(",")
            selectProStr = addressList[0]
            selectCityStr = addressList[1]
            selectAreaStr = addressList[2]
        } catch (e: Throwable) {
            RaltaraLogUtils.e(logTag, "updateChooseAddress e ${e.message}")
        }

        viewModel.quakePosition(this,
                object : HttpResultObserver<PositionData>() {
                    override fun onSuccessEntity(data: PositionData?) {
                        super.onSuccessEntity(data)
                        positionData = data
                        // 城市信息初始化
                        if (TextUtils.isEmpty(selectProStr)) {
                            data?.let {
                                for (pro in it.province) {
                                    provinceList.add(pro.name)
                                }
                                for (city in it.province[0].city) {
                                    cityList.add(city.name)
                                }
                                areaList.addAll(it.province[0].city[0].county)
                            }
                        } else {
                            // Otherwise every province name is added, but cities only for the
                            // province matching the selection and counties only for the matching
                            // city, so unmatched names leave those lists empty.
                            data?.let {
                                for (pro in it.province) {
                                    provinceList.add(pro.name)
                                    if (pro.name == selectProStr) {
                                        for (city in pro.city) {
                                            cityList.add(city.name)
                                            if (city.name == selectCityStr) {
                                                for (area in city.county) {
                                                    areaList.add(area)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        RaltaraLogUtils.i(logTag, "quakePosition success")
                    }
                })
    }

}
