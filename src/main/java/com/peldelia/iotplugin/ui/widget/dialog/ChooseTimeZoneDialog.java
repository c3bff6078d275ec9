/*
 * Shows a bottom-anchored list of thirty fixed UTC offsets, each with a Chinese and an alternate
 * place label, and reports the one the user taps. The constructors store the context, an optional
 * preselected offset and an optional callback, then initView builds MultiTimeZoneEntity rows from
 * the parallel static arrays and wires a TimeZoneBinder whose listener is impViewBinder. A tap
 * moves the single chosen flag, refreshes both affected rows and, when a callback is set, passes
 * the offset on and closes. The static getDisplayTimeZone reuses the same arrays to label an
 * offset outside the dialog.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BaseDialog;
import com.peldelia.iotplugin.entity.MultiTimeZoneEntity;
import com.landalia.base_gw_utils.widget.recycleview.ItemDecor.RecycleViewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.MultiTypeAdapter;

public class ChooseTimeZoneDialog extends BaseDialog{

    private Context context;

    /**
     * Offsets in hours, with half-hour zones written as .5; a row's index here also picks its
     * label from both name arrays, so the arrays must stay in the same order.
     */
    private static double[] time_zone_number ={-11.0,-10.0,-9.0,-8.0,-7.0,-6.0,-5.0,-4.0,-3.5,-3.0,-2.0,-1.0,0.0,1.0,2.0,3.0,3.5,4.0,4.5,5.0,5.5,6.0,6.5,7.0,8.0,9.0,9.5,10.0,11.0,12.0};
    private static String[] time_zone_zh ={"萨摩亚群岛","夏威夷","阿拉斯加","太平洋时间\u00a0(美国和加拿大)","奇瓦瓦、拉巴斯、马萨特兰","瓜达拉哈拉、墨西哥城、蒙特雷","波哥大、利马、基多","大西洋时间(加拿大)","纽芬兰","巴西利亚","协调世界时-02","佛得角群岛","格林威治","阿姆斯特丹、柏林、罗马","安曼","巴格达","德黑兰","阿布扎比、马斯喀特","喀布尔","塔什干","钦奈、加尔各答、孟买","阿斯塔纳","仰光","克拉斯诺亚尔斯克","北京、香港特别行政区、乌鲁木齐","大阪、札幌、东京","阿德莱德","布里斯班","马加丹","奥克兰、惠灵顿"};
    private static String[] time_zone_es ={"Samoa","Hawaii","Alaska","Pacific\u00a0Time\u00a0(US\u00a0&\u00a0Canada)","Chihuahua,La\u00a0Paz,Mazatlan","Guadalajara,Mexico\u00a0City,Monterrey","Bogota,Lima,Quito","Atlantic\u00a0Time\u00a0(Canada)","Newfoundland","Brasilia","Coordinated\u00a0Universal\u00a0Time-02","Cape\u00a0Verde\u00a0Is","Greenwich","Amsterdam,Berlin,Rome","Amman","Baghdad","Tehran","Abu\u00a0Dhabi,Muscat","Kabul","Tashkent","Chennai,Kolkata,Mumbai","Astana","Yangon\u00a0(Rangoon)","Krasnoyarsk","Beijing,Hong\u00a0Kong,Urumqi","Osaka,Sapporo,Tokyo","Adelaide","Brisbane","Magadan","Auckland,Wellington","Auckland,Wellington"};



    private List<MultiTimeZoneEntity> items;

    /**
     * 999 matches no offset in the table, so the one-argument constructor preselects nothing and
     * oldChoosePosition stays -1.
     */
    private  double defaultTimeZone = 999;

    private RecyclerView rcTimeZone;
    private MultiTypeAdapter adapter;

    /**
     * Index of the row whose chosen flag is set, or -1 when none is; it lets a tap clear just that
     * row instead of scanning the list.
     */
    private int oldChoosePosition = -1;

    private BaseViewBinderListner<MultiTimeZoneEntity> impViewBinder = new BaseViewBinderListner<MultiTimeZoneEntity>(){
        @Override
        public void onItemClickListner(MultiTimeZoneEntity multiEntity, int id) {
            // Clearing the previous choice first keeps at most one row marked; with -1 there is
            // nothing to clear.
            if(oldChoosePosition != -1){
                items.get(oldChoosePosition).setChoose(false);
                adapter.notifyItemChanged(oldChoosePosition);
            }
            // id is used directly as the index into items, so the binder has to pass the adapter
            // position here.
            items.get(id).setChoose(true);
            adapter.notifyItemChanged(id);
            oldChoosePosition = id;
            // Without a callback the dialog stays open and only the highlight moves.
            if(chooseTimeZoneLisener != null){
                chooseTimeZoneLisener.chooseTimeZone(multiEntity.getTimeZone());
                dismiss();
            }
        }
    };

    private ChooseTimeZoneLisener chooseTimeZoneLisener;

    public interface ChooseTimeZoneLisener{
        void chooseTimeZone(double time);
    }

    public ChooseTimeZoneDialog(Context con){
        super(con);
        context = con;
        setContentView(R.layout.xt_plugin_dialog_choose_time_zone);
        initView();
    }

    public ChooseTimeZoneDialog(Context con, double defaultTimeZone){
        super(con);
        context = con;
        this.defaultTimeZone = defaultTimeZone;
        setContentView(R.layout.xt_plugin_dialog_choose_time_zone);
        initView();
    }

    public ChooseTimeZoneDialog(Context con, double defaultTimeZone, ChooseTimeZoneLisener chooseTimeZoneLisener){
        super(con);
        context = con;
        this.defaultTimeZone = defaultTimeZone;
        this.chooseTimeZoneLisener = chooseTimeZoneLisener;
        setContentView(R.layout.xt_plugin_dialog_choose_time_zone);
        initView();
    }

    private void initView(){

        rcTimeZone = this.findViewById(R.id.rc_time_zone);
        TextView txCancel = this.findViewById(R.id.tx_cancel);
        txCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rcTimeZone.setLayoutManager(new RecycleViewLinearLayoutManager(getContext()));

        items = new ArrayList<>();

        for(int i = 0 ; i < time_zone_number.length; i++){
            MultiTimeZoneEntity entity = new MultiTimeZoneEntity();
            entity.setTimeZone(time_zone_number[i]);

            // Exact double comparison, so the default must equal a table value: 5.5 selects row
            // 20, while 5.50001 selects nothing.
            if(time_zone_number[i] == defaultTimeZone){
                entity.setChoose(true);
                oldChoosePosition = i;
            }
            // If a name array is shorter than the offset table, the row gets an empty label rather
            // than aborting the list build.
            try{
                entity.setDescriptionZh(time_zone_zh[i]);
            }catch (Exception e){
                entity.setDescriptionZh("");
            }

            try{
                 entity.setDescriptionEs(time_zone_es[i]);
            }catch (Exception e){
                entity.setDescriptionEs("");
            }

            items.add(entity);
        }

        adapter = new MultiTypeAdapter(items);
        BaseViewBinder<MultiTimeZoneEntity,TimeZoneBinder.ViewHodler,ImpViewBinder<MultiTimeZoneEntity>> binder = new TimeZoneBinder();
        binder.setListner(impViewBinder);
        adapter.register(MultiTimeZoneEntity.class,binder );
        rcTimeZone.setAdapter(adapter);

    }

    public void showDialog(){
        Window window = this.getWindow();
        // Anchors the dialog to the bottom, lifts it by the bottom-margin dimen and stretches it
        // full width, with the side insets applied as decor padding.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.y = context.getResources().getDimensionPixelSize(R.dimen.dialog_normal_margin_buttom);
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        int margin = context.getResources().getDimensionPixelSize(R.dimen.dialog_normal_margin_left);
        window.getDecorView().setPadding(margin,0,margin,0);
        window.setAttributes(mLayoutParams);
        this.show();


    }

    /**
     * Does a linear search for an exact match. For example, 8.0 is index 24 and yields "UTC8.0 "
     * plus entry 24 of a name array, while 5.75 finds nothing and yields just "UTC5.75".
     */
    public static String getDisplayTimeZone(double time){
        int temp = -1;
        for(int i = 0 ; i < time_zone_number.length; i++){
            if(time_zone_number[i] == time){
               temp = i;
                break;
            }
        }

        if(-1 == temp){
            return "UTC" + time;
        }else{
            // Only a zh default locale picks the Chinese labels; every other language uses
            // time_zone_es.
            if("zh".equals(Locale.getDefault().getLanguage().toLowerCase())){
               return "UTC"+time + " "+time_zone_zh[temp];
            }else{
                return "UTC"+time + " "+time_zone_es[temp];
            }
        }
    }

    @Override
    public boolean isPadShowCenter() {
        return true;
    }
}
