/*
 * Feeds a ListView with country rows, showing the section letter only on the first row of each
 * letter group. The list is expected to be sorted already, for example with CountryComparator, so
 * that each group's rows sit together. Sections are the char codes of each model's sortLetters.
 * updateListView swaps the backing list and triggers a redraw.
 */
package com.pelvenix.operation.utils.CountryCodeTools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelvenix.operation.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySortAdapter extends BaseAdapter implements SectionIndexer {
    private List<CountrySortModel> mList;
    private Context mContext;

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of throwing.
     */
    public CountrySortAdapter(Context mContext, List<CountrySortModel> mList) {
        this.mContext = mContext;
        if (mList == null) {
            this.mList = new ArrayList<CountrySortModel>();
        } else {
            this.mList = mList;
        }
    }

    public int getCount() {
        return this.mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    LayoutInflater mInflater;

    /**
     * Reuses convertView through the ViewHolder tag so the three TextViews are looked up only when
     * a row is first inflated.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        CountrySortModel countrySort = mList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.coogame_country_item, null);
            holder.country_sortName = (TextView) convertView
                    .findViewById(R.id.country_catalog);
            holder.country_name = (TextView) convertView
                    .findViewById(R.id.country_name);
            holder.phoneCode = (TextView) convertView
                    .findViewById(R.id.phoneCode);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A row is a group head when it is the first index carrying its letter. For rows A, A, B,
        // position 2 gives section 'B', the scan finds 'B' first at 2, so the header shows;
        // position 1 gives 'A', which is found at 0, so it is hidden.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            holder.country_sortName.setVisibility(View.VISIBLE);
            holder.country_sortName.setText(countrySort.sortLetters);
        } else {
            holder.country_sortName.setVisibility(View.GONE);
        }

        holder.country_name.setText(mList.get(position).countryName);
        // The stored code has no sign, so "+" is prefixed for display.
        holder.phoneCode.setText("+" + mList.get(position).phoneCode);
        return convertView;
    }

    public static class ViewHolder {
        public TextView country_sortName;
        public TextView country_name;
        public TextView phoneCode;
    }

    /**
     * Replaces the list rather than copying into it, so later changes to the caller's list show up
     * on the next redraw; null becomes empty.
     */
    public void updateListView(List<CountrySortModel> list) {
        if (list == null) {
            this.mList = new ArrayList<CountrySortModel>();
        } else {
            this.mList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the char value of the first letter, such as 65 for "A"; sortLetters must be non-null
     * and non-empty.
     */
    public int getSectionForPosition(int position) {
        return mList.get(position).sortLetters.charAt(0);
    }

    /**
     * '*' maps to row 0. Any other section is found by a linear scan that uppercases each first
     * char, and -1 means no row has that letter.
     */
    public int getPositionForSection(int section) {
        if (section != '*') {
            for (int i = 0; i < getCount(); i++) {
                String sortStr = mList.get(i).sortLetters;
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
