/*
 * Reads the AC meter detection mode from the device, shows it with matching wiring hints and
 * pictures, and writes a new choice back. Every read or write goes through send, which records the
 * request key in nowMode and tags the request for WifiDataController. onWifiNotifyDataEvent
 * filters EventBus replies by that tag and hands them to onNotifyDataEvent, which branches on
 * nowMode. A picked or read mode ends in setModeData, which updates position and the views. Saving
 * writes the value at position, and complete leaves the flow only when showData attached a host.
 */
package com.norverio.connection.wifi.fragment.ac;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.wifi.activity.WifiAcInitActivity;
import com.norverio.connection.wifi.activity.WifiBasicInfoActivity;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chooses the AC meter detection mode (register 0x3630) and writes it to the device over Wi-Fi.
 * Argument CHECK_DEVICE selects the first setup page of WifiAcInitActivity (0) or the settings
 * page (1).
 */
public class WifiAcCheckDeviceFragment extends BaseFragment implements ListItemPopView.OnItemClickListener{

    /**
     * Prefixed to every request key so replies for this screen carry a tag distinct from other
     * Wi-Fi screens, such as the UDP_AC_INIT_ tags of WifiAcInitFragment.
     */
    private static final String TAG_PREFIX = "UDP_AC_CHECK_DEVICE_";
    private static final String TAG = "WifiAcCheckDeviceFragment";
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_check_device)
    TextView tvCheckDevice;
    @BindView(R2.id.tv_des0)
    TextView tvDes0;
    @BindView(R2.id.tv_des1)
    TextView tvDes1;
    @BindView(R2.id.tv_des2)
    TextView tvDes2;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.bnt_next)
    Button bntNext;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.ll_sys_image_des0)
    LinearLayout llSysImageDes0;
    @BindView(R2.id.ll_sys_image_des1)
    LinearLayout llSysImageDes1;
    @BindView(R2.id.ll_sys_image_des2)
    LinearLayout llSysImageDes2;
    @BindView(R2.id.ll_sys_image_des3)
    LinearLayout llSysImageDes3;
    @BindView(R2.id.ll_sys_image_des4)
    LinearLayout llSysImageDes4;
    @BindView(R2.id.ll_sys_image_des5)
    LinearLayout llSysImageDes5;
    @BindView(R2.id.ll_sys_image_des6)
    LinearLayout llSysImageDes6;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ListItemPopView listItemPopView;
    /**
     * Index into getStringList of the mode shown and sent on save. It is set by setModeData from a
     * popup pick or a read reply, and is 0 until then.
     */
    private int position;
    private List<DataCommonBean> stringList;
    /**
     * Non-null only after showData; back and complete use it to tell that the screen runs inside
     * the init flow.
     */
    private WifiAcInitActivity wifiAcInitActivity;
    /**
     * Reused for each preview and holds one image URI at a time.
     */
    private List<String> imageList;//查看图片集合
    /**
     * Names which reply onNotifyDataEvent is waiting for; it is cleared once a reply is handled.
     */
    private String nowMode;//记录
    private int initMode;//初始化还是查看 0 初始化 1 查看

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ac_check_device_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; every initView must be matched by a
        // destroy, or a second register throws.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_check_device);
        try {
            // Missing arguments throw and end in the catch, leaving initMode at 0, the
            // initialisation layout.
            initMode = getArguments().getInt("CHECK_DEVICE",0);
            // View mode (1) swaps the next button for a Save entry in the title bar; both run
            // onBind3Click.
            if (initMode == 1){
                rightMenu.setVisibility(View.VISIBLE);
                bntNext.setVisibility(View.GONE);
                rightMenu.setText(R.string.local_save);
                // In view mode the current setting is read at once; in init mode the read waits
                // for showData from the host activity.
                readDeviceData();//读取配置
            }else {
                rightMenu.setText("");
                rightMenu.setVisibility(View.GONE);
                bntNext.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure here, including missing arguments, is only logged; views not yet changed
            // keep their layout defaults.
            AppLog.e(e.toString());
        }
    }

    /**
     * 显示数据
     */
    public void showData(WifiAcInitActivity wifiAcInitActivity) {
        AppLog.d(TAG,"showData:");
        try {
            // Called by the host activity when this page is shown in the init flow. It stores the
            // host for back and complete, then reads the current mode.
            this.wifiAcInitActivity = wifiAcInitActivity;
            readDeviceData();//读取配置
        }catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Index order here is the popup's position and setModeData's switch case, so 0, 1 and 2 must
     * stay in this order. The value is the decimal code sent to the device.
     */
    private List<DataCommonBean> getStringList(){
        // Built once on first use and then shared by the popup, the save path and reply matching.
        if (stringList == null){
            stringList = new ArrayList<>();
            stringList.add(new DataCommonBean(getString(R.string.local_two_ct),"0"));
            stringList.add(new DataCommonBean(getString(R.string.local_two_three_phase_meter),"5"));
            stringList.add(new DataCommonBean(getString(R.string.local_two_three_phase_four_meters),"6"));
        }
        return stringList;
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once because readDeviceData shows its own progress.
                swipeRefreshLayout.setRefreshing(false);
                readDeviceData();
            }
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click() {
        // View mode always closes the screen. In init mode without a host, which is the case when
        // showData was never called, the screen also closes.
        if (initMode == 1){
            mContext.finish();
        }else if (wifiAcInitActivity != null) {
            // Inside the init flow, back steps to page 1 of the host activity instead of closing
            // it.
            wifiAcInitActivity.changePage(1);
        }else {
            mContext.finish();
        }
    }

    @OnClick(R2.id.rl_device_mode)
    public void onBind2Click(View view) {
        // The popup is created once and reused, and its selection is reset to position each time
        // so it opens on the current mode.
        if (listItemPopView == null){
            listItemPopView = new ListItemPopView(mContext,getStringList());
        }
        listItemPopView.setSelectPosition(position);
        listItemPopView.setOnItemClickListener(this);
        // The popup is anchored to the mode row, which is looked up through the activity's view
        // tree.
        listItemPopView.show(mContext.findViewById(R.id.rl_device_mode));
    }

    @OnClick({R2.id.bnt_next, R2.id.right_menu})
    public void onBind3Click() {
        // position defaults to 0 and is never set to -1 here, so the first entry is sent if
        // nothing was chosen.
        if (position == -1 || position >= getStringList().size()){
            ToastUtils.showShort(R.string.local_please_choose);
            return;
        }
        // For example, position 1 gives the value "5", the code for the three-phase meter entry.
        String str = getStringList().get(position).getValue();
        // The decimal value is turned into a four-digit hex register word, as the write frame
        // needs.
        setDeviceData(LocalUtils.tenTo16AddFourSize(str));
    }

    @Override
    public void onItemClick(int position, DataCommonBean string) {
        AppLog.d("选中：position:"+position+",内容："+string);
        // A pick only changes what the screen shows; nothing is written until the next button or
        // the Save entry is pressed.
        setModeData(position,string.getName());
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_0)
    public void onBind4Click(View view) {
        // Each picture handler passes its own drawable, and the tapped view becomes the starting
        // point of the preview transition.
        showImageScale(view,R.drawable.ic_ac_sys_run_0);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_1_1)
    public void onBind5Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_1_1);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_1_2)
    public void onBind6Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_1_2);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_1_3)
    public void onBind7Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_1_3);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_2_1)
    public void onBind8Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_2_1);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_2_2)
    public void onBind9Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_2_2);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_3_1)
    public void onBind10Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_3_1);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_3_2)
    public void onBind11Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_3_2);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_3_3)
    public void onBind12Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_3_3);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_4_1)
    public void onBind13Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_4_1);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_4_2)
    public void onBind14Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_4_2);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_4_3)
    public void onBind15Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_4_3);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_5_1)
    public void onBind16Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_5_1);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_5_2)
    public void onBind17Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_5_2);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_5_3)
    public void onBind18Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_5_3);
    }

    //图片查看器
    @OnClick(R2.id.iv_sys_run_6_1)
    public void onBind19Click(View view) {
        showImageScale(view,R.drawable.ic_ac_sys_run_6_1);
    }

    /**
     * The list is reused and cleared so the preview always opens on just the one tapped image at
     * index 0.
     */
    private void showImageScale(View view,int id){
        if (imageList == null){
            imageList = new ArrayList<>();
        }else {
            imageList.clear();
        }
        // The drawable resource is turned into a URI string because the preview takes a list of
        // image address strings.
        imageList.add(String.valueOf(ViewUtils.getUriFromDrawableRes(mContext,id)));
        // The preview opens with its close and download buttons hidden and animates from the
        // tapped view.
        ImagePreview
                .getInstance()
                .setContext(mContext)
                .setImageList(imageList)
                .setIndex(0)
                .setTransitionView(view)
                .setShowCloseButton(false)
                .setShowDownButton(false)
                .setTransitionShareElementName("shared_element_container")
                .start();
    }


    /**
     * 读取配置
     */
    private void readDeviceData() {
        // The spinner stays on until onNotifyDataEvent hides it for this reply, a timeout or a
        // parse failure.
        showProgress();
        // Read request for one register; the reply is handled in onNotifyDataEvent under this key.
        send("AC_Meter_enable_KEY", "010336300001");
    }

    /**
     * 设置配置
     */
    private void setDeviceData(String mode) {
        // onNotifyDataEvent hides the spinner when the write's reply or a timeout arrives.
        showProgress();
        // Write of one register with a two-byte payload; mode must be exactly four hex digits or
        // the frame length is wrong.
        send("AC_WHITE_Meter_enable_KEY", "01103630000102" + mode);
    }

    /**
     * Sends one request under this screen's tag for mode; the reply comes back with the same tag.
     */
    private void send(String mode, String cmd) {
        // nowMode is set before sending so the reply is matched against the new key. If a second
        // send with a different key is made before the first reply arrives, nowMode is overwritten
        // and that earlier reply fails the tag check.
        nowMode = mode;
        WifiDataController.getInstance().sendWifiInstructions(TAG_PREFIX + mode, cmd);
    }

    /**
     * Wi-Fi replies to this screen's current request, and a timeout, go to onNotifyDataEvent in
     * the form the BLE screens receive them; replies to other screens' requests are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        // A timeout is passed on no matter which screen's request it ended, because it carries
        // TIME_OUT instead of a request tag.
        if (WifiDataController.TIME_OUT.equals(event.getDataType())) {
            onNotifyDataEvent(new NotifyDataEvent(true, true, "", null));
        } else if (event.getDataType() != null && nowMode != null && event.getDataType().equals(TAG_PREFIX + nowMode)) {
            onNotifyDataEvent(new NotifyDataEvent(false, false, null, event.getData()));
        }
    }

    /**
     * Every reply comes here; nowMode decides which request it answers, and any other
     * reply is ignored.
     */
    private void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // nowMode is cleared before parsing, so a late duplicate of the same reply no longer
            // passes the tag check.
            if (nowMode.equals("AC_Meter_enable_KEY")){
                nowMode = "";
                // Progress is hidden before parsing, so a malformed reply still ends the spinner
                // even when the catch runs.
                hideProgress();
                // Characters 6–10 of the hex reply are the register's two data bytes, turned into
                // a decimal string to match the values in getStringList.
                String substring = event.getData().substring(6, 10);
                // For example, reply data 0005 gives "5", which matches the second entry.
                String mode = LocalUtils.unit16TO10_int(substring);
                // Every entry is checked. A value not in the list, such as "3", leaves position
                // and the labels unchanged.
                for (int i = 0; i < getStringList().size(); i++) {
                    if (getStringList().get(i).getValue().equals(mode)){
                        setModeData(i,getStringList().get(i).getName());
                    }
                }
            }else if (nowMode.equals("AC_WHITE_Meter_enable_KEY")){
                nowMode = "";
                hideProgress();
                // A reply echoing function 0x10 counts as success; any other reply just clears the
                // progress with no message.
                if (event.getData().startsWith("0110")){//设置成功
                    ToastUtils.showShort(R.string.local_set_success);
                    complete();
                }
            }
        } catch (Exception e) {
            // Clearing nowMode here makes a failed parse drop the pending request instead of
            // leaving it to take a later reply.
            nowMode = "";
            hideProgress();
            AppLog.d(e.toString());
        }
    }

    /**
     * Used by both the popup and the read reply, so the label, hints and wiring pictures always
     * follow position.
     */
    private void setModeData(int position,String name){
        this.position = position;
        // The name comes from the list entry rather than the reply, so the label always uses the
        // app's own wording.
        tvCheckDevice.setText(name);
        String firstHint;
        String firstAddress;
        String secondHint;
        String secondAddress;
        String gridAddressHint;
        String empty;
        // The hint texts are loaded for every case and blanked only for case 0; the quoted "1" and
        // "2" are the addresses shown highlighted.
        firstHint = mContext.getString(R.string.local_make_sure_the_address_on_the_meter_is);
        firstAddress = "\"1\"";
        secondHint = mContext.getString(R.string.local_please_set_the_address_to_meter_is);
        secondAddress = "\"2\"";
        gridAddressHint = mContext.getString(R.string.local_please_set_the_grid_address_on_the_meter_is);
        empty = "";
        // Case 0 (CT) blanks every hint so both description lines hide; cases 1 and 2 show the
        // meter address hints. Any other position changes only the label.
        switch (position){
            case 0:
                firstHint = empty;
                firstAddress = empty;
                secondHint = empty;
                secondAddress = empty;
                gridAddressHint = empty;
                showModeView(position,firstHint,firstAddress,secondHint,secondAddress);
                break;
            case 1:
            case 2:
                showModeView(position,firstHint,firstAddress,secondHint,secondAddress);
                break;
        }
    }

    private void showModeView(int mode,String firstHint,String firstAddress,String secondHint,String secondAddress){
        // The extra description line tvDes0 appears only for index 1, the three-phase meter entry.
        tvDes0.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        tvDes1.setText(setRichText(firstHint,firstAddress));
        tvDes2.setText(setRichText(secondHint,secondAddress));

        // A line hides only when both its hint and its address are empty, which among the cases
        // reached happens only for index 0.
        tvDes1.setVisibility(TextUtils.isEmpty(firstHint) && TextUtils.isEmpty(firstAddress) ? View.GONE : View.VISIBLE);
        tvDes2.setVisibility(TextUtils.isEmpty(secondHint) && TextUtils.isEmpty(secondAddress) ? View.GONE : View.VISIBLE);

        // Only one wiring picture is visible at a time, chosen by the list index.
        llSysImageDes0.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        llSysImageDes4.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        llSysImageDes5.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
    }

    private SpannableString setRichText(String text,String highlighted){
        SpannableString spannableString = new SpannableString(text + highlighted);
        // Only the second part is coloured: for "abc" + "\"1\"", characters 3 to 6 turn orange.
        // With both parts empty the span has zero length.
        spannableString.setSpan((new ForegroundColorSpan(getResources().getColor(R.color.color_banner_orange))), text.length(), (text + highlighted).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void complete() {
        // Opens basic info only in the init flow; in view mode a save shows the toast and stays on
        // this page.
        if (wifiAcInitActivity != null) {
            WifiBasicInfoActivity.launch(mContext);
            // Finishing mContext ends the setup activity, so back from basic info does not return
            // to it.
            mContext.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView; without it the fragment would keep
        // receiving Wi-Fi replies after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
