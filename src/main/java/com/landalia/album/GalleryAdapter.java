/*
 * Backs a RecyclerView gallery of locally stored captures with a filter header at position 0,
 * followed by one row per distinct record date; each row shows that date's records in a GridView
 * driven by its own ImageBrowserAdapter. The master list localRecAllList is filtered by device id
 * and/or date into the shared working list reclist. That list is grouped by date into
 * galleryItems, and browserAdapterList holds one grid adapter per group at the same index. Every
 * rebuild, whether from a filter change, a deletion or a selection-mode switch, runs the filter,
 * regroups the records, recreates the grid adapters and then notifies the RecyclerView.
 */
package com.landalia.album;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.album.entity.filter_option.FilterOption;
import com.landalia.album.view.GalleryCircleView;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.common.CommonDialog;
import com.landalia.contact.Contact;
import com.landalia.image.scale_img.entity.LocalRec;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.view.GwToast;
import com.prinodex.impl_main.R;

import app.nordarel.ImageBrowserAdapter;
import app.nordarel.ScreenShotImage;
import app.nordarel.SelectModeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * Log tag for every message from this adapter.
     */
    private static final String TAG = "LocalRecUtils";
    /**
     * Date groups in descending date order; index i here pairs with index i in browserAdapterList
     * and with adapter position i + 1.
     */
    private List<GalleryItem> galleryItems= new ArrayList<>();
    /**
     * Grid adapters, one per entry of galleryItems; initAdapterList only fills this when it is
     * empty, so callers clear it to force new adapters.
     */
    private List<ImageBrowserAdapter> browserAdapterList=new ArrayList<>();
    private ImageBrowserAdapter imageBrowserAdapter;
    /**
     * Working list holding the current filter result; the filter helpers clear and refill this
     * same field, so its contents change whenever a filter runs.
     */
    private List<LocalRec> reclist= new ArrayList<>();
    private Context mContext;
    private GalleryItem itemEntity;
    /**
     * Distinct dates of reclist from the last rebuild, newest string first.
     */
    private List<String> dataList;
    /**
     * When true, grid adapters created by initAdapterList start with all items deselected.
     */
    private boolean selectMode;
    private HeaderViewHolder headerViewHolder;
    /**
     * Current device/time filter; null until filteNotifyChange is called, which means no
     * filtering.
     */
    private FilterOption filterContact;
    /**
     * View type 0 is the header at adapter position 0; type 1 is a date row.
     */
    private int TypeHeader=0;
    private int TypeItem=1;
    private LayoutInflater mInflater;
    SelectModeView onViewChangedListener;
    /**
     * Master list of every record; deletions remove from here, and every filter starts from a
     * fresh copy of it.
     */
    private List<LocalRec> localRecAllList = new ArrayList<>();
    /**
     * Makes the header's default text and default-device setup run only on the first header bind.
     */
    boolean isFirst = true;
    /**
     * One header plus one row per date group; for example, 5 records spread over 2 dates give a
     * count of 3.
     */
    @Override
    public int getItemCount() {
        return galleryItems.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return TypeHeader;
        }else{
            return  TypeItem;
        }
    }



    /**
     * The records are added to the adapter's own list, so later deletions here do not change the
     * caller's list; the filter is still null, so the first build shows all records.
     */
    public GalleryAdapter(Context mContext, SelectModeView onViewChangedListener, List<LocalRec> allLocalRecList) {
        this.onViewChangedListener=onViewChangedListener;
        this.mContext=mContext;
        mInflater=LayoutInflater.from(mContext);
        localRecAllList.addAll(allLocalRecList);
        RaltaraLogUtils.d(TAG,"localRecAllList："+localRecAllList.size());
        initAdapterList();
    }


    /**
     * 根据设备、时间进行筛选实现
     */
    private List<LocalRec> checkFilterMode(){
        // A null filter or one with both fields empty shows everything; otherwise the records are
        // filtered by date, by device, or by both.
        if (filterContact == null || (TextUtils.isEmpty(filterContact.getFilterDeviceId())
                && TextUtils.isEmpty(filterContact.getFilterTime()))) {
            reclist.clear();
            reclist.addAll(localRecAllList);
        } else if (!TextUtils.isEmpty(filterContact.getFilterDeviceId())
                && !TextUtils.isEmpty(filterContact.getFilterTime())) {
            // Order matters: the time filter rebuilds reclist from the master list, and the next
            // call only removes other devices from that already time-filtered reclist.
            reclist = getAllLocalRecByTime(filterContact.getFilterTime());
            reclist = getAllLocalRecByContactIdAndTime(filterContact.getFilterDeviceId());
        } else if (!TextUtils.isEmpty(filterContact.getFilterDeviceId())) {
            reclist = getAllLocalRecByContactId(filterContact.getFilterDeviceId());
        } else if (!TextUtils.isEmpty(filterContact.getFilterTime())) {
            reclist = getAllLocalRecByTime(filterContact.getFilterTime());
        }
        RaltaraLogUtils.d(TAG,"checkFilterMode："+reclist.size());
        return reclist;
    }

    /**
     * 根据时间条件来获取仅限在这个时间的数据
     * @return List
     */
    private List<LocalRec> getAllLocalRecByTime(String time){
        // Starts from a full copy of the master list in reclist, then removes records whose date
        // does not contain the time string.
        reclist.clear();
        for (LocalRec rec:localRecAllList){
            reclist.add(rec);
        }
        RaltaraLogUtils.d(TAG,"localRecAllList："+localRecAllList.size());
        List<LocalRec> prepareDrop = new ArrayList<>();
        for (LocalRec localRec:reclist){
            RaltaraLogUtils.d(TAG,"localRec："+localRec.getRecDate()+", "+time);
            // A substring match, so a partial date string such as a year alone keeps every record
            // whose date contains it.
            if (!localRec.getRecDate().contains(time)){
                prepareDrop.add(localRec);
            }
        }
        RaltaraLogUtils.d(TAG,"prepareDrop："+prepareDrop.size());
        reclist.removeAll(prepareDrop);
        return reclist;
    }

    /**
     *  根据设备id来筛选
     * @return List
     */
    private List<LocalRec> getAllLocalRecByContactId(String contactId){
        // Resets reclist to the full master list, then keeps only the records of one device.
        reclist.clear();
        for (LocalRec rec:localRecAllList){
            reclist.add(rec);
        }
        RaltaraLogUtils.d(TAG,"localRecAllList："+localRecAllList.size()+","+reclist.size());
        dropSurplus(contactId);
        return reclist;
    }

    /**
     * 丢弃不是该设备的其他数据
     * @param contactId
     */
    private void dropSurplus(String contactId) {
        // Collects the records to drop and removes them afterwards, because removing during the
        // for-each loop would throw ConcurrentModificationException.
        List<LocalRec> prepareDrop = new ArrayList<>();
        for (LocalRec rec:reclist){
            // contactId is the receiver of equals, so it must be non-null; a record with a null
            // contact id is simply dropped.
            if (!contactId.equals(rec.getContactId())){
                prepareDrop.add(rec);
            }
        }
        reclist.removeAll(prepareDrop);
    }

    /**
     *  在按时间筛选的基础上再根据设备id去筛选
     * @return List
     */
    private List<LocalRec> getAllLocalRecByContactIdAndTime(String contactId){
        // Does not reset reclist; it assumes the time filter has just filled reclist.
        dropSurplus(contactId);
        return reclist;
    }

    /**
     * Rebuilds galleryItems from the current filter: for each distinct date it scans reclist and
     * collects the records with exactly that date into one GalleryItem.
     */
    private void initAdapterList() {
        RaltaraLogUtils.i(TAG,"initAdapterList");
        galleryItems.clear();
        reclist = checkFilterMode();
        dataList = getLocalRecDateList();
        GalleryItem item1;
        for (int i = 0; i < dataList.size(); i++) {
            String date = dataList.get(i);
            List<LocalRec> enrecList=null;
            enrecList = new ArrayList<>();
            for (int j = 0; j < reclist.size(); j++) {
                if (reclist.get(j).recDate.equals(date)){
                    enrecList.add(reclist.get(j));
                }
            }
            // 一个 item
            item1 = new GalleryItem(date, enrecList);
            galleryItems.add(item1);
        }


        // Existing grid adapters are kept when the list is not empty, so a regroup that changes
        // the number or content of dates also needs browserAdapterList cleared, as notifyChange
        // does.
        if (browserAdapterList.isEmpty()) {
            for (int j = 0; j < galleryItems.size(); j++) {
                itemEntity = galleryItems.get(j);
                // The same whole filtered list is passed to the filter object once per group
                // before each grid adapter is built with it.
                if (filterContact != null) {
                    filterContact.setFilterResults(reclist);
                }
                imageBrowserAdapter = new ImageBrowserAdapter(mContext, onViewChangedListener, itemEntity.recList, filterContact);
                // Applies a selection mode set earlier through setSelectMode to the newly created
                // grid adapters.
                if(selectMode){
                    imageBrowserAdapter.deselectAll();
                }
                browserAdapterList.add(imageBrowserAdapter);

            }
        }
    }

    /**
     * Returns the live master list, so changes made by the caller affect this adapter's data.
     */
    public List<LocalRec> getReclistAll() {
        RaltaraLogUtils.d(TAG,"getReclistAll："+localRecAllList.size());
        return localRecAllList;
    }

    /**
     * Ignores the time filter: with no device filter it returns the whole master list, and with a
     * device filter it returns every record of that device on any date.
     */
    public List<LocalRec> getReclistCur(){//当前筛选出的
        if (filterContact == null || TextUtils.isEmpty(filterContact.getFilterDeviceId())) {
            // Sorts the master list in place by LocalRec's natural ordering, so the order seen
            // through getReclistAll changes as well.
            Collections.sort(localRecAllList);
            RaltaraLogUtils.d(TAG,"getReclistCur："+localRecAllList.size());
            return localRecAllList;
        } else {
            RaltaraLogUtils.i(TAG,"按设备查找（需要返回指定id的所有影像）");
            // The device-only set is built in a separate list, so the shared reclist keeps the
            // current filter results.
            List<LocalRec> savedReclist = reclist;
            reclist = new ArrayList<>();
            List<LocalRec> localRecList = getAllLocalRecByContactId(filterContact.getFilterDeviceId());
            reclist = savedReclist;
            Collections.sort(localRecList);
            RaltaraLogUtils.d(TAG,"getReclistCur："+localRecList.size()+","+filterContact.getFilterDeviceId());
            return localRecList;
        }
    }


    /**
     * Number of records that passed the current filter; filteNotifyChange uses zero to show its
     * empty-result toast.
     */
    public int getReclistSize() {
        return reclist.size();
    }
    /**
     * Null until the header row has been bound at least once.
     */
    public HeaderViewHolder getHeaderViewHolder() {
        return headerViewHolder;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Date rows fill the parent's width and wrap their height so the grid under them can size
        // itself.
        if (viewType == TypeItem) {
            View view = mInflater.inflate(R.layout.list_newgallery_item, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        } else if (TypeHeader == viewType) {
            View view = mInflater.inflate(R.layout.item_message_listview_header_layout, parent, false);
            return new HeaderViewHolder(view);
        }
        // Reached only for a view type other than the two returned by getItemViewType.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Adapter position p maps to group p - 1; the header at position 0 is excluded.
        if (holder instanceof ItemViewHolder && (position - 1 >= 0 && (position - 1 <= galleryItems.size()))) {
            itemEntity = galleryItems.get(position-1);
            String date =itemEntity.date;

            ((ItemViewHolder) holder).tv_time.setText(getLocaleDate(date));
            ((ItemViewHolder) holder).gridview.setAdapter(browserAdapterList.get(position-1));
            ((ItemViewHolder) holder).circleView.setVisibility(View.GONE);
        } else if (holder instanceof HeaderViewHolder) {
            // Listeners are attached again on each bind, and each click passes the other filter
            // view to the listener.
            final HeaderViewHolder header = (HeaderViewHolder) holder;
            header.filter1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewChangedListener != null) {
                        onViewChangedListener.onLeftClick(header.filter2);
                    }
                }
            });
            header.filter2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewChangedListener != null) {
                        onViewChangedListener.onRightClick(header.filter1);
                    }
                }
            });
            // Keeps the latest bound header so that outside code can update the filter labels.
            headerViewHolder = header;
            // Only the first bind sets the default text and asks the listener for a default
            // device; later rebinds keep whatever the user changed.
            if (isFirst) {
                isFirst = false;
                headerViewHolder.tvFilter2.setText(mContext.getString(com.landalia.res_shared.R.string.filter_time_no));
                if (onViewChangedListener != null) {
                    try {
                        // Any exception from the listener's default-device setup is printed and
                        // does not stop the bind.
                        onViewChangedListener.initDefaultSelectDevice();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Holds one date row: the date label, the grid of that date's images, and a circle view that
     * binding always hides.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public GridView gridview;
        public TextView tv_time;
        public GalleryCircleView  circleView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            gridview = itemView.findViewById(R.id.recyclerView);
            tv_time = itemView.findViewById(R.id.tv_time);
            circleView = itemView.findViewById(R.id.circleview);
        }
    }

    /**
     * Holds the filter header: filter1 and tvFilter1 come from the "_2" layout ids and filter2 and
     * tvFilter2 from the "_1" ids; the third filter and the centre line are always hidden.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout filter1;
        public LinearLayout filter2;
        public LinearLayout filter3;
        public LinearLayout parentView;
        public TextView tvFilter1;
        public TextView tvFilter2;
        public ImageView tv_filter1_iv,tv_filter2_iv;

        public HeaderViewHolder(View v) {
            super(v);
            filter1 = v.findViewById(R.id.ll_filte_2);
            filter2 = v.findViewById(R.id.ll_filte_1);
            filter3 = v.findViewById(R.id.ll_filte_3);
            filter3.setVisibility(View.GONE);
            v.findViewById(R.id.view_center_line).setVisibility(View.GONE);
            parentView = v.findViewById(R.id.ll_filte_area);
            tvFilter1 = v.findViewById(R.id.tv_filte_2);
            tvFilter2 = v.findViewById(R.id.tv_filte_1);
            tv_filter1_iv = v.findViewById(R.id.tv_filter1_iv);
            tv_filter2_iv = v.findViewById(R.id.tv_filter2_iv);
        }
    }

    /**
     * One row's data: a record date string and the records that share it exactly.
     */
    public class GalleryItem {
        public String date;
        public List<LocalRec> recList;

        public GalleryItem(String date, List<LocalRec> recList) {
            this.date = date;
            this.recList = recList;
        }

    }

    /**
     * Swaps the listener used by header clicks and status updates; grid adapters that already
     * exist keep the listener they were built with.
     */
    public void setOnViewChangedListener(SelectModeView onViewChangedListener) {
        this.onViewChangedListener = onViewChangedListener;
    }



    /**
     * Collects the distinct dates in reclist, so the result follows the current filter.
     */
    public List<String> getLocalRecDateList(){
        List<String> resultList = new ArrayList<>();
        LocalRec localrec = null;
        for (int i = 0; i < reclist.size(); i++) {
            localrec = reclist.get(i);


            String checkDate = localrec.getRecDate();

            // 检查重复：
            if (!resultList.contains(checkDate)) {
                // The list contains check keeps the first occurrence of each date, so the list
                // holds each date exactly once.
                resultList.add(checkDate);
                // 去除重复记录
            }
        }

        // Reverses String.compareTo, giving descending string order; with zero-padded
        // year-month-day strings this puts the newest date first.
        Collections.sort(resultList, new Comparator<String>() {
            public int compare(String o1, String o2) {
                if (o1.compareTo(o2)>0){
                    return -1;
                }else if (o1.compareTo(o2)<0){
                    return 1;
                }else{
                    return 0;
                }
            }
        });

        return resultList;
    }


    /**
     * Same as getLocalRecDateList but over the unfiltered master list, giving the dates for all
     * devices.
     */
    public List<String> getALLDeviceLocalRecDateList(){
        List<String> resultList = new ArrayList<>();
        LocalRec localrec = null;
        for (int i = 0; i < localRecAllList.size(); i++) {
            localrec = localRecAllList.get(i);

            String checkDate = localrec.getRecDate();
            if (!resultList.contains(checkDate)) {
                resultList.add(checkDate);
            }
        }

        Collections.sort(resultList, new Comparator<String>() {
            public int compare(String o1, String o2) {
                if (o1.compareTo(o2)>0){
                    return -1;
                }else if (o1.compareTo(o2)<0){
                    return 1;
                }else{
                    return 0;
                }
            }
        });

        return resultList;
    }


    // 获取日期
    public  List<String> getLocalRecDateListByDeviceId(String strDeviceID){
        // An empty id or "-1" means every device.
        if(TextUtils.isEmpty(strDeviceID) || "-1".equals(strDeviceID)) {
            return getALLDeviceLocalRecDateList();
        }
        List<String> resultList = new ArrayList<>();
        LocalRec localrec = null;
        for (int i = 0; i < localRecAllList.size(); i++) {
            localrec = localRecAllList.get(i);

            String checkDate = localrec.getRecDate();
            String deviceID = localrec.getContactId();

            // Skips records of other devices before the duplicate check.
            if(!strDeviceID.equals(deviceID)) {
                continue;
            }


            // 检查重复：
            if (!resultList.contains(checkDate)) {
                resultList.add(checkDate);
                // 去除重复记录
            }
        }

        // Descending string order, as in getLocalRecDateList.
        Collections.sort(resultList, new Comparator<String>() {
            public int compare(String o1, String o2) {
                if (o1.compareTo(o2)>0){
                    return -1;
                }else if (o1.compareTo(o2)<0){
                    return 1;
                }else{
                    return 0;
                }
            }
        });

        return resultList;
    }

    /**
     * Parses a "year-month-day" string and re-formats it as yyyy-MM-dd, which zero-pads the parts:
     * for example, a month part of "3" and a day part of "5" become "03" and "05".
     */
    public String getLocaleDate(String date) {
        int year;
        int month;
        int day;
        try {
            String[] strings =date.split("-");
            year = Integer.valueOf(strings[0]);
            month = Integer.valueOf(strings[1]) - 1;	//monthOfYear is zero indexed: January =  0, February = 1 and so on...
            day = Integer.valueOf(strings[2]);
            // Calendar is lenient by default, so out-of-range parts roll over, for example a month
            // part of "13" gives month 0 of the next year.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.set(year,month,day);
            // The pattern is fixed; the locale is used only for the digits and the calendar
            // system.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.format(calendar.getTime());
        }catch (NumberFormatException e){
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 删除图片作同步删除再刷新界面
     *
     * @param rec
     */
    public void notifyDelImgByRec(LocalRec rec) {
        // A null rec skips the removal but still causes a full rebuild.
        if (null != rec) {
            localRecAllList.remove(rec);
            RaltaraLogUtils.d(TAG,"localRecAllList notifyDelImgByRec："+localRecAllList.size());
        }
        // This pass only regroups galleryItems because the grid adapters still exist; notifyChange
        // then clears and recreates them and refreshes the view.
        initAdapterList();
        notifyChange();

        // 两个数据源同时同步删除
        for (int i = 0; i < browserAdapterList.size(); i++) {
            // Each newly created grid adapter is also asked to remove the record.
            browserAdapterList.get(i).removeItem(rec);
        }
    }

    /**
     * Full refresh: clearing the grid adapters first makes initAdapterList create new ones that
     * match the new groups.
     */
    public void notifyChange() {
        browserAdapterList.clear();
        initAdapterList();
        notifyDataSetChanged();
    }



    /**
     * Only sets the flag; it takes effect when initAdapterList next creates grid adapters.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Does nothing when no grid adapters exist; otherwise it switches on selection mode and clears
     * every grid's selection.
     */
    public void setSelMode() {
        if(!browserAdapterList.isEmpty()){
            selectMode = true;
            for (int i = 0; i < browserAdapterList.size(); i++) {
                ImageBrowserAdapter imageBrowserAdapter = browserAdapterList.get(i);
                imageBrowserAdapter.deselectAll();
            }
        }

    }

    /**
     * Passes the same image to every grid adapter, leaving each grid to decide whether the image
     * is one of its items.
     */
    public void setSelMode(ScreenShotImage screenShotImage) {
        selectMode = true;
        for (int i = 0; i < browserAdapterList.size(); i++) {
            ImageBrowserAdapter imageBrowserAdapter = browserAdapterList.get(i);
            imageBrowserAdapter.selectItem(screenShotImage);
        }
    }

    /**
     * Set by the delete action to whether any records remain after deletion.
     */
    private boolean hasShot;
    /**
     * Rebuilds everything like initAdapterList, but because the adapter list is cleared first, new
     * grid adapters are always created, and each one leaves selection mode.
     */
    public  void existSelectMode() {//退出编辑模式
        RaltaraLogUtils.d(TAG,"existSelectMode");
        browserAdapterList.clear();
        galleryItems.clear();
        selectMode = false;

        reclist = checkFilterMode();
        dataList = getLocalRecDateList();
        GalleryItem item1;
        for (int i = 0; i < dataList.size(); i++) {
            String date = dataList.get(i);
            List<LocalRec> enrecList = new ArrayList<>();
            for (int j = 0; j < reclist.size(); j++) {
                if (reclist.get(j).recDate.equals(date)){
                    enrecList.add(reclist.get(j));
                }
            }
            // 一个 item
            item1 = new GalleryItem(date, enrecList);
            galleryItems.add(item1);
        }


        // Always true here, because browserAdapterList was cleared at the start of this method.
        if (browserAdapterList.size() == 0) {
            for (int j = 0; j < galleryItems.size(); j++) {
                itemEntity = galleryItems.get(j);
                if (filterContact != null) {
                    filterContact.setFilterResults(reclist);
                }
                imageBrowserAdapter = new ImageBrowserAdapter(mContext, onViewChangedListener, itemEntity.recList, filterContact);
                imageBrowserAdapter.exitSelectionMode();
                browserAdapterList.add(imageBrowserAdapter);
            }
        }

        notifyDataSetChanged();
    }



    /**
     * Rebuilds with new grid adapters and selects every item in each.
     */
    public void selecteAll() {//全选
        RaltaraLogUtils.d(TAG,"selecteAll");
        browserAdapterList.clear();
        galleryItems.clear();
        reclist = checkFilterMode();
        dataList = getLocalRecDateList();
        GalleryItem item1;
        for (int i = 0; i < dataList.size(); i++) {
            String date = dataList.get(i);
            List<LocalRec> enrecList = new ArrayList<>();
            for (int j = 0; j < reclist.size(); j++) {
                if (reclist.get(j).recDate.equals(date)){
                    enrecList.add(reclist.get(j));
                }
            }
            // 一个 item
            item1 = new GalleryItem(date, enrecList);
            galleryItems.add(item1);
        }


        if (browserAdapterList.size() == 0) {
            for (int j = 0; j < galleryItems.size(); j++) {
                itemEntity = galleryItems.get(j);
                if (filterContact != null) {
                    filterContact.setFilterResults(reclist);
                }
                imageBrowserAdapter = new ImageBrowserAdapter(mContext, onViewChangedListener, itemEntity.recList, filterContact);
                imageBrowserAdapter.selectAll();
                browserAdapterList.add(imageBrowserAdapter);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Rebuilds with new grid adapters that enter selection mode, leaving no item selected.
     */
    public void cancelSelectAll() {//取消全选
        RaltaraLogUtils.d(TAG,"cancelSelectAll");
        browserAdapterList.clear();
        galleryItems.clear();
        reclist = checkFilterMode();
        dataList = getLocalRecDateList();
        GalleryItem item1;
        for (int i = 0; i < dataList.size(); i++) {
            String date = dataList.get(i);
            List<LocalRec> enrecList = new ArrayList<>();
            for (int j = 0; j < reclist.size(); j++) {
                if (reclist.get(j).recDate.equals(date)){
                    enrecList.add(reclist.get(j));
                }
            }
            // 一个 item
            item1 = new GalleryItem(date, enrecList);
            galleryItems.add(item1);
        }


        if (browserAdapterList.size() == 0) {
            for (int j = 0; j < galleryItems.size(); j++) {
                itemEntity = galleryItems.get(j);
                if (filterContact != null) {
                    filterContact.setFilterResults(reclist);
                }
                imageBrowserAdapter = new ImageBrowserAdapter(mContext, onViewChangedListener, itemEntity.recList, filterContact);
                imageBrowserAdapter.enterSelectionMode();
                browserAdapterList.add(imageBrowserAdapter);
            }
        }

        notifyDataSetChanged();

    }



    /**
     * True when at least one grid has a selected item at the moment the delete button is pressed.
     */
    private boolean hasShotChoose;
    /**
     * Asks for confirmation; on confirm, the selected images are deleted from each grid, their
     * records are removed from the master list, and the view is updated or switched to its empty
     * state.
     */
    public void showDelDialog() {

        CommonDialog dialog = new CommonDialog.Builder(mContext)
                .isNoTitle(true).msg(mContext.getString(com.landalia.res_shared.R.string.sure_to_delete))
                .leftBtn(mContext.getString(com.landalia.res_shared.R.string.cancel_txt))
                .rightBtn(mContext.getString(com.landalia.res_shared.R.string.delete))
                .build();
        dialog.setRightBtnColor(mContext.getColor(com.landalia.res_shared.R.color.color_dialog_point_red));
        dialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // hasShotChoose is recomputed on every click from the current selection.
                hasShotChoose = false;
                // Stops at the first grid that has a selection; with no selection at all, nothing
                // is deleted.
                for (int i = 0; i < browserAdapterList.size(); i++) {
                    ImageBrowserAdapter imageBrowserAdapter = browserAdapterList.get(i);
                    if (!imageBrowserAdapter.isSelectionEmpty()) {
                        hasShotChoose = true;
                        break;
                    }
                }

                if (hasShotChoose) {
                    dialog.dismiss();
                    for (int i = 0; i < browserAdapterList.size(); i++) {
                        ImageBrowserAdapter imageBrowserAdapter = browserAdapterList.get(i);
                        // Each grid returns the images it deleted, and their file names are used
                        // to find the matching records.
                        List<ScreenShotImage> shots = imageBrowserAdapter.deleteSelected();
                        RaltaraLogUtils.i(TAG,shots+"");
                        for (ScreenShotImage oneShot : shots) {
                            // Matches by substring of the record's local name, so every record
                            // whose name contains the file name is removed.
                            dropSurplusByFileName(oneShot.getFile().getName());
                        }

                        hasShot = false;
                    }

                    // Any remaining record, on any device, keeps the gallery visible.
                    if (localRecAllList != null && localRecAllList.size() > 0) {
                        hasShot = true;
                    } else {
                        hasShot = false;
                    }

                    //取消选择编辑模式，界面改为无图片状态
                    if (!hasShot) {
                        // With no records left, the listener leaves selection mode and shows the
                        // empty state.
                        if (onViewChangedListener != null) {
                            onViewChangedListener.hideSelModeView();
                            onViewChangedListener.showNoPicture();
                            onViewChangedListener.hideSelBtn();
                            onViewChangedListener.hideCancelBtn();
                            onViewChangedListener.hideDelRel();
                        }
                    } else {
                        //有图片：若所选设备已没有图片，则刷新设备选择
                        //否则不处理
                        if (isNeeRefreshSelectDeviceID()) {
                            // The selected device has no records left, so the listener picks a
                            // default device again.
                            if (onViewChangedListener != null) {
                                onViewChangedListener.initDefaultSelectDevice();
                            }
                        }
                    }

                    //重新加载数据
                    initAdapterList();
                    notifyChange();
                } else {
                    // Shown when delete is confirmed with nothing selected; the dialog stays open.
                    GwToast.showShort(com.landalia.res_shared.R.string.choose_one_at_least);
                }
            }
        });
        dialog.show();
    }

    // 当前的比较id是否在  localRecAllList 有图像
    private boolean isNeeRefreshSelectDeviceID() {
        // 选中的 device id
        String filterDevId = "";
        // An empty filter device id makes the method return true.
        if(filterContact != null) {
            filterDevId = filterContact.getFilterDeviceId();
        }

        // Returns false as soon as any remaining record belongs to the filtered device.
        if(! TextUtils.isEmpty(filterDevId)) {
            for (LocalRec oneRec : localRecAllList) {
                if (oneRec.getContactId().equals(filterDevId)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Removes from the master list only; reclist and the groups change on the next rebuild.
     */
    private void dropSurplusByFileName(String fileName) {
        List<LocalRec> prepareDrop = new ArrayList<>();
        for (LocalRec rec:localRecAllList){
            if (rec.getLocalName().contains(fileName)){
                prepareDrop.add(rec);
            }
        }
        localRecAllList.removeAll(prepareDrop);
        RaltaraLogUtils.d(TAG,"localRecAllList removeAll："+localRecAllList.size());
    }

    /**
     * Applies a new filter, recreates all rows, then updates the empty-state UI through the
     * listener based on the result size.
     */
    public void filteNotifyChange(FilterOption filterContact) {
        RaltaraLogUtils.d(TAG,"filteNotifyChange："+filterContact);
        this.filterContact = filterContact;
        // Cleared so that initAdapterList builds grid adapters for the newly filtered groups.
        browserAdapterList.clear();
        initAdapterList();
        notifyDataSetChanged();
        // An empty result leads to a toast naming the filtered device.
        if (getReclistSize() == 0) {
            // Looks up the filtered device id in the device list, through the component mediator,
            // to get a display name.
            Contact contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(filterContact.getFilterDeviceId());
            if (contact != null) {
                RaltaraLogUtils.d(TAG,"no data："+contact.contactId);
                // Uses the contact's display name when it is found, and the raw device id
                // otherwise.
                GwToast.show(contact.getContactName() + mContext.getString(com.landalia.res_shared.R.string.no_captrue), 2000);
            } else {
                RaltaraLogUtils.d(TAG,"no data");
                GwToast.show(filterContact.getFilterDeviceId() + mContext.getString(com.landalia.res_shared.R.string.no_captrue), 2000);
            }
            // With no results the select button is hidden, since there is nothing to select.
            onViewChangedListener.hideSelBtn();
        } else{
            // With results the empty state is hidden and selection is offered again.
            onViewChangedListener.hideNoPicture();
            onViewChangedListener.showSelBtn();
        }

    }

}
