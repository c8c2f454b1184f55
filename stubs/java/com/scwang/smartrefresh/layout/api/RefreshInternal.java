// Stand-in for SmartRefreshLayout 1.1's RefreshInternal: what a header or footer gives the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public interface RefreshInternal {
    @NonNull
    View getView();

    /** colors[0] is the background, colors[1] the text. */
    void setPrimaryColors(@ColorInt int... colors);
}
