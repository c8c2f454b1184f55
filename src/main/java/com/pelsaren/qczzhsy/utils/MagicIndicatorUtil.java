/*
 * Both public entry points call one builder and differ only in adjust mode. The builder creates a
 * CommonNavigator whose adapter makes one title view per list entry and a single line indicator,
 * then attaches the navigator to the MagicIndicator. Finally ViewPagerHelper forwards the pager's
 * scrolls and page changes to the indicator. The adapter reads titles from the caller's list on
 * each call, so titles.get(index) must exist for every index the navigator asks for.
 */
package com.pelsaren.qczzhsy.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelsaren.qczzhsy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Title tabs over a ViewPager: tapping title i shows page i, and the line follows the page.
 */
public class MagicIndicatorUtil {

    /**
     * Tabs as wide as their titles; the row scrolls when there are many.
     */
    public static void init(List<String> titles, MagicIndicator magicIndicator, ViewPager viewPager) {
        bind(titles, magicIndicator, viewPager, false);
    }

    /**
     * Tabs share the width equally.
     */
    public static void initOfAdjustMode(List<String> titles, MagicIndicator magicIndicator, ViewPager viewPager) {
        bind(titles, magicIndicator, viewPager, true);
    }

    private static void bind(final List<String> titles, MagicIndicator magicIndicator, final ViewPager viewPager, boolean adjustMode) {
        CommonNavigator navigator = new CommonNavigator(magicIndicator.getContext());
        navigator.setAdjustMode(adjustMode);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The caller's list is read live, not copied; later changes show only when the
                // adapter is asked again.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(Color.parseColor("#666666"));
                // Unselected titles use a fixed colour, and the selected title takes the green_btn
                // resource so it matches the indicator line.
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.green_btn));
                // A tap only changes the pager page; the title colours and the line then follow
                // through the ViewPagerHelper binding.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line uses the same green_btn colour as the selected title.
                indicator.setColors(ContextCompat.getColor(context, R.color.green_btn));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, so the line and the
        // selected title move as the user swipes as well as on taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
