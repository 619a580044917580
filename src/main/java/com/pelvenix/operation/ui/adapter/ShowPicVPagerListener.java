/*
 * Listens for ViewPager page changes and shows the button only on the last page, at position size
 * - 1, hiding it on every other page. A null button is ignored, and setSize updates the page count
 * when the pages change.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片切换,是否显示完成按钮的控制
 * ViewPager页面改变监听器
 *
 */
public class ShowPicVPagerListener implements ViewPager.OnPageChangeListener {
    private Button btnStartExperience;
    int size;
    ViewPager view_pager;

    public ShowPicVPagerListener(ViewPager view_pager, Button btnStartExperience, int size) {
        this.btnStartExperience = btnStartExperience;
        this.size = size;
        this.view_pager = view_pager;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (null != btnStartExperience) {
            // Example: with size 4, only position 3 shows the button.
            if (position == size - 1) {//最后一页显示
                btnStartExperience.setVisibility(View.VISIBLE);
            } else {
                btnStartExperience.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
