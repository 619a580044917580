/*
 * Shows a device's settings as a RecyclerView list and turns the user's changes into save
 * requests. Each NetDeviceDataBean gets one of many row layouts, picked from its numeric operation
 * type, and each row binds from the item's nested MenuMetaListBean tree. Tapping a chooser calls
 * getParaRemoteSettingCommonDataList, whose reply opens a single-select or multi-select popup; the
 * pick is written back into that tree and can trigger findParaRemoteSettingComponentList, which
 * replaces the child entries. Save buttons go through showNotice, which asks for confirmation and
 * then uses one save helper to flatten the tree into address, value, transfer and component
 * strings for the OnDeviceSetChangeListener. That listener must be set before any save, switch
 * confirm or component reload, because those paths call it directly.
 */
package com.norverio.connection.net.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.activity.NetDeviceSetDetailActivity;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.bean.DataList;
import com.norverio.connection.net.bean.MenuMetaListBean;
import com.norverio.connection.net.bean.NetDeviceDataBean;
import com.norverio.connection.net.response.GetParaComponentListResponse;
import com.norverio.connection.net.response.GetParaRemoteSettingCommonDataListResponse;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.PopNetMultiSelectDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络设备设置详情适配器
 * 主要用于展示网络设备的各种设置选项，包括开关、选择、输入等不同类型的设置项
 * 支持时间设置、模式选择、参数配置等多种功能
 */
public class NetDeviceSetDetailAdapter extends ListBaseAdapter<NetDeviceDataBean> {
    // 视图类型常量定义 - 用于区分不同类型的设置项
    private static final int TYPE1 = 0;  // 开关类型 - 显示为开关控件
    /**
     * Each mapped constant equals the server operation type minus one. getItemViewType produces
     * these values, onCreateViewHolder switches on them, and rows pass the same constant to
     * showNotice and getParaRemoteSettingCommonDataList. A renumbering therefore has to be matched
     * in the dialog switch cases and in the showNotice dispatch.
     */
    private static final int TYPE2 = 1;  // 执行类型 - 执行按钮设置项
    private static final int TYPE3 = 2;  // 单选类型 - 弹窗单选设置项
    private static final int TYPE4 = 3;  // 列表选择类型 - 列表内选择设置项
    /**
     * There is no TYPE5. Operation type 6 maps to value 5, and operation type 5 has no branch in
     * getItemViewType, so such rows get TYPE100.
     */
    private static final int TYPE6 = 5;  // 多选类型 - 多选择设置项
    private static final int TYPE7 = 6;  // 输入类型 - 单项文本输入设置项
    private static final int TYPE8 = 7;  // 复合输入类型 - 多项输入设置项
    private static final int TYPE9 = 8;  // 单选类型 - 可查看更多的单选设置项
    private static final int TYPE10 = 9; // 二级详情列表类型
    private static final int TYPE11 = 10; // 显示类型 - 数值显示设置项
    private static final int TYPE12 = 11; // 单选加输入类型
    private static final int TYPE14 = 13; // 单选加图片列表类型
    private static final int TYPE15 = 14; // 充放电设置类型 - 充放电时间设置项
    private static final int TYPE17 = 16; // 二级详情列表类型
    /**
     * Value 18 has no case in the switch inside getParaRemoteSettingCommonDataList.
     * ItemViewHolder19 passes TYPE3 when it opens its chooser, so its pick gets the plain
     * single-select handling.
     */
    private static final int TYPE19 = 18; // 单选跳转类型 - 保存时跳转详情页
    private static final int TYPE20 = 19; // 两级选择类型
    private static final int TYPE21 = 20; // 三级选择类型
    private static final int TYPE22 = 21; // 两级选择加输入类型
    /**
     * getItemViewType returns this for operation type 24, but onCreateViewHolder has no branch for
     * 23. These rows therefore get the default layout and an ItemViewHolder100 that binds nothing.
     */
    private static final int TYPE24 = 23; // 无专用视图，使用默认视图
    private static final int TYPE100 = 99; // 默认类型 - 默认显示类型

    // 事件监听器
    private OnDeviceSetChangeListener onDeviceSetChangeListener;
    // 多选弹窗
    private PopNetMultiSelectDialog popMultiSelectDialog;
    // 开关类型条目的根视图
    private View itemView;

