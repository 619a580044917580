/*
 * Lists the user's expired and expiring data cards in pages, lets the user tick cards and sends
 * the ticked ones to the recharge screen. initViews sets up the title bar, sets the default date
 * range from today to one month later, starts in "all" mode, builds the adapter and presenter, and
 * loads page 1. load passes the user uid and pageNo to the presenter, which reads the range back
 * through getStartTime and getEndTime. The presenter then calls the Started, Success or Failed
 * callback. pageNo, totalPage and loading are shared by the load-more tap and those callbacks.
 * CardAdapter keeps the choices keyed by card number, and updateChosen brings the count, the
 * choose-all box and the recharge button back in line after every change.
 */
package com.pelvenix.operation.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetExpiredCardResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.presenter.MyNetworkCardListPresenter;
import com.pelvenix.operation.ui.view.INetworkCardListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norverio.connection.widget.toast.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The user's IoT data cards that have run out or are about to (all of them, or those expiring in
 * a chosen date range), with check boxes: the chosen cards are recharged together
 * (DataRechargeActivity). The title bar also leads to adding a card and to the recharge orders.
 * Pages load one after another with the "load more" line; pulling down starts again.
 */
public class MyNetworkCardActivity extends BaseActivity implements INetworkCardListView {

    /**
     * Used to show and parse the date buttons and to parse expiry dates; Locale.US keeps the
     * digits ASCII whatever the device locale.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    ImageView mIvAction1;
    TextView mIvAction2;
    TextView mIvAction3;
    TextView mTvTitleExit;
    TextView mTvTitle;
    TextView mTvSubTitle;
    TextView tv_choose_number;
    RelativeLayout mViewTitleBar;
    ListView mLvNetworkCard;
    AppCompatCheckBox mCbChooseAll;
    LinearLayout mLlBootomPay;
    Button bnt_recharge;
    RelativeLayout rl_network_card;
    SmartRefreshLayout refreshLayout;
    TextView tv_load_status;
    Button startTime;
    Button endTime;
    RadioButton queryRb;
    RadioButton allRb;
    RadioGroup queryTypeRg;
    LinearLayout dateLayout;

    private MyNetworkCardListPresenter presenter;
    private CardAdapter adapter;
    /** 1-based page last asked for; page 1 replaces the list. */
    private int pageNo = 1;
    /**
     * Kept at least 1 by Math.max in the success callback, so a response reporting 0 pages counts
     * as a single page.
     */
    private int totalPage = 1;
    /**
     * True from load until a success or failure callback arrives; while true, taps on the
     * load-more line are ignored.
     */
    private boolean loading;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyNetworkCardActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_network_card;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvAction1.setVisibility(View.VISIBLE);
        mIvAction1.setImageResource(R.drawable.ic_back);
        mTvTitle.setText(R.string.my_network_card_data_recharge);
        mTvTitleExit.setVisibility(View.GONE);
        mTvSubTitle.setVisibility(View.GONE);
        mIvAction2.setVisibility(View.VISIBLE);
        mIvAction2.setText(R.string.network_card_add);
        mIvAction3.setVisibility(View.VISIBLE);
        mIvAction3.setText(R.string.my_order);

        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Calendar calendar = Calendar.getInstance();
        startTime.setText(format.format(calendar.getTime()));
        // Calendar.add clamps the day of month, so a start on the 31st followed by a 30-day month
        // gives an end on the 30th.
        calendar.add(Calendar.MONTH, 1);
        endTime.setText(format.format(calendar.getTime()));
        // The date row starts hidden because "all" mode sends empty start and end times (see
        // getStartTime).
        allRb.setChecked(true);
        dateLayout.setVisibility(View.GONE);

