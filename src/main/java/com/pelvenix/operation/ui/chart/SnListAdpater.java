/*
 * Adapts a list of serial strings to grid cells, each showing the serial text and a colour swatch
 * taken by position from a parallel colour list. Cells are inflated once and then reused through a
 * ViewHolder kept in the view's tag.
 */
package com.pelvenix.operation.ui.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvenix.operation.R;
import com.norverio.connection.utils.AppLog;

import java.util.List;

public class SnListAdpater extends BaseAdapter {
    private Context mContext;
    private List<String> snList;
    private LayoutInflater layoutInflater;
    private List<Integer> colorArray;

    /**
     * Both lists are kept by reference, so changes to them appear once the adapter is told the
     * data changed.
     */
    SnListAdpater(Context context,List<String> snList,List<Integer> colorArray) {
        this.mContext = context;
        this.snList = snList;
        this.colorArray = colorArray;
        layoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return snList.size();
    }

    @Override
    public Object getItem(int position) {
        return snList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A new cell is inflated only when no recycled view is passed in; a recycled view brings
        // its holder back through getTag.
        if (view == null) {

            view = layoutInflater.inflate(R.layout.item_sn_grid_view_layout, null);

            holder = new ViewHolder();
            holder.view = view.findViewById(R.id.view);
            holder.text = (TextView) view.findViewById(R.id.tv_sn);
            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();

        }
        holder.text.setText(snList.get(position));
        // Errors while colouring are logged and swallowed, so the cell still shows its serial
        // text.
        try{
            AppLog.e("SN的位置："+position);
            if (colorArray != null && !colorArray.isEmpty()) {
                // A position past the end of the colour list leaves the swatch as it was, which on
                // a reused cell is the colour of its previous position.
                if (position < colorArray.size()) {
                    holder.view.setBackgroundColor(colorArray.get(position));
                }
            }
        }catch (Exception e) {
            AppLog.e(e.toString());
        }
        return view;
    }

    class ViewHolder {
        View view;
        TextView text;
    }
}
