/*
 * Pages a ViewPager through a list of prepared views, loading an image into each page's ImageView
 * with Glide from a URL or a local drawable. getCount is the size of the view list, but
 * instantiateItem cycles through only the first three views by position modulo 3. Each view is
 * detached from the container before it is added again. URLs are copied into an internal list that
 * setList can replace later.
 */
package com.pelvenix.operation.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvenix.operation.R;

import java.util.ArrayList;
import java.util.List;

public class CustomPicAdapter extends PagerAdapter {
  private Activity activity;
  private List<View> mList;
  /**
   * Holds its own copy of the URLs: the constructor and setList copy elements in, so later changes
   * to the caller's list do not reach it.
   */
  private List<String> url_list = new ArrayList<>();
  private List<Integer> urls;
  private List<Integer> urls2 = new ArrayList<>();
  private ImageView imageView;
  int type;

  public CustomPicAdapter(Activity activity, List<View> list, List<String> url_list,
      List<Integer> local_drawables, int type) {
    this.mList = list;
    if (url_list != null) {
      this.url_list.clear();
      this.url_list.addAll(url_list);
    }
    this.activity = activity;
    // The drawable list is kept by reference, not copied.
    this.urls = local_drawables;
    this.type = type;

  }

  @Override
  public int getCount() {
    return mList.size();
  }

  public void setList(List<String> list) {
    url_list.clear();
    url_list.addAll(list);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(mList.get(position));
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // pages reuse the three item views in turn
    int index = position % 3;
    // The same view may still be attached for another position. Android refuses to add a view that
    // already has a parent, so it is removed first.
    container.removeView(mList.get(index));
    imageView = (ImageView) mList.get(index).findViewById(R.id.image);
    // The URL branch reads urls.get(index) for the error image only when the local list holds at
    // least index + 1 entries.
    if (url_list != null && url_list.size() > index) {
      // Example: position 4 gives index 1. If two URLs are present, url_list.get(1) is loaded,
      // with urls.get(1) as the error image when that entry exists, or 0 otherwise.
      Glide.with(activity).load(url_list.get(index))
          .error(urls != null && urls.size() > index ? urls.get(index).intValue() : 0)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(imageView);

    } else if (urls != null && urls.size() > index) {
      // With no URL at this index, the local drawable is loaded and also serves as its own error
      // image. If neither list covers the index, the ImageView keeps its previous image.
      Glide.with(activity).load(urls.get(index))
          .error(urls.get(index).intValue())
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(imageView);
    }

    container.addView(mList.get(index));
    return mList.get(index);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself as the key, so an identity check is enough.
    return view == object;
  }

}
