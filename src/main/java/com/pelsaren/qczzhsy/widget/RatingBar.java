/*
 * Custom view that draws five stars from a Path, measured from sizes scaled by screen density. A
 * touch maps its x position to a count from one to five, stores it and redraws. The listener is
 * told only when the count changes. onDraw then fills that many stars with the lit colour. rating
 * is zero until the first touch, and a touch can never set it back to zero.
 */
package com.pelsaren.qczzhsy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars; touching or sliding over them sets how many are lit.
 */
public class RatingBar extends View {

    private static final int STARS = 5;

    public interface OnStarChangeListener {
        /**
         * @param rating the stars now lit, e.g. 4.0
         * @param count  the same count as an int
         */
        void OnStarChanged(float rating, int count);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int starSize;
    private final int spacing;
    /**
     * Number of lit stars: 0 before any touch, then 1 to 5.
     */
    private int rating;
    private OnStarChangeListener onStarChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Stars are 30 dp wide with 8 dp gaps; for example, at density 3 that is 90 px stars and
        // 24 px gaps.
        starSize = (int) (30 * density);
        spacing = (int) (8 * density);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural width is five stars and four gaps plus padding, for example 5*30 + 4*8 = 182
        // dp; resolveSize lets an exact or smaller spec override it.
        int width = STARS * starSize + (STARS - 1) * spacing + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Each star plus its gap forms one slot, and the count is the slot index plus one; for
        // example, at density 1 a touch 80 px past the padding gives (int)(80/38) + 1 = 3. Touches
        // left of the padding or past the last star are clamped to 1 and 5.
        int count = (int) ((event.getX() - getPaddingLeft()) / (starSize + spacing)) + 1;
        count = Math.max(1, Math.min(STARS, count));
        // Repeated events over the same star neither redraw nor call the listener, so a slide
        // reports each change once; the listener gets the same count twice, as float and as int.
        if (count != rating) {
            rating = count;
            invalidate();
            if (onStarChangeListener != null) {
                onStarChangeListener.OnStarChanged(rating, rating);
            }
        }
        // Calling performClick on release keeps the accessibility click path; returning true keeps
        // the move and up events of the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = starSize / 2f;
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + i * (starSize + spacing) + r;
            // Each star is centred vertically in the space between top and bottom padding,
            // whatever height the layout gives.
            float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
            star.reset();
            // Ten points, 36 degrees apart starting straight up, alternate between the full radius
            // and 45% of it, which traces a five-pointed star.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.45f;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // Stars whose index is below rating take the lit colour; for example, rating 3 fills
            // indices 0 to 2.
            paint.setColor(i < rating ? Color.parseColor("#FFB300") : Color.parseColor("#D6D6D6"));
            canvas.drawPath(star, paint);
        }
    }
}
