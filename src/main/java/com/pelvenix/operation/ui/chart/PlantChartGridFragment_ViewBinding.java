/*
 * Connects a PlantChartGridFragment to the views in its inflated layout and later releases them.
 * The constructor looks up each view by resource id under the given root and stores it in the
 * matching fragment field. unbind clears the stored target and then sets every one of those fields
 * back to null. It may run only once per binding.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object as its Unbinder and call
 * unbind when its view is destroyed.
 */
public class PlantChartGridFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    private PlantChartGridFragment target;

    /**
     * source must be the root of the fragment's layout. Every id looked up here has to exist
     * beneath it with a compatible view type.
     */
    public PlantChartGridFragment_ViewBinding(PlantChartGridFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the view is absent or
        // of another type. A layout change that drops or retypes one of these ids breaks binding
        // here.
        target.monthRb = Utils.findRequiredViewAsType(source, R.id.month_rb, "field 'monthRb'", RadioButton.class);
        target.quarterRb = Utils.findRequiredViewAsType(source, R.id.quarter_rb, "field 'quarterRb'", RadioButton.class);
        target.yearRb = Utils.findRequiredViewAsType(source, R.id.year_rb, "field 'yearRb'", RadioButton.class);
        // The month, quarter and year radio buttons are bound on their own and also through their
        // containing RadioGroup.
        target.comparisonRg = Utils.findRequiredViewAsType(source, R.id.comparison_rg, "field 'comparisonRg'", RadioGroup.class);
        target.coontrastTv = Utils.findRequiredViewAsType(source, R.id.coontrast_tv, "field 'coontrastTv'", TextView.class);
        target.contrastLayout = Utils.findRequiredViewAsType(source, R.id.contrast_layout, "field 'contrastLayout'", LinearLayout.class);
        target.chooseTablayout = Utils.findRequiredViewAsType(source, R.id.choose_tablayout, "field 'chooseTablayout'", TabLayout.class);
        // The ViewPager is bound as the androidx type, so the layout must use that widget class.
        target.charViewpager = Utils.findRequiredViewAsType(source, R.id.char_viewpager, "field 'charViewpager'", ViewPager.class);
        target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
        target.leftNextIv = Utils.findRequiredViewAsType(source, R.id.left_next_iv, "field 'leftNextIv'", ImageView.class);
        target.showDateBtn = Utils.findRequiredViewAsType(source, R.id.showDate_btn, "field 'showDateBtn'", Button.class);
        target.rightNewxtIv = Utils.findRequiredViewAsType(source, R.id.right_newxt_iv, "field 'rightNewxtIv'", ImageView.class);
        target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
        target.moreCodeIv = Utils.findRequiredViewAsType(source, R.id.more_code_iv, "field 'moreCodeIv'", ImageView.class);
        // Here codeLayout is looked up as a LinearLayout. The fragment field must accept that
        // type.
        target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
        target.yearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'yearTv'", TextView.class);
        target.moreYearIv = Utils.findRequiredViewAsType(source, R.id.more_year_iv, "field 'moreYearIv'", ImageView.class);
        target.yearLayout = Utils.findRequiredViewAsType(source, R.id.year_layout, "field 'yearLayout'", LinearLayout.class);
    }

    /**
     * The target is read and this.target is nulled before the fields are cleared, so a second call
     * hits the null check and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        PlantChartGridFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field keeps the fragment from holding its old views after unbinding. Any
        // field added to the constructor needs a matching null here.
        target.monthRb = null;
        target.quarterRb = null;
        target.yearRb = null;
        target.comparisonRg = null;
        target.coontrastTv = null;
        target.contrastLayout = null;
        target.chooseTablayout = null;
        target.charViewpager = null;
        target.dateLayout = null;
        target.leftNextIv = null;
        target.showDateBtn = null;
        target.rightNewxtIv = null;
        target.unitTv = null;
        target.codeTv = null;
        target.moreCodeIv = null;
        target.codeLayout = null;
        target.yearTv = null;
        target.moreYearIv = null;
        target.yearLayout = null;
    }
}
