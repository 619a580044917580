/*
 * Connects BaseRegisterPlantFragment's view fields to the views in an inflated hierarchy and later
 * clears them. The constructor looks up each id in the source view and assigns it to the matching
 * field. Each lookup is required, so a missing view or a view of the wrong type fails at bind time
 * instead of at first use. unbind nulls every field once and throws if it is called again.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.addressselector.AddressSelector;

public class BaseRegisterPlantFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; set to null in unbind, which marks the bindings as cleared.
     */
    private BaseRegisterPlantFragment target;

    public BaseRegisterPlantFragment_ViewBinding(BaseRegisterPlantFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // cannot be cast; the quoted field name appears in that message.
        target.plantNameTv = Utils.findRequiredViewAsType(source, R.id.plant_name_tv, "field 'plantNameTv'", EditText.class);
        target.powerEt = Utils.findRequiredViewAsType(source, R.id.power_et, "field 'powerEt'", EditText.class);
        target.exampleBtn = Utils.findRequiredViewAsType(source, R.id.example_btn, "field 'exampleBtn'", Button.class);
        target.plantTypeTv = Utils.findRequiredViewAsType(source, R.id.plant_type_tv, "field 'plantTypeTv'", TextView.class);
        target.tvAddressDetailTip = Utils.findRequiredViewAsType(source, R.id.tv_address_detail_tip, "field 'tvAddressDetailTip'", TextView.class);
        target.tvAddressTip = Utils.findRequiredViewAsType(source, R.id.tv_address_tip, "field 'tvAddressTip'", TextView.class);
        target.etStreetType = Utils.findRequiredViewAsType(source, R.id.et_street_type, "field 'etStreetType'", EditText.class);
        target.etStreetName = Utils.findRequiredViewAsType(source, R.id.et_street_name, "field 'etStreetName'", EditText.class);
        target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
        target.etNmi = Utils.findRequiredViewAsType(source, R.id.et_nmi, "field 'etNmi'", EditText.class);
        target.ivNmiQuestion = Utils.findRequiredViewAsType(source, R.id.iv_nmi_question, "field 'ivNmiQuestion'", ImageView.class);
        target.tvAusArea = Utils.findRequiredViewAsType(source, R.id.tv_aus_area, "field 'tvAusArea'", TextView.class);
        // layoutAus and layoutAddressDetail are declared as plain View, so these lookups use
        // findRequiredView and need no type check.
        target.layoutAus = Utils.findRequiredView(source, R.id.layout_aus, "field 'layoutAus'");
        target.layoutAddressDetail = Utils.findRequiredView(source, R.id.layout_address_detail, "field 'layoutAddressDetail'");
        target.plantTimeTv = Utils.findRequiredViewAsType(source, R.id.plant_time_tv, "field 'plantTimeTv'", TextView.class);
        // The id plant_area_tv is bound to the field tvAreaAddr, so the id and field names differ
        // here.
        target.tvAreaAddr = Utils.findRequiredViewAsType(source, R.id.plant_area_tv, "field 'tvAreaAddr'", TextView.class);
        target.countryTv = Utils.findRequiredViewAsType(source, R.id.country_tv, "field 'countryTv'", TextView.class);
        target.mapIv = Utils.findRequiredViewAsType(source, R.id.map_iv, "field 'mapIv'", ImageView.class);
        target.plantAddressEt = Utils.findRequiredViewAsType(source, R.id.plant_address_et, "field 'plantAddressEt'", EditText.class);
        target.addressSelectorView = Utils.findRequiredViewAsType(source, R.id.addressSelectorView, "field 'addressSelectorView'", AddressSelector.class);
        target.fragmentRegisterLlAddress = Utils.findRequiredViewAsType(source, R.id.fragment_register_ll_address, "field 'fragmentRegisterLlAddress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local and clears the field before nulling views, so a second
        // unbind call finds null and throws.
        BaseRegisterPlantFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the fragment gets a NullPointerException, which
        // is why onDestroyView calls unbind only once the view is being torn down.
        target.plantNameTv = null;
        target.powerEt = null;
        target.exampleBtn = null;
        target.plantTypeTv = null;
        target.tvAddressDetailTip = null;
        target.tvAddressTip = null;
        target.etStreetType = null;
        target.etStreetName = null;
        target.etNo = null;
        target.etNmi = null;
        target.ivNmiQuestion = null;
        target.tvAusArea = null;
        target.layoutAus = null;
        target.layoutAddressDetail = null;
        target.plantTimeTv = null;
        target.tvAreaAddr = null;
        target.countryTv = null;
        target.mapIv = null;
        target.plantAddressEt = null;
        target.addressSelectorView = null;
        target.fragmentRegisterLlAddress = null;
    }
}
