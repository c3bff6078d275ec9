package com.fenrano.widget_guard_area;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whether a point lies inside the polygon (lasso) last set, by ray casting: a point on an
 * edge may fall either way.
 */
public class LassoUtils {
    public static final LassoUtils INSTANCE = new LassoUtils();

    private final List<PointF> lassoList = new ArrayList<>();

    public void setLassoList(List<PointF> pointList) {
        lassoList.clear();
        if (pointList != null) {
            lassoList.addAll(pointList);
        }
    }

    public boolean contains(float x, float y) {
        boolean inside = false;
        int size = lassoList.size();
        for (int i = 0, j = size - 1; i < size; j = i++) {
            PointF pi = lassoList.get(i);
            PointF pj = lassoList.get(j);
            if ((pi.y > y) != (pj.y > y) && x < (pj.x - pi.x) * (y - pi.y) / (pj.y - pi.y) + pi.x) {
                inside = !inside;
            }
        }
        return inside;
    }
}
