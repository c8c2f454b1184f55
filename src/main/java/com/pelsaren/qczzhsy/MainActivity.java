/*
 * Builds the main screen around a bottom bar of three labels. initView(Bundle) finds or adds the
 * Home and Find fragments in fl_container under the tags "home" and "find". initView() fills the
 * order pager with four OrderListFragment pages and their titles, then opens the Home tab. Every
 * tab change, whether from a click or from initView(), goes through chooseTab, which shows at most
 * one of the two fragments, toggles the order layout and recolours the three labels. chooseTab and
 * the permission hand-off both use homeFragment and findFragment, so the fragment setup has to run
 * before either of them.
 */
package com.pelsaren.qczzhsy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qczzhsy.adapter.SimpleFragmentPagerAdapter;
import com.pelsaren.qczzhsy.ui.BaseActivity;
import com.pelsaren.qczzhsy.ui.fragment.FindFragment;
import com.pelsaren.qczzhsy.ui.fragment.HomeFragment;
import com.pelsaren.qczzhsy.ui.fragment.order.OrderListFragment;
import com.pelsaren.qczzhsy.utils.MagicIndicatorUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Main screen: Home, the orders by status and Find, switched by the bottom bar.
 */
public class MainActivity extends BaseActivity {

    /**
     * Container of the order indicator and pager; chooseTab makes it visible only for the order
     * tab and gone otherwise.
     */
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.magic_indicator_order)
    MagicIndicator magicIndicatorOrder;
    @BindView(R.id.view_pager_order)
    ViewPager viewPagerOrder;
    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.tv_tab_order)
    TextView tvTabOrder;
    @BindView(R.id.tv_tab_find)
    TextView tvTabFind;

    /**
     * Kept here so chooseTab and the permission hand-off reach the same instances the fragment
     * manager holds under "home" and "find".
     */
    private HomeFragment homeFragment;
    private FindFragment findFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // After a restore the fragment manager already holds the two tabs.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        findFragment = (FindFragment) getSupportFragmentManager().findFragmentByTag("find");
        if (homeFragment == null || findFragment == null) {
            homeFragment = new HomeFragment();
            findFragment = new FindFragment();
            // Both fragments are added in one transaction and never removed, so later tab switches
            // only show and hide them.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, homeFragment, "home")
                    .add(R.id.fl_container, findFragment, "find")
                    .commit();
        }
    }

    @Override
    public void initView() {
        // Flags as OrderListFragment sends them: 0 all, 1 待投递, 2 待回收, 3 待评价.
        List<Fragment> list = new ArrayList<>();
        list.add(OrderListFragment.newInstance(0));
        list.add(OrderListFragment.newInstance(1));
        list.add(OrderListFragment.newInstance(2));
        list.add(OrderListFragment.newInstance(3));
        viewPagerOrder.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), list));
        // With four pages, a limit of 4 keeps every order list alive once it is created, so moving
        // between status tabs doesn't rebuild them.
        viewPagerOrder.setOffscreenPageLimit(4);
        // The titles follow the same order as the four pages above.
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待投递");
        titles.add("待回收");
        titles.add("待评价");
        MagicIndicatorUtil.initOfAdjustMode(titles, magicIndicatorOrder, viewPagerOrder);
        // Starts on Home, with Find hidden and the order layout gone.
        chooseTab(R.id.tv_tab_home);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_order, R.id.tv_tab_find})
    public void onViewClicked(View view) {
        // The clicked view's id is the value chooseTab compares against the three tab ids.
        chooseTab(view.getId());
    }

    /**
     * Example: id tv_tab_order hides both fragments, makes llOrder visible and colours only the
     * order label. An id other than the three hides both fragments, hides llOrder and gives every
     * label the second colour.
     */
    private void chooseTab(int id) {
        // The orders page is a view of this layout; Home and Find are shown and hidden as fragments.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (id == R.id.tv_tab_home) {
            transaction.show(homeFragment);
        } else {
            transaction.hide(homeFragment);
        }
        if (id == R.id.tv_tab_find) {
            transaction.show(findFragment);
        } else {
            transaction.hide(findFragment);
        }
        // One commit carries both the show and the hide, so the two fragment changes are applied
        // together.
        transaction.commit();
        llOrder.setVisibility(id == R.id.tv_tab_order ? View.VISIBLE : View.GONE);
        // The chosen label takes the first colour and the two others the second; a valid tab id
        // matches exactly one label.
        tvTabHome.setTextColor(Color.parseColor(id == R.id.tv_tab_home ? "#FF10C788" : "#666666"));
        tvTabOrder.setTextColor(Color.parseColor(id == R.id.tv_tab_order ? "#FF10C788" : "#666666"));
        tvTabFind.setTextColor(Color.parseColor(id == R.id.tv_tab_find ? "#FF10C788" : "#666666"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // HomeFragment asks through the activity (codes 1 and 13), so the answer is handed on.
        homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
