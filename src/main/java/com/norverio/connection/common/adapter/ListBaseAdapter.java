/*
 * Base RecyclerView adapter that keeps items in the data list and pairs each change with the
 * matching notify call, so the list and what RecyclerView shows stay in step. Subclasses supply
 * the view holders and read data directly.
 */
package com.norverio.connection.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter {

	protected List<T> data = new ArrayList<>();
	public Activity mContext;
	protected LayoutInflater mInflater;
	protected RecyclerView mRecyclerView;

	public ListBaseAdapter(RecyclerView recyclerView) {
		mRecyclerView = recyclerView;
		// The RecyclerView must have been created with an Activity context, since the cast fails
		// otherwise.
		mContext = (Activity) recyclerView.getContext();
		mInflater = LayoutInflater.from(mContext);
	}

	public synchronized List<T> getData() {
		return data;
	}

	public synchronized void setData(List<T> data) {
		// The items are copied into this adapter's own list, so later changes to the passed list
		// do not show up here; the argument must not be null.
		this.data.clear();
		this.data.addAll(data);
		notifyDataSetChanged();
	}

	public synchronized void setItem(int location, T data) {
		this.data.set(location, data);
		notifyItemChanged(location);
	}

	public synchronized void addItem(T data) {
		this.data.add(data);
		notifyItemInserted(this.data.size() - 1);
	}

	public synchronized void addItem(int location, T data) {
		this.data.add(location, data);
		notifyItemInserted(location);
	}

	public synchronized void addAll(List<T> datas) {
		this.data.addAll(datas);
		notifyDataSetChanged();
	}

	public synchronized void addAll(int location, List<T> datas) {
		this.data.addAll(location, datas);
		notifyDataSetChanged();
	}

	public synchronized void removeItem(T data) {
		// The index is read before removing because removal shifts the later items; only the first
		// equal item is removed.
		int positon = this.data.indexOf(data);
		this.data.remove(data);
		notifyItemRemoved(positon);
	}

	public synchronized void removeItem(int position) {
		this.data.remove(position);
		notifyItemRemoved(position);
	}

	public synchronized void removeAll(List<T> datas) {
		this.data.removeAll(datas);
		notifyDataSetChanged();
	}

	public void removeAll() {
		this.data.clear();
		notifyDataSetChanged();
	}

	public synchronized void swap(int firstPosition, int secondPosition) {
		Collections.swap(data, firstPosition, secondPosition);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return data == null ? 0 : data.size();
	}

	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when items move.
		return position;
	}
}
