/*
 * Pages through a fixed list of prebuilt views in a ViewPager and fills each page's ImageView (id
 * image) with Glide. The page count comes from the view list, but views, URLs and resource ids are
 * all indexed by the pager position modulo size, so positions past the end wrap around. Images
 * come from the URL list when it has entries, otherwise from the resource-id list with full disk
 * caching, and setList can swap the URLs later.
 */
package com.pelvenix.operation.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvenix.operation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图界面的适配器
 */
public class ShowPicAdapter extends PagerAdapter {
    /**
     * 布局图片的 list
     */
    private List<View> mList;

    /**
     * 网络url
     */
    private List url_list = new ArrayList();


    private Activity activity;
    private ImageView imageView;
    private List<Integer> picFromRes;

    public ShowPicAdapter(Activity activity, List<View> list, List url_list, List<Integer> picFromRes, int type) {
        this.mList = list;
        // Example: three URLs give size 3, while a null or empty URL list uses the count of
        // resource ids instead, say 4.
        this.size = url_list == null || url_list.size() <= 0 ? picFromRes.size() : url_list.size();
        this.activity = activity;
        if (url_list != null) {
            this.url_list.clear();
            this.url_list.addAll(url_list);
        }

        this.picFromRes = picFromRes;
        this.type = type;
    }


    public int getCount() {
        return mList.size();
    }

    public void setList(List list) {
        if (list != null) {
            this.url_list.clear();
            this.url_list.addAll(list);
            // A null list is ignored and the old URLs and size stay; an empty list switches
            // loading to the resource ids.
            this.size = this.url_list.size() <= 0 ? picFromRes.size() : this.url_list.size();
        }
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    int type;

    int size;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("", "==>>ShowAdapter instantiateItem : " + url_list);
        //设置个下标，当下标越界时，取模 循环显示
        int pos = position % size;
        // The view is detached first so it can be added again below, since addView throws on a
        // view that already has a parent.
        container.removeView(mList.get(pos));
        imageView = (ImageView) mList.get(pos).findViewById(R.id.image);

        if (url_list != null && url_list.size() > 0) {
            Glide.with(activity).load(url_list.get(pos)).into(imageView);
        } else {
            Glide
                    .with(activity)
                    .load(picFromRes.get(pos))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

        container.addView(mList.get(pos));
        // The view itself is the page key, which isViewFromObject matches by identity.
        return mList.get(pos);
    }


}
