/*
 * Builds the preset-point entries shown in the UI for one device. It loads the device's saved
 * names once, then keeps only the slots flagged as set, giving each its slot index, image path and
 * name.
 */
package com.landalia.impl_monitor.ui.widget.prepoint.utils;

import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.database_shared.olddb.prepoint.Prepoint;
import com.landalia.database_shared.olddb.prepoint.PrepointDB;
import com.landalia.impl_monitor.ui.widget.prepoint.entity.OnePrepoint;
import com.landalia.impl_monitor.utils.PrePointUtils;
import com.landalia.lib_compo_mediator.GwCompoMediator;

import java.util.ArrayList;
import java.util.List;

public class GPrepointsUIUtils {


    public final static int PREPOINT_COUNT = 5;
    public static List<OnePrepoint> getPrePoint(String mContact, final int[] prePointList) {
        List<OnePrepoint> pointView = new ArrayList<>();
        AccountSPApi compoApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);

        Prepoint prepoint = PrepointDB.findPrepointByDevice(compoApi!= null?compoApi.getUserId():"", mContact);

        for (int i = 0; i < PREPOINT_COUNT; i++) {// 预置点的数量
            // prePointList needs at least PREPOINT_COUNT entries, and a value of 1 marks slot i as
            // set, so {1,0,1,0,0} yields entries for slots 0 and 2.
            if (prePointList[i] == 1) {
                OnePrepoint point = new OnePrepoint();
                point.prepoint = i;
                point.imagePath = PrePointUtils.getPrepointPath(mContact, i);
                // prepoint is dereferenced here, so the lookup must return a record whenever any
                // slot is flagged.
                point.name = prepoint.getName(i);
                pointView.add(point);
            }
        }
        return pointView;
    }

}
