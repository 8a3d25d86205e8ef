/*
 * Plays a fly-in animation inside this frame layout. startCartAnim inflates a fresh view, grows it
 * from 30% to full size and moves it on a curve from one view's position to another's, adding it
 * at start and removing it at end. Positions are made local using the window offset recorded in
 * onLayout, so the layout must have been laid out first.
 */
package com.dornenex.taiwuhealth.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * function: 贝塞尔动画，动画视图添加到该自定义框架布局中
 * use: 自定义视图作为下坠视图添加到该布局容器中,根据坐标确定下坠和目标位置
 */
public class BazierAnimView extends FrameLayout {
    /**
     * Window position of this layout, refreshed on every layout pass; until the first pass it
     * stays at (0, 0).
     */
    private PointF mLocation = new PointF();
    /**
     * This is static, so it holds only the most recent flying view. Each animation's listeners
     * keep their own view, so a second animation does not remove the first one's view early.
     */
    public static View moveView;

    /**
     * Quadratic curve whose control point sits midway in x and at y 0, the top of this layout, so
     * the path arcs upward: from (100, 500) to (300, 800) the control is (200, 0), and fraction
     * 0.5 gives (200, 325).
     */
    private TypeEvaluator<PointF> beisaier = new TypeEvaluator<PointF>() {
        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            PointF centerP = new PointF((startValue.x + endValue.x) / 2, 0);
            return BezierCurve.bezier(fraction, startValue, centerP, endValue);
        }
    };

    public BazierAnimView(Context context) {
        this(context, null);
    }

    public BazierAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BazierAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] arr = new int[2];
        getLocationInWindow(arr);
        mLocation.set(arr[0], arr[1]);
    }

    /**
     * 开始购物车动画:创建一个移动视图，根据贝塞尔生成动画效果
     *
     * @param root        起始view
     * @param icon        目标view
     * @param childLayout 自定义视图
     */
    public void startCartAnim(View root, View icon, int childLayout) {
        //确定起始和目标坐标
        int[] rootLoc = new int[2];
        root.getLocationInWindow(rootLoc);
        // Window coordinates minus this layout's offset give local ones: a root at (120, 900) in a
        // layout at (0, 200) starts at (120, 700).
        PointF startP = new PointF(rootLoc[0] - mLocation.x, rootLoc[1] - mLocation.y);
        int[] iconLoc = new int[2];
        icon.getLocationInWindow(iconLoc);
        PointF endP = new PointF(iconLoc[0] - mLocation.x, iconLoc[1] - mLocation.y);
        //初始化move view
        final View flyingView = LayoutInflater.from(getContext()).inflate(childLayout, this, false);
        moveView = flyingView;
        //定义属性动画集合
        AnimatorSet set = new AnimatorSet();
        //缩放动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(flyingView, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scale = ObjectAnimator.ofFloat(flyingView, "scaleY", 0.3f, 1.0f);
        //使用贝塞尔添加运行轨迹
        ValueAnimator anim = ObjectAnimator.ofObject(beisaier, startP, endP);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                //根据属性动画计算的状态点动态改变
                flyingView.setX(p.x);
                flyingView.setY(p.y);
            }
        });
        set.playTogether(alpha, scale, anim);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //在开始时添加
                addView(flyingView);
            }

            // Android also calls onAnimationEnd after a cancel, so the flying view is removed on
            // cancel as well.
            @Override
            public void onAnimationEnd(Animator animation) {
                //在动画结束后移除
                removeView(flyingView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // One 2000 ms duration applies to all three animators, so the growth and the flight finish
        // together.
        set.setDuration(2000);
        set.start();
    }

}
