/*
 * Connects a PlantChartMutilFragment to its layout views and releases them again. It binds the
 * same date, code, year and comparison controls as the grid variant. It also binds the production
 * and consumption summaries, which use ChartBatteryBar widgets, and a default layout. The
 * constructor resolves each id under the source view into a fragment field. unbind nulls the
 * target and then every bound field, and a second unbind throws.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ChartBatteryBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ButterKnife's Unbinder. The fragment keeps this object and calls unbind to drop its
 * references to the inflated views.
 */
public class PlantChartMutilFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between binding and unbinding. Becoming null is how a repeated unbind is
     * detected.
     */
    private PlantChartMutilFragment target;

    /**
     * Every id below must be present under source with a compatible class. Otherwise
     * findRequiredViewAsType throws an exception that names the field.
     */
    public PlantChartMutilFragment_ViewBinding(PlantChartMutilFragment target, View source) {
        this.target = target;

        // The first group of fields matches PlantChartGridFragment_ViewBinding id for id, so both
        // fragments can share those view ids.
        target.monthRb = Utils.findRequiredViewAsType(source, R.id.month_rb, "field 'monthRb'", RadioButton.class);
        target.quarterRb = Utils.findRequiredViewAsType(source, R.id.quarter_rb, "field 'quarterRb'", RadioButton.class);
        target.yearRb = Utils.findRequiredViewAsType(source, R.id.year_rb, "field 'yearRb'", RadioButton.class);
        target.comparisonRg = Utils.findRequiredViewAsType(source, R.id.comparison_rg, "field 'comparisonRg'", RadioGroup.class);
        target.coontrastTv = Utils.findRequiredViewAsType(source, R.id.coontrast_tv, "field 'coontrastTv'", TextView.class);
        target.contrastLayout = Utils.findRequiredViewAsType(source, R.id.contrast_layout, "field 'contrastLayout'", LinearLayout.class);
        target.chooseTablayout = Utils.findRequiredViewAsType(source, R.id.choose_tablayout, "field 'chooseTablayout'", TabLayout.class);
        target.charViewpager = Utils.findRequiredViewAsType(source, R.id.char_viewpager, "field 'charViewpager'", ViewPager.class);
        target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
        target.leftNextIv = Utils.findRequiredViewAsType(source, R.id.left_next_iv, "field 'leftNextIv'", ImageView.class);
        target.showDateBtn = Utils.findRequiredViewAsType(source, R.id.showDate_btn, "field 'showDateBtn'", Button.class);
        target.rightNewxtIv = Utils.findRequiredViewAsType(source, R.id.right_newxt_iv, "field 'rightNewxtIv'", ImageView.class);
        target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
        target.moreCodeIv = Utils.findRequiredViewAsType(source, R.id.more_code_iv, "field 'moreCodeIv'", ImageView.class);
        // Unlike the grid fragment, codeLayout is resolved as a RelativeLayout. This fragment's
        // layout and field must use that type, or binding fails here.
        target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", RelativeLayout.class);
        target.yearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'yearTv'", TextView.class);
        target.moreYearIv = Utils.findRequiredViewAsType(source, R.id.more_year_iv, "field 'moreYearIv'", ImageView.class);
        target.yearLayout = Utils.findRequiredViewAsType(source, R.id.year_layout, "field 'yearLayout'", LinearLayout.class);
        // Production summary: a total text, a ChartBatteryBar and a user text. The bar must be the
        // custom ChartBatteryBar widget in the layout.
        target.productionTv = Utils.findRequiredViewAsType(source, R.id.production_tv, "field 'productionTv'", TextView.class);
        target.productionBar = Utils.findRequiredViewAsType(source, R.id.production_bar, "field 'productionBar'", ChartBatteryBar.class);
        target.productionUserTv = Utils.findRequiredViewAsType(source, R.id.production_user_tv, "field 'productionUserTv'", TextView.class);
        target.feedidTv = Utils.findRequiredViewAsType(source, R.id.feedid_tv, "field 'feedidTv'", TextView.class);
        // The consumption summary mirrors the production one, with its own ChartBatteryBar.
        target.consumptionTotalTv = Utils.findRequiredViewAsType(source, R.id.consumption_total_tv, "field 'consumptionTotalTv'", TextView.class);
        target.consumptionBar = Utils.findRequiredViewAsType(source, R.id.consumption_bar, "field 'consumptionBar'", ChartBatteryBar.class);
        target.consumptionUserTv = Utils.findRequiredViewAsType(source, R.id.consumption_user_tv, "field 'consumptionUserTv'", TextView.class);
        target.importInTv = Utils.findRequiredViewAsType(source, R.id.import_in_tv, "field 'importInTv'", TextView.class);
        // The unit_soc field keeps its underscore name. The bound field name and this string must
        // stay in step with the fragment.
        target.unit_soc = Utils.findRequiredViewAsType(source, R.id.unit_soc, "field 'unit_soc'", TextView.class);
        // defaultLayout is bound last. All of the summary views resolved above must also exist in
        // the same layout for binding to succeed.
        target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'defaultLayout'", LinearLayout.class);
    }

    /**
     * this.target is cleared before the fields, so calling unbind twice throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        PlantChartMutilFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here. Adding a binding without a matching
        // line here would leave the fragment referencing a destroyed view.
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
        // The summary fields are released in the same order they were bound.
        target.productionTv = null;
        target.productionBar = null;
        target.productionUserTv = null;
        target.feedidTv = null;
        target.consumptionTotalTv = null;
        target.consumptionBar = null;
        target.consumptionUserTv = null;
        target.importInTv = null;
        target.unit_soc = null;
        target.defaultLayout = null;
    }
}
