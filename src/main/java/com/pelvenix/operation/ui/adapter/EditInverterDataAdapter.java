/*
 * Lists inverter parameters for editing. Each row shows the parameter's name, unit, allowed range
 * and current value, and valid typed numbers are written back. The adapter reads the list passed
 * to its constructor rather than the inherited data, keeping it by reference, so edits made
 * through setParaValue and clearData act on the caller's list. type starts at 0 and nothing here
 * changes it, so bind takes the editable branch. Each text watcher checks the field's position tag
 * and focus before writing, so only typing in the row bound to that position updates the model.
 */
package com.pelvenix.operation.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.model.InverterDevice;
import com.norverio.connection.common.listener.CustomCallBack;

import java.util.List;

public class EditInverterDataAdapter
        extends ListBaseAdapter<InverterDevice> {

    private Activity activity;
    private int type = 0;
    /**
     * Item count, binding and the text watchers all read this list, not the inherited data list.
     */
    private List<InverterDevice> list;
    private Inverter inverter;
    /**
     * Overwritten on every bind, so it refers to the most recently bound holder.
     */
    ItemEditViewHolder editViewHolder;
    CustomCallBack customCallBack;


    public void setCustomCallBack(CustomCallBack customCallBack) {
        this.customCallBack = customCallBack;
    }

    public EditInverterDataAdapter(RecyclerView mRecyclerView, Activity activity, List<InverterDevice> list, Inverter inverter) {
        super(mRecyclerView);
        this.activity = activity;
        this.list = list;
        this.inverter = inverter;

    }

    public void clearData() {
        // Empties the caller's list in place, which is what getItemCount reports afterwards.
        if (list != null && list.size() > 0) {
            list.clear();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_inverter_edit_item, parent, false);
        return new ItemEditViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, or counting throws.
        return list.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemEditViewHolder) {
            editViewHolder = (ItemEditViewHolder) holder;
            editViewHolder.bind(position, editViewHolder);

        } else {
            Log.d("", "==>>onBindViewHolder:" + holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each row its own recycle pool, so a holder
        // is reused only for the same position.
        return position;
    }

    private class ItemEditViewHolder extends RecyclerView.ViewHolder {
        TextView tv_inverter_edit_name;
        TextView tv_inverter_edit_unit;
        TextView tv_inverter_edit_range;
        TextView tv_inverter_edit_over;
        TextView tv_inverter_check_value;
        EditText edit_inverter_data;
        int currPosition;

        public ItemEditViewHolder(View itemView) {
            super(itemView);
            tv_inverter_edit_name = itemView.findViewById(R.id.tv_inverter_edit_name);
            tv_inverter_edit_unit = itemView.findViewById(R.id.tv_inverter_edit_unit);
            tv_inverter_edit_range = itemView.findViewById(R.id.tv_inverter_edit_range);
            tv_inverter_edit_over = itemView.findViewById(R.id.tv_inverter_edit_over);
            tv_inverter_check_value = itemView.findViewById(R.id.tv_inverter_check_value);
            edit_inverter_data = itemView.findViewById(R.id.edit_inverter_data);

        }


        void bind(final int position, final ItemEditViewHolder holder) {


            // Min and max must be numeric strings. Float.valueOf throws NumberFormatException on
            // other text and NullPointerException on null.
            float minValue = Float.valueOf(list.get(position).getMinValue());
            float maxValue = Float.valueOf(list.get(position).getMaxValue());
            tv_inverter_edit_name.setText(list.get(position).getParaName());
            tv_inverter_edit_unit.setText(list.get(position).getParaUnits());
            // Example: min "0", max "100" and unit "V" produce "(" + range label + "0.0-100.0V)",
            // because the parsed floats print with a decimal.
            tv_inverter_edit_range.setText("(" + activity.getResources().getString(R.string.inverter_tv_range) + minValue + "-" + maxValue + list.get(position).getParaUnits() + ")");
            // The current value must also parse, or bind throws before any view is updated.
            float value = Float.parseFloat(list.get(position).getParaValue());
            // type 1 shows the value read-only
            if (type == 1) {
                holder.edit_inverter_data.setVisibility(View.INVISIBLE);
                tv_inverter_check_value.setVisibility(View.VISIBLE);
                tv_inverter_edit_unit.setVisibility(View.INVISIBLE);
                tv_inverter_check_value.setText(value + list.get(position).getParaUnits());

            } else {
                holder.edit_inverter_data.setVisibility(View.VISIBLE);
                tv_inverter_check_value.setVisibility(View.INVISIBLE);
                tv_inverter_edit_unit.setVisibility(View.VISIBLE);
                // The parsed float is shown, so a stored "230" appears as "230.0".
                holder.edit_inverter_data.setText("" + value);
                // The bounds are inclusive: a value equal to min or max hides the out-of-range
                // label.
                if (value < minValue || value > maxValue) {
                    tv_inverter_edit_over.setVisibility(View.VISIBLE);
                } else {
                    tv_inverter_edit_over.setVisibility(View.GONE);
                }

            }
            // The tag records which position this field was last bound for. The watcher compares
            // it with its own captured position.
            holder.edit_inverter_data.setTag(position);
            // Each bind adds another watcher to the same field. Watchers left from an earlier
            // binding for a different position fail the tag check below and do nothing.
            holder.edit_inverter_data.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    currPosition = start;

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // This skips changes when the field has since been rebound to another
                    // position.
                    if ((Integer) holder.edit_inverter_data.getTag() == position) {
                        // Focus limits writes to user edits. Text set on an unfocused field does
                        // not update the model.
                        if (holder.edit_inverter_data.hasFocus()) {
                            if (holder.edit_inverter_data.getText() != null && holder.edit_inverter_data.getText().toString().length() > 0) {
                                // The bounds are re-read from the item on each change rather than
                                // taken from the values captured at bind time.
                                float minValue = Float.parseFloat(list.get(position).getMinValue());
                                float maxValue = Float.parseFloat(list.get(position).getMaxValue());
                                // Input such as "-" or "." does not parse yet, so nothing is written back.
                                float value;
                                try {
                                    value = Float.parseFloat(edit_inverter_data.getText().toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }

                                // Example: with bounds 0 and 100, typing "150" shows the
                                // out-of-range label, yet "150" is still stored below.
                                if (value < minValue || value > maxValue) {
                                    tv_inverter_edit_over.setVisibility(View.VISIBLE);
                                } else {
                                    tv_inverter_edit_over.setVisibility(View.GONE);
                                }
                                // Only text that parses is stored, so an empty field is not written back.
                                list.get(position).setParaValue(holder.edit_inverter_data.getText().toString());
                            }
                        }

                    }
                }

            });

        }


    }
}
