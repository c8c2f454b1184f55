/*
 * Pages a fixed list of fragments and gives each ProductListFragment the CategoryBean at the same
 * position every time the pager instantiates or reattaches it. Because getItemPosition returns
 * POSITION_NONE for every page, notifyDataSetChanged makes the pager rebuild all pages. Rebuilding
 * re-runs setData with the current category list.
 */
package com.pelsaren.qczzhsy.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelsaren.qczzhsy.model.CategoryGoodsData;
import com.pelsaren.qczzhsy.ui.fragment.ProductListFragment;

import java.util.List;

public class SimpleFragmentPagerAdapter1 extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<CategoryGoodsData.CategoryBean> categoryBeanList;
    /**
     * Holds only the most recently instantiated page; each instantiateItem call overwrites it.
     */
    private ProductListFragment productListFragment;


    public SimpleFragmentPagerAdapter1(FragmentManager fm, List<Fragment> fragments, List<CategoryGoodsData.CategoryBean> categoryBeanList) {
        super(fm);
        this.fragments = fragments;
        this.categoryBeanList = categoryBeanList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The cast requires every fragment in the list to be a ProductListFragment. super may
        // return a fragment the FragmentManager already holds rather than a new one.
        productListFragment = (ProductListFragment) super.instantiateItem(container, position);
        // position indexes both lists, so a non-empty categoryBeanList needs at least as many
        // entries as there are fragments. A null or empty list skips setData entirely.
        if (categoryBeanList != null&&categoryBeanList.size()>0) {
            productListFragment.setData(categoryBeanList.get(position));
        }
        return productListFragment;
    }
    @Override
    public int getItemPosition(Object object) {
        //始终返回POSITION_NONE，刷新数据时重新加载页面
        return POSITION_NONE;
    }
}
