/*
 * Shows a horizontal strip of faces and, below it, a paged vertical list of face alarm events
 * fetched through the view model. onViewCreated runs initData and then initEvent. initData sets up
 * both lists and, only when face detection is on and the face cache is not empty, fills the strip
 * and requests the first page. Tapping a face stores it in currentSelectFaceId and reloads page
 * one, and the adapter's load-more hook fetches later pages with the same id. Loading, empty,
 * error and disabled states are shown by switching the included hint layouts on and off.
 */
package com.peldelia.iotplugin.ui.aialbum.facediscern

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentAiFaceDiscernBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.FaceEventEntity
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.entity.FaceInfoEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.ui.aialbum.AiFaceAdapter
import com.peldelia.iotplugin.ui.aialbum.AiFaceAndEventModel
import com.peldelia.iotplugin.ui.aialbum.AiFaceEventAdapter
import com.peldelia.iotplugin.ui.aialbum.facemanager.AiFaceManagerActivity
import com.peldelia.iotplugin.ui.widget.decoration.SpaceDecoration
import com.peldelia.iotplugin.ui.widget.decoration.StickyDecoration
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow

import kotlin.collections.toMutableList

class AiFaceDiscernFragment : BasicFragment<XtPluginFragmentAiFaceDiscernBinding>(){

    private val faceDiscernModel : AiFaceDiscernModel by lazy {
        ViewModelProvider(this)[AiFaceDiscernModel::class.java] }
    private val faceAdapter : AiFaceAdapter by lazy {
        AiFaceAdapter()
    }
    private val faceEventAdapter : AiFaceEventAdapter by lazy {
        AiFaceEventAdapter()
    }
    private var itemOperationPopupWindow : ListPopupWindow? =null
    /**
     * Face filter sent with every page request; -1 means no single face is selected, and it is
     * also the value chosen for the "all" entry or a null face.
     */
    private var currentSelectFaceId: Long = -1

    /**
     * Kept so the loading spinner can be stopped by whichever result path runs later.
     */
    private var animDrawable :  AnimationDrawable? = null

    /**
     * Unchecked cast: always hands back AiFaceDiscernCmd, whatever T the caller asks for.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return AiFaceDiscernCmd::class.java as Class<T>
    }




    /**
     * Both branches hide the loading and no-record layouts, and only true shows the error layout;
     * callers passing false then make visible whatever they need.
     */
    private fun disposeNoDataUI(errorResult :Boolean){
        if(errorResult){
            viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
            viewBinding.idPageNoRecordLayout.idRootLayout.visibility = View.GONE
            viewBinding.idPagePageErrorLayout.idRootLayout.visibility = View.VISIBLE
        }else{
            viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
            viewBinding.idPageNoRecordLayout.idRootLayout.visibility = View.GONE
            viewBinding.idPagePageErrorLayout.idRootLayout.visibility = View.GONE
        }
    }

    private fun initData() {
        viewBinding.idPageNoResultLayout.idNoResultTv.text = getString(R.string.not_data)
        // The fragment's context, not the RecyclerView's
        val fragmentContext = context
        viewBinding.idFaceRv.run {
            layoutManager =  LinearLayoutManager(fragmentContext, LinearLayoutManager.HORIZONTAL, false)
            fragmentContext?.let {
                addItemDecoration(SpaceDecoration().builderRight(R.dimen.dp_16).builder(it))
            }
             adapter = faceAdapter

        }
        viewBinding.idFaceEventRv.run {
            layoutManager = LinearLayoutManager(fragmentContext, LinearLayoutManager.VERTICAL, false)
            fragmentContext?.let {
                addItemDecoration(StickyDecoration(it).builderGroupListener(object :StickyDecoration.GroupListener{
                    // Every position gets the same empty group name.
                    override fun getGroupName(position: Int): String? {
                        return ""
                    }
                }))
            }
            adapter = faceEventAdapter
        }
        faceEventAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        // Later pages keep the current face filter because currentSelectFaceId is read inside
        // loadData.
        faceEventAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(true)
        }


