/*
 * Draws a grid view at its full content height, with separator lines between cells and a bitmap
 * centred on the first cell's bottom-right corner whose alpha pulses through a repeating
 * animation. The animator and the alpha it writes are static, so every instance shares them. Each
 * update invalidates the view, and onDraw paints the bitmap with that alpha. onDraw also records
 * where the bitmap sits, and the touch handlers use that rectangle to report a finger lifted over
 * it through OnImageClick.
 */
package com.dornenex.taiwuhealth.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.utils.LogUtil;

public class CustomGridView extends GridView {

    private Bitmap bitmap;
    private int bitmapWidth;
    private int bitmapHeight;
    private Rect srcRect;
    private Rect desRect;
    private Paint paintBitmap;
    private OnImageClick onImageClick;
    private int rownum;
    private int leftMagin;
    private int topMagin;
    //动画持续3分钟后停止
    private static final long time = 180000;
    private static final long IntervalTime = 5000;
    private Resources mResources;
    //最近启动一个动画的时间
    private long currentTime = 0;
    private static int pAlpha = 255;
    /**
     * Shared by all instances: each construction replaces it, and the static start and cancel
     * reach only the one created last.
     */
    private static ValueAnimator animator;

    public CustomGridView(Context context) {
        super(context);
        mResources = getResources();
        initBitmap();
        initAnima();
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResources = getResources();
        initBitmap();
        initAnima();
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mResources = getResources();
        initBitmap();
        initAnima();
    }

    private void initBitmap() {
        // The resource must be a BitmapDrawable, or this cast throws during construction.
        bitmap = ((BitmapDrawable) mResources.getDrawable(R.mipmap.home_btn_weighingon)).getBitmap();
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
    }

    private void initAnima() {
        // Each 5000 ms cycle runs from 255 to 50 at its midpoint and back to 255, repeating until
        // cancelled.
        animator = ValueAnimator.ofInt(255, 50, 255);
        animator.setDuration(IntervalTime);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pAlpha = (int) animation.getAnimatedValue();
                // currentTime is set when the pulse starts, so it stops at full alpha after 3
                // minutes. Once stopped, the pulse only runs again through start(), within 3
                // minutes of that stop.
                if (System.currentTimeMillis() - currentTime > time) {
                    currentTime = System.currentTimeMillis();
                    invalidate();
                    pAlpha = 255;
                    cancel();
                } else {
                    invalidate();
                }
            }
        });
        currentTime = System.currentTimeMillis();
        animator.start();
    }

    public static void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public static void start() {
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        paintBitmap = new Paint();
        //设置画笔的颜色
        paintBitmap.setColor(getContext().getResources().getColor(R.color.gray_e3e3e3));
        // Alpha is set after the colour so the pulse value replaces the colour's own alpha;
        // drawing a bitmap uses only this alpha from the paint.
        paintBitmap.setAlpha(pAlpha);
        //获取列数
        int columnNum = this.getNumColumns();
        //获取子项个数
        int childCount = this.getChildCount();
        // Rows are rounded up: 7 children in 3 columns give 3 rows.
        if (childCount % columnNum == 0) {
            rownum = childCount / columnNum;
        } else {
            rownum = childCount / columnNum + 1;
        }

        Paint paint = new Paint();
        //设置样式
        paint.setStyle(Paint.Style.STROKE);
        //设置画笔的颜色
        paint.setColor(getContext().getResources().getColor(R.color.gray_e3e3e3));
        //获取子项
        View view = this.getChildAt(0);
        if (view != null) {
            //获取子项的宽度
            int itemWidth = view.getWidth();
            //获取子项的高度
            int itemHeight = view.getHeight();

            LogUtil.d("dev_ itemWidth = " + itemWidth + " itemHeight = " + itemHeight);
            // Centres the bitmap on the first cell's bottom-right corner, assuming that cell
            // starts at 0, 0: a 200 by 150 cell with a 60 by 60 bitmap gives the rectangle from
            // (170, 120) to (230, 180). The touch handlers read these margins, so taps are tested
            // against the last drawn position.
            leftMagin = itemWidth - bitmapWidth / 2;
            topMagin = itemHeight - bitmapHeight / 2;
            desRect = new Rect(leftMagin, topMagin, leftMagin + bitmapWidth, topMagin + bitmapHeight);

            // A first row shorter than the column count ends at its last child.
            View viewLast = this.getChildAt(Math.min(columnNum, childCount) - 1);
            // First child of the last row; vertical lines end at its bottom.
            View viewFirst = this.getChildAt((rownum - 1) * columnNum);
            // Counters start at 1 so no line is drawn along the top or left edge; with 3 rows and
            // 4 columns the loop runs for 1 to 3, drawing 2 horizontal and 3 vertical lines.
            int i = 1;
            int j = 1;
            // Lines are scaled off the first cell's bottom and right edges, which assumes equal
            // cells starting at 0. The loop runs to the larger of rows and columns, and draws
            // each kind of line only while its own count lasts.
            while (i < rownum || j < columnNum) {
                //画横线
                if (i < rownum) {
                    canvas.drawLine(view.getLeft(), view.getBottom() * i, viewLast.getRight(), viewLast.getBottom() * i, paint);
                }
                //画竖线
                if (j < columnNum) {
                    canvas.drawLine(view.getRight() * j, view.getTop(), viewFirst.getRight() * j, viewFirst.getBottom(), paint);
                }
                i++;
                j++;
            }
            // srcRect, set in onSizeChanged, spans the whole bitmap, and desRect has the bitmap's
            // own size, so it is drawn unscaled.
            canvas.drawBitmap(bitmap, srcRect, desRect, paintBitmap);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a measure spec can carry; with AT_MOST the
        // grid measures every row instead of limiting itself to the given height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        srcRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        desRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int mX = (int) ev.getX();
        int mY = (int) ev.getY();
        int mRawx = (int) ev.getRawX();
        int mRawy = (int) ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Bounds are exclusive, and onImageClick must be set before a tap lands inside
                // them.
                if (mX > leftMagin && mX < (leftMagin + bitmapWidth) && mY > topMagin && mY < (topMagin + bitmapHeight)) {
                    onImageClick.onClick();
                    return true;
                }
                // Elsewhere the grid's own finger-up handling runs, so item clicks still fire.
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int mX = (int) ev.getX();
        int mY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (mX > leftMagin && mX < (leftMagin + bitmapWidth) && mY > topMagin && mY < (topMagin + bitmapHeight)) {
                    onImageClick.onClick();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnImageClick {
        public void onClick();
    }

    public void setOnImageClick(OnImageClick click) {
        this.onImageClick = click;
    }

}
