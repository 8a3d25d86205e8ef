/*
 * Evaluates quadratic and cubic Bezier curves at a parameter t, one point per call, as a weighted
 * sum of the control points.
 */
package com.dornenex.taiwuhealth.ui.widget;

import android.graphics.PointF;

/**
 * function: 贝塞尔算法:二阶和三阶，根据起始中间目标集合，求相应的中间座标
 * use: 需要集合中间起始 和 目标坐标
 */
public class BezierCurve {

    /**
     * The weights (1-t)², 2t(1-t) and t² sum to 1, so t 0 returns p0 and t 1 returns p2.
     */
    public static PointF bezier(float t
            , PointF p0
            , PointF p1
            , PointF p2
    ) {
        float t_ = (1 - t);
        PointF b = new PointF();
        float temp = t_ * t_;
        b.x = temp * p0.x + 2 * t * t_ * p1.x + t * t * p2.x;
        b.y = temp * p0.y + 2 * t * t_ * p1.y + t * t * p2.y;
        return b;
    }

    /**
     * Cubic form with Bernstein weights; t 0 gives p0 and t 1 gives p3.
     */
    public static PointF bezier(float t
            , PointF p0
            , PointF p1
            , PointF p2
            , PointF p3
    ) {
        float t_ = (1 - t);
        PointF b = new PointF();
        float temp = t_ * t_ * t_;
        b.x = temp * p0.x
                + 3 * t * t_ * t_ * p1.x
                + 3 * t * t * t_ * p2.x
                + t * t * t * p3.x;
        b.y = temp * p0.y
                + 3 * t * t_ * t_ * p1.y
                + 3 * t * t * t_ * p2.y
                + t * t * t * p3.y;
        return b;
    }

}
