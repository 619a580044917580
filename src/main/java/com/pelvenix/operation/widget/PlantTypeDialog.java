/*
 * Shows a popup with three plant-type options and reports the chosen one as a number through
 * PlantTypeClickListener. The constructor inflates and binds the layout, sets a white background,
 * and sizes the window to its content.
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

public class PlantTypeDialog extends PopupWindow {
    @BindView(R.id.rb_gridplant)TextView rb_gridplant;
    @BindView(R.id.rb_mixedplant)TextView rb_mixedplant;
    @BindView(R.id.rb_storeplant)TextView rb_storeplant;

    private PlantTypeClickListener plantTypeClickListener;

    public void setPlantTypeClickListener(PlantTypeClickListener plantTypeClickListener) {
        this.plantTypeClickListener = plantTypeClickListener;
    }

    public PlantTypeDialog(Context context) {
        super(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_plant_selecttype, null);
        this.setContentView(mView);
        ButterKnife.bind(this, mView);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,R.color.white)));
        // With clipping off, the popup may extend past the screen edges.
        this.setClippingEnabled(false);
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The listener is called without a null check, so setPlantTypeClickListener must be called
     * before any option is tapped.
     */
    @OnClick({R.id.rb_gridplant,R.id.rb_mixedplant,R.id.rb_storeplant})
    public void onClick(View view){
        // The codes do not follow the layout order: grid gives 0, store gives 1 and mixed gives 2.
        switch (view.getId()){
            case R.id.rb_gridplant:
                plantTypeClickListener.selectPlantType(0);
                break;
            case R.id.rb_mixedplant:
                plantTypeClickListener.selectPlantType(2);
                break;
            case R.id.rb_storeplant:
                plantTypeClickListener.selectPlantType(1);
                break;
        }
    }

    public interface PlantTypeClickListener{
        void selectPlantType(int selReplyCode);
    }
}
