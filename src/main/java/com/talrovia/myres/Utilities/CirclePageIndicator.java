/*
 * Draws one circle per page of the attached ViewPager in a single row. setViewPager stores the
 * pager, reads its current item and registers a listener that updates current and redraws on each
 * page selection. onMeasure sizes the row from the adapter's count, and onDraw places the circles
 * at equal steps. With no pager or no adapter the count is 0, so nothing is drawn and the width is
 * only the padding.
 */
package com.talrovia.myres.Utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager, in a row; the dot of the current page is filled white, the
 * others are half transparent. It follows the pager once setViewPager is called.
 */
public class CirclePageIndicator extends View {

    private ViewPager viewPager;
    private int current;
    private boolean centered;
    private float radius;
    private Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Four dp converted to pixels: at density 2.0 the radius is 8 px, so each dot's step is 24
        // px.
        radius = 4 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(0x88FFFFFF);
        currentPaint.setColor(Color.WHITE);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Read once here. Later changes arrive only through the listener, so a page already
        // selected before this call is still shown.
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes three radii: its diameter and one radius of gap.
        int width = (int) (getPageCount() * 3 * radius) + getPaddingLeft() + getPaddingRight();
        // The int cast truncates, so a radius of 4.125 gives a diameter of 8 instead of 8.25. The
        // added pixel leaves room for the fraction.
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
        // resolveSize keeps the wanted size unless the parent's spec is EXACTLY or an AT_MOST
        // limit smaller than it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        float step = 3 * radius;
        float left = getPaddingLeft();
        if (centered) {
            // Shifts the row by half the unused width. With width 200, no padding and 3 pages of
            // step 24, left = (200 - 72) / 2 = 64.
            left += (getWidth() - getPaddingLeft() - getPaddingRight() - count * step) / 2;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Each circle sits in the middle of its step, so with left 64 and step 24 the centers
            // are 76, 100 and 124.
            float cx = left + i * step + step / 2;
            canvas.drawCircle(cx, cy, radius, i == current ? currentPaint : pagePaint);
        }
    }

}
