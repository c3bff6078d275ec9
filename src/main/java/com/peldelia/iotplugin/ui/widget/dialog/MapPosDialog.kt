/*
 * Three-column province, city and area picker dialog whose columns are PickViews filled from
 * string lists. The secondary constructor inflates the layout, fills each column, preselects the
 * given names and then attaches the selection listeners; the primary constructor alone sets up no
 * views, so the other methods need the secondary one. Picking a province rebuilds the city column
 * from positionData and the area column from that province's first city, and picking a city
 * rebuilds the area column from its counties. The last chosen names are kept as strings and passed
 * to OnButtonClickListener on confirm, and each column rebuild is also reported to it.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.entity.PosCity
import com.peldelia.iotplugin.entity.PositionData
import com.peldelia.iotplugin.ui.widget.PickView

class  MapPosDialog(context: Context) : BaseDialog(context) {
    private val TAG = "SelectTimeDialog"
    private lateinit var provinceView: PickView
    private lateinit var cityView: PickView
    private lateinit var areaView: PickView

    private val provinceList: MutableList<String> = ArrayList()
    private val cityList: MutableList<String> = ArrayList()
    private val areaList: MutableList<String> = ArrayList()
    private var selectAreaIndex = 0
    /**
     * PosCity entries of the province currently shown, searched by name when a city is picked to
     * find its county list.
     */
    private val city: MutableList<PosCity> = ArrayList()
    /**
     * The selected names start as the constructor's values and change only through select
     * callbacks or column rebuilds; they are what onConfirm reports.
     */
    private var selectProvinceStr = ""
    private var selectCityIndex = 0
    private var selectCityStr = ""
    private var selectAreaStr = ""

    private lateinit var tvTitle: TextView
    private var positionData: PositionData? = null

    /**
     * Each flag skips the first selection callback of its column after the listeners are attached,
     * so that callback records the name but does not rebuild the lower columns.
     */
    private var isFirstProChange = true
    private var isFirstCityChange = true
    private var listener: OnButtonClickListener? = null
    constructor(
        context: Context,
        province: List<String>,
        city: List<String>,
        area: List<String>,
        positionData: PositionData?,
        selectPro:String,
        selectCity:String,
        selectArea:String
    ) : this(context) {

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(ResourceIds.layout.xt_plugin_dialog_map_pos, null)

        setContentView(view)

        provinceView = findViewById(ResourceIds.id.province_view)
        cityView = findViewById(ResourceIds.id.city_view)
        areaView = findViewById(ResourceIds.id.area_view)

        provinceView.clearPadding()
        cityView.clearPadding()
        areaView.clearPadding()

        tvTitle = findViewById(ResourceIds.id.tv_title)

        this.selectProvinceStr = selectPro
        this.selectCityStr = selectCity
        this.selectAreaStr = selectArea

        this.positionData = positionData

        // Dismisses before notifying, and passes the tracked strings rather than reading the pick
        // views.
        findViewById<TextView>(ResourceIds.id.tv_confirm).setOnClickListener {
            dismiss()
            this.listener?.onConfirm(this.selectProvinceStr,this.selectCityStr,this.selectAreaStr)
        }
        findViewById<TextView>(ResourceIds.id.tv_cancel).setOnClickListener {
            dismiss()
            this.listener?.onCancel()
        }

        //省
        provinceList.addAll(province)
        provinceView.setDataHalf(provinceList)
        if(TextUtils.isEmpty(selectPro)){
            provinceView.setSelected(0)
        }else{
            setSelectedPro(selectPro)
        }


        //市
        val shownPro = if (provinceList.contains(selectPro)) selectPro else provinceList.getOrNull(0)
        this.positionData?.province?.forEach {
            if(it.name == shownPro){
                this.city.addAll(it.city)
            }
        }
        // Here city is the constructor parameter, so the column shows the names passed in, while
        // the field city holds the PosCity objects of shownPro for later county lookups.
        cityList.addAll(city)
        cityView.setDataHalf(cityList)
        if(TextUtils.isEmpty(selectCity)){
            cityView.setSelected(0)
        }else{
            setSelectedCity(selectCity)
        }

        //地区
        areaList.addAll(area)
        areaView.setDataHalf(areaList)
        if(TextUtils.isEmpty(selectArea)){
            areaView.setSelected(0)
        }else{
            setSelectedArea(selectArea)
        }

        // Listeners are attached last, after every column has data and a selection.
        addSelectChangeListener()
    }


    private fun addSelectChangeListener() {
        provinceView.setOnSelectListener { primaryKey, selected ->
            RaltaraLogUtils.i(TAG, "provinceView selected : $selected")
            selectProvinceStr = selected
            if(isFirstProChange){
                isFirstProChange = false
                return@setOnSelectListener
            }

            // Provinces are matched by name; with no match nothing changes, and if names repeat,
            // each match rebuilds in turn so the last one wins.
            val list = mutableListOf<String>()
            this.positionData?.province?.forEach {
                if(it.name == selected){
                    this.city.clear()
                    this.city.addAll(it.city)
                    it.city.forEachIndexed { index, posCity ->
                        list.add(posCity.name)
                        // The area column is reset to the first city's counties before the city
                        // column is replaced, so changeAreaArray fires before changeCityArray.
                        if(index == 0){
                            changeCity(posCity.county)
                        }
                    }
                    changeProvince(list)
                }
            }



        }

        cityView.setOnSelectListener { primaryKey, selected ->
            RaltaraLogUtils.i(TAG, "cityView selected : $selected")
            selectCityStr = selected
            if(isFirstCityChange){
                isFirstCityChange = false
                return@setOnSelectListener
            }
            // Looks up the picked name among the current province's PosCity entries and resets the
            // area column to that city's counties.
            city.forEach {
                if(it.name == selected){
                    changeCity(it.county)
                }
            }
        }
        areaView.setOnSelectListener { primaryKey, selected ->
            RaltaraLogUtils.i(TAG, "areaView selected : $selected")
            selectAreaStr = selected
        }
    }

    /**
     * Replaces the area column, selects its first entry and records it as the chosen area; it
     * reads list[0], so the list must be non-empty.
     */
    fun changeCity(list:List<String>){
        areaList.clear()
        areaList.addAll(list)


        areaView.setDataHalf(areaList)
        areaView.setSelected(0)
        selectAreaStr = list[0]
        this.listener?.changeAreaArray(list)
    }

    /**
     * Same reset for the city column; the listener receives cityList itself, which the next call
     * clears and refills.
     */
    fun changeProvince(list:List<String>){
        cityList.clear()
        cityList.addAll(list)
        cityView.setDataHalf(cityList)
        cityView.setSelected(0)
        selectCityStr = list[0]
        this.listener?.changeCityArray(cityList)
    }

    fun setButtonClickListener(listener: OnButtonClickListener) {
        this.listener = listener
    }

    /**
     * Selects the first index whose entry equals the name; because forEachIndexed is inline,
     * return leaves the whole function, so the fallback to 0 runs only when nothing matched.
     * selectAreaStr is not updated here.
     */
    fun setSelectedArea(area:String){
        areaList.forEachIndexed { index, s ->
            if(s == area){
                areaView.setSelected(index)
                return
            }
        }
        // not found: fall back to the first item
        areaView.setSelected(0)
    }

    /**
     * Same search over the city column.
     */
    fun setSelectedCity(city:String){
        cityList.forEachIndexed { index, s ->
            if(s == city){
                cityView.setSelected(index)
                return
            }
        }
        // not found: fall back to the first item
        cityView.setSelected(0)
    }

    /**
     * Same search over the province column.
     */
    fun setSelectedPro(pro:String){
        provinceList.forEachIndexed { index, s ->
            if(s == pro){
                provinceView.setSelected(index)
                return
            }
        }
        // not found: fall back to the first item
        provinceView.setSelected(0)
    }

    override fun isPadShowCenter(): Boolean {
        return true
    }

    /**
     * Callbacks for confirm, cancel and the new lists shown by the rebuilt city and area columns.
     */
    interface OnButtonClickListener {
        fun onConfirm(province: String, city: String, area: String)
        fun changeCityArray(list:List<String>)
        fun changeAreaArray(list:List<String>)
        fun onCancel()
    }
}
