/*
 * Tests whether the two polygon edges that meet at one vertex cross any other edge of the same
 * polygon. isAreaOverlapping picks the edge leaving the vertex and the edge entering it. For each
 * of these, getCalculationLine collects the polygon edges that share neither endpoint with it, and
 * pathOverlapping checks each pair for a crossing. Vertices are compared by exact float equality,
 * so edges that only touch the chosen ones at a shared vertex are left out of the test.
 */
package com.fenrano.widget_guard_area;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class GeometryUtils {

    private static final String TAG = "GeometryUtils";

    /**
     * Walks the closed ring, where the last vertex links back to the first, and keeps an edge only
     * if neither end equals pointL or pointR. For a square A,B,C,D with pointL=A and pointR=B,
     * only C-D is kept, because A-B, B-C and D-A each contain A or B.
     */
    private static CalculationLine getCalculationLine(PointF pointL, PointF pointR, List<PointF> mList){
        List<List<PointF>> lineList = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            PointF mPoint = mList.get(i);
            PointF mPointRelative;
            if (i < mList.size()-1) {
                 mPointRelative = mList.get(i + 1);
            }else{
                 mPointRelative = mList.get(0);
            }
            if (isContainPoint(mPoint, pointL) || isContainPoint(mPoint, pointR)
                    || isContainPoint(mPointRelative, pointL) || isContainPoint(mPointRelative, pointR)) {
                continue;
            }
            List<PointF> mPointList = new ArrayList<>();
            mPointList.add(mPoint);
            mPointList.add(mPointRelative);
            lineList.add(mPointList);
        }
        List<PointF> selectList = new ArrayList<>();
        selectList.add(pointL);
        selectList.add(pointR);

        return new CalculationLine(selectList,lineList);
    }
    /**
     * Index 0 wraps the entering edge to the last vertex, and the last index wraps the leaving
     * edge to vertex 0. The list needs at least two points and index must be in range, or get
     * throws.
     */
    public static boolean isAreaOverlapping(List<PointF> mPointList,int index){
        PointF pointL = new PointF();
        PointF pointR = new PointF();
        PointF point1 = new PointF();
        PointF point2 = new PointF();
        if (index == 0) {
            pointL = mPointList.get(index);
            pointR = mPointList.get(index + 1);
            point1 = mPointList.get(mPointList.size() - 1);
            point2 = mPointList.get(index);
        } else if (index == mPointList.size() - 1) {
            pointL = mPointList.get(index);
            pointR = mPointList.get(0);
            point1 = mPointList.get(index - 1);
            point2 = mPointList.get(index);
        } else {
            pointL = mPointList.get(index);
            pointR = mPointList.get(index + 1);
            point1 = mPointList.get(index - 1);
            point2 = mPointList.get(index);
        }

        CalculationLine cc0 = getCalculationLine(pointL,pointR,mPointList);
        CalculationLine cc1 = getCalculationLine(point1,point2,mPointList);
        List<PointF> line0 = cc0.getSelectLine();
        List<PointF> line1 = cc1.getSelectLine();

        boolean overlapping = false;

        for (int i = 0; i < cc0.getLineList().size(); i++) {
            List<PointF> mList = cc0.getLineList().get(i);
            overlapping = pathOverlapping(line0.get(0),line0.get(1),mList.get(0),mList.get(1));
            if (overlapping) {
                break;
            }
        }
        // The entering edge is tested only when the leaving edge found no crossing, so the result
        // is true if either edge crosses.
        if (!overlapping) {
            for (int i = 0; i < cc1.getLineList().size(); i++) {
                List<PointF> mList = cc1.getLineList().get(i);
                overlapping = pathOverlapping(line1.get(0),line1.get(1),mList.get(0),mList.get(1));
                if (overlapping) {
                    break;
                }
            }
        }
        return overlapping;
    }

    /**
     * Exact float comparison, so points that differ only by rounding count as distinct.
     */
    private static boolean isContainPoint(PointF pointA,PointF pointB){
        if (pointA.x == pointB.x && pointA.y == pointB.y) {
            return true;
        }
        return false;
    }

    private static boolean pathOverlapping(PointF pointL,PointF pointR,PointF point1,PointF point2) {
        PointF point = new PointF();

        //实例B点重合
        if (Math.abs(pointR.x - pointL.y) + Math.abs(pointR.x - pointL.x) + Math.abs(point2.y - point1.y) + Math.abs(point2.x - point1.x)
                == 0) {
            return false;
        }
        // A zero-length first segment has no direction, so no crossing is reported.
        if (Math.abs(pointR.y - pointL.y) + Math.abs(pointR.x - pointL.x)
                == 0) {
            return false;
        }

        //两线平行
        if ((pointR.y - pointL.y) * (point1.x - point2.x) - (pointR.x - pointL.x) * (point1.y - point2.y)
                == 0) {
            return false;  //两线平行没有交点
        }

        //求交点
        point.x = ((pointR.x - pointL.x) * (point1.x - point2.x) * (point1.y - pointL.y) - (pointR.x - pointL.x) * point1.x * (point1.y - point2.y) + pointL.x * (pointR.y - pointL.y) * (point1.x - point2.x))
                / ((pointR.y - pointL.y) * (point1.x - point2.x) - (pointR.x - pointL.x)*(point1.y - point2.y));
        // point.x above and point.y here solve the two line equations for their meeting point. For
        // (0,0)-(2,2) against (0,2)-(2,0) they give -8/-8 and 8/8, so the point is (1,1).
        point.y = ((pointR.y - pointL.y) * (point1.y - point2.y) * (point1.x - pointL.x) - (pointR.y - pointL.y) * point1.y * (point1.x - point2.x) + pointL.y*(pointR.x - pointL.x)*(point1.y - point2.y))
                / ((pointR.x - pointL.x)*(point1.y - point2.y)-(pointR.y - pointL.y)*(point1.x - point2.x));

        //判断交点是否在线段上
        if ((point.x - pointL.x) * (point.x - pointR.x) <= 0
                && (point.x - point1.x) * (point.x - point2.x) <= 0
                && (point.y - pointL.y) * (point.y - pointR.y) <= 0
                && (point.y - point1.y) * (point.y - point2.y) <= 0) {

            // Each product is at most zero only when the coordinate lies between that segment's
            // ends, so a crossing exactly at an endpoint still counts. For (1,1) every product is
            // -1.
            return true;
        }
        return false;
    }

    /**
     * 两个多边形之间重叠的面积大小，目前未实现，始终返回 0
     * @param mPointArea 区域框
     * @param mPointAreaMask 路径框
     * @return 0
     */
    public static double getTwoPolygonMixArea(List<PointF> mPointArea,List<PointF> mPointAreaMask){
        return 0;
    }
}
