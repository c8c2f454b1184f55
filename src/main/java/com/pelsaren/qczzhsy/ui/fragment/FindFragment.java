/*
 * Builds a screen with a looping image banner, four list pages in a ViewPager driven by a tab
 * indicator, and two buttons that open other activities. Everything is set up in initView from
 * fixed data. initData is empty, so this screen loads nothing itself.
 */
package com.pelsaren.qczzhsy.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.SimpleFragmentPagerAdapter;
import com.pelsaren.qczzhsy.ui.BaseFragment;
import com.pelsaren.qczzhsy.ui.activity.ApplyRiderActivity;
import com.pelsaren.qczzhsy.ui.activity.InvitationActivity1;
import com.pelsaren.qczzhsy.ui.fragment.find.FindListFragment;
import com.pelsaren.qczzhsy.utils.MagicIndicatorUtil;
import com.pelsaren.qczzhsy.utils.RoundedCornersTransformation;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FindFragment extends BaseFragment {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    @Override
    protected void initView(View view) {
        // The same drawable is added twice, so the banner has two items to cycle through.
        List<Integer> advertisement = new ArrayList<>();
        advertisement.add(R.drawable.banner);
        advertisement.add(R.drawable.banner);
        initBanner(advertisement);

        List<Fragment> list = new ArrayList<>();
        // Each page is a FindListFragment built with one of the numbers 15 to 18. The indicator
        // pairs pages with titles by index, so this order must match the titles list below.
        list.add(FindListFragment.newInstance(15));
        list.add(FindListFragment.newInstance(16));
        list.add(FindListFragment.newInstance(17));
        list.add(FindListFragment.newInstance(18));
        // The child fragment manager is used because these pages are nested inside this fragment
        // rather than the activity.
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of four keeps every page alive once it is created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        List<String> titles = new ArrayList<>();
        titles.add("最新推荐");
        titles.add("环保百科");
        titles.add("生活达人");
        titles.add("环保动态");
        MagicIndicatorUtil.initOfAdjustMode(titles, magicIndicator, viewPager);
    }

    private void initBanner(final List<Integer> advertisement) {
        // Slides advance every 6000 ms. The click listener is empty, so tapping a slide does
        // nothing.
        banner.setImages(advertisement)
                .setDelayTime(6000)
                .setBannerStyle(6)
                .setImageLoader(new GlideImage())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                    }
                }).start();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_apply, R.id.tv_invitation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                gotoActivity(ApplyRiderActivity.class);
                break;
            case R.id.tv_invitation:
                gotoActivity(InvitationActivity1.class);
                break;
        }
    }


    /**
     * Images here are drawable resource ids, so the path is cast to Integer. Any other type throws
     * inside the try, is ignored, and leaves the view empty.
     */
    private class GlideImage extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            try {
                Integer url = (Integer) path;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                //设置图片圆角角度
                RoundedCornersTransformation roundedCornersTransformation =
                        new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL);
                // CenterCrop runs first, so the rounded corners are cut on the already cropped
                // bitmap. FIT_XY then stretches that result to fill the view.
                MultiTransformation multi = new MultiTransformation(new CenterCrop(), roundedCornersTransformation);
                Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(multi)).into(imageView);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }
}
