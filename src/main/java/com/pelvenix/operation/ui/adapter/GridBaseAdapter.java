/*
 * Generic list adapter base. A subclass supplies a layout id and fills each row in onConvert,
 * while the base keeps the item list and recycles row views. getView either builds a ViewHolder,
 * which inflates the layout and tags itself onto the view, or takes one back from a recycled
 * view's tag. It then hands the holder, the item and the position to onConvert. The holder caches
 * view lookups by id.
 */
package com.pelvenix.operation.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class GridBaseAdapter<T> extends BaseAdapter{

  protected Context mContext;
  protected int     mLayoutId;
  protected List<T> mList = new ArrayList<>();

  public GridBaseAdapter(Context context, int layoutId){
    mContext = context;
    mLayoutId = layoutId;
  }

  public List<T> getList(){
    return mList;
  }

  /**
   * A null or empty list is ignored, so passing an empty list never clears the current rows.
   * Otherwise the contents are replaced and the view is told to refresh.
   */
  public synchronized void setData(List<T> data){
    if(data != null && data.size() != 0){
      mList.clear();
      mList.addAll(data);
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount(){
    return mList.size();
  }

  @Override
  public T getItem(int position){
    return mList.get(position);
  }

  @Override
  public long getItemId(int position){
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent){
    ViewHolder  viewHolder;
    if(convertView == null){
      // The layout is inflated against parent with attachToRoot false, so its layout params are
      // resolved but the row is left for the list to attach.
      viewHolder = new ViewHolder(mContext, parent, mLayoutId);
    }else{
      viewHolder = (ViewHolder) convertView.getTag();
    }
    // onConvert runs on every bind, including recycled rows, so it must set every field it uses or
    // old values stay visible.
    onConvert(viewHolder, mList.get(position), position);
    return viewHolder.getConvertView();
  }

  public abstract void onConvert(ViewHolder holder, T t, int position);

  /**
   * 视图捕获器
   */
  public static class ViewHolder {
    private SparseArray<View> mViewsSparseArray;
    private View convertView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId){
      mViewsSparseArray = new SparseArray<>();
      convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
      convertView.setTag(this);
    }

    /**
     * 获取视图控件
     */
    public <T extends View> T getView(int viewId){
      // The first lookup of an id caches the result of findViewById. An id that is not found
      // stores null, so later calls search again.
      View view = mViewsSparseArray.get(viewId);
      if(view == null){
        view = convertView.findViewById(viewId);
        mViewsSparseArray.put(viewId, view);
      }
      // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
      // caller's assignment.
      return (T) view;
    }

    public View getConvertView(){
      return convertView;
    }

    /**
     *设置文本
     */
    public ViewHolder setText(int viewId, String text) {
      // Returns this so several setText calls can be chained on one holder.
      TextView tv = getView(viewId);
      tv.setText(text);
      return this;
    }
  }

}
