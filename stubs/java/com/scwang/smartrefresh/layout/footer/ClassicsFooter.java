// Stand-in for SmartRefreshLayout 1.1's ClassicsFooter: a spinner and "loading" title shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    public ClassicsFooter(Context context) {
        // The title stays fixed here; SmartRefreshLayout's ClassicsFooter changes it with each
        // loading state and also shows an arrow.
        super(context, "正在加载...");
    }
}
