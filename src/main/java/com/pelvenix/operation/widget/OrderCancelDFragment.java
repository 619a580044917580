/*
 * Shows the cancel-order dialog. onCreateView inflates the layout once, binds its views, hides the
 * title bar, the second action icon and the remarks text, and builds a PoupListReason popup whose
 * data setPoupList supplies. The inflated view is cached across onCreateView calls and cleared in
 * onDismiss, so the next showing inflates it again. A click on the back icon dismisses the dialog,
 * and the commit button only shows a toast.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 取消订单 对话框
 */
public class OrderCancelDFragment extends DialogFragment {

    @BindView(R.id.iv_action_1)
    ImageView iv_action_1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_repairman_name)
    TextView tv_repairman_name;
    @BindView(R.id.tv_cancel_remarks)
    TextView tv_cancel_remarks;
    @BindView(R.id.iv_action_2)
    ImageView iv_action_2;
    @BindView(R.id.rll_title)
    RelativeLayout rll_title;

    /**
     * Created in onCreateView, so setPoupList may be called only after the view has been created.
     */
    PoupListReason listReason;

    private DarkProgressDialog darkProgressDialog;

    private Activity mContext = null;
    private View view;

    private View powerSetView;

    List arrayList=new ArrayList();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置样式
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view means the bindings and the popup are not rebuilt when the
        // fragment asks for its view again while the dialog stays open.
        if (view == null) {
            view = inflater.inflate(R.layout.view_order_cancel, null);
            mContext = getActivity();
            darkProgressDialog = new DarkProgressDialog(mContext);
            ButterKnife.bind(this, view);
            listReason=new PoupListReason(mContext);
            iv_action_1.setImageResource(R.drawable.ic_back);
            tv_title.setText(R.string.opera_cancel);
            iv_action_2.setVisibility(View.INVISIBLE);
            rll_title.setVisibility(View.GONE);
            tv_cancel_remarks.setVisibility(View.GONE);

        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the cache forces a full inflate and rebind the next time the dialog is shown.
        view = null;

    }


    public void setPoupList( List arrayList){
        this.arrayList=arrayList;
        listReason.setListData(arrayList);
    }

    @OnClick({R.id.iv_action_1, R.id.tv_repairman_name, R.id.tv_opera_commit})
    public void onClick(View view) {
        // tv_repairman_name is also routed here but matches neither branch, so a click on it does
        // nothing.
        int id = view.getId();
        if (id == R.id.iv_action_1) {
            dismiss();
        } else if (id == R.id.tv_opera_commit) {
            ToastUtils.showShort("提交");
        }
    }


}
