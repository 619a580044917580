/*
 * Runs a debug screen that sends raw BLE frames built from text fields and shows the device's
 * reply. Each send button sets isRead to record which kind of request went out, builds a string
 * with a fixed prefix and passes it through LocalUtils.sendData to BleManager. The reply arrives
 * later as a NotifyDataEvent on the main thread. The handler hides the progress indicator and,
 * based on isRead, shows either the trimmed payload or a success text. EventBus registration in
 * initView and unregistration in onDestroyView limit replies to while the view exists.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleTestDataFragment extends BaseFragment {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.et_read_code_start)
    EditText etReadCodeStart;
    @BindView(R2.id.et_read_code_length)
    EditText etReadCodeLength;
    @BindView(R2.id.bnt_read)
    Button bntRead;
    @BindView(R2.id.tv_rev)
    TextView tvRev;
    @BindView(R2.id.et_white_code_start)
    EditText etWhiteCodeStart;
    @BindView(R2.id.et_white_code_length)
    EditText etWhiteCodeLength;
    @BindView(R2.id.et_white_code_content)
    EditText etWhiteCodeContent;
    @BindView(R2.id.bnt_white)
    Button bntWhite;

    /**
     * Trimmed contents of the inputs, re-read on every send.
     */
    private String readCodeStart,readCodeLength,whiteCodeStart,whiteCodeLength,whiteCodeContent;
    /**
     * Tells setBleData how to show the next reply; written by the click handlers and read by the
     * EventBus callback, all on the main thread.
     */
    private boolean isRead=true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ac_test_view_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText("调试界面");
        tvRev.setText("");
        // Pairs with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so this must run once per view.
        EventBus.getDefault().register(this);
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        // Finishes the hosting activity, not just this fragment.
        mContext.finish();
    }

    @OnClick(R2.id.bnt_read)
    public void onBind2Click(View view) {
        // The flag is set before sending, so the reply that follows is interpreted as a read.
        isRead=true;
        readData();
    }
    @OnClick(R2.id.bnt_white)
    public void onBind3Click(View view) {
        isRead=false;
        whiteData();
    }

    private void readData(){
        try {
            // Clearing the reply area first keeps an old reply from sitting beside a new request.
            tvRev.setText("");
            readCodeStart=etReadCodeStart.getText().toString().trim();
            readCodeLength=etReadCodeLength.getText().toString().trim();
            // Empty inputs return here before showProgress, so no indicator is left waiting.
            if (TextUtils.isEmpty(readCodeStart) || TextUtils.isEmpty(readCodeLength)){
                ToastUtils.showShort("数据为空！");
                return;
            }
            showProgress();
            // The start text goes in as typed and only the length goes through tenTo16; for
            // example start 0000 and length 10 give "0103" + "0000" + tenTo16("10").
            String sendData = "0103" +readCodeStart +  LocalUtils.tenTo16(readCodeLength);
            AppLog.d("sendData:" + sendData);
            // No reply is awaited here; the indicator stays up until notifyDataEvent runs or the
            // catch below hides it.
            BleManager.getInstance().writeBleData(LocalUtils.sendData(sendData));
            ViewUtils.hiddenKeyBoard(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
            ToastUtils.showShort("发送数据错误");
        }
    }

    private void whiteData(){
        tvRev.setText("");
        try {
            tvRev.setText("");
            whiteCodeStart=etWhiteCodeStart.getText().toString().trim();
            whiteCodeLength=etWhiteCodeLength.getText().toString().trim();
            whiteCodeContent=etWhiteCodeContent.getText().toString().trim();
            if (TextUtils.isEmpty(whiteCodeStart) || TextUtils.isEmpty(whiteCodeLength) || TextUtils.isEmpty(whiteCodeContent)){
                ToastUtils.showShort("数据为空！");
                return;
            }
            showProgress();
            // The length is used twice, once through tenTo16 and once doubled through
            // tenTo16change2. For length 3, Integer.parseInt("3")*2 = 6 is passed as "6", and the
            // content is then appended as typed. A non-numeric length throws
            // NumberFormatException, which the catch turns into the send-error toast.
            String sendData = "0110" +whiteCodeStart +  LocalUtils.tenTo16(whiteCodeLength)+
                    LocalUtils.tenTo16change2(String.valueOf(Integer.parseInt(whiteCodeLength)*2))+whiteCodeContent;
            AppLog.d("sendData:" + sendData);
            BleManager.getInstance().writeBleData(LocalUtils.sendData(sendData));
            ViewUtils.hiddenKeyBoard(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
            ToastUtils.showShort("发送数据错误");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        hideProgress();
        if (!event.isException()){
            String rev = event.getData();
            setBleData(rev);
        }
    }
    private void setBleData(String str) {
        AppLog.d("收到data:" + str);
        // An error reply shows the failure text whichever kind of request was sent.
        if (LocalUtils.isErrorCode(str)) {
            tvRev.setText(R.string.local_failed);
        } else {
            if (isRead){
                // A read reply is shown without its first 6 and last 4 characters, so a
                // 20-character reply keeps characters 6 to 15, ten in all. A reply shorter than 10
                // characters makes substring throw, and no catch here handles it.
                str = str.substring(6, str.length());
                str = str.substring(0, str.length()-4);
                AppLog.d("去掉首尾data:" + str);
                tvRev.setText(str);
            }else {
                // A reply to a send is not displayed; only the success text appears.
                tvRev.setText(R.string.local_success);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone and tvRev no longer belongs to a live layout.
        EventBus.getDefault().unregister(this);
    }
}
