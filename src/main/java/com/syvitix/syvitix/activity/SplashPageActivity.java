package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.http.core.bitmap.ImageLoaderUtils;

public class SplashPageActivity extends BaseActivity {


    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /****
     * 引导页图片
     */
    private int[] mGuideImages = new int[]{R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash_page;
    }

    /***
     * 获取从上一个界面传递进来的数据
     */
    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        mViewPager.setAdapter(new SplashPageAdapter());

    }

    /**
     * There is one page per mGuideImages entry. A page is inflated in instantiateItem and removed
     * again in destroyItem.
     */
    class SplashPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mGuideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page itself, so comparing identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated with no parent. The page is attached by container.addView below.
            View page = View.inflate(mContext, R.layout.splash_page_item, null);

            ImageView splashImage = page.findViewById(R.id.splash_image);

            // position indexes mGuideImages and runs from 0 to getCount() - 1.
            ImageLoaderUtils.loadResource(SplashPageActivity.this, mGuideImages[position], splashImage);

            splashImage.setOnClickListener((view) -> {

                // Only index 2, the last of the three images, opens MainActivity. Adding or
                // removing an image in mGuideImages means changing this index too.
                if (position == 2) {
                    startActivity(new Intent(SplashPageActivity.this, MainActivity.class));
                    SplashPageActivity.this.finish();
                }

            });

            container.addView(page);

            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }
    }
}
