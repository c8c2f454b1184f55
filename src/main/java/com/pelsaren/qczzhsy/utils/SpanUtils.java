/*
 * Keeps one SpannableStringBuilder and the start offset of the last appended piece. setClickSpan
 * covers from that offset to the current end, so it must come right after the append it belongs
 * to. create returns the same builder, not a copy, so later appends still change it.
 */
package com.pelsaren.qczzhsy.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * Builds a text piece by piece; a span set applies to the piece appended last.
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the last piece; for example, after appending "Read " then "terms", start is
     * 5 and a click span covers offsets 5 to 10.
     */
    private int start;

    public SpanUtils(Context context) {
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * The span draws the piece (its colour comes from the span's updateDrawState) and takes its
     * clicks once the TextView has a LinkMovementMethod.
     */
    public SpanUtils setClickSpan(ClickableSpan span) {
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
