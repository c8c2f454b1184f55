/*
 * TextView that holds its own copy of the notices and a current index. A Runnable moves the index
 * on, wrapping with modulo, and reposts itself. setRollingText only swaps the list and shows the
 * first notice, and resume starts the timer. The rolling flag lets reattachment restart the timer
 * after detaching has removed the pending callback.
 */
package com.pelsaren.qczzhsy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice board: shows the notices one after another, moving on every few seconds.
 */
@SuppressLint("AppCompatCustomView")
public class RollingView extends TextView {

    private static final long INTERVAL_MS = 3000;

    private final List<String> texts = new ArrayList<>();
    private int index;
    private boolean rolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With no notices the runnable stops without reposting.
            if (texts.isEmpty()) {
                return;
            }
            // Wraps back to the first notice after the last; for example, with three notices the
            // index runs 0, 1, 2, 0.
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            postDelayed(this, INTERVAL_MS);
        }
    };

    public RollingView(Context context) {
        this(context, null);
    }

    public RollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Replaces the notices and shows the first one.
     */
    public void setRollingText(List<String> list) {
        texts.clear();
        // The list is copied, so later changes to the caller's list are not shown; a null list
        // throws.
        texts.addAll(list);
        index = 0;
        setText(texts.isEmpty() ? "" : texts.get(0));
    }

    /**
     * (Re)starts moving on to the next notice every few seconds.
     */
    public void resume() {
        rolling = true;
        // Removing the pending callback first prevents a second chain of posts, which would switch
        // notices twice as often.
        removeCallbacks(next);
        // A single notice needs no switching, so nothing is posted.
        if (texts.size() > 1) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only views that were rolling before they were detached restart.
        if (rolling) {
            resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending switch while the view is off screen; rolling stays true so
        // reattaching resumes.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
