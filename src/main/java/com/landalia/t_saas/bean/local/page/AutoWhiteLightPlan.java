package com.landalia.t_saas.bean.local.page;

public interface AutoWhiteLightPlan {

    /**
     * TYPE_ALL_ENABLE and TYPE_PLAN_0 share 0, so one value cannot tell them apart.
     */
    int TYPE_ALL_ENABLE = 0;

    int TYPE_PLAN_0 = 0;
    int TYPE_PLAN_1 = 1;
    int TYPE_PLAN_2 = 2;
    int TYPE_PLAN_3 = 3;
    int TYPE_PLAN_4 = 4;
    int TYPE_PLAN_5 = 5;
    int TYPE_PLAN_6 = 6;

}
