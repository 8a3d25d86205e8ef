/*
 * Shows one detail page for each body-composition item in the launching intent, in a swipeable
 * pager under a tab strip titled by item name. initData builds one fragment per item and gives the
 * inner adapter both lists. The adapter reads the two lists by the same index, so fragments and
 * bodyItems must keep the same order and length. If the extra is missing or empty, no adapter is
 * attached and the pager stays blank.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.entity.BodyItem;
import com.dornenex.taiwuhealth.ui.fragment.BodyFatDetailFragment;
import com.dornenex.taiwuhealth.ui.widget.ScaleTransformer;
import com.dornenex.taiwuhealth.utils.CommonKit;

import java.util.ArrayList;

public class BodyFatDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.tl_body_fat_tabs)
    TabLayout tl_body_fat_tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Index i holds the fragment for bodyItems index i; it is filled only in initData.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<BodyItem> bodyItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_details;
    }

    @Override
    protected void initView() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.body_details_title);
        ivTitleShare.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        bodyItems = getIntent().getParcelableArrayListExtra("body_fat_detail");

        if (bodyItems != null && !bodyItems.isEmpty()) {
            for (int i = 0; i < bodyItems.size(); i++) {
                BodyItem item = bodyItems.get(i);
                fragments.add(BodyFatDetailFragment.newInstance(item));
            }

            viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
            viewPager.addOnPageChangeListener(this);
            // The page to open first; with no extra it opens index 0, the first item.
            int currentItem = getIntent().getIntExtra("body_fat_current", 0);
            viewPager.setCurrentItem(currentItem);
            // Runs after setAdapter, so the tabs are built from the adapter's count and page
            // titles.
            tl_body_fat_tabs.setupWithViewPager(viewPager);
            // Four items or fewer get fixed, evenly sized tabs, and five or more get a scrolling
            // strip: 4 items is fixed, 5 is scrollable.
            if (bodyItems.size() < 5) {
                tl_body_fat_tabs.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tl_body_fat_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            // Keeps up to two pages on each side of the current one alive, so nearby pages are
            // ready when the scale effect brings them into view.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setPageMargin(40);
            // With clipping off and a 40 px margin between pages, pages can draw outside their own
            // bounds while ScaleTransformer resizes them; true reverses the drawing order.
            viewPager.setClipChildren(false);
            viewPager.setPageTransformer(true, new ScaleTransformer());
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onPageSelected(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.tv_loginBack)
    public void onViewClicked() {
        CommonKit.finishActivity(context);//退出页面
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in initData; no new fragment is made on each call.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // bodyItems is non-null here, because the adapter is attached only after the non-empty
            // check.
            return bodyItems.get(position).getName();
        }
    }
}