    /**
     * Hands the host RecyclerView to ListBaseAdapter, which supplies getItem and mContext used
     * everywhere below. The change listener is attached afterwards through
     * setOnDeviceSetChangeListener, and every save must wait until that call has been made.
     */
    public NetDeviceSetDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * 创建不同类型的ViewHolder
     * 根据viewType返回对应的视图持有者实例
     *
     * @param parent   父容器
     * @param viewType 视图类型标识
     * @return 对应类型的ViewHolder实例
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 根据视图类型创建对应的ViewHolder
        if (viewType == TYPE1) { // 开关类型
            // Only the switch branch stores its inflated view in the itemView field. That field
            // therefore holds the most recently created switch row, which is not necessarily the
            // row being bound or clicked.
            itemView = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_1_lib, parent, false);
            return new ItemViewHolder1(itemView);
        } else if (viewType == TYPE2) { // 执行类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_2_lib, parent, false);
            return new ItemViewHolder2(view);
        } else if (viewType == TYPE3) { // 单选类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_3_lib, parent, false);
            return new ItemViewHolder3(view);
        } else if (viewType == TYPE4) { // 列表选择类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_4_lib, parent, false);
            return new ItemViewHolder4(view);
        } else if (viewType == TYPE6) { // 多选类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_6_lib, parent, false);
            return new ItemViewHolder6(view);
        } else if (viewType == TYPE7) { // 输入类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_7_lib, parent, false);
            return new ItemViewHolder7(view);
        } else if (viewType == TYPE8) { // 复合输入类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_8_lib, parent, false);
            return new ItemViewHolder8(view);
        } else if (viewType == TYPE9) { // 可查看更多的单选类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_9_lib, parent, false);
            return new ItemViewHolder9(view);
        } else if (viewType == TYPE10) { // 二级详情列表类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_10_lib, parent, false);
            return new ItemViewHolder10(view);
        } else if (viewType == TYPE11) { // 显示类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_11_lib, parent, false);
            return new ItemViewHolder11(view);
        } else if (viewType == TYPE12) { // 单选加输入类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_12_lib, parent, false);
            return new ItemViewHolder12(view);
        } else if (viewType == TYPE14) { // 单选加图片列表类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_14_lib, parent, false);
            return new ItemViewHolder14(view);
        } else if (viewType == TYPE15) { // 充放电设置类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_15_lib, parent, false);
            return new ItemViewHolder15(view);
        } else if (viewType == TYPE17) { // 二级详情列表类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_17_lib, parent, false);
            return new ItemViewHolder17(view);
        } else if (viewType == TYPE19) { // 单选跳转类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_19_lib, parent, false);
            return new ItemViewHolder19(view);
        } else if (viewType == TYPE20) { // 两级选择类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_20_lib, parent, false);
            return new ItemViewHolder20(view);
        } else if (viewType == TYPE21) { // 三级选择类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_21_lib, parent, false);
            return new ItemViewHolder21(view);
        } else if (viewType == TYPE22) { // 两级选择加输入类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_22_lib, parent, false);
            return new ItemViewHolder22(view);
        } else {
            // 默认返回占位类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_100_lib, parent, false);
            // Every view type without a branch above lands here, including TYPE24 (value 23) and
            // TYPE100. The default holder has an empty bind, so such rows show only the static
            // default layout.
            return new ItemViewHolder100(view);
        }
    }

    /**
     * 绑定数据到ViewHolder
     * 根据ViewHolder的类型调用相应的绑定方法
     *
     * @param holder   视图持有者
     * @param position 数据位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 根据ViewHolder类型调用相应的绑定方法
        if (holder instanceof ItemViewHolder1) {
            ((ItemViewHolder1) holder).bind(position);
        } else if (holder instanceof ItemViewHolder2) {
            ((ItemViewHolder2) holder).bind(position);
        } else if (holder instanceof ItemViewHolder3) {
            ((ItemViewHolder3) holder).bind(position);
        } else if (holder instanceof ItemViewHolder4) {
            ((ItemViewHolder4) holder).bind(position);
        } else if (holder instanceof ItemViewHolder6) {
            ((ItemViewHolder6) holder).bind(position);
        } else if (holder instanceof ItemViewHolder7) {
            ((ItemViewHolder7) holder).bind(position);
        } else if (holder instanceof ItemViewHolder8) {
            ((ItemViewHolder8) holder).bind(position);
        } else if (holder instanceof ItemViewHolder9) {
            ((ItemViewHolder9) holder).bind(position);
        } else if (holder instanceof ItemViewHolder10) {
            ((ItemViewHolder10) holder).bind(position);
        } else if (holder instanceof ItemViewHolder11) {
            ((ItemViewHolder11) holder).bind(position);
        } else if (holder instanceof ItemViewHolder12) {
            ((ItemViewHolder12) holder).bind(position);
        } else if (holder instanceof ItemViewHolder14) {
            ((ItemViewHolder14) holder).bind(position);
        } else if (holder instanceof ItemViewHolder15) {
            ((ItemViewHolder15) holder).bind(position);
        } else if (holder instanceof ItemViewHolder17) {
            ((ItemViewHolder17) holder).bind(position);
        } else if (holder instanceof ItemViewHolder19) {
            ((ItemViewHolder19) holder).bind(position);
        } else if (holder instanceof ItemViewHolder20) {
            ((ItemViewHolder20) holder).bind(position);
        } else if (holder instanceof ItemViewHolder21) {
            ((ItemViewHolder21) holder).bind(position);
        } else if (holder instanceof ItemViewHolder22) {
            ((ItemViewHolder22) holder).bind(position);
        } else if (holder instanceof ItemViewHolder100) {
            ((ItemViewHolder100) holder).bind(position);
        }
    }

    /**
     * 根据操作类型确定视图类型
     * 将服务器返回的操作类型映射到本地定义的视图类型
     *
     * @param position 数据位置
     * @return 视图类型标识
     */
    @Override
    public int getItemViewType(int position) {
        // Each branch calls getItem(position) again. An exception from getItem or from the bean is
        // logged, and the row falls back to TYPE100 so that layout does not fail.
        try {
            // 根据操作类型返回对应的视图类型
            if (getItem(position).getOperType() == 1) { // 操作类型1 - 开关类型
                // Example: operation type 7 returns TYPE7, whose value is 6. onCreateViewHolder
                // then inflates the single-input layout, and that row later passes 6 to showNotice
                // when saving.
                return TYPE1;
            } else if (getItem(position).getOperType() == 2) { // 操作类型2 - 执行类型
                return TYPE2;
            } else if (getItem(position).getOperType() == 3) { // 操作类型3 - 单选类型
                return TYPE3;
            } else if (getItem(position).getOperType() == 4) { // 操作类型4 - 列表选择类型
                return TYPE4;
            } else if (getItem(position).getOperType() == 6) { // 操作类型6 - 多选类型
                return TYPE6;
            } else if (getItem(position).getOperType() == 7) { // 操作类型7 - 输入类型
                return TYPE7;
            } else if (getItem(position).getOperType() == 8) { // 操作类型8 - 复合输入类型
                return TYPE8;
            } else if (getItem(position).getOperType() == 9) { // 操作类型9 - 可查看更多的单选类型
                return TYPE9;
            } else if (getItem(position).getOperType() == 10) { // 操作类型10 - 二级详情列表类型
                return TYPE10;
            } else if (getItem(position).getOperType() == 11) { // 操作类型11 - 显示类型
                return TYPE11;
            } else if (getItem(position).getOperType() == 12) { // 操作类型12 - 单选加输入类型
                return TYPE12;
            } else if (getItem(position).getOperType() == 14) { // 操作类型14 - 单选加图片列表类型
                return TYPE14;
            } else if (getItem(position).getOperType() == 15) { // 操作类型15 - 充放电设置类型
                return TYPE15;
            } else if (getItem(position).getOperType() == 17) { // 操作类型17 - 二级详情列表类型
                return TYPE17;
            } else if (getItem(position).getOperType() == 19) { // 操作类型19 - 单选跳转类型
                return TYPE19;
            } else if (getItem(position).getOperType() == 20) { // 操作类型20 - 两级选择类型
                return TYPE20;
            } else if (getItem(position).getOperType() == 21) { // 操作类型21 - 三级选择类型
                return TYPE21;
            } else if (getItem(position).getOperType() == 22) { // 操作类型22 - 两级选择加输入类型
                return TYPE22;
            } else if (getItem(position).getOperType() == 24) { // 操作类型24 - 使用默认视图
                // Operation type 24 gives 23, which has no layout branch and renders as the
                // default row. Operation types that reach no branch, such as 5, 13, 16, 18, 23,
                // zero, negative values or values above 24, return TYPE100 through the final else.
                return TYPE24;
            } else {
                // 未知类型返回默认类型
                return TYPE100;
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            return TYPE100;
        }
    }

    /**
     * 网络通讯-获取定义设置项-参数数据
     * 向服务器请求设置项的参数数据
     *
     * @param type                 设置类型
     * @param item                 设备数据项
     * @param menuMetaListBean     菜单元数据
     * @param updateComponent      请求参数（一级选项传"0"，二级选项传"1"）
     * @param getRemoteSettingFlag 请求参数
     */
    public void getParaRemoteSettingCommonDataList(final int type, NetDeviceDataBean item, MenuMetaListBean menuMetaListBean, String updateComponent, String getRemoteSettingFlag) {
        // 构建数据列表请求
        JsonHttpClient.getInstence().getJsonApiService().getParaRemoteSettingCommonDataList(
                LocalAuthManager.getInstance().getLocalUser().getUserUid(),                    // 用户ID
                LocalAuthManager.getInstance().getLocalUser().getToken(),                     // 用户令牌
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),                  // 设备序列号
                item.getMenuId(),                                                           // 菜单ID
                updateComponent,
                getRemoteSettingFlag,
                LocalAuthManager.getInstance().getLocalUser().getPlantUid()                  // 电站ID
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetParaRemoteSettingCommonDataListResponse>() {
            // The request is subscribed on the io scheduler and observed on the Android main
            // thread, so the popups opened from onNext can touch views directly. Each reply is
            // handled completely in onNext, which leaves nothing to do on completion.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing failure only logs and shows the generic data-error toast.
                // No popup opens, and the bean keeps its previous name and value.
                AppLog.e(e.toString());
                ToastUtils.showShort(R.string.local_data_error);
            }

            @Override
            public void onNext(GetParaRemoteSettingCommonDataListResponse response) {
                // 检查响应是否成功
                if (response != null && response.getErrorCode().equals("0")) {
                    // type is the calling row's view-type constant, not the server operation type,
                    // so the cases are TYPE values. Value 2 is TYPE3, 8 is TYPE9 and 5 is TYPE6;
                    // 11, 13, 14, 19, 20 and 21 are TYPE12, TYPE14, TYPE15, TYPE20, TYPE21 and
                    // TYPE22.
                    switch (type) {
                        // TYPE3, TYPE9 and the TYPE19 chooser (which passes TYPE3) pick a value
                        // without reloading components. The pick updates menuMetaListBean and
                        // redraws the list.
                        case 2:
                        case 8:
                            // 显示单选弹窗
                            showSingeDialog(false, item, menuMetaListBean, response.getData());
                            break;
                        // Multi-select uses the overload that takes the whole item. The TYPE21
                        // third-level chooser skips this request and opens the MenuMetaListBean
                        // overload directly.
                        case 5:  // 多选类型
                            // 显示多选弹窗
                            showMultiSelectDialog(item, response.getData());
                            break;
                        // These rows rebuild their children after a pick. showSingeDialog gets
                        // true, so the chosen DataList's componentId goes to
                        // findParaRemoteSettingComponentList, which replaces the detail list of
                        // the bean that was picked. Example: a TYPE20 first-level pick replaces
                        // the second-level entries under it.
                        case 11:
                        case 13:
                        case 14:
                        case 19:
                        case 20:
                        case 21:
                            // 显示单选弹窗
                            showSingeDialog(true, item, menuMetaListBean, response.getData());
                            break;
                        // Any other type, for example TYPE4, TYPE7 or TYPE8, ignores a successful
                        // reply, so no popup appears.
                        default:
                            break;
                    }
                } else {
                    // 显示错误信息
                    if (!TextUtils.isEmpty(response.getErrorMsg())) {
                        // A non-zero error code shows the server's message when it has one.
                        // Otherwise the same generic data-error string as the network-failure path
                        // is shown.
                        ToastUtils.showShort(response.getErrorMsg());
                    } else {
                        ToastUtils.showShort(R.string.local_data_error);
                    }
                }
            }
        });
    }

    /**
     * 网络通讯-查找组件列表
     * 向服务器请求组件列表数据
     *
     * @param item             设备数据项
     * @param menuMetaListBean 菜单元数据
     * @param componentId      组件ID
     */
    public void findParaRemoteSettingComponentList(NetDeviceDataBean item, MenuMetaListBean menuMetaListBean, String componentId) {
        // 显示进度条
        onDeviceSetChangeListener.showProgress();
        // 构建组件列表请求
        JsonHttpClient.getInstence().getJsonApiService().findParaRemoteSettingComponentList(
                LocalAuthManager.getInstance().getLocalUser().getUserUid(),                    // 用户ID
                LocalAuthManager.getInstance().getLocalUser().getToken(),                     // 用户令牌
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),                  // 设备序列号
                item.getCommAddress(),                                                       // 通信地址
                item.getMenuId(),                                                           // 菜单ID
                componentId,                                                                // 组件ID
                LocalAuthManager.getInstance().getLocalUser().getPlantUid()                  // 电站ID
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetParaComponentListResponse>() {
            // Runs on the main thread like the request above. The progress indicator was shown
            // before subscribing, so both onError and onNext hide it.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppLog.e(e.toString());
                // Hiding the progress here keeps it paired with the earlier showProgress call.
                // Without this, a failed request would leave the indicator on screen.
                onDeviceSetChangeListener.hideProgress();
                ToastUtils.showShort(R.string.local_data_error);
            }

            @Override
            public void onNext(GetParaComponentListResponse response) {
                // 隐藏进度条
                onDeviceSetChangeListener.hideProgress();
                // This first redraw runs on every reply, success or not. The name and value chosen
                // in showSingeDialog, already written into the bean, therefore appear even when
                // loading the component list fails.
                notifyDataSetChanged();
                // 检查响应是否成功
                if (response != null && response.getErrorCode().equals("0")) {
                    // 更新组件数据
                    menuMetaListBean.setMenuMetaDetailList(response.getData());
                    // The second redraw shows the replaced child entries. The bean whose list is
                    // replaced is the one the popup was opened for: the top meta entry for
                    // first-level choosers, and the first detail entry for second-level choosers.
                    notifyDataSetChanged();
                } else {
                    // 显示错误信息
                    if (!TextUtils.isEmpty(response.getErrorMsg())) {
                        ToastUtils.showShort(response.getErrorMsg());
                    } else {
                        ToastUtils.showShort(R.string.local_data_error);
                    }
                }
            }
        });
    }

    /**
     * 显示单选弹窗
     * 用于展示选择列表，供用户选择设置项值
     *
     * @param reloadComponents 是否需要更新组件
     * @param item             设备数据项
     * @param menuMetaListBean 菜单元数据
     * @param data             选择数据列表
     */
    private void showSingeDialog(boolean reloadComponents, NetDeviceDataBean item, MenuMetaListBean menuMetaListBean, List<DataList> data) {
        // The picker always starts at index 0. Its callback writes the picked name and value into
        // menuMetaListBean, the same object the chooser displays and the save helpers later read,
        // so saving after a pick sends the new value.
        ViewUtils.showSingerPicker(mContext, data, 0, (index, item1) -> {
            try {
                AppLog.e("index:" + index + ",item.getName():" + item1.getName() + ",item.getValue():" + item1.getValue());
                // 更新显示名称和实际值
                menuMetaListBean.setActualName(item1.getName());
                menuMetaListBean.setActualVal(item1.getValue());
                // 根据标记决定是否需要更新组件
                if (reloadComponents) {
                    // Reloading needs the listener, because findParaRemoteSettingComponentList
                    // starts by showing progress through it. The chosen option's componentId
                    // selects which child entries the server returns.
                    findParaRemoteSettingComponentList(item, menuMetaListBean, item1.getComponentId());
                } else {
                    // Without a reload, one full redraw is enough to show the picked name in the
                    // chooser text.
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any exception inside the callback is only logged, and the picker closes as
                // usual.
                AppLog.e(e.toString());
            }
        }).show();
    }

    /**
     * 显示多选弹窗
     * 用于展示多选选择列表，供用户选择多个设置项值
     *
     * @param item 设备数据项
     * @param data 选择数据列表
     */
    private void showMultiSelectDialog(NetDeviceDataBean item, List<DataList> data) {
        // One popup instance is created lazily and shared by both overloads and all rows. Each
        // call reloads its data and replaces its listener, so the callbacks act on the latest
        // request only.
        if (popMultiSelectDialog == null) {
            popMultiSelectDialog = new PopNetMultiSelectDialog(mContext);
        }
        // 设置数据列表
        popMultiSelectDialog.setDataList(item, data);
        // 设置点击事件监听
        popMultiSelectDialog.setOnItemClickListener(new PopNetMultiSelectDialog.OnChooseClickListener() {
            @Override
            public void onConfirm() {
                // Confirm only dismisses and redraws. The adapter copies nothing out of the popup,
                // so a selection can reach the rows only through the objects passed to
                // setDataList.
                popMultiSelectDialog.dismiss();
                notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
                // Cancel dismisses without a redraw, so the rows keep showing their previous
                // state.
                popMultiSelectDialog.dismiss();
            }
        });
        // 显示弹窗
        if (!popMultiSelectDialog.isShowing()) {
            // The popup is anchored at the bottom centre of the view with id recyclerView_list,
            // looked up through mContext. The isShowing check prevents a second show when another
            // reply arrives while the popup is open.
            popMultiSelectDialog.showAtLocation((View) mContext.findViewById(R.id.recyclerView_list), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 显示多选弹窗
     * 用于展示多选选择列表，供用户选择多个设置项值
     *
     * @param menuMetaListBean 菜单元数据
     * @param data             选择数据列表
     */
    private void showMultiSelectDialog(MenuMetaListBean menuMetaListBean, List<DataList> data) {
        // Same shared popup as the item overload, but it receives one MenuMetaListBean. This lets
        // the TYPE21 third-level chooser edit the children of the second detail entry.
        if (popMultiSelectDialog == null) {
            popMultiSelectDialog = new PopNetMultiSelectDialog(mContext);
        }
        // 设置数据列表
        popMultiSelectDialog.setDataList(menuMetaListBean, data);
        // 设置点击事件监听
        popMultiSelectDialog.setOnItemClickListener(new PopNetMultiSelectDialog.OnChooseClickListener() {
            @Override
            public void onConfirm() {
                popMultiSelectDialog.dismiss();
                // Confirm dismisses and redraws, so the third-level text of the TYPE21 row is
                // rebuilt from whatever the popup left in that bean.
                notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
                popMultiSelectDialog.dismiss();
            }
        });
        // 显示弹窗
        if (!popMultiSelectDialog.isShowing()) {
            // The anchoring and double-show guard are the same as in the item overload.
            popMultiSelectDialog.showAtLocation((View) mContext.findViewById(R.id.recyclerView_list), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 显示确认提示框
     * 用于在执行关键操作前提示用户确认
     *
     * @param itemType 项目类型
     * @param item     设备数据项
     */
    private void showNotice(int itemType, NetDeviceDataBean item) {
        // Logs the view type that requested the confirmation. The type decides which save helper
        // runs after the user confirms.
        AppLog.e("itemType:" + itemType);
        // 构建确认对话框
        GoodAlertDialog goodAlertDialog = new GoodAlertDialog(mContext).builder();
        // The title and red message come from the item. Touching outside cannot close the dialog,
        // so only confirm or cancel dismisses it, and cancel does nothing.
        goodAlertDialog.setTitle(item.getWindowTitle())
                .setMsg(item.getWindowRedMsg())
                .setMsgColor(R.color.red_FF4845)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(mContext.getString(R.string.local_confirm), view -> {
                    // TYPE1 rows build their own dialog and TYPE19 rows open an activity instead,
                    // so neither reaches this dispatch. A type with no branch closes the dialog
                    // without saving.
                    try {
                        // 根据项目类型执行不同的保存操作
                        if (itemType == TYPE2 || itemType == TYPE3 || itemType == TYPE7 || itemType == TYPE9 || itemType == TYPE14) { // 单个参数
                            // Single-value rows (TYPE2, TYPE3, TYPE7, TYPE9, TYPE14) save the
                            // first meta entry's value under the item's own address, transfer id
                            // and component id. Example: after a TYPE7 row wrote '25' into that
                            // entry, the listener receives the item address and '25'.
                            MenuMetaListBean metaListBean = item.getMenuMetaList().get(0);
                            onDeviceSetChangeListener.saveData(item.getCommAddress(), metaListBean.getActualVal(), item.getTransferId(), item.getComponentId(), item.getCountdown(), item.getCountdownMsg());
                        } else if (itemType == TYPE4 || itemType == TYPE8) { // 列表选择或复合输入类型
                            // TYPE4 and TYPE8 join every meta entry's value with commas, under the
                            // item's own address.
                            saveMultiParamData(item);
                        } else if (itemType == TYPE6) { // 多选类型
                            // TYPE6 concatenates every meta entry's value with no separator, under
                            // the item's own address.
                            saveOneToMultiParamData(item);
                        } else if (itemType == TYPE12 || itemType == TYPE20 || itemType == TYPE21 || itemType == TYPE22) { // 多地址类型
                            // These four row types flatten the first meta entry and two levels of
                            // its detail tree into four pipe-separated strings.
                            saveOneForMoreAddressParamData(item);
                        } else if (itemType == TYPE15) { // 充放电设置类型
                            // TYPE15 uses the helper that checks the values of each time-slot
                            // child and groups same-address values with underscores.
                            saveOneForWorkDaysParamData(item);
                        }
                    } catch (Exception e) {
                        // A helper's exception is logged here. saveOneToMultiParamData has no
                        // catch of its own and relies on this one. The two address helpers catch
                        // their own exceptions and show the set-failed toast.
                        AppLog.e(e.toString());
                    }
                })
                .setNegativeButton(R.string.local_cancel, view -> {
                    // 取消操作，不做任何处理
                }).show();
    }

    /**
     * 一对多地址参数数据保存
     * 用于保存需要多地址参数的数据，如工作模式设置
     *
     * @param item 设备数据项
     */
    private void saveOneForWorkDaysParamData(NetDeviceDataBean item) {
        // All four strings start with the first meta entry's own address, value, component id and
        // transfer id. Every later segment is appended with a separator, so the strings keep one
        // slot per entry in the same order.
        try {
            // 使用StringBuilder构建多种数据字符串
            StringBuilder commAddress = new StringBuilder();
            StringBuilder actualVal = new StringBuilder();
            StringBuilder componentId = new StringBuilder();
            StringBuilder transferId = new StringBuilder();

            // 获取菜单元数据
            List<MenuMetaListBean> menuMetaListBeans = item.getMenuMetaList();
            // The first meta entry is read before the isEmpty check below, so an empty meta list
            // throws here. The catch then shows the set-failed toast and nothing is saved.
            String commAddressStr = menuMetaListBeans.get(0).getCommAddress();
            String actualValStr = menuMetaListBeans.get(0).getActualVal();
            String componentIdStr = menuMetaListBeans.get(0).getComponentId();
            String transferIdStr = menuMetaListBeans.get(0).getTransferId();

            // 构建地址和值数据
            commAddress.append(commAddressStr);
            actualVal.append(actualValStr);
            componentId.append(componentIdStr);
            transferId.append(transferIdStr);

            // 获取详细元数据
            List<MenuMetaListBean> menuMetaDetailList = menuMetaListBeans.get(0).getMenuMetaDetailList();

            // 处理工作模式分时电价数据
            if (!menuMetaListBeans.isEmpty()
                    && menuMetaDetailList != null && !menuMetaDetailList.isEmpty()
                    && menuMetaDetailList.size() > 1
                    && menuMetaDetailList.get(1).getMenuMetaDetailList() != null
                    && !menuMetaDetailList.get(1).getMenuMetaDetailList().isEmpty()) {
                // The time-slot branch runs only when the detail list has at least two entries and
                // its second entry has children. The loop then starts at index 1, so detail entry
                // 0 contributes nothing in this branch.
                AppLog.e("工作模式分时电价保存：" + menuMetaDetailList.size());
                // 从第二项开始遍历菜单元数据
                for (int i = 1; i < menuMetaDetailList.size(); i++) {
                    MenuMetaListBean baseMetaListBeans = menuMetaDetailList.get(i);
                    // 跳过不显示的数据
                    if ("0".equals(baseMetaListBeans.getIfShow())) {
                        // A group whose ifShow is '0' adds no segments to any of the four strings.
                        continue;
                    }
                    // 遍历详细数据
                    for (int j = 0; j < menuMetaDetailList.get(i).getMenuMetaDetailList().size(); j++) {
                        MenuMetaListBean bean = menuMetaDetailList.get(i).getMenuMetaDetailList().get(j);
                        AppLog.e("getActualVal:" + i + ":" + bean.getActualVal());
                        // 检查参数是否有效
                        if (TextUtils.isEmpty(bean.getActualVal()) || "0,0,0,0,0,0,0".equals(bean.getActualVal())) {
                            // An empty value, or one equal to the fixed comma-separated zero
                            // string, aborts the whole save with a toast before the listener is
                            // called. Segments built so far are discarded.
                            ToastUtils.showShort(R.string.local_setting_param_isNull);
                            return;
                        }
                        // 处理地址分隔符
                        if (j > 0) {
                            // Within a group, a child whose address equals the previous child's is
                            // joined with '_', and a new address starts a '|' segment. Example:
                            // first entry A with children at B, B and C gives A|B_B|C, and the
                            // values take the same shape, such as v0|v1_v2|v3.
                            MenuMetaListBean lastBean = menuMetaDetailList.get(i).getMenuMetaDetailList().get(j - 1);
                            if (bean.getCommAddress().equals(lastBean.getCommAddress())) {
                                AppLog.e("j > 0,地址相同用_,getActualVal:" + i + ":" + bean.getActualVal());
                                // 相同地址用下划线分隔
                                commAddress.append("_").append(bean.getCommAddress());
                                actualVal.append("_").append(TextUtils.isEmpty(bean.getActualVal()) ? "0" : bean.getActualVal());
                                // A missing component or transfer id becomes an empty string, so
                                // its slot still exists and the four strings stay aligned by
                                // separator. Example: first id c0 and two same-address children
                                // without ids give 'c0|_'.
                                componentId.append("_").append(TextUtils.isEmpty(bean.getComponentId()) ? "" : bean.getComponentId());
                                transferId.append("_").append(TextUtils.isEmpty(bean.getTransferId()) ? "" : bean.getTransferId());
                            } else {
                                AppLog.e("j > 0,地址不同用,getActualVal:" + i + ":" + bean.getActualVal());
                                // 不同地址用竖线分隔
                                commAddress.append("|").append(bean.getCommAddress());
                                actualVal.append("|").append(TextUtils.isEmpty(bean.getActualVal()) ? "0" : bean.getActualVal());
                                componentId.append("|").append(TextUtils.isEmpty(bean.getComponentId()) ? "" : bean.getComponentId());
                                transferId.append("|").append(TextUtils.isEmpty(bean.getTransferId()) ? "" : bean.getTransferId());
                            }
                        } else {
                            // The first child of each group always opens a new '|' segment, even
                            // when its address matches the last child of the previous group.
                            AppLog.e("j = 0,地址不同用,getActualVal:" + i + ":" + bean.getActualVal());
                            // 不同地址用竖线分隔
                            commAddress.append("|").append(bean.getCommAddress());
                            actualVal.append("|").append(TextUtils.isEmpty(bean.getActualVal()) ? "0" : bean.getActualVal());
                            componentId.append("|").append(TextUtils.isEmpty(bean.getComponentId()) ? "" : bean.getComponentId());
                            transferId.append("|").append(TextUtils.isEmpty(bean.getTransferId()) ? "" : bean.getTransferId());
                        }
                    }
                }
            } else if (!menuMetaListBeans.isEmpty()
                    && menuMetaDetailList != null && !menuMetaDetailList.isEmpty()) {
                // 处理其他模式保存
                AppLog.e("工作模式其他模式保存：" + menuMetaDetailList.size());
                // In this branch each detail entry's own values are appended with '|', and
                // children are ignored. Example: first entry A with details B and C gives A|B|C.
                // When neither branch applies, only the first entry's strings are sent.
                for (int i = 0; i < menuMetaDetailList.size(); i++) {
                    // 不同地址用竖线分隔
                    commAddress.append("|").append(menuMetaDetailList.get(i).getCommAddress());
                    actualVal.append("|").append(menuMetaDetailList.get(i).getActualVal());
                    componentId.append("|").append(TextUtils.isEmpty(menuMetaDetailList.get(i).getComponentId()) ? "" : menuMetaDetailList.get(i).getComponentId());
                    transferId.append("|").append(TextUtils.isEmpty(menuMetaDetailList.get(i).getTransferId()) ? "" : menuMetaDetailList.get(i).getTransferId());
                }
            }

            // 调用保存数据方法
            onDeviceSetChangeListener.saveData(commAddress.toString(), actualVal.toString(), transferId.toString(), componentId.toString(), item.getCountdown(), item.getCountdownMsg());
        } catch (Exception e) {
            // Any exception, such as a missing listener or an index past the end of a list, shows
            // the set-failed toast instead of saving.
            ToastUtils.showShort(R.string.local_set_failed);
            AppLog.e(e.toString());
        }
    }

    /**
     * 一对多地址参数数据保存
     * 用于保存需要多地址参数的数据，如复合设置项
     *
     * @param item 设备数据项
     */
    private void saveOneForMoreAddressParamData(NetDeviceDataBean item) {
        // Used by TYPE12, TYPE20, TYPE21 and TYPE22. It walks the first meta entry, then each
        // detail entry immediately followed by that entry's children, so the tree is flattened
        // depth-first, two levels deep.
        try {
            // 使用StringBuilder构建多种数据字符串
            StringBuilder commAddress = new StringBuilder();
            StringBuilder actualVal = new StringBuilder();
            StringBuilder componentId = new StringBuilder();
            StringBuilder transferId = new StringBuilder();

            // 获取菜单元数据
            List<MenuMetaListBean> menuMetaListBeans = item.getMenuMetaList();
            // An empty meta list throws at this first read, and the catch shows the set-failed
            // toast.
            String commAddressStr = menuMetaListBeans.get(0).getCommAddress();
            String actualValStr = menuMetaListBeans.get(0).getActualVal();
            String componentIdStr = menuMetaListBeans.get(0).getComponentId();
            String transferIdStr = menuMetaListBeans.get(0).getTransferId();

            // 构建地址和值数据
            commAddress.append(commAddressStr);
            actualVal.append(actualValStr);
            componentId.append(componentIdStr);
            transferId.append(transferIdStr);

            // 获取详细元数据
            List<MenuMetaListBean> menuMetaDetailList = menuMetaListBeans.get(0).getMenuMetaDetailList();

            // 处理详细元数据
            if (!menuMetaListBeans.isEmpty()
                    && menuMetaDetailList != null && !menuMetaDetailList.isEmpty()) {
                // Example: first entry A with details B (children C and D) and E (no children)
                // gives addresses A|B|C|D|E, with the values in the same order. Empty component
                // and transfer ids keep their slot as ''.
                for (int i = 0; i < menuMetaDetailList.size(); i++) {
                    MenuMetaListBean bean = menuMetaDetailList.get(i);
                    // 添加当前层数据
                    commAddress.append("|").append(bean.getCommAddress());
                    // Values are appended as stored, with no check here. TYPE12 and TYPE22 write
                    // typed input into these beans before showNotice runs, which is how that input
                    // gets into this string.
                    actualVal.append("|").append(bean.getActualVal());
                    componentId.append("|").append(TextUtils.isEmpty(bean.getComponentId()) ? "" : bean.getComponentId());
                    transferId.append("|").append(TextUtils.isEmpty(bean.getTransferId()) ? "" : bean.getTransferId());

                    // 处理子层数据
                    List<MenuMetaListBean> menuMetaListEndBeans = bean.getMenuMetaDetailList();
                    // Each detail entry must carry a non-null child list. A null list throws into
                    // the catch, which shows the set-failed toast and sends nothing.
                    for (int j = 0; j < menuMetaListEndBeans.size(); j++) {
                        commAddress.append("|").append(menuMetaListEndBeans.get(j).getCommAddress());
                        actualVal.append("|").append(menuMetaListEndBeans.get(j).getActualVal());
                        componentId.append("|").append(TextUtils.isEmpty(menuMetaListEndBeans.get(j).getComponentId()) ? "" : menuMetaListEndBeans.get(j).getComponentId());
                        transferId.append("|").append(TextUtils.isEmpty(menuMetaListEndBeans.get(j).getTransferId()) ? "" : menuMetaListEndBeans.get(j).getTransferId());
                    }
                }
            }

            // 调用保存数据方法
            onDeviceSetChangeListener.saveData(commAddress.toString(), actualVal.toString(), transferId.toString(), componentId.toString(), item.getCountdown(), item.getCountdownMsg());
        } catch (Exception e) {
            // This also catches a missing listener, so a failed save shows the same toast whatever
            // the cause.
            ToastUtils.showShort(R.string.local_set_failed);
            AppLog.e(e.toString());
        }
    }

    /**
     * 多选参数数据保存
     * 将各项实际值依次拼接后按单一地址保存
     *
     * @param item 设备数据项
     */
    private void saveOneToMultiParamData(NetDeviceDataBean item) {
        // 使用StringBuilder构建数据字符串
        StringBuilder actualVal = new StringBuilder();
        // Unlike the other helpers this one has no try block. A null list or listener throws back
        // into showNotice's catch, which only logs.
        List<MenuMetaListBean> menuMetaListBeans = item.getMenuMetaList();

        // 遍历菜单元数据并构建值字符串
        for (int i = 0; i < menuMetaListBeans.size(); i++) {
            // Values are concatenated with no separator. Example: entries '1', '0' and '1' send
            // '101' under the item's own address, transfer id and component id.
            actualVal.append(menuMetaListBeans.get(i).getActualVal());
        }

        // 调用保存数据方法
        onDeviceSetChangeListener.saveData(item.getCommAddress(), actualVal.toString(), item.getTransferId(), item.getComponentId(), item.getCountdown(), item.getCountdownMsg());
    }

    /**
     * 多参数数据保存
     * 用逗号拼接各项实际值后按单一地址保存
     *
     * @param item 设备数据项
     */
    private void saveMultiParamData(NetDeviceDataBean item) {
        // Serves TYPE4 and TYPE8 rows. The joined value goes out under the item's own address
        // rather than the per-entry addresses.
        try {
            // 使用StringBuilder构建数据字符串
            StringBuilder actualVal = new StringBuilder();
            List<MenuMetaListBean> menuMetaListBeans = item.getMenuMetaList();

            // 遍历菜单元数据并构建值字符串
            for (int i = 0; i < menuMetaListBeans.size(); i++) {
                if (i == 0) {
                    actualVal.append(menuMetaListBeans.get(i).getActualVal());
                } else {
                    // Every entry after the first is preceded by a comma. Example: entries '12'
                    // and '5' send '12,5', and a single entry sends its value alone.
                    actualVal.append(",").append(menuMetaListBeans.get(i).getActualVal());
                }
            }

            // 调用保存数据方法
            onDeviceSetChangeListener.saveData(item.getCommAddress(), actualVal.toString(), item.getTransferId(), item.getComponentId(), item.getCountdown(), item.getCountdownMsg());
        } catch (Exception e) {
            // A failure here is only logged, with no toast, unlike the two address helpers.
            AppLog.e(e.toString());
        }
    }

    /**
     * 设置数据变更监听器
     *
     * @param onDeviceSetChangeListener 数据变更监听器
     */
    public void setOnDeviceSetChangeListener(OnDeviceSetChangeListener onDeviceSetChangeListener) {
        // Must be called before any save, switch confirmation or component reload, because those
        // paths call the listener directly.
        this.onDeviceSetChangeListener = onDeviceSetChangeListener;
    }

    /**
     * 设备设置项数据变更监听器接口
     * 用于处理显示、隐藏进度条和保存数据的事件
     */
    public interface OnDeviceSetChangeListener {

        /**
         * 显示进度条
         */
        void showProgress();

        /**
         * 隐藏进度条
         */
        void hideProgress();

        /**
         * 保存数据
         *
         * @param address      设备地址
         * @param actualVal    实际值
         * @param transferId   传输ID
         * @param componentId  组件ID
         * @param countDown    倒计时
         * @param countDownMsg 倒计时消息
         */
        void saveData(String address, String actualVal, String transferId, String componentId, String countDown, String countDownMsg);
    }

    /**
     * 类型0的视图持有者 - 开关类型
     */
    private class ItemViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Every holder looks up its views once in the constructor. Click handlers re-read the item
         * through getItem(getAdapterPosition()), so they act on the row's current position rather
         * than the position seen at bind.
         */
        private final TextView tv_name;
        private final TextView tv_date;
        private final TextView tv_setting;
        private final Switch switch_shout_down;

        ItemViewHolder1(View itemView1) {
            super(itemView1);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);
            switch_shout_down = itemView1.findViewById(R.id.switch_shout_down);

            // Only the switch is clickable. Android toggles a Switch before its click listener
            // runs, so onClick sees the state the user has just switched to.
            switch_shout_down.setOnClickListener(this);
        }

        /**
         * Bind errors such as an empty meta list are caught and logged, so one bad item does not
         * break the list. Views updated before the failure keep their new content.
         */
        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name.setText(item.getName());
                // This date pattern repeats in every row: with no update time the date view is
                // hidden, otherwise it shows the fixed label followed by the time.
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                // The switch is on exactly when the first meta entry's value is '1'. Any other
                // value, including null, shows it off.
                switch_shout_down.setChecked("1".equals(item.getMenuMetaList().get(0).getActualVal()));

                // While ifInSetting is 1 the switch is disabled and the in-progress label is
                // shown, so the user cannot send a second change while one is pending.
                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    switch_shout_down.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    switch_shout_down.setEnabled(true);
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            // The dialog is built here rather than through showNotice, because the value to send
            // comes from the switch state and not from a meta entry.
            NetDeviceDataBean item = getItem(getAdapterPosition());
            GoodAlertDialog goodAlertDialog = new GoodAlertDialog(mContext).builder();
            goodAlertDialog.setTitle(item.getWindowTitle())
                    .setMsg(item.getWindowRedMsg())
                    .setMsgColor(R.color.red_FF4845)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton(mContext.getString(R.string.local_confirm), view -> {
                        // Confirm sends the toggled state, '1' for on and '0' for off, with the
                        // item's own address and ids. The meta entry's stored value is left
                        // unchanged, so a redraw before new data arrives sets the switch from the
                        // stored value again.
                        onDeviceSetChangeListener.saveData(item.getCommAddress(), switch_shout_down.isChecked() ? "1" : "0", item.getTransferId(), item.getComponentId(), item.getCountdown(), item.getCountdownMsg());
                    })
                    .setNegativeButton(R.string.local_cancel, view -> {
                        // Cancel flips the switch back, undoing the toggle that the click already
                        // made.
                        switch_shout_down.setChecked(!switch_shout_down.isChecked());
                    })
                    .show();
        }
    }

    /**
     * 类型1的视图持有者 - 执行类型
     */
    private class ItemViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name;
        private final TextView tv_date;
        private final TextView tv_execute;
        private final TextView tv_setting;

        ItemViewHolder2(View itemView1) {
            super(itemView1);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_execute = itemView1.findViewById(R.id.tv_execute);
            tv_setting = itemView1.findViewById(R.id.tv_setting);

            // Only the execute button is clickable. It is disabled while a change is pending, so
            // no confirmation can open then.
            tv_execute.setOnClickListener(this);
        }

        public void bind(int position) {
            NetDeviceDataBean item = getItem(position);
            tv_name.setText(item.getName());
            if (TextUtils.isEmpty(item.getUpdateTime())) {
                tv_date.setVisibility(View.GONE);
            } else {
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
            }
            // An empty button name falls back to the generic execute label. The other action rows
            // do the same with the save label.
            tv_execute.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_execute) : item.getButtonName());

            // This pattern repeats in every action row: when ifInSetting is 1 the button is greyed
            // and disabled and the in-progress label is shown, and any other value re-enables it.
            if (item.getIfInSetting() == 1) {
                tv_setting.setVisibility(View.VISIBLE);
                tv_execute.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                tv_execute.setEnabled(false);
            } else {
                tv_setting.setVisibility(View.GONE);
                tv_execute.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                tv_execute.setEnabled(true);
            }
        }

        @Override
        public void onClick(View v) {
            // Execute goes through the confirmation dialog, then saves the first meta entry's
            // stored value under the item's address. Nothing on this row edits that value first.
            showNotice(TYPE2, getItem(getAdapterPosition()));
        }
    }

    /**
     * 类型2的视图持有者 - 单选类型
     */
    private class ItemViewHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name;
        private final TextView tv_save;
        private final TextView tv_choose;
        private final RelativeLayout rl_choose_item;
        private final TextView tv_date;
        private final TextView tv_setting;

        ItemViewHolder3(View itemView1) {
            super(itemView1);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_save = itemView1.findViewById(R.id.tv_save);
            tv_choose = itemView1.findViewById(R.id.tv_choose);
            rl_choose_item = itemView1.findViewById(R.id.rl_choose_item);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);

            // Both the save button and the whole chooser area report to one onClick, which tells
            // them apart by view id.
            tv_save.setOnClickListener(this);
            rl_choose_item.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());

                // While a change is pending, both the save button and the chooser are disabled, so
                // the stored choice cannot change during the wait.
                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                    rl_choose_item.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                    rl_choose_item.setEnabled(true);
                }
                // The chooser shows the first entry's display name. When that name is empty, the
                // entry's default prompt, or the generic choose text if that is empty too, shows
                // as the hint.
                tv_choose.setHint(TextUtils.isEmpty(item.getMenuMetaList().get(0).getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : item.getMenuMetaList().get(0).getDefaultPrompt());
                tv_choose.setText(item.getMenuMetaList().get(0).getActualName());
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_save) {
                showNotice(TYPE3, getItem(getAdapterPosition()));
            } else if (v.getId() == R.id.rl_choose_item) {
                NetDeviceDataBean item = getItem(getAdapterPosition());
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                // '0' asks for first-level options. The reply opens a single picker that writes
                // into the first meta entry and only redraws, with no component reload.
                getParaRemoteSettingCommonDataList(TYPE3, item, menuMetaListBean, "0", "");
            }
        }
    }

    /**
     * 类型3的视图持有者 - 列表选择类型
     */
    private class ItemViewHolder4 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name;
        private final TextView tv_save;
        private final RecyclerView recyclerView;
        private final TextView tv_date;
        private final TextView tv_setting;
        private NetDeviceSetSecondChooseAdapter netDeviceSetSecondAdapter;

        ItemViewHolder4(View itemView1) {
            super(itemView1);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_save = itemView1.findViewById(R.id.tv_save);
            recyclerView = itemView1.findViewById(R.id.recyclerView);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);

            tv_save.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());
                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                }
                // The nested list and its adapter are created once per holder and reused when the
                // holder is recycled. The adapter keeps the item passed on its first bind, and
                // later binds only replace its data.
                if (netDeviceSetSecondAdapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    netDeviceSetSecondAdapter = new NetDeviceSetSecondChooseAdapter(recyclerView, item);
                    recyclerView.setAdapter(netDeviceSetSecondAdapter);
                }
                // The nested adapter receives the current item's meta list. Saving later reads
                // item.getMenuMetaList() and joins its values with commas.
                netDeviceSetSecondAdapter.setData(getItem(position).getMenuMetaList());
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            // Save sends the comma-joined values of all meta entries through saveMultiParamData.
            showNotice(TYPE4, getItem(getAdapterPosition()));
        }
    }

    /**
     * 类型5的视图持有者 - 多选类型
     */
    private class ItemViewHolder6 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name;
        private final TextView tv_save;
        private final TextView tv_date;
        private final TextView tv_setting;
        private final TextView tv_choose;
        private final RelativeLayout rl_choose_item;

        ItemViewHolder6(View itemView1) {
            super(itemView1);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_save = itemView1.findViewById(R.id.tv_save);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);
            tv_choose = itemView1.findViewById(R.id.tv_choose);
            rl_choose_item = itemView1.findViewById(R.id.rl_choose_item);

            tv_save.setOnClickListener(this);
            rl_choose_item.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());

                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                    rl_choose_item.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                    rl_choose_item.setEnabled(true);
                }

                // The text is built from entries whose value is '1', joined by commas. Example:
                // names A, B and C with values 1, 0 and 1 show 'A,C'. An unselected first entry
                // adds nothing, so the next selected name starts without a comma.
                StringBuilder stringBuilder = new StringBuilder();
                if (item.getMenuMetaList() != null && !item.getMenuMetaList().isEmpty()) {
                    for (int i = 0; i < item.getMenuMetaList().size(); i++) {
                        if (i == 0) {
                            stringBuilder.append("1".equals(item.getMenuMetaList().get(i).getActualVal()) ? item.getMenuMetaList().get(i).getActualName() : "");
                        } else {
                            if ("1".equals(item.getMenuMetaList().get(i).getActualVal())) {
                                if (TextUtils.isEmpty(stringBuilder)) {
                                    stringBuilder.append(item.getMenuMetaList().get(i).getActualName());
                                } else {
                                    stringBuilder.append(",");
                                    stringBuilder.append(item.getMenuMetaList().get(i).getActualName());
                                }
                            }
                        }
                    }
                }
                tv_choose.setText(stringBuilder.toString());

                // The hint comes from the first entry's default prompt, or the generic choose text
                // when that prompt is empty.
                tv_choose.setHint(TextUtils.isEmpty(item.getMenuMetaList().get(0).getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : item.getMenuMetaList().get(0).getDefaultPrompt());
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_save) {
                // Save concatenates every entry's value with no separator through
                // saveOneToMultiParamData, for example '101' for a first and third selection.
                showNotice(TYPE6, getItem(getAdapterPosition()));
            } else if (v.getId() == R.id.rl_choose_item) {
                NetDeviceDataBean item = getItem(getAdapterPosition());
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                // TYPE6 (value 5) makes the reply open the multi-select popup for the whole item.
                getParaRemoteSettingCommonDataList(TYPE6, item, menuMetaListBean, "0", "");
            }
        }
    }

    /**
     * 类型6的视图持有者 - 输入类型
     */
    private class ItemViewHolder7 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name;
        private final TextView tv_save;
        private final TextView tv_date;
        private final TextView tv_setting;
        private final EditText et_content;
        private final TextView tv_range;
        private final TextView tv_unit;

        ItemViewHolder7(View itemView1) {
            super(itemView1);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_save = itemView1.findViewById(R.id.tv_save);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);
            et_content = itemView1.findViewById(R.id.et_content);
            tv_range = itemView1.findViewById(R.id.tv_range);
            tv_unit = itemView1.findViewById(R.id.tv_unit);

            tv_save.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());

                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                    et_content.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                    et_content.setEnabled(true);
                }

                et_content.setHint(item.getMenuMetaList().get(0).getDefaultPrompt());
                // The stored value is written into the field on every bind. Typed text stays out
                // of the bean until save is pressed, so a row recycled before saving shows the
                // stored value again.
                et_content.setText(item.getMenuMetaList().get(0).getActualVal());
                tv_range.setText(item.getMenuMetaList().get(0).getRangeDes());
                tv_unit.setText(item.getMenuMetaList().get(0).getUnit());
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            try {
                String input = et_content.getText().toString().trim();
                // Empty or whitespace-only input shows the entry's own prompt as a toast and
                // stops, without opening the dialog.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort(getItem(getAdapterPosition()).getMenuMetaList().get(0).getDefaultPrompt());
                    return;
                }
                // The trimmed input is written into the first meta entry before the dialog,
                // because showNotice saves that entry's value. It stays in the bean even if the
                // user then cancels.
                getItem(getAdapterPosition()).getMenuMetaList().get(0).setActualVal(input);
                showNotice(TYPE7, getItem(getAdapterPosition()));
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    /**
     * 类型7的视图持有者 - 复合输入类型
     */
    private class ItemViewHolder8 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name;
        private final TextView tv_save;
        private final TextView tv_date;
        private final TextView tv_setting;
        private final RecyclerView recyclerView;
        private NetDeviceSetSecondInputAdapter netDeviceSetSecondInputAdapter;

        ItemViewHolder8(View itemView1) {
            super(itemView1);
            recyclerView = itemView1.findViewById(R.id.recyclerView);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_save = itemView1.findViewById(R.id.tv_save);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);

            tv_save.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());

                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                }

                if (netDeviceSetSecondInputAdapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    // The input adapter gets no item, only the meta list through setData below.
                    netDeviceSetSecondInputAdapter = new NetDeviceSetSecondInputAdapter(recyclerView, null);
                    recyclerView.setAdapter(netDeviceSetSecondInputAdapter);
                }
                netDeviceSetSecondInputAdapter.setData(getItem(position).getMenuMetaList());
                // Editing inside the nested rows is allowed only while no change is pending,
                // matching the greyed save button.
                netDeviceSetSecondInputAdapter.setSetStatus(item.getIfInSetting() != 1);
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            try {
                List<MenuMetaListBean> data = netDeviceSetSecondInputAdapter.getData();
                if (data == null || data.isEmpty()) {
                    return;
                }
                // Every entry needs a value. The first empty one shows its prompt and blocks the
                // save. Example: entries '10', '' and '3' stop at the second and show its prompt.
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.isEmpty(data.get(i).getActualVal())) {
                        ToastUtils.showShort(data.get(i).getDefaultPrompt());
                        return;
                    }
                }
                // Once every entry has a value, saveMultiParamData joins them with commas, for
                // example '10,4,3'.
                showNotice(TYPE8, getItem(getAdapterPosition()));
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    /**
     * 类型8的视图持有者 - 可查看更多的单选类型
     */
    private class ItemViewHolder9 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name;
        private final TextView tv_save;
        private final TextView tv_date;
        private final TextView tv_setting;
        private final TextView tv_see_more;
        private final TextView tv_choose;
        private final RelativeLayout rl_choose_item;

        ItemViewHolder9(View itemView1) {
            super(itemView1);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_save = itemView1.findViewById(R.id.tv_save);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);
            tv_see_more = itemView1.findViewById(R.id.tv_see_more);
            tv_choose = itemView1.findViewById(R.id.tv_choose);
            rl_choose_item = itemView1.findViewById(R.id.rl_choose_item);

            tv_save.setOnClickListener(this);
            tv_see_more.setOnClickListener(this);
            rl_choose_item.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());
                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                }
                // This chooser shows the first entry's raw value, where the other choosers show
                // the display name.
                tv_choose.setText(item.getMenuMetaList().get(0).getActualVal());
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_save) {
                showNotice(TYPE9, getItem(getAdapterPosition()));
            } else if (v.getId() == R.id.rl_choose_item) {
                NetDeviceDataBean item = getItem(getAdapterPosition());
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                // TYPE9 (value 8) opens a single picker that updates the value and redraws, with
                // no component reload.
                getParaRemoteSettingCommonDataList(TYPE9, item, menuMetaListBean, "0", "");
            } else if (v.getId() == R.id.tv_see_more) {
                NetDeviceDataBean item = getItem(getAdapterPosition());
                // See-more opens the detail activity for this menu with an empty extra value.
                // TYPE19 rows use the same launch but pass the chosen value.
                NetDeviceSetDetailActivity.launch(mContext, item.getName(), item.getMenuId(), "");
            }
        }
    }

    /**
     * 类型9的视图持有者 - 二级详情列表类型
     */
    private class ItemViewHolder10 extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;
        private NetDeviceSetSecondDetailAdapter netDeviceSetSecondDerailAdapter;

        ItemViewHolder10(View itemView1) {
            super(itemView1);
            recyclerView = itemView1.findViewById(R.id.recyclerView);
        }

        /**
         * Only the nested list is bound. This row has no title, date or button of its own, and the
         * nested adapter is created once per holder.
         */
        public void bind(int position) {
            if (netDeviceSetSecondDerailAdapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                netDeviceSetSecondDerailAdapter = new NetDeviceSetSecondDetailAdapter(recyclerView, null);
                recyclerView.setAdapter(netDeviceSetSecondDerailAdapter);
            }
            netDeviceSetSecondDerailAdapter.setData(getItem(position).getMenuMetaList());
        }
    }

    /**
     * 类型10的视图持有者 - 显示类型
     */
    private class ItemViewHolder11 extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_value;
        private final TextView tv_date;
        private final TextView tv_setting;

        ItemViewHolder11(View itemView1) {
            super(itemView1);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_value = itemView1.findViewById(R.id.tv_value);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                // The first meta entry supplies both the title and the value. This row is
                // display-only and has no click handling.
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                } else {
                    tv_setting.setVisibility(View.GONE);
                }
                // The name comes from the entry's title rather than from the item name used by the
                // other rows.
                tv_name.setText(menuMetaListBean.getTitle());
                // Value and unit are joined with no space. Example: '50' and '%' show '50%'.
                tv_value.setText(String.format("%s%s", menuMetaListBean.getActualVal(), menuMetaListBean.getUnit()));
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    /**
     * 类型11的视图持有者 - 单选加输入类型
     */
    private class ItemViewHolder12 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name;
        private final TextView tv_name2;
        private final TextView tv_save;
        private final TextView tv_choose;
        private final RelativeLayout rl_choose_item;
        private final TextView tv_date;
        private final TextView tv_setting;
        private final LinearLayout ll_edit_item;
        private final EditText et_content;
        private final TextView tv_range;
        private final TextView tv_unit;

        /**
         * The first detail entry seen at the last bind. Save writes typed input into it, so that
         * saveOneForMoreAddressParamData includes the input in its flattened strings.
         */
        private MenuMetaListBean menuMetaDetailListBean;

        ItemViewHolder12(View itemView1) {
            super(itemView1);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_name2 = itemView1.findViewById(R.id.tv_name2);
            tv_save = itemView1.findViewById(R.id.tv_save);
            tv_choose = itemView1.findViewById(R.id.tv_choose);
            rl_choose_item = itemView1.findViewById(R.id.rl_choose_item);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);
            ll_edit_item = itemView1.findViewById(R.id.ll_edit_item);
            et_content = itemView1.findViewById(R.id.et_content);
            tv_range = itemView1.findViewById(R.id.tv_range);
            tv_unit = itemView1.findViewById(R.id.tv_unit);

            tv_save.setOnClickListener(this);
            rl_choose_item.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());
                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                    rl_choose_item.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                    rl_choose_item.setEnabled(true);
                }
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);

                tv_choose.setHint(TextUtils.isEmpty(item.getMenuMetaList().get(0).getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : item.getMenuMetaList().get(0).getDefaultPrompt());
                tv_choose.setText(menuMetaListBean.getActualName());

                // The input row appears only when the first meta entry has detail entries. The
                // first of them supplies the title, prompt, stored value, range and unit.
                if (menuMetaListBean.getMenuMetaDetailList() != null && menuMetaListBean.getMenuMetaDetailList().size() > 0) {
                    ll_edit_item.setVisibility(View.VISIBLE);
                    menuMetaDetailListBean = menuMetaListBean.getMenuMetaDetailList().get(0);
                    tv_name2.setText(menuMetaDetailListBean.getTitle());
                    et_content.setHint(menuMetaDetailListBean.getDefaultPrompt());
                    et_content.setText(menuMetaDetailListBean.getActualVal());
                    tv_range.setText(menuMetaDetailListBean.getRangeDes());
                    tv_unit.setText(menuMetaDetailListBean.getUnit());
                    // Unit and range views are hidden when their text is empty, so the input row
                    // does not show blank labels.
                    if (!TextUtils.isEmpty(menuMetaDetailListBean.getUnit())) {
                        tv_unit.setVisibility(View.VISIBLE);
                    } else {
                        tv_unit.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(menuMetaDetailListBean.getRangeDes())) {
                        tv_range.setVisibility(View.VISIBLE);
                    } else {
                        tv_range.setVisibility(View.GONE);
                    }
                } else {
                    ll_edit_item.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_save) {
                // Input is required only while the input row is visible. When the row is hidden,
                // the cached detail bean may come from an earlier bind but is not written.
                if (ll_edit_item.getVisibility() == View.VISIBLE) {
                    String input = et_content.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        ToastUtils.showShort(R.string.local_setting_param_isNull);
                        return;
                    }
                    if (menuMetaDetailListBean != null) {
                        // Writing into the detail entry before showNotice puts the input into the
                        // pipe-joined value string produced by saveOneForMoreAddressParamData.
                        menuMetaDetailListBean.setActualVal(input);
                    }
                }
                showNotice(TYPE12, getItem(getAdapterPosition()));
            } else if (v.getId() == R.id.rl_choose_item) {
                NetDeviceDataBean item = getItem(getAdapterPosition());
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                // TYPE12 (value 11) reloads components after the pick, so the detail entries and
                // therefore the input row can change.
                getParaRemoteSettingCommonDataList(TYPE12, item, menuMetaListBean, "0", "");
            }
        }
    }

    /**
     * 类型13的视图持有者 - 单选加图片列表类型
     */
    private class ItemViewHolder14 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name;
        private final TextView tv_save;
        private final TextView tv_choose;
        private final RelativeLayout rl_choose_item;
        private final TextView tv_date;
        private final TextView tv_setting;
        private final TextView tv_des;
        private final RecyclerView recyclerView;
        private NetDeviceSetSecondImageAdapter netDeviceSetSecondDerailAdapter;
        private MenuMetaListBean menuMetaDetailListBean;

        ItemViewHolder14(View itemView1) {
            super(itemView1);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_save = itemView1.findViewById(R.id.tv_save);
            tv_choose = itemView1.findViewById(R.id.tv_choose);
            rl_choose_item = itemView1.findViewById(R.id.rl_choose_item);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);
            tv_des = itemView1.findViewById(R.id.tv_des);
            recyclerView = itemView1.findViewById(R.id.recyclerView);

            tv_save.setOnClickListener(this);
            rl_choose_item.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());

                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                    rl_choose_item.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                    rl_choose_item.setEnabled(true);
                }
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                tv_choose.setHint(TextUtils.isEmpty(menuMetaListBean.getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : menuMetaListBean.getDefaultPrompt());
                tv_choose.setText(menuMetaListBean.getActualName());

                if (netDeviceSetSecondDerailAdapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    netDeviceSetSecondDerailAdapter = new NetDeviceSetSecondImageAdapter(recyclerView, null);
                    recyclerView.setAdapter(netDeviceSetSecondDerailAdapter);
                }
                // With detail entries present, the description comes from the first entry's prompt
                // and the image list shows all of them. Without detail entries, neither view is
                // updated here.
                if (menuMetaListBean.getMenuMetaDetailList() != null && menuMetaListBean.getMenuMetaDetailList().size() > 0) {
                    menuMetaDetailListBean = menuMetaListBean.getMenuMetaDetailList().get(0);
                    tv_des.setText(menuMetaDetailListBean.getDefaultPrompt());
                    netDeviceSetSecondDerailAdapter.setData(menuMetaListBean.getMenuMetaDetailList());
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_save) {
                // Save sends only the first meta entry's value, through the single-value branch of
                // showNotice.
                showNotice(TYPE14, getItem(getAdapterPosition()));
            } else if (v.getId() == R.id.rl_choose_item) {
                NetDeviceDataBean item = getItem(getAdapterPosition());
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                // TYPE14 (value 13) reloads components after the pick, which refreshes the detail
                // entries shown in the image list.
                getParaRemoteSettingCommonDataList(TYPE14, item, menuMetaListBean, "0", "");
            }
        }
    }

    /**
     * 类型14的视图持有者 - 充放电设置类型
     */
    private class ItemViewHolder15 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name;
        private final TextView tv_save;
        private final TextView tv_choose;
        private final RelativeLayout rl_choose_item;
        private final TextView tv_date;
        private final TextView tv_setting;
        private final TextView tv_des;

        private final LinearLayout ll_net_charge_discharge_set;
        private final RecyclerView recyclerView_charge_settings;
        private final ImageView add_charge_setting;
        private final RecyclerView recyclerView_discharge_settings;
        private final ImageView add_disCharge_setting;

        private final LinearLayout ll_net_backup_mode_set;
        private final TextView tv_backup_mode_name1;
        private final EditText et_backup_mode_content1;
        private final TextView tv_backup_mode_range1;
        private final TextView tv_backup_mode_unit1;

        private final TextView tv_backup_mode_name2;
        private final EditText et_backup_mode_content2;
        private final TextView tv_backup_mode_range2;
        private final TextView tv_backup_mode_unit2;

        private final TextView tv_backup_mode_name3;
        private final EditText et_backup_mode_content3;
        private final TextView tv_backup_mode_range3;
        private final TextView tv_backup_mode_unit3;

        private NetDeviceSetSecondChargeAdapter netDeviceSetSecondChargeAdapter1, netDeviceSetSecondChargeAdapter2;
        /**
         * Holds the detail list from the last bind. The watchers and the save path read through
         * getItem instead of this field.
         */
        private List<MenuMetaListBean> menuMetaDetailList;

        ItemViewHolder15(View itemView1) {
            super(itemView1);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_save = itemView1.findViewById(R.id.tv_save);
            tv_choose = itemView1.findViewById(R.id.tv_choose);
            rl_choose_item = itemView1.findViewById(R.id.rl_choose_item);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);
            tv_des = itemView1.findViewById(R.id.tv_des);
            ll_net_charge_discharge_set = itemView1.findViewById(R.id.ll_net_charge_discharge_set);
            ll_net_backup_mode_set = itemView1.findViewById(R.id.ll_net_backup_mode_set);

            tv_backup_mode_name1 = itemView1.findViewById(R.id.tv_backup_mode_name1);
            tv_backup_mode_name2 = itemView1.findViewById(R.id.tv_backup_mode_name2);
            tv_backup_mode_name3 = itemView1.findViewById(R.id.tv_backup_mode_name3);

            et_backup_mode_content1 = itemView1.findViewById(R.id.et_backup_mode_content1);
            et_backup_mode_content2 = itemView1.findViewById(R.id.et_backup_mode_content2);
            et_backup_mode_content3 = itemView1.findViewById(R.id.et_backup_mode_content3);

            tv_backup_mode_unit1 = itemView1.findViewById(R.id.tv_backup_mode_unit1);
            tv_backup_mode_unit2 = itemView1.findViewById(R.id.tv_backup_mode_unit2);
            tv_backup_mode_unit3 = itemView1.findViewById(R.id.tv_backup_mode_unit3);

            tv_backup_mode_range1 = itemView1.findViewById(R.id.tv_backup_mode_range1);
            tv_backup_mode_range2 = itemView1.findViewById(R.id.tv_backup_mode_range2);
            tv_backup_mode_range3 = itemView1.findViewById(R.id.tv_backup_mode_range3);

            add_charge_setting = itemView1.findViewById(R.id.add_charge_setting);
            add_disCharge_setting = itemView1.findViewById(R.id.add_disCharge_setting);
            recyclerView_charge_settings = itemView1.findViewById(R.id.recyclerView_charge_settings);
            recyclerView_discharge_settings = itemView1.findViewById(R.id.recyclerView_discharge_settings);

            tv_save.setOnClickListener(this);
            rl_choose_item.setOnClickListener(this);
            add_charge_setting.setOnClickListener(this);
            add_disCharge_setting.setOnClickListener(this);
            // Each watcher writes the trimmed text straight into a fixed detail entry of the
            // current item, at index 1, 2 or 3, on every change. The save therefore reads the
            // latest text without an extra step. The setText calls in bind also fire these
            // watchers, writing the stored value back in trimmed form.
            et_backup_mode_content1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // Any failure, such as a detail list shorter than the index, is logged and
                        // ignored, and the typed text is not stored.
                        getItem(getAdapterPosition()).getMenuMetaList().get(0).getMenuMetaDetailList().get(1).setActualVal(editable.toString().trim());
                    } catch (Exception e) {
                        AppLog.e("afterTextChanged:" + e.toString());
                    }
                }
            });
            et_backup_mode_content2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        getItem(getAdapterPosition()).getMenuMetaList().get(0).getMenuMetaDetailList().get(2).setActualVal(editable.toString().trim());
                    } catch (Exception e) {
                        AppLog.e("afterTextChanged:" + e.toString());
                    }
                }
            });
            et_backup_mode_content3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        getItem(getAdapterPosition()).getMenuMetaList().get(0).getMenuMetaDetailList().get(3).setActualVal(editable.toString().trim());
                    } catch (Exception e) {
                        AppLog.e("afterTextChanged:" + e.toString());
                    }
                }
            });
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());
                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                    rl_choose_item.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                    rl_choose_item.setEnabled(true);
                }
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                tv_choose.setHint(TextUtils.isEmpty(menuMetaListBean.getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : menuMetaListBean.getDefaultPrompt());
                tv_choose.setText(menuMetaListBean.getActualName());

                // The layout depends on the detail count: 15 entries show the charge and discharge
                // lists, 4 entries show three backup inputs, and any other count hides both.
                if (menuMetaListBean.getMenuMetaDetailList() != null && menuMetaListBean.getMenuMetaDetailList().size() > 0) {
                    menuMetaDetailList = menuMetaListBean.getMenuMetaDetailList();
                    // The description is the first detail entry's display name. In the 4-entry
                    // layout that entry supplies nothing else.
                    tv_des.setText(menuMetaDetailList.get(0).getActualName());
                    if (menuMetaDetailList.size() == 15) {
                        ll_net_charge_discharge_set.setVisibility(View.VISIBLE);
                        ll_net_backup_mode_set.setVisibility(View.GONE);
                        // Both nested adapters are created once per holder. setChargeData gets 0
                        // for the charge list and 1 for the discharge list, together with whether
                        // editing is allowed and the full detail list.
                        if (netDeviceSetSecondChargeAdapter1 == null) {
                            recyclerView_charge_settings.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                            netDeviceSetSecondChargeAdapter1 = new NetDeviceSetSecondChargeAdapter(recyclerView_charge_settings);
                            recyclerView_charge_settings.setAdapter(netDeviceSetSecondChargeAdapter1);
                        }
                        netDeviceSetSecondChargeAdapter1.setChargeData(0, item.getIfInSetting() != 1, menuMetaDetailList);
                        if (netDeviceSetSecondChargeAdapter2 == null) {
                            recyclerView_discharge_settings.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                            netDeviceSetSecondChargeAdapter2 = new NetDeviceSetSecondChargeAdapter(recyclerView_discharge_settings);
                            recyclerView_discharge_settings.setAdapter(netDeviceSetSecondChargeAdapter2);
                        }
                        netDeviceSetSecondChargeAdapter2.setChargeData(1, item.getIfInSetting() != 1, menuMetaDetailList);
                    } else if (menuMetaDetailList.size() == 4) {
                        ll_net_charge_discharge_set.setVisibility(View.GONE);
                        ll_net_backup_mode_set.setVisibility(View.VISIBLE);
                        // Detail entries 1, 2 and 3 fill the three backup inputs in order,
                        // matching the indices the watchers write to.
                        tv_backup_mode_name1.setText(menuMetaDetailList.get(1).getTitle());
                        et_backup_mode_content1.setText(menuMetaDetailList.get(1).getActualVal());
                        tv_backup_mode_range1.setText(menuMetaDetailList.get(1).getRangeDes());
                        tv_backup_mode_unit1.setText(menuMetaDetailList.get(1).getUnit());

                        tv_backup_mode_name2.setText(menuMetaDetailList.get(2).getTitle());
                        et_backup_mode_content2.setText(menuMetaDetailList.get(2).getActualVal());
                        tv_backup_mode_range2.setText(menuMetaDetailList.get(2).getRangeDes());
                        tv_backup_mode_unit2.setText(menuMetaDetailList.get(2).getUnit());

                        tv_backup_mode_name3.setText(menuMetaDetailList.get(3).getTitle());
                        et_backup_mode_content3.setText(menuMetaDetailList.get(3).getActualVal());
                        tv_backup_mode_range3.setText(menuMetaDetailList.get(3).getRangeDes());
                        tv_backup_mode_unit3.setText(menuMetaDetailList.get(3).getUnit());
                    } else {
                        ll_net_charge_discharge_set.setVisibility(View.GONE);
                        ll_net_backup_mode_set.setVisibility(View.GONE);
                    }
                } else {
                    // Without detail entries, the description is cleared and both layouts are
                    // hidden, so only the chooser and save remain.
                    tv_des.setText("");
                    ll_net_charge_discharge_set.setVisibility(View.GONE);
                    ll_net_backup_mode_set.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_save) {
                // Save flattens the tree with saveOneForWorkDaysParamData, which checks the value
                // of each time-slot child and groups same-address values with '_'.
                showNotice(TYPE15, getItem(getAdapterPosition()));
            } else if (v.getId() == R.id.rl_choose_item) {
                NetDeviceDataBean item = getItem(getAdapterPosition());
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                // TYPE15 (value 14) reloads components after the pick, which can switch this row
                // between the 15-entry and 4-entry layouts on the next bind.
                getParaRemoteSettingCommonDataList(TYPE15, item, menuMetaListBean, "0", "");
            } else if (v.getId() == R.id.add_charge_setting) {
                // The adapters exist only after a bind with 15 detail entries. Before that, a tap
                // on either add button does nothing.
                if (netDeviceSetSecondChargeAdapter1 != null) {
                    List<MenuMetaListBean> data = netDeviceSetSecondChargeAdapter1.getData();
                    // Each list holds at most seven rows. With six rows a tap adds a seventh; with
                    // seven, or when the adapter returns a null list, the limit toast shows
                    // instead.
                    if (data != null && data.size() < 7) {
                        netDeviceSetSecondChargeAdapter1.addItemData();
                    } else {
                        ToastUtils.showShort(R.string.local_add_7_work_mode_most);
                    }
                }

            } else if (v.getId() == R.id.add_disCharge_setting) {
                if (netDeviceSetSecondChargeAdapter2 != null) {
                    List<MenuMetaListBean> data = netDeviceSetSecondChargeAdapter2.getData();
                    if (data != null && data.size() < 7) {
                        netDeviceSetSecondChargeAdapter2.addItemData();
                    } else {
                        ToastUtils.showShort(R.string.local_add_7_work_mode_most);
                    }
                }
            }
        }
    }

    /**
     * 类型16的视图持有者 - 二级详情列表类型
     */
    private class ItemViewHolder17 extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;
        private NetDeviceSetSecondDetailAdapter netDeviceSetSecondDerailAdapter;

        ItemViewHolder17(View itemView1) {
            super(itemView1);
            recyclerView = itemView1.findViewById(R.id.recyclerView);
        }

        /**
         * Same nested detail list as the TYPE10 row, bound from the item's meta list with one
         * adapter per holder.
         */
        public void bind(int position) {
            if (netDeviceSetSecondDerailAdapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                netDeviceSetSecondDerailAdapter = new NetDeviceSetSecondDetailAdapter(recyclerView, null);
                recyclerView.setAdapter(netDeviceSetSecondDerailAdapter);
            }
            netDeviceSetSecondDerailAdapter.setData(getItem(position).getMenuMetaList());
        }
    }

    /**
     * 类型18的视图持有者 - 单选跳转类型
     */
    private class ItemViewHolder19 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name;
        private final TextView tv_save;
        private final TextView tv_choose;
        private final RelativeLayout rl_choose_item;
        private final TextView tv_date;
        private final TextView tv_setting;

        ItemViewHolder19(View itemView1) {
            super(itemView1);
            tv_name = itemView1.findViewById(R.id.tv_name);
            tv_save = itemView1.findViewById(R.id.tv_save);
            tv_choose = itemView1.findViewById(R.id.tv_choose);
            rl_choose_item = itemView1.findViewById(R.id.rl_choose_item);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);

            tv_save.setOnClickListener(this);
            rl_choose_item.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());

                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                    rl_choose_item.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                    rl_choose_item.setEnabled(true);
                }
                tv_choose.setHint(TextUtils.isEmpty(item.getMenuMetaList().get(0).getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : item.getMenuMetaList().get(0).getDefaultPrompt());
                tv_choose.setText(item.getMenuMetaList().get(0).getActualName());

            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_save) {
                // 跳转到详情页，携带当前选中值
                NetDeviceDataBean item = getItem(getAdapterPosition());
                // Save sends nothing to the listener. It opens the detail activity for this menu
                // and passes the first entry's current value.
                NetDeviceSetDetailActivity.launch(mContext, item.getName(), item.getMenuId(), item.getMenuMetaList().get(0).getActualVal());
            } else if (v.getId() == R.id.rl_choose_item) {
                NetDeviceDataBean item = getItem(getAdapterPosition());
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                // The chooser passes TYPE3, not TYPE19, so the reply opens a single picker that
                // updates the value and redraws, with no component reload.
                getParaRemoteSettingCommonDataList(TYPE3, item, menuMetaListBean, "0", "");
            }
        }
    }

    /**
     * 类型19的视图持有者 - 两级选择类型
     */
    private class ItemViewHolder20 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name1;
        private final TextView tv_name2;
        private final TextView tv_save;
        private final TextView tv_choose1;
        private final TextView tv_choose2;
        private final RelativeLayout rl_choose_item1;
        private final RelativeLayout rl_choose_item2;
        private final TextView tv_date;
        private final TextView tv_setting;

        ItemViewHolder20(View itemView1) {
            super(itemView1);
            tv_name1 = itemView1.findViewById(R.id.tv_name1);
            tv_name2 = itemView1.findViewById(R.id.tv_name2);
            tv_save = itemView1.findViewById(R.id.tv_save);
            tv_choose1 = itemView1.findViewById(R.id.tv_choose1);
            tv_choose2 = itemView1.findViewById(R.id.tv_choose2);
            rl_choose_item1 = itemView1.findViewById(R.id.rl_choose_item1);
            rl_choose_item2 = itemView1.findViewById(R.id.rl_choose_item2);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);

            tv_save.setOnClickListener(this);
            rl_choose_item1.setOnClickListener(this);
            rl_choose_item2.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name1.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());

                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                    rl_choose_item1.setEnabled(false);
                    rl_choose_item2.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                    rl_choose_item1.setEnabled(true);
                    rl_choose_item2.setEnabled(true);
                }

                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                tv_choose1.setHint(TextUtils.isEmpty(menuMetaListBean.getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : menuMetaListBean.getDefaultPrompt());
                tv_choose1.setText(menuMetaListBean.getActualName());


                // The second chooser appears only when the first meta entry has detail entries.
                // The first of them is the second level.
                if (menuMetaListBean.getMenuMetaDetailList() != null && menuMetaListBean.getMenuMetaDetailList().size() > 0) {
                    tv_name2.setVisibility(View.VISIBLE);
                    rl_choose_item2.setVisibility(View.VISIBLE);
                    MenuMetaListBean menuMetaDetailListBean = menuMetaListBean.getMenuMetaDetailList().get(0);
                    tv_name2.setText(menuMetaDetailListBean.getTitle());
                    tv_choose2.setHint(TextUtils.isEmpty(menuMetaDetailListBean.getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : menuMetaDetailListBean.getDefaultPrompt());
                    tv_choose2.setText(menuMetaDetailListBean.getActualName());
                } else {
                    tv_name2.setVisibility(View.GONE);
                    rl_choose_item2.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_save) {
                // Save uses saveOneForMoreAddressParamData. Example: top entry A and second-level
                // entry B give A|B, followed by any children of B.
                showNotice(TYPE20, getItem(getAdapterPosition()));
            } else if (v.getId() == R.id.rl_choose_item1) {
                NetDeviceDataBean item = getItem(getAdapterPosition());
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                // A first-level pick writes into the top entry and then replaces its detail
                // entries from the server, so the second level is rebuilt for the new choice.
                getParaRemoteSettingCommonDataList(TYPE20, item, menuMetaListBean, "0", "");
            } else if (v.getId() == R.id.rl_choose_item2) {
                NetDeviceDataBean item = getItem(getAdapterPosition());
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                MenuMetaListBean menuMetaDetailListBean = menuMetaListBean.getMenuMetaDetailList().get(0);
                // '1' requests second-level options for the first detail entry. The pick writes
                // into that entry and replaces its own children.
                getParaRemoteSettingCommonDataList(TYPE20, item, menuMetaDetailListBean, "1", "");
            }
        }
    }

    /**
     * 类型20的视图持有者 - 三级选择类型
     */
    private class ItemViewHolder21 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_name1;
        private final TextView tv_name2;
        private final TextView tv_name3;
        private final TextView tv_save;
        private final TextView tv_choose1;
        private final TextView tv_choose2;
        private final TextView tv_choose3;
        private final RelativeLayout rl_choose_item1;
        private final RelativeLayout rl_choose_item2;
        private final RelativeLayout rl_choose_item3;
        private final TextView tv_date;
        private final TextView tv_setting;
        /**
         * List of options built from the third level on each tap of that chooser, cleared and
         * refilled rather than recreated.
         */
        private List<DataList> dataLists;

        ItemViewHolder21(View itemView1) {
            super(itemView1);
            tv_name1 = itemView1.findViewById(R.id.tv_name1);
            tv_name2 = itemView1.findViewById(R.id.tv_name2);
            tv_name3 = itemView1.findViewById(R.id.tv_name3);
            tv_save = itemView1.findViewById(R.id.tv_save);
            tv_choose1 = itemView1.findViewById(R.id.tv_choose1);
            tv_choose2 = itemView1.findViewById(R.id.tv_choose2);
            tv_choose3 = itemView1.findViewById(R.id.tv_choose3);
            rl_choose_item1 = itemView1.findViewById(R.id.rl_choose_item1);
            rl_choose_item2 = itemView1.findViewById(R.id.rl_choose_item2);
            rl_choose_item3 = itemView1.findViewById(R.id.rl_choose_item3);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);

            tv_save.setOnClickListener(this);
            rl_choose_item1.setOnClickListener(this);
            rl_choose_item2.setOnClickListener(this);
            rl_choose_item3.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name1.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());
                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                    rl_choose_item1.setEnabled(false);
                    rl_choose_item2.setEnabled(false);
                    rl_choose_item3.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                    rl_choose_item1.setEnabled(true);
                    rl_choose_item2.setEnabled(true);
                    rl_choose_item3.setEnabled(true);
                }
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                tv_choose1.setHint(TextUtils.isEmpty(menuMetaListBean.getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : menuMetaListBean.getDefaultPrompt());
                tv_choose1.setText(menuMetaListBean.getActualName());


                // Rows two and three appear only when the first meta entry has at least two detail
                // entries. Detail entry 0 is the second level and detail entry 1 the third.
                if (menuMetaListBean.getMenuMetaDetailList() != null && menuMetaListBean.getMenuMetaDetailList().size() > 1) {
                    tv_name2.setVisibility(View.VISIBLE);
                    tv_name3.setVisibility(View.VISIBLE);
                    rl_choose_item2.setVisibility(View.VISIBLE);
                    rl_choose_item3.setVisibility(View.VISIBLE);
                    MenuMetaListBean menuMetaDetailListBean = menuMetaListBean.getMenuMetaDetailList().get(0);
                    tv_name2.setText(menuMetaDetailListBean.getTitle());
                    tv_choose2.setHint(TextUtils.isEmpty(menuMetaDetailListBean.getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : menuMetaDetailListBean.getDefaultPrompt());
                    tv_choose2.setText(menuMetaDetailListBean.getActualName());
                    menuMetaDetailListBean = menuMetaListBean.getMenuMetaDetailList().get(1);
                    tv_name3.setText(menuMetaDetailListBean.getTitle());
                    tv_choose3.setHint(TextUtils.isEmpty(menuMetaDetailListBean.getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : menuMetaDetailListBean.getDefaultPrompt());
                    tv_choose3.setText(menuMetaDetailListBean.getActualName());
                } else {
                    tv_name2.setVisibility(View.GONE);
                    rl_choose_item2.setVisibility(View.GONE);
                    rl_choose_item3.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            try {
                if (v.getId() == R.id.tv_save) {
                    showNotice(TYPE21, getItem(getAdapterPosition()));
                } else if (v.getId() == R.id.rl_choose_item1) {
                    NetDeviceDataBean item = getItem(getAdapterPosition());
                    MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                    getParaRemoteSettingCommonDataList(TYPE21, item, menuMetaListBean, "0", "");
                } else if (v.getId() == R.id.rl_choose_item2) {
                    NetDeviceDataBean item = getItem(getAdapterPosition());
                    MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                    MenuMetaListBean menuMetaDetailListBean = menuMetaListBean.getMenuMetaDetailList().get(0);
                    // A second-level pick with TYPE21 (value 20) replaces detail entry 0's own
                    // children.
                    getParaRemoteSettingCommonDataList(TYPE21, item, menuMetaDetailListBean, "1", "");
                } else if (v.getId() == R.id.rl_choose_item3) {
                    NetDeviceDataBean item = getItem(getAdapterPosition());
                    MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                    MenuMetaListBean menuMetaDetailListBean = menuMetaListBean.getMenuMetaDetailList().get(1);
                    List<MenuMetaListBean> menuMetaDetailList = menuMetaDetailListBean.getMenuMetaDetailList();
                    // The option list belongs to this holder and is refilled on every tap, so the
                    // popup never shows leftovers from an earlier tap.
                    if (dataLists == null) {
                        dataLists = new ArrayList<>();
                    } else {
                        dataLists.clear();
                    }
                    // Each child of detail entry 1 becomes an option with its display name, value,
                    // component id and position as index text, and starts selected when its value
                    // is '1'. Example: children with values 1 and 0 give index '0' selected and
                    // index '1' unselected.
                    for (int i = 0; i < menuMetaDetailList.size(); i++) {
                        DataList dataList = new DataList();
                        dataList.setName(menuMetaDetailList.get(i).getActualName());
                        dataList.setValue(menuMetaDetailList.get(i).getActualVal());
                        dataList.setSelect("1".equals(menuMetaDetailList.get(i).getActualVal()) ? true : false);
                        dataList.setComponentId(menuMetaDetailList.get(i).getComponentId());
                        dataList.setIndex(String.valueOf(i));
                        dataLists.add(dataList);
                    }
                    // No request is made here. The popup opens at once with these options and the
                    // detail entry 1 bean.
                    showMultiSelectDialog(menuMetaDetailListBean, dataLists);
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    /**
     * 类型21的视图持有者 - 两级选择加输入类型
     */
    private class ItemViewHolder22 extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {
        private final TextView tv_name1;
        private final TextView tv_name2;
        private final TextView tv_name3;
        private final TextView tv_save;
        private final TextView tv_choose1;
        private final TextView tv_choose2;
        private final EditText et_content;
        private final RelativeLayout rl_choose_item1;
        private final RelativeLayout rl_choose_item2;
        private final LinearLayout ll_edit_item;
        private final TextView tv_date;
        private final TextView tv_setting;
        private final TextView tv_unit;
        private final TextView tv_range;

        ItemViewHolder22(View itemView1) {
            super(itemView1);
            tv_name1 = itemView1.findViewById(R.id.tv_name1);
            tv_name2 = itemView1.findViewById(R.id.tv_name2);
            tv_name3 = itemView1.findViewById(R.id.tv_name3);
            tv_save = itemView1.findViewById(R.id.tv_save);
            tv_choose1 = itemView1.findViewById(R.id.tv_choose1);
            tv_choose2 = itemView1.findViewById(R.id.tv_choose2);
            et_content = itemView1.findViewById(R.id.et_content);
            rl_choose_item1 = itemView1.findViewById(R.id.rl_choose_item1);
            rl_choose_item2 = itemView1.findViewById(R.id.rl_choose_item2);
            ll_edit_item = itemView1.findViewById(R.id.ll_edit_item);
            tv_date = itemView1.findViewById(R.id.tv_date);
            tv_setting = itemView1.findViewById(R.id.tv_setting);

            tv_unit = itemView1.findViewById(R.id.tv_unit);
            tv_range = itemView1.findViewById(R.id.tv_range);

            tv_save.setOnClickListener(this);
            rl_choose_item1.setOnClickListener(this);
            rl_choose_item2.setOnClickListener(this);
            // The holder watches its own input field, so typed text lands in the bean on every
            // change rather than only at save.
            et_content.addTextChangedListener(this);
        }

        public void bind(int position) {
            try {
                NetDeviceDataBean item = getItem(position);
                tv_name1.setText(item.getName());
                if (TextUtils.isEmpty(item.getUpdateTime())) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(String.format("%s%s", mContext.getString(R.string.local_remote_control_update_time), item.getUpdateTime()));
                }
                tv_save.setText(TextUtils.isEmpty(item.getButtonName()) ? mContext.getString(R.string.local_save) : item.getButtonName());
                if (item.getIfInSetting() == 1) {
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    tv_save.setEnabled(false);
                    rl_choose_item1.setEnabled(false);
                    rl_choose_item2.setEnabled(false);
                    et_content.setEnabled(false);
                } else {
                    tv_setting.setVisibility(View.GONE);
                    tv_save.setTextColor(mContext.getResources().getColor(R.color.green_89BE5F));
                    tv_save.setEnabled(true);
                    rl_choose_item1.setEnabled(true);
                    rl_choose_item2.setEnabled(true);
                    et_content.setEnabled(true);
                }
                MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                tv_choose1.setHint(TextUtils.isEmpty(menuMetaListBean.getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : menuMetaListBean.getDefaultPrompt());
                tv_choose1.setText(menuMetaListBean.getActualName());

                if (menuMetaListBean.getMenuMetaDetailList() != null && menuMetaListBean.getMenuMetaDetailList().size() > 0) {
                    tv_name2.setVisibility(View.VISIBLE);
                    rl_choose_item2.setVisibility(View.VISIBLE);
                    MenuMetaListBean menuMetaDetailListBean = menuMetaListBean.getMenuMetaDetailList().get(0);
                    tv_name2.setText(menuMetaDetailListBean.getTitle());
                    tv_choose2.setHint(TextUtils.isEmpty(menuMetaDetailListBean.getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : menuMetaDetailListBean.getDefaultPrompt());
                    tv_choose2.setText(menuMetaDetailListBean.getActualName());

                    // The input row needs a third level: the first child of the first detail entry
                    // supplies the title, prompt, stored value, unit and range.
                    if (menuMetaListBean.getMenuMetaDetailList().get(0) != null && menuMetaListBean.getMenuMetaDetailList().get(0).getMenuMetaDetailList().size() > 0) {
                        menuMetaDetailListBean = menuMetaListBean.getMenuMetaDetailList().get(0).getMenuMetaDetailList().get(0);
                        ll_edit_item.setVisibility(View.VISIBLE);
                        tv_name3.setText(menuMetaDetailListBean.getTitle());
                        et_content.setHint(TextUtils.isEmpty(menuMetaDetailListBean.getDefaultPrompt()) ? mContext.getString(R.string.local_please_choose) : menuMetaDetailListBean.getDefaultPrompt());
                        et_content.setText(menuMetaDetailListBean.getActualVal());
                        tv_unit.setText(menuMetaDetailListBean.getUnit());
                        tv_range.setText(menuMetaDetailListBean.getRangeDes());
                        tv_range.setVisibility(TextUtils.isEmpty(menuMetaDetailListBean.getRangeDes()) ? View.GONE : View.VISIBLE);
                    } else {
                        ll_edit_item.setVisibility(View.GONE);
                    }
                } else {
                    tv_name2.setVisibility(View.GONE);
                    rl_choose_item2.setVisibility(View.GONE);
                    ll_edit_item.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View v) {
            try {
                if (v.getId() == R.id.tv_save) {
                    // Save flattens the top entry, each detail entry and their children, so the
                    // typed value stored in the first child is included. Example: A, B and child C
                    // give A|B|C.
                    showNotice(TYPE22, getItem(getAdapterPosition()));
                } else if (v.getId() == R.id.rl_choose_item1) {
                    NetDeviceDataBean item = getItem(getAdapterPosition());
                    MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                    getParaRemoteSettingCommonDataList(TYPE22, item, menuMetaListBean, "0", "");
                } else if (v.getId() == R.id.rl_choose_item2) {
                    NetDeviceDataBean item = getItem(getAdapterPosition());
                    MenuMetaListBean menuMetaListBean = item.getMenuMetaList().get(0);
                    MenuMetaListBean menuMetaDetailListBean = menuMetaListBean.getMenuMetaDetailList().get(0);
                    // A second-level pick with TYPE22 (value 21) replaces the first detail entry's
                    // children, which can change or remove the input row on the next bind.
                    getParaRemoteSettingCommonDataList(TYPE22, item, menuMetaDetailListBean, "1", "");
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // Writes into the first child of the first detail entry of the current item. A
                // missing level throws and is only logged, and the setText call in bind also
                // triggers this write.
                getItem(getAdapterPosition()).getMenuMetaList().get(0).getMenuMetaDetailList().get(0).getMenuMetaDetailList().get(0).setActualVal(editable.toString().trim());
            } catch (Exception e) {
                AppLog.e("afterTextChanged:" + e.toString());
            }
        }
    }

    /**
     * 默认类型的视图持有者 - 占位视图
     */
    private class ItemViewHolder100 extends RecyclerView.ViewHolder {

        ItemViewHolder100(View itemView1) {
            super(itemView1);
        }

        /**
         * Binds nothing. Used for TYPE24, TYPE100 and any row whose type lookup failed.
         */
        public void bind(int position) {
        }
    }
}
