// Stand-in for Banner 1.4's Banner: start() pages through one view per item, made by the image loader, every delayTime ms, shows "n/count" unless the style is 0, and reports taps with the item's position.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager mViewPager;
    private final TextView mNumIndicator;
    private final List<View> mImageViews = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private int mDelayTime = 2000;
    private int mBannerStyle = 1;
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private boolean mStarted;
    /**
     * The pager wraps from the last view straight back to the first. Banner 1.4 instead adds a
     * copy of an item at each end and jumps between them, so paging always moves forward.
     */
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mImageViews.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
            }
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mNumIndicator = new TextView(context);
        mNumIndicator.setTextColor(Color.WHITE);
        mNumIndicator.setBackgroundColor(0x80000000);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        mNumIndicator.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        params.setMargins(padding, padding, padding, padding);
        addView(mNumIndicator, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mNumIndicator.setText((position + 1) + "/" + mImageViews.size());
            }
        });
    }

    /**
     * A null list becomes empty here. Banner 1.4 reads the list's size at once and throws on null.
     */
    public Banner setImages(List<?> imageUrls) {
        mImages = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /** 0 shows no indicator; any other style shows the page number. */
    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        mImageViews.clear();
        for (int i = 0; i < mImages.size(); i++) {
            View view = mImageLoader != null ? mImageLoader.createImageView(getContext()) : null;
            if (view == null) {
                view = new android.widget.ImageView(getContext());
            }
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(i), view);
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            mImageViews.add(view);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mImageViews.get(position));
                return mImageViews.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mNumIndicator.setText(mImageViews.isEmpty() ? "" : "1/" + mImageViews.size());
        mNumIndicator.setVisibility(mBannerStyle != 0 && !mImageViews.isEmpty() ? VISIBLE : GONE);
        mStarted = true;
        schedule();
        return this;
    }

    /**
     * Autoplay keeps running while the banner is touched here. Banner 1.4 stops it on a press and
     * restarts it on release.
     */
    private void schedule() {
        removeCallbacks(mNextPage);
        if (mStarted && isAttachedToWindow()) {
            postDelayed(mNextPage, mDelayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }
}
