/*
 * Shows a chain of single-choice settings in which each row's options come from the server and
 * depend on the value chosen in the row above. A click stores the row's position and bean in
 * adapter fields, then requests options with the menu id, the row position and the previous row's
 * value. On success a picker opens. The picked name and value go into the stored bean, and every
 * later row is cleared, since its options were asked for with the old value. Rows cannot be
 * clicked while the device data's in-setting flag is 1.
 */
package com.norverio.connection.net.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.bean.DataList;
import com.norverio.connection.net.bean.MenuMetaListBean;
import com.norverio.connection.net.bean.NetDeviceDataBean;
import com.norverio.connection.net.response.GetParaRemoteSettingCommonDataListResponse;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：逆变器详情-设置-高级设置-单选
 */
public class NetDeviceSetSecondChooseAdapter extends ListBaseAdapter<MenuMetaListBean> {
    /**
     * Last inflated row view, overwritten on each creation.
     */
    private View itemView;
    /**
     * Device data that gives the menu id for requests and the in-setting flag that disables rows.
     */
    private NetDeviceDataBean netDeviceDataBean;
    /**
     * Position and bean of the last clicked row. The picker callback reads both, so a result
     * always applies to the most recent click.
     */
    private int currentPosition;
    private MenuMetaListBean menuMetaListBean;

    public NetDeviceSetSecondChooseAdapter(RecyclerView recyclerView, NetDeviceDataBean dataBean) {
        super(recyclerView);
        this.netDeviceDataBean = dataBean;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_4_detail_lib, parent, false);
        return new ItemViewHolder1(this.itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder1) {
            ItemViewHolder1 itemViewHolder1 = (ItemViewHolder1) holder;
            itemViewHolder1.bind(position);
        }
    }

    private class ItemViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name;
        private final TextView tv_choose;
        private final RelativeLayout rl_choose_item;

        ItemViewHolder1(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_choose = view.findViewById(R.id.tv_choose);
            rl_choose_item = view.findViewById(R.id.rl_choose_item);
            rl_choose_item.setOnClickListener(this);

        }

        /**
         * Shows the title and current choice. The hint falls back to the "please choose" string
         * when the bean has no default prompt.
         */
        public void bind(int position) {
            try {
                MenuMetaListBean menuMetaListBean = getItem(position);
                tv_name.setText(menuMetaListBean.getTitle());
                tv_choose.setHint(TextUtils.isEmpty(menuMetaListBean.getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : menuMetaListBean.getDefaultPrompt());
                tv_choose.setText(menuMetaListBean.getActualName());
                if (netDeviceDataBean.getIfInSetting() == 1) {
                    rl_choose_item.setEnabled(false);
                } else {
                    rl_choose_item.setEnabled(true);
                }
            } catch (Exception e) {
                AppLog.e(e.toString());

            }
        }

        @Override
        public void onClick(View view) {
            // The first row sends an empty previous value, and every other row sends the value
            // chosen in the row above. Example: row 2's options are requested with row 1's value.
            currentPosition = getAdapterPosition();
            menuMetaListBean = getItem(getAdapterPosition());
            //请求下接口  获取 单选 列表数据
            getParaRemoteSettingCommonDataList(netDeviceDataBean.getMenuId(), String.valueOf(currentPosition), currentPosition == 0 ? "" : getItem(getAdapterPosition() - 1).getActualVal());
        }
    }

    /**
     * Requests the option list on an io thread and handles the result on the main thread, using
     * the logged-in user's id, token, device serial and plant id. A response with error code "0"
     * opens the picker. Any other code shows the server message, or a generic error toast when
     * there is none. A failed request shows the generic toast.
     */
    public void getParaRemoteSettingCommonDataList(String menuId, String position, String prevVal) {
        JsonHttpClient.getInstence().getJsonApiService().getParaRemoteSettingCommonDataList(
                LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),
                menuId, position, prevVal,
                LocalAuthManager.getInstance().getLocalUser().getPlantUid()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetParaRemoteSettingCommonDataListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        ToastUtils.showShort(R.string.local_data_error);
                    }

                    @Override
                    public void onNext(GetParaRemoteSettingCommonDataListResponse getUserInfoResponse) {
                        if (getUserInfoResponse != null && getUserInfoResponse.getErrorCode().equals("0")) {
                            showSingeDialog(getUserInfoResponse.getData());
                        } else {
                            if (!TextUtils.isEmpty(getUserInfoResponse.getErrorMsg())) {
                                ToastUtils.showShort(getUserInfoResponse.getErrorMsg());
                            } else {
                                ToastUtils.showShort(R.string.local_data_error);
                            }
                        }
                    }
                });
    }

    private void showSingeDialog(List<DataList> dataLists) {
        // Opens the picker at index 0, and the choice is written into the bean of the last clicked
        // row.
        ViewUtils.showSingerPicker(mContext, dataLists, 0, (index, item) -> {
            AppLog.e("index:" + index + ",item.getName():" + item.getName() + ",item.getValue():" + item.getValue());
            menuMetaListBean.setActualName(item.getName());
            menuMetaListBean.setActualVal(item.getValue());
            //清空后面各项的选择
            if ((currentPosition) != (getData().size() - 1)) {
                for (int i = currentPosition + 1; i < getData().size(); i++) {
                    getData().get(i).setActualName("");
                    getData().get(i).setActualVal("");
                }
            }
            notifyDataSetChanged();
        }).show();
    }
}
