/*
 * Draws dotted lines between the cells of a grid with spanCount columns. getItemOffsets leaves
 * dashWidth of space to the right of every cell except the last column, and below every cell
 * except the last row. onDraw draws the lines in that space. rowCount is worked out in
 * getItemOffsets and read in onDraw, so the offsets must be computed before lines are drawn.
 */
package com.quavafen.weather.module.weather;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xmiles.sceneadsdk.util.graphics.PxUtils;

public class LifeIndexItemDecoration extends RecyclerView.ItemDecoration {

    public static final String TAG = "LifeIndexItemDecoration";
    private int spanCount;
    /**
     * 0.5dp is converted to pixels. The result is both the stroke width and the gap left between
     * cells.
     */
    private int dashWidth = PxUtils.dip2px(0.5f);
    private Paint mPaint;
    /**
     * Translucent white.
     */
    private int dashColor = Color.parseColor("#26ffffff");
    private int mTotalItems;
    private double rowCount;
    public LifeIndexItemDecoration(int spanCount) {
        this.spanCount = spanCount;


        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeWidth(dashWidth);
        mPaint.setColor(dashColor);
        // A circle of radius 2 is stamped every 10px along each line and rotated to follow the
        // line, which gives the dotted look.
        path.addCircle(0, 0, 2, Path.Direction.CW);
        mPaint.setPathEffect(new PathDashPathEffect(path, 10, 0, PathDashPathEffect.Style.ROTATE));
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Item and row counts are cached, and taken again when the adapter's count changes. With
        // 10 items and spanCount 4, rowCount is ceil(2.5) = 3.
        if (mTotalItems != parent.getAdapter().getItemCount()) {
            mTotalItems = parent.getAdapter().getItemCount();
            rowCount = Math.ceil(mTotalItems * 1.0f / spanCount);
        }

        // Positions are counted from 1 so that `% spanCount == 0` marks the last column. With
        // spanCount 4, positions 4 and 8 get no right gap.
        int viewLayoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() + 1;

        if (viewLayoutPosition % spanCount == 0) {
            outRect.right = 0;
        } else {
            outRect.right = dashWidth;
        }

        // The row is ceil(position / spanCount). With 10 items and spanCount 4, position 9 is in
        // row 3, which equals rowCount, so it gets no bottom gap.
        if (Math.ceil(viewLayoutPosition * 1.0f / spanCount) == rowCount) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = dashWidth;
        }

    }

    /**
     * This field's initializer runs before the constructor body, so the path exists when the
     * constructor adds the circle. onDraw then resets and reuses it for each line.
     */
    Path path = new Path();

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            // Children are numbered from 1 by their index among the children now attached. The
            // same column and row rules as getItemOffsets are then applied.
            int index = i + 1;
            if (index % spanCount != 0) {
                //右边线
                path.reset();
                // The line starts 5px below the top and runs dashWidth past the bottom so it meets
                // the horizontal line in the corner gap.
                path.moveTo(child.getRight(), child.getTop() + 5);
                path.lineTo(child.getRight(), child.getBottom() + dashWidth);
                c.drawPath(path, mPaint);
            }

            if (Math.ceil(index * 1.0f / spanCount) != rowCount) {
                //下边线
                path.reset();
                path.moveTo(child.getLeft(), child.getBottom());
                // The line runs dashWidth past the right edge to cover the gap where the lines
                // cross.
                path.lineTo(child.getRight() + dashWidth, child.getBottom() + dashWidth);
                c.drawPath(path, mPaint);

            }

        }
    }
}