        // On false the disabled hint is already showing, so the face strip is never filled and
        // nothing is requested.
        if (!isCanLoadingData()){
            return
        }
        showFaceListUI()
        loadData(false)
    }


    private fun initEvent(){
        viewBinding.idFaceManagerTv.setOnClickListener {
            AiFaceManagerActivity.startActivity(context)
        }
        faceEventAdapter.setListener(object : AiFaceEventAdapter.OnPicRootItemClickListener {
            override fun selectItemChange() {

            }

            override fun singleClick(t: FaceEventInfoEntity) {

            }

            override fun longClick(v: View) {
                showItemOperationPopupWindow(v)
            }

            override fun selectedFrame(pos: Int, itemPos: Int, t: FaceEventInfoEntity) {

            }
        })
        faceAdapter.setOnFaceClickListener(object : AiFaceAdapter.OnFaceClickListener {
            override fun onClickFace(faceEntity: FaceInfoEntity?) {

                // Tapping the already selected face does nothing: picking face 5 twice sends one
                // request, not two.
                if(faceEntity?.faceId == currentSelectFaceId){
                    return
                }
                currentSelectFaceId = if (faceEntity?.isAll == true){
                    -1
                }else{
                    faceEntity?.faceId ?: -1
                }

                // This check also empties the event list, so the new filter's results never mix
                // with rows from the old one.
                if (!isCanLoadingData()){
                    return
                }
                loadData(false)
            }

            override fun onLongClickFace(faceEntity: FaceInfoEntity?, v: View) {

            }
        })
    }





    /**
     * Returns false and shows the disabled hint when faceDet is missing or 0, or when the cached
     * face list is empty. On true it clears the event list as a side effect, so it must run before
     * every first-page load.
     */
    private fun isCanLoadingData():Boolean{
        val modelInfo = DeviceManager.getModelInfo()
        val faceEnable = modelInfo?.writable?.guardParm?.param?.faceDet ?: 0
        if (faceEnable == 0)
        {
            disposePagerHintStatusUI()
            return false
        }
        if (FaceInfoCache.faceList.size <=0){
            disposePagerHintStatusUI()
            return false
        }
        faceEventAdapter.clearItemUI()
        // Setting the adapter to null and back makes the RecyclerView drop its current item views
        // before the data is cleared.
        viewBinding.idFaceEventRv.adapter = null
        viewBinding.idFaceEventRv.adapter = faceEventAdapter
        faceEventAdapter.data.clear()
        faceEventAdapter.notifyDataSetChanged()
        return true
    }

    /**
     * loadMore false requests the first page and shows the full-page spinner; true asks for the
     * next page behind the list footer.
     */
    private fun loadData(loadMore : Boolean){
        RaltaraLogUtils.e(logTag, "------------------get face event start--------------------------")
        faceDiscernModel.loadFaceAlarmInfoData(
            currentSelectFaceId,
            loadMore, this, object :AiFaceAndEventModel.OnFaceAlarmEventListener{
            override fun onStart() {
                // Only a first-page load covers the page with the spinner; on load-more the footer
                // view shows progress instead.
                if (!loadMore){
                    loadDataStartAnim()
                }
            }

            // If rows already exist, the model merges the page and the load-more state is not set
            // here. Otherwise an empty last page shows the no-record hint, and anything else
            // replaces the adapter data.
            override fun onSuccess(endPage: Boolean, list: List<FaceEventEntity>) {
                val allData = faceEventAdapter.data.size
                val size = list.size
                if (allData > 0)
                {
                    faceDiscernModel.dataMerge(faceEventAdapter, endPage)
                }else{
                    if (size <= 0 && endPage) {
                        RaltaraLogUtils.i(logTag, "initData data is null")
                        animDrawable?.stop()
                        viewBinding.idPageLoadLayout.idLoadingIv.clearAnimation()
                        disposeNoDataUI(false)
                        viewBinding.idPageNoRecordLayout.idRootLayout.visibility = View.VISIBLE
                        viewBinding.idPageNoRecordLayout.idNoRecordTv.text = getString(R.string.not_data)
                    } else {
                        loadDataResult()
                        faceEventAdapter.setNewInstance(list.toMutableList())
                    }
                    // loadMoreEnd stops further load-more callbacks, while loadMoreComplete lets
                    // the next scroll to the bottom call loadData(true) again.
                    if (endPage)
                    {
                        faceEventAdapter.loadMoreModule.loadMoreEnd()
                    }else{
                        faceEventAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }

            // If rows are already shown, only the footer reports the failure; with an empty list
            // the whole page switches to the error layout.
            override fun onFail(errorStr: String?, errorCode: Int) {
                val allData = faceEventAdapter.data.size
                if (allData > 0){
                    faceEventAdapter.loadMoreModule.loadMoreFail()
                }else{
                    disposeNoDataUI(true)
                }
            }
        })
    }

    /**
     * Stops the spinner, hides every hint layout and shows the face strip and the event list.
     */
    private fun loadDataResult(){
        animDrawable?.stop()
        viewBinding.idPageLoadLayout.idLoadingIv.clearAnimation()
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPageNoRecordLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPagePageErrorLayout.idRootLayout.visibility = View.GONE
        viewBinding.idFaceListLayout.visibility =View.VISIBLE
        viewBinding.idFaceEventRv.visibility =View.VISIBLE
    }

    /**
     * Clears the event list a second time and starts the spinner, keeping the drawable in
     * animDrawable for the result paths to stop.
     */
    private fun loadDataStartAnim(){
        viewBinding.idPageNoRecordLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPagePageErrorLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.VISIBLE
        viewBinding.idFaceEventRv.adapter = null
        viewBinding.idFaceEventRv.adapter = faceEventAdapter
        faceEventAdapter.data.clear()
        faceEventAdapter.notifyDataSetChanged()
        animDrawable = AnimTools.starDrawableAnim(viewBinding.idPageLoadLayout.idLoadingIv)
    }



    /**
     * The strip is built in a fixed order: an "all" entry with faceId -2 that starts selected,
     * then a "strange" entry with faceId 0, then the known faces from the cache. The return value
     * reports whether the cached face list is non-empty.
     */
    private fun showFaceListUI():Boolean{
        val faceList : MutableList<FaceInfoEntity> = ArrayList()
        val all = FaceInfoEntity().apply {
            faceId = -2L
            isClickSelect = true
            isSelect = true
            markName = getString(R.string.all)
        }
        faceList.add(all)
        val strange = FaceInfoEntity().apply {
            isClickSelect = true
            faceId = 0L
            markName = getString(R.string.strange)
        }
        faceList.add(strange)
        // apply returns the cached list itself, so isClickSelect is set on the shared cache
        // entries, not on copies.
        val knownFaceList = FaceInfoCache.knowFaceList.apply {
            forEach { it.isClickSelect = true }
        }


        faceList.addAll(knownFaceList)
        faceAdapter.setNewInstance(faceList)
        return FaceInfoCache.faceList.size >0
    }




    /**
     * Hides any popup still held and then builds a new one. Its entries come from
     * R.array.faceItemOperationArrays, and it is placed to the left of the long-pressed view.
     */
    private fun showItemOperationPopupWindow(v: View){
        if (itemOperationPopupWindow!=null && itemOperationPopupWindow != null){
            itemOperationPopupWindow?.hideListPopupWindow()
        }
        context?.let { context ->
            itemOperationPopupWindow = ListPopupWindow(context)
            itemOperationPopupWindow?.setOnListItemClickListener(object : ListPopupWindow.OnListItemClickListener {
                override fun clickIndex(index: Int) {
                }
            })
            val list = context.resources.getStringArray(R.array.faceItemOperationArrays)
           val popupWindow = itemOperationPopupWindow?.showInViewLeft(v, v,
                list.toMutableList())
            popupWindow?.setOnDismissListener {

            }
        }
    }


    /**
     * Shows the state used when face detection is off or no faces are cached. It hides the face
     * strip, the event list and all hint layouts, then shows the no-record layout with the
     * R.string.string_AA0058 text.
     */
    fun disposePagerHintStatusUI(){
        animDrawable?.stop()
        viewBinding.idPageLoadLayout.idLoadingIv.clearAnimation()
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPageNoRecordLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPagePageErrorLayout.idRootLayout.visibility = View.GONE
        viewBinding.idFaceListLayout.visibility =View.GONE
        viewBinding.idFaceEventRv.visibility =View.GONE
        viewBinding.idPageNoRecordLayout.idRootLayout.visibility = View.VISIBLE
        viewBinding.idPageNoRecordLayout.idNoRecordTv.text = getString(R.string.string_AA0058)
    }

    /**
     * Runs each time the page comes back to the foreground and lets the model merge its held data
     * into the event adapter.
     */
    override fun onResume() {
        super.onResume()
        faceDiscernModel.dataMerge(faceEventAdapter)
    }

    /**
     * initData runs first, so the first page may already be requested before the face and item
     * listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initEvent()
    }
}
