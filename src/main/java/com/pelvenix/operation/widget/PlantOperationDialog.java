/*
 * Smaller popup menu of plant actions. The constructor inflates and binds the layout and gives it
 * a white background with wrap-content size. onClick passes taps on delete, remote and
 * update-power to the registered PlantOperationClickListener.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;

public class PlantOperationDialog extends PopupWindow {

    @BindView(R.id.rb_delete)
    TextView rbDelete;
    @BindView(R.id.rb_update_power)
    TextView rb_update_power;
    @BindView(R.id.tv_remote)
    TextView tvRemote;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.view_3)
    View view_3;

    /**
     * Has to be set before the user taps any of the three items, because onClick calls it
     * directly.
     */
    private PlantOperationClickListener plantOperationClickListener;
    int type ;
    int inverterType ;
    public PlantOperationDialog(Context context, boolean shareType, int type, int inverterType) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_plant_operation, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        setClippingEnabled(false);
        // A focusable popup receives key events, so the back key can dismiss it.
        setFocusable(true);
        this.type = type;
        this.inverterType = inverterType;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPlantOperationClickListener(PlantOperationClickListener plantOperationClickListener) {
        this.plantOperationClickListener = plantOperationClickListener;
    }

    @OnClick({R.id.rb_delete, R.id.tv_remote, R.id.rb_update_power})
    public void onClick(View view) {
        // Only three of the five listener methods are reachable from here; this class never calls
        // onShare or onUpdate.
        switch (view.getId()) {
            case R.id.rb_delete:
                plantOperationClickListener.onDelete();
                break;
            case R.id.tv_remote:
                plantOperationClickListener.remote();
                break;
            case R.id.rb_update_power:
                plantOperationClickListener.onUpdatePower();
                break;
        }
    }

    /**
     * Callbacks for the popup's items. Implementers get no view or plant argument, so they must
     * already hold whatever the action targets.
     */
    public interface PlantOperationClickListener {
        /**
         * 分享
         */
        void onShare();

        /**
         * 删除
         */
        void onDelete();

        void onUpdate();

        /**
         * 远程控制
         */
        void remote();

        void onUpdatePower();

    }
}
