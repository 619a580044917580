/*
 * Popup menu of actions on one plant. The constructor inflates the layout, binds its views with
 * Butter Knife, and sets the collect label and which rows are shown. Taps arrive in onClick, which
 * either hands the action to the registered PlantCollectClickListener or, for the share user list,
 * opens AuthorizationListActivity with the plant given to setPlant. showAsDropDown is overridden
 * so the popup flips above its anchor when the screen has too little room below.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.activity.AuthorizationListActivity;
import com.pelvenix.operation.utils.Utils;

public class PlantOperation2Dialog extends PopupWindow {

    @BindView(R.id.ll_create_order)
    View ll_create_order;
    @BindView(R.id.tv_create_order)
    TextView tv_create_order;
    @BindView(R.id.rb_collect)
    TextView rbcollect;
    @BindView(R.id.rb_delete)
    TextView rbDelete;
    @BindView(R.id.rb_update)
    TextView rbUpdate;
    @BindView(R.id.img_collect)
    ImageView img_collect;
    @BindView(R.id.view_0)
    View view_0;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.ll_operation_collect)
    View ll_operation_collect;
    @BindView(R.id.ll_operation_edit)
    View ll_operation_edit;
    @BindView(R.id.ll_operation_delete)
    View ll_operation_delete;

    /**
     * onClick dereferences this for every item except the share user list, so it has to be set
     * before the popup is shown.
     */
    private PlantCollectClickListener plantCollectClickListener;
    /**
     * Kept so showAsDropDown can measure the inflated layout when it computes the vertical offset.
     */
    private final View contentView;
    Context context;
    private Plant_java plant;
    @BindView(R.id.ll_share_user_list)
    LinearLayout llShareUserList;
    @BindView(R.id.view_share_list)
    View viewShareList;
    @BindView(R.id.ll_load_monitoring)
    LinearLayout llLoadMonitoring;

    public PlantOperation2Dialog(Context context, boolean collect, String shareType) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_plant_operation2, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_dialog_white_round));
        setClippingEnabled(false);
        setFocusable(true);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The collect flag picks the label: true means the plant is already collected, so the item
        // offers to cancel it.
        rbcollect.setText(collect ? R.string.plant_cancel_collect : R.string.plant_collect);
        img_collect.setImageResource(R.drawable.personal_collection4b);
        // The create-order row and its divider view_0 appear only when Utils.isChineseEnv()
        // returns true.
        ll_create_order.setVisibility(Utils.isChineseEnv() ? View.VISIBLE : View.GONE);
        view_0.setVisibility(Utils.isChineseEnv() ? View.VISIBLE : View.GONE);

        // Here the share list row and its divider are always shown and load monitoring is always
        // hidden, whatever the constructor arguments.
        llShareUserList.setVisibility(View.VISIBLE);
        viewShareList.setVisibility(View.VISIBLE);
        llLoadMonitoring.setVisibility(View.GONE);
    }

    public void setPlantCollectClickListener(PlantCollectClickListener plantCollectClickListener) {
        this.plantCollectClickListener = plantCollectClickListener;
    }

    @OnClick({R.id.tv_create_order, R.id.rb_collect, R.id.ll_share_user_list, R.id.tv_load_monitoring, R.id.rb_delete, R.id.rb_update, R.id.ll_load_monitoring})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_create_order:
                plantCollectClickListener.onCreateOpOrder();
                break;
            case R.id.rb_collect:
                plantCollectClickListener.onCollect();
                break;
            case R.id.rb_delete:
                plantCollectClickListener.onDelete();
                break;
            case R.id.rb_update:
                plantCollectClickListener.onUpdate();
                break;
            // Opened directly from here rather than through the listener; the plant extra is added
            // only when setPlant gave a non-null plant.
            case R.id.ll_share_user_list:
                Intent intent = new Intent(context, AuthorizationListActivity.class);
                if (plant != null) {
                    intent.putExtra("plant", plant);
                }
                context.startActivity(intent);
                break;
            // Both the text and its row lead to the same callback.
            case R.id.tv_load_monitoring:
            case R.id.ll_load_monitoring:
                plantCollectClickListener.onLoadMonitoring();
                break;
        }
    }

    public void setPlant(Plant_java plant) {
        this.plant = plant;
    }

    public interface PlantCollectClickListener {
        /**
         * 创建运维工单
         */
        void onCreateOpOrder();

        /**
         * 收藏
         */
        void onCollect();

        /**
         * 删除
         */
        void onDelete();

        void onUpdate();

        /**
         * 负载监控
         */
        void onLoadMonitoring();
    }

    /**
     * Returns {x, y} offsets for the popup relative to the anchor; y is 0 to drop below, or minus
     * the popup height and anchor height to sit above. Example: with screen height 2000, anchor
     * top 1700, anchor height 100 and popup height 300, only 200 is left below, so y = -300 - 100
     * = -400, which puts the popup's bottom at the anchor's top.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());
        // 测量contentView
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with an unconstrained spec gives the popup's natural size before it is shown,
        // when it has no size yet.
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // In both branches x right-aligns the popup with the screen edge.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = -windowHeight - anchorHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = 0;
        }
        return windowPos;
    }

    public static int getScreenHeight(Context mContext) {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context mContext) {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Only the vertical result is used: the caller's xoff passes through unchanged and its
        // yoff is replaced.
        super.showAsDropDown(anchor, xoff, calculatePopWindowPos(anchor, contentView)[1]);
    }

}