        adapter = new CardAdapter();
        mLvNetworkCard.setAdapter(adapter);
        // SmartRefresh's own load-more is turned off; later pages come only from tapping
        // tv_load_status.
        refreshLayout.setEnableLoadmore(false);
        presenter = new MyNetworkCardListPresenter(this);
        // Called before any data arrives, so the screen starts with zero chosen, choose-all
        // unticked and recharge disabled.
        updateChosen();
        refresh();
    }

    @Override
    public void setListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refresh();
            }
        });
        queryTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing between "all" and range mode changes the filter, so the list is
                // reloaded from page 1.
                dateLayout.setVisibility(checkedId == R.id.query_rb ? View.VISIBLE : View.GONE);
                refresh();
            }
        });
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(startTime);
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(endTime);
            }
        });
        // A click listener is used rather than a checked-change listener, so updateChosen's
        // setChecked on this box does not call chooseAll again.
        mCbChooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.chooseAll(mCbChooseAll.isChecked());
                updateChosen();
            }
        });
    }

    /**
     * The picker opens on the date the button already shows; text that cannot be parsed falls back
     * to today.
     */
    private void pickDate(final Button target) {
        final SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = format.parse(target.getText().toString());
            if (date != null) {
                calendar.setTime(date);
            }
        } catch (ParseException ignored) {
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months are 0-based like Calendar's, so they are passed through
                // unchanged.
                picked.set(year, month, dayOfMonth);
                target.setText(format.format(picked.getTime()));
                // A newly picked date changes the range, so the list restarts from page 1.
                refresh();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void refresh() {
        // Page 1 makes the success callback replace the list instead of appending to it.
        pageNo = 1;
        load();
    }

    private void load() {
        loading = true;
        tv_load_status.setText(R.string.network_card_loading);
        presenter.getExpiredCardList(AuthManager.getInstance().getUser().getUserUid(), pageNo);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.iv_action_2:
                AddNetworkCardActivity.launch(this);
                break;
            case R.id.iv_action_3:
                MyOrderActivity.launch(this);
                break;
            case R.id.bnt_recharge:
                // Rows come in list order; an empty selection shows a toast and opens nothing.
                List<String> chosen = adapter.getChosenRows();
                if (chosen.isEmpty()) {
                    ToastUtils.showShort(R.string.network_card_choose_first);
                    return;
                }
                DataRechargeActivity.launch(this, chosen);
                break;
            case R.id.tv_load_status:
                if (loading) {
                    return;
                }
                // Example: with totalPage 3, pageNo 3 and rows shown, the tap only shows "no
                // more".
                if (pageNo >= totalPage && adapter.getCount() > 0) {
                    ToastUtils.showShort(R.string.no_more);
                    return;
                }
                // With an empty list, for example after page 1 failed, the tap asks for page 1
                // again instead of moving on.
                if (adapter.getCount() > 0) {
                    pageNo++;
                }
                load();
                break;
        }
    }

    /** Number chosen, and "choose all" ticked only when every card is. */
    private void updateChosen() {
        // Counts only chosen cards still present in the list, because getChosenRows walks data
        // rather than the chosen set.
        int chosen = adapter.getChosenCount();
        tv_choose_number.setText(getString(R.string.my_network_card_choose_count, String.valueOf(chosen)));
        // The getCount() > 0 test keeps choose-all unticked on an empty list, where 0 == 0 would
        // otherwise tick it.
        mCbChooseAll.setChecked(adapter.getCount() > 0 && chosen == adapter.getCount());
        bnt_recharge.setEnabled(chosen > 0);
    }

    /**
     * Days left as the backend counts them; without that count, the whole days from today to the
     * expiry date (negative once expired).
     */
    static long daysLeft(GetExpiredCardResponse.DataBean card) {
        // A nonzero backend count wins, and so does an empty expiry date; only a zero count that
        // has a date is worked out from that date.
        if (card.getLeftDays() != 0 || TextUtils.isEmpty(card.getExpireDate())) {
            return card.getLeftDays();
        }
        return remainingDays(card.getExpireDate());
    }

    /**
     * Whole days from today to the expiry date; negative once expired, 0 when unknown.
     */
    static long remainingDays(String expireDate) {
        if (TextUtils.isEmpty(expireDate)) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            // Only the first ten characters are parsed, so a value carrying a time after the date
            // is reduced to the date.
            Date expire = format.parse(expireDate.length() > 10 ? expireDate.substring(0, 10) : expireDate);
            // Formatting and re-parsing now gives today's midnight, so both ends are midnights: an
            // expiry three days ahead gives 3, and yesterday gives -1.
            Date today = format.parse(format.format(new Date()));
            if (expire == null || today == null) {
                return 0;
            }
            return TimeUnit.MILLISECONDS.toDays(expire.getTime() - today.getTime());
        } catch (ParseException e) {
            return 0;
        }
    }

    /* INetworkCardListView */

    @Override
    public String getStartTime() {
        // Empty in "all" mode; only range mode sends the dates shown on the buttons.
        return queryRb.isChecked() ? startTime.getText().toString() : "";
    }

    @Override
    public String getEndTime() {
        return queryRb.isChecked() ? endTime.getText().toString() : "";
    }

    @Override
    public void getExpiredCardListStarted() {
        showProgress();
    }

    @Override
    public void getExpiredCardListFailed() {
        hideProgress();
        loading = false;
        refreshLayout.finishRefresh();
        // A failed later page undoes the increment made by the load-more tap, so the next tap asks
        // for the same page again.
        if (pageNo > 1) {
            pageNo--;
        }
        tv_load_status.setText(R.string.network_card_load_failed);
        ToastUtils.showShort(R.string.data_error);
    }

    @Override
    public void getExpiredCardListSuccess(GetExpiredCardResponse response) {
        hideProgress();
        loading = false;
        refreshLayout.finishRefresh();
        // A null response or a code other than "0" shows the backend message, if there is one, and
        // then takes the failure path, which also rolls back pageNo.
        if (response == null || !"0".equals(response.getErrorCode())) {
            if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                ToastUtils.showShort(response.getErrorMsg());
            }
            getExpiredCardListFailed();
            return;
        }
        totalPage = Math.max(1, response.getTotalPage());
        // A null data list is treated as an empty page.
        List<GetExpiredCardResponse.DataBean> cards = response.getData() == null ? new ArrayList<GetExpiredCardResponse.DataBean>() : response.getData();
        if (pageNo == 1) {
            adapter.setData(cards);
        } else {
            adapter.addData(cards);
        }
        // An empty list shows "no data"; otherwise the line says whether more pages remain.
        if (adapter.getCount() == 0) {
            tv_load_status.setText(R.string.chart_tv_no_data);
        } else if (pageNo >= totalPage) {
            tv_load_status.setText(R.string.no_more);
        } else {
            tv_load_status.setText(R.string.network_card_load_more);
        }
        updateChosen();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    class CardAdapter extends BaseAdapter {

        /**
         * Rows in display order; choices are kept apart in chosen, keyed by cardNo, so they
         * survive a reload.
         */
        private final List<GetExpiredCardResponse.DataBean> data = new ArrayList<>();
        /** Chosen cards, by their card number. */
        private final Set<String> chosen = new HashSet<>();

        /**
         * Only choices whose card is still in the new list are kept, so a refresh cannot leave a
         * card chosen that is no longer shown.
         */
        void setData(List<GetExpiredCardResponse.DataBean> list) {
            data.clear();
            data.addAll(list);
            Set<String> kept = new HashSet<>();
            for (GetExpiredCardResponse.DataBean card : data) {
                if (chosen.contains(cardNo(card))) {
                    kept.add(cardNo(card));
                }
            }
            chosen.clear();
            chosen.addAll(kept);
            notifyDataSetChanged();
        }

        /**
         * Appending leaves chosen untouched; the appended cards start unticked.
         */
        void addData(List<GetExpiredCardResponse.DataBean> list) {
            data.addAll(list);
            notifyDataSetChanged();
        }

        void chooseAll(boolean all) {
            // Clearing first means unticking choose-all deselects every card.
            chosen.clear();
            if (all) {
                for (GetExpiredCardResponse.DataBean card : data) {
                    chosen.add(cardNo(card));
                }
            }
            notifyDataSetChanged();
        }

        int getChosenCount() {
            return getChosenRows().size();
        }

        /**
         * Rows for the recharge screen, "card;plant;days left", in list order.
         */
        List<String> getChosenRows() {
            // Example: card "A1" with a null plant name and 5 days left gives "A1;;5".
            List<String> rows = new ArrayList<>();
            for (GetExpiredCardResponse.DataBean card : data) {
                if (chosen.contains(cardNo(card))) {
                    rows.add(cardNo(card) + ";" + (card.getPlantName() == null ? "" : card.getPlantName())
                            + ";" + daysLeft(card));
                }
            }
            return rows;
        }

        /** The card's CCID, else the module SN, else the device SN. */
        String cardNo(GetExpiredCardResponse.DataBean card) {
            if (!TextUtils.isEmpty(card.getCcid())) {
                return card.getCcid();
            }
            if (!TextUtils.isEmpty(card.getModuleSn())) {
                return card.getModuleSn();
            }
            return card.getDeviceSn() == null ? "" : card.getDeviceSn();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through convertView, so every field, the check state included, is
            // set again below.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_network_card, parent, false);
            final GetExpiredCardResponse.DataBean card = data.get(position);
            CheckBox cbChoose = view.findViewById(R.id.cb_choose);
            TextView tvCard = view.findViewById(R.id.tv_card);
            TextView tvPlantName = view.findViewById(R.id.tv_plant_name);
            TextView tvExpire = view.findViewById(R.id.tv_expire_date);
            TextView tvCardDate = view.findViewById(R.id.tv_card_date);
            tvCard.setText(cardNo(card));
            tvPlantName.setText(card.getPlantName() == null ? "" : card.getPlantName());
            tvExpire.setText(card.getExpireDate() == null ? "" : card.getExpireDate());
            long days = daysLeft(card);
            // Only a negative count shows "expired"; 0 shows zero days remaining.
            if (days < 0) {
                tvCardDate.setText(R.string.my_network_card_expired);
            } else {
                tvCardDate.setText(getString(R.string.my_network_card_remaining_day, String.valueOf(days)));
            }
            // Removing the old listener first stops setChecked on a recycled row from firing the
            // previous card's listener and changing that card's choice.
            cbChoose.setOnCheckedChangeListener(null);
            cbChoose.setChecked(chosen.contains(cardNo(card)));
            cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        chosen.add(cardNo(card));
                    } else {
                        chosen.remove(cardNo(card));
                    }
                    updateChosen();
                }
            });
            return view;
        }
    }
}
