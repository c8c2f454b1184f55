// Stand-in for SmartRefreshLayout 1.1's SpinnerStyle: how a header moves while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * This stub has only FixedBehind; SmartRefreshLayout 1.1 also has Translate, Scale, FixedFront
     * and MatchLayout.
     */
    FixedBehind
}
