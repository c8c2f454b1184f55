// Stand-in for MagicIndicator's LinePagerIndicator: a line under the selected title that slides along as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final float mLineHeight;
    private List<PositionData> mPositions = new ArrayList<>();
    private List<Integer> mColors = Arrays.asList(Color.BLACK);
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mLineRect, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        if (mPositions.isEmpty()) {
            return;
        }
        // A position past the last title is clamped to that title here. The library's line slides
        // toward a title it imagines beyond the edge.
        PositionData current = mPositions.get(Math.min(position, mPositions.size() - 1));
        PositionData next = mPositions.get(Math.min(position + 1, mPositions.size() - 1));
        mLineRect.set(current.mLeft + (next.mLeft - current.mLeft) * positionOffset, getHeight() - mLineHeight,
                current.mRight + (next.mRight - current.mRight) * positionOffset, getHeight());
        // Each page gets one colour with no blend here. LinePagerIndicator fades between the two
        // pages' colours as the pager scrolls.
        mPaint.setColor(mColors.get(position % mColors.size()));
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
        // The library only stores the list. This stub also redraws the line at once from the last
        // scroll position.
        onPageScrolled(mPosition, mOffset, 0);
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
