/*
 * Connects InverterDetailMapActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view, casts it into the activity's field, and installs a
 * debouncing listener that forwards taps to target.onClick. The clickable views are kept so
 * unbind() can remove their listeners and clear the fields; unbind() may run only once.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class InverterDetailMapActivity_ViewBinding implements Unbinder {
    private InverterDetailMapActivity target;

    private View imgNavi2View;
    private View llPlantDetailHeaderView;
    private View ivPlantPictureView;

    public InverterDetailMapActivity_ViewBinding(InverterDetailMapActivity target) {
        // Searches the whole window through its decor view, so any id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public InverterDetailMapActivity_ViewBinding(final InverterDetailMapActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field and method that need this view. Butter Knife includes it
        // in the exception it throws when the id is missing.
        view = Utils.findRequiredView(source, R.id.img_navi_2, "field 'img_navi_2' and method 'onClick'");
        target.img_navi_2 = Utils.castView(view, R.id.img_navi_2, "field 'img_navi_2'", ImageView.class);
        imgNavi2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fl_google_mapView = Utils.findRequiredViewAsType(source, R.id.fl_google_mapView, "field 'fl_google_mapView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_plant_detail_header, "field 'll_plant_detail_header' and method 'onClick'");
        target.ll_plant_detail_header = Utils.castView(view, R.id.ll_plant_detail_header, "field 'll_plant_detail_header'", LinearLayout.class);
        llPlantDetailHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The picture view has no field and only gets a listener. It is stored here so unbind()
        // can take that listener off.
        view = Utils.findRequiredView(source, R.id.iv_plant_picture, "method 'onClick'");
        ivPlantPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InverterDetailMapActivity target = this.target;
        // A second call throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_navi_2 = null;
        target.fl_google_mapView = null;
        target.ll_plant_detail_header = null;

        // Removing the listeners means the views no longer hold the anonymous listeners that
        // reference the activity.
        imgNavi2View.setOnClickListener(null);
        imgNavi2View = null;
        llPlantDetailHeaderView.setOnClickListener(null);
        llPlantDetailHeaderView = null;
        ivPlantPictureView.setOnClickListener(null);
        ivPlantPictureView = null;
    }
}
