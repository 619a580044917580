/*
 * Hosts the plant update screen. It reads the plant bean from the launch intent, or from saved
 * state after the activity is recreated, and keeps it in the static updatePlant that the update
 * fragments read directly. It sets up the title bar, then picks the form fragment by plant type on
 * first creation only. launch is the entry point that packs the bean into the intent, and the back
 * icon finishes the activity.
 */
package com.pelvenix.operation.ui.register_plant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.widget.KeyboardRelativeLayout;

public class UpdatePlantActivity extends BaseActivity {

    private static final String PLANT = "PLANT";

    /**
     * Shared with the three update fragments. It must hold a bean before any of them runs
     * initView, and it stays set after this activity finishes.
     */
    public static GetPlantInfoResponse.DataBean updatePlant;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;

    @BindView(R.id.iv_action_3)
    ImageView ivAction3;

    @BindView(R.id.iv_action_2)
    ImageView ivAction2;

    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;

    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;

    @BindView(R.id.register_station_flayout)
    FrameLayout registerStationFlayout;

    @BindView(R.id.rl_form)
    KeyboardRelativeLayout rlForm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_plant;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

       // On first creation the bean comes from the intent extra written by launch. On recreation
       // it comes from the bundle filled in onSaveInstanceState.
       if (savedInstanceState == null) {
            Intent intent = getIntent();
            updatePlant = (GetPlantInfoResponse.DataBean) intent.getSerializableExtra(PLANT);
        } else {
            updatePlant = (GetPlantInfoResponse.DataBean) savedInstanceState.getSerializable(PLANT);
        }

        tvTitle.setText(R.string.update_plant_title);
        ivAction1.setVisibility(View.VISIBLE);
        ivAction2.setVisibility(View.INVISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);

        GlobalDataManager.getInstance().init();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The type is read before the saved-state check, so updatePlant must be non-null on both
        // paths.
        int type = updatePlant.getType();
        // On recreation the FragmentManager restores the fragment that was already shown. Adding
        // another here would place a second form in the container.
        if (savedInstanceState != null) {
            return;
        }
        // Type 0 shows the grid form and type 1 the storage form. Every other value, for example
        // 2, shows the coupling form.
        switch (type) {
            case 0:
                ft.replace(R.id.register_station_flayout, new UpdateGridFragment());
                ft.commit();
                break;
            case 1:
                ft.replace(R.id.register_station_flayout, new UpdateStorageFragment());
                ft.commit();
                break;
            default:
                ft.replace(R.id.register_station_flayout, new UpdateCouplingFragment());
                ft.commit();
                break;
        }
    }

    @OnClick({R.id.iv_action_1})
    public void onClick(View view) {
        // Only the back icon is wired to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current bean so that initViews can read it back from the bundle after
        // recreation.
        outState.putSerializable(PLANT, updatePlant);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.putSerializable(PLANT, updatePlant);
    }

    /**
     * The bean travels as a Serializable extra under the PLANT key, the same key initViews reads.
     */
    public static void launch(Context context, GetPlantInfoResponse.DataBean plant) {
        Intent intent = new Intent(context, UpdatePlantActivity.class);
        intent.putExtra(PLANT, plant);
        context.startActivity(intent);
    }
}
