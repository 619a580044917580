/*
 * showDialog copies the coupons into a new dialog and shows it; the caller then attaches a
 * listener with setItemClickListener, which returns the dialog for chaining. Tapping a row and
 * tapping the do-not-use button both go through pick, so the listener receives either a listed
 * coupon or a fresh empty Coupons. The adapter reads the same couponsList that the row click
 * indexes, so a clicked position always names the coupon drawn there. Without a listener, a pick
 * only closes the dialog.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.Coupons;
import com.pelvenix.operation.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of the coupons usable on an order, or none ("do not use" gives a
 * zero-value coupon, which the order screens treat as no coupon). The pick goes to the listener,
 * which dismisses the dialog.
 */
public class CouponSelectDialogFragment extends DialogFragment {

    /**
     * Tag under which the dialog is added to the activity's fragment manager.
     */
    public static final String TAG = "CouponSelectDialogFragment";

    public interface OnItemClickListener {
        void onClick(DialogFragment dialogFragment, Coupons coupons);
    }

    /**
     * Filled once in showDialog, before show; the adapter and the row click both read it by
     * position.
     */
    private final List<Coupons> couponsList = new ArrayList<>();
    /**
     * Read only when the user taps, so it only has to be set before the first tap.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Shows the dialog over the activity with the given coupons and returns it, so the caller can
     * set the listener.
     */
    public static CouponSelectDialogFragment showDialog(FragmentActivity activity, List<Coupons> coupons) {
        CouponSelectDialogFragment fragment = new CouponSelectDialogFragment();
        // A null list gives an empty list, leaving only the do-not-use choice.
        if (coupons != null) {
            fragment.couponsList.addAll(coupons);
        }
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public CouponSelectDialogFragment setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog rebuilt by the system has lost its coupons and listener: it is not shown again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coupon_select, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ListView lvCoupons = view.findViewById(R.id.lv_coupons);
        Button btnNotUse = view.findViewById(R.id.btn_not_use);
        tvTitle.setText(R.string.coupon_select_title);
        lvCoupons.setAdapter(new CouponsAdapter());
        lvCoupons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes couponsList directly; getItemId returns the position too,
                // so list positions and indices never differ.
                pick(couponsList.get(position));
            }
        });
        btnNotUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Coupons rather than null, so the listener always receives an object.
                pick(new Coupons());
            }
        });
        return view;
    }

    /**
     * With a listener, closing the dialog is left to it; it receives this dialog for that.
     */
    private void pick(Coupons coupons) {
        if (itemClickListener != null) {
            itemClickListener.onClick(this, coupons);
        } else {
            // With nobody to tell, the tap just closes the dialog.
            dismiss();
        }
    }

    private class CouponsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return couponsList.size();
        }

        @Override
        public Object getItem(int position) {
            return couponsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when ListView offers one; every field is set below, so nothing
            // from the previous coupon stays on screen.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
            Coupons coupons = couponsList.get(position);
            ((TextView) view.findViewById(R.id.tv_coupon_value)).setText(Utils.setRounded(coupons.getValue()));
            ((TextView) view.findViewById(R.id.tv_coupon_title)).setText(coupons.getTitle());
            ((TextView) view.findViewById(R.id.tv_coupon_condition)).setText(coupons.getCondition());
            ((TextView) view.findViewById(R.id.tv_coupon_time)).setText(coupons.getTime());
            ((TextView) view.findViewById(R.id.tv_coupon_rule)).setText(coupons.getRule());
            // Hidden, so the list's item click is the only way to pick a coupon.
            view.findViewById(R.id.btn_use).setVisibility(View.GONE);
            return view;
        }
    }
}
