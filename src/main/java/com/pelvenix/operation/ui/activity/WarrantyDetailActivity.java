/*
 * Shows a device's warranty record as a fixed list of twelve label and value rows. The device
 * serial number arrives in the launching intent; initViews builds the adapter and asks the
 * presenter for the record, and pull-to-refresh repeats that request. The presenter reports back
 * through the started, failed and success callbacks, which drive the refresh spinner. A non-null
 * result is stored in wrrantyDetail and the adapter is told to redraw, and every row reads that
 * field. Until a record arrives, every value row shows N/A.
 */
package com.pelvenix.operation.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.model.WarrantyDetail;
import com.pelvenix.operation.ui.presenter.WarrantyDetailPresenter;
import com.pelvenix.operation.ui.view.IWarrantyDetailView;
import com.norverio.connection.widget.toast.ToastUtils;

public class WarrantyDetailActivity extends BaseActivity implements IWarrantyDetailView {


    @BindView(R.id.lv_warranty_detail)
    ListView lvWarrantyDetail;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Read from the "deviceSn" intent extra; it is the only key sent to the presenter, both on
     * first load and on every refresh.
     */
    private String deviceSn;
    private WarrantyDetailPresenter warrantyDetailPresenter;
    /**
     * Null until the first successful non-null result. The adapter reads it directly, so replacing
     * it and calling notifyDataSetChanged is how new data reaches the screen.
     */
    private WarrantyDetail wrrantyDetail;
    private WarrantyDetailAdapter warrantyDetailAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_warranty_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        deviceSn = getIntent().getStringExtra("deviceSn");
        // A missing or empty serial shows an error toast and closes the screen.
        if (deviceSn == null || deviceSn.isEmpty()) {
            ToastUtils.showShort("data error");
            finish();
        }

        tvTitle.setText(R.string.warranty_device_detail);
        ivAction1.setImageResource(R.drawable.ic_back);
        warrantyDetailAdapter = new WarrantyDetailAdapter();
        lvWarrantyDetail.setAdapter(warrantyDetailAdapter);
        // The adapter is attached before loading starts, so the list shows twelve N/A rows while
        // the request runs.
        initData();
    }

    private void initData() {
        // The refresh listener calls this presenter, so it must exist before a pull-to-refresh can
        // fire.
        warrantyDetailPresenter = new WarrantyDetailPresenter(this);
        warrantyDetailPresenter.getDeviceWarranty(deviceSn);
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                warrantyDetailPresenter.getDeviceWarranty(deviceSn);
            }
        });
    }

    @OnClick({R.id.iv_action_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getDeviceWarrantyStarted() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getDeviceWarrantyFailed() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getDeviceWarrantySuccess(WarrantyDetail result) {
        swipeRefreshLayout.setRefreshing(false);
        // A null result is handled like a failure: the spinner stops and any record shown earlier
        // stays on screen.
        if (result == null) {
            getDeviceWarrantyFailed();
            ToastUtils.showShort("data error");
        } else {
            wrrantyDetail = result;
            warrantyDetailAdapter.notifyDataSetChanged();
        }
    }

    private class WarrantyDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count does not depend on the data, because each of the twelve positions maps
            // to one field in getView.
            return 12;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position as a boxed long rather than a data object.
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Inflates a row only when ListView has no recycled view to offer. The two text views
            // are cached in the tag so that recycled rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(WarrantyDetailActivity.this).inflate(R.layout.view_item_warranty_detail, null);
                viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
                viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every row sets both texts because a recycled view still holds the label and value of
            // the row it showed before.
            switch (position) {
                case 0:
                    viewHolder.tv_name.setText(R.string.warranty_device_type);
                    viewHolder.tv_content.setText(wrrantyDetail != null ? wrrantyDetail.getDeviceType() : "N/A");
                    break;
                case 1:
                    viewHolder.tv_name.setText(R.string.warranty_device_sn);
                    viewHolder.tv_content.setText(wrrantyDetail != null ? wrrantyDetail.getDeviceSN() : "N/A");
                    break;
                case 2:
                    viewHolder.tv_name.setText(R.string.warranty_plant_name);
                    viewHolder.tv_content.setText(wrrantyDetail != null ? wrrantyDetail.getPlantName() : "N/A");
                    break;
                case 3:
                    viewHolder.tv_name.setText(R.string.warranty_purchase_date);
                    viewHolder.tv_content.setText(wrrantyDetail != null ? wrrantyDetail.getPurchaseDate() : "N/A");
                    break;
                case 4:
                    viewHolder.tv_name.setText(R.string.warranty_delivery_date);
                    viewHolder.tv_content.setText(wrrantyDetail != null ? wrrantyDetail.getDeliveryDate() : "N/A");
                    break;
                case 5:
                    viewHolder.tv_name.setText(R.string.warranty_standard_warranty);
                    // The month suffix is appended only when a record exists and the value is not
                    // the literal N/A. For example, a value of 24 displays as 24 followed by the
                    // month string, while N/A stays N/A. Other rows show the getter's result as
                    // is.
                    viewHolder.tv_content.setText(wrrantyDetail != null && !"N/A".equals(wrrantyDetail.getStandardWarranty()) ? wrrantyDetail.getStandardWarranty() + getString(R.string.month) : "N/A");
                    break;
                case 6:
                    viewHolder.tv_name.setText(R.string.warranty_warranty_begin);
                    viewHolder.tv_content.setText(wrrantyDetail != null ? wrrantyDetail.getWarrantyBegin() : "N/A");
                    break;
                case 7:
                    viewHolder.tv_name.setText(R.string.warranty_warranty_end);
                    viewHolder.tv_content.setText(wrrantyDetail != null ? wrrantyDetail.getWarrantyEnd() : "N/A");
                    break;
                case 8:
                    viewHolder.tv_name.setText(R.string.warranty_extended_warranty);
                    viewHolder.tv_content.setText(wrrantyDetail != null && !"N/A".equals(wrrantyDetail.getExtendedWarranty()) ? wrrantyDetail.getExtendedWarranty() + getString(R.string.month) : "N/A");
                    break;
                case 9:
                    viewHolder.tv_name.setText(R.string.warranty_extended_begin);
                    viewHolder.tv_content.setText(wrrantyDetail != null ? wrrantyDetail.getExtendedBegin() : "N/A");
                    break;
                case 10:
                    viewHolder.tv_name.setText(R.string.warranty_extended_end);
                    viewHolder.tv_content.setText(wrrantyDetail != null ? wrrantyDetail.getExtendedEnd() : "N/A");
                    break;
                case 11:
                    viewHolder.tv_name.setText(R.string.warranty_remark);
                    viewHolder.tv_content.setText(wrrantyDetail != null ? wrrantyDetail.getRemark() : "N/A");
                    break;
                // Unreachable while getCount returns 12, since positions run from 0 to 11.
                default:
                    break;
            }
            return convertView;
        }

        class ViewHolder {
            public TextView tv_name;
            public TextView tv_content;
        }
    }
}
