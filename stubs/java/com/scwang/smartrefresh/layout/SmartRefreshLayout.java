// Stand-in for SmartRefreshLayout 1.1's SmartRefreshLayout: a vertical layout around one content view; pulling the content down at its top refreshes, pulling it up at its bottom (or scrolling onto the bottom) loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshInitializer sRefreshInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;
    /** 1 while the content is pulled down to refresh, -1 while pulled up to load more. */
    private int mPull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 60dp of finger travel starts a refresh or a load here, where the library
        // measures the pull against the header or footer height times its trigger rate.
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshInitializer(@NonNull DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpParts();
    }

    /** Puts the header above and the footer below the content, which takes the remaining height. */
    private void setUpParts() {
        if (mHeader != null) {
            return;
        }
        // The first child is always taken as the content, and any header or footer placed in the
        // layout is not used; the library recognises such children by their RefreshHeader or
        // RefreshFooter type.
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            mContent = getChildAt(i);
        }
        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                : new ClassicsHeader(getContext());
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                : new ClassicsFooter(getContext());
        addView(mHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeader.getView().setVisibility(GONE);
        mFooter.getView().setVisibility(GONE);
        applyPrimaryColors();
        if (mContent != null) {
            LayoutParams params = (LayoutParams) mContent.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = 0;
            params.weight = 1;
            mContent.setLayoutParams(params);
            mContent.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling down onto the end of a list that has been scrolled loads the next page.
                    if (mEnableAutoLoadMore && scrollY > oldScrollY && canLoadMore()
                            && mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private void applyPrimaryColors() {
        if (mPrimaryColors != null) {
            for (RefreshInternal part : new RefreshInternal[]{mHeader, mFooter}) {
                if (part != null) {
                    part.setPrimaryColors(mPrimaryColors);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0) {
            mPull = pullDirection(ev.getY() - mDownY);
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    mPull = pullDirection(dy);
                }
                if (mContent != null && mPull != 0) {
                    // Only the content moves, by half the finger's travel, and the header and
                    // footer stay hidden until release; the library shows them growing as the pull
                    // goes on.
                    mContent.setTranslationY(mPull * Math.max(0, mPull * dy) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mContent != null) {
                    mContent.setTranslationY(0);
                }
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP && mPull * dy >= mTriggerDistance;
                if (released && mPull == 1) {
                    startRefresh();
                } else if (released && mPull == -1) {
                    startLoadMore();
                }
                mPull = 0;
                break;
        }
        return true;
    }

    private int pullDirection(float dy) {
        if (mContent == null || mRefreshing || mLoading) {
            return 0;
        }
        if (dy > mTouchSlop && !mContent.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && canLoadMore() && !mContent.canScrollVertically(1)
                && (mEnableLoadMoreWhenContentNotFull || mContent.canScrollVertically(-1))) {
            return -1;
        }
        return 0;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && !mRefreshing && !mLoading;
    }

    private void startRefresh() {
        mRefreshing = true;
        mNoMoreData = false;
        if (mHeader != null) {
            mHeader.getView().setVisibility(VISIBLE);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        if (mFooter != null) {
            mFooter.getView().setVisibility(VISIBLE);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** Starts a refresh as a pull would; the listener is called from the main looper. */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        if (mFooter != null) {
            mFooter.getView().setVisibility(GONE);
        }
        return this;
    }

    /** Ends loading and turns load-more off until the next refresh. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        // The footer is hidden as it is for any finished load, where the library leaves it showing
        // its no-more-data state.
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore has been called. */
    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** Over-scroll dragging and bouncing are not drawn by this layout. */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    /** The content keeps its place after a refresh; the new rows show where the list is. */
    @Override
    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        return this;
    }

    /** The first colour is the header and footer background, the second their text. */
    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        applyPrimaryColors();
        return this;
    }
}
