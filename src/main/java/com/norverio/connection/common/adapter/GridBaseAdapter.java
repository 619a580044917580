/*
 * Base adapter for AdapterView lists such as grids, holding items in mList and inflating one
 * layout per row. getView reuses the ViewHolder stored as the recycled view's tag, or inflates a
 * new one, then hands it to the subclass's onConvert with the item and position.
 */
package com.norverio.connection.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class GridBaseAdapter<T> extends BaseAdapter {

	protected List<T> mList = new ArrayList<>();
	protected Context mContext;
	protected int mLayoutId;

	public GridBaseAdapter(Context mContext, int mLayoutId) {
		this.mContext = mContext;
		this.mLayoutId = mLayoutId;
	}

	public List<T> getList() {
		return mList;
	}

	public synchronized void setData(List<T> mDatas) {
		// A null or empty list is ignored and the current items stay, so setData cannot be used to
		// clear the grid.
		if (mDatas == null || mDatas.size() == 0)
			return;
		mList.clear();
		mList.addAll(mDatas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, not derived from the item.
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parentGroup) {
		ViewHolder viewHolder = null;
		if (contentView == null) {
			viewHolder = new ViewHolder(mContext, parentGroup, mLayoutId);
		}
		else {
			viewHolder = (ViewHolder) contentView.getTag();
		}

		onConvert(viewHolder, mList.get(position), position);

		return viewHolder.getConvertView();

	}

	public abstract void onConvert(ViewHolder viewHolder, T item, int position);

	public static class ViewHolder {
		/**
		 * Caches each child looked up by id, so findViewById runs once per id for each row view.
		 */
		private SparseArray<View> mViewsSparseArray = new SparseArray<>();
		private View convertView;

		public ViewHolder(Context context, ViewGroup parent, int resource) {
			convertView = LayoutInflater.from(context).inflate(resource, parent, false);
			// Storing the holder as the tag is what lets getView get it back from a recycled view.
			convertView.setTag(this);
		}

		@SuppressWarnings("unchecked")
		public <T extends View> T getView(int id) {
			View view = mViewsSparseArray.get(id);
			if (view == null) {
				view = convertView.findViewById(id);
				mViewsSparseArray.put(id, view);
			}
			return (T) view;
		}
		public View getConvertView() {
			return convertView;
		}
		public ViewHolder setText(int id, String text) {
			TextView textView = getView(id);
			textView.setText(text);
			return this;
		}
	}

}
