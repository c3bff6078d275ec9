package com.landalia.t_saas.bean.local.page;

public interface PageWhiteLightPlan {

    /**
     * Plans start at 1 here, so 0 only means TYPE_ALL_ENABLE.
     */
    int TYPE_ALL_ENABLE = 0;

    int TYPE_PLAN_1 = 1;
    int TYPE_PLAN_2 = 2;
    int TYPE_PLAN_3 = 3;
    int TYPE_PLAN_4 = 4;
    int TYPE_PLAN_5 = 5;
    int TYPE_PLAN_6 = 6;

}
