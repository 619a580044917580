/*
 * Looks up each view in page three's layout and stores it in the fragment's fields. It wires the
 * two radio buttons, the scan icon and the previous and save buttons to the fragment's onClick.
 * The constructor must run after the layout is inflated. unbind then clears every field and
 * removes the five click listeners, and it may be called only once per binding.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class ProxyCreatePlantFragmentThree_ViewBinding implements Unbinder {
  private ProxyCreatePlantFragmentThree target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the fragment's fields
   * are nulled.
   */
  private View bntSajView;
  private View bntOtherView;
  private View ivScanView;
  private View btnPreviousView;
  private View btnSaveView;

  public ProxyCreatePlantFragmentThree_ViewBinding(final ProxyCreatePlantFragmentThree target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source; the quoted text names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.bnt_saj_p, "field 'bntSaj' and method 'onClick'");
    target.bntSaj = Utils.castView(view, R.id.bnt_saj_p, "field 'bntSaj'", RadioButton.class);
    bntSajView = view;
    // The debouncing wrapper ignores a click that arrives before the previous one has been
    // released on the main thread. It then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_other_p, "field 'bntOther' and method 'onClick'");
    target.bntOther = Utils.castView(view, R.id.bnt_other_p, "field 'bntOther'", RadioButton.class);
    bntOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step; a type mismatch in the
    // layout throws here.
    target.etSnCode = Utils.findRequiredViewAsType(source, R.id.et_sn_code, "field 'etSnCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etInverterPower and etSnCode get their text watchers later, in the fragment's setListener,
    // not here.
    target.etInverterPower = Utils.findRequiredViewAsType(source, R.id.et_inverter_power, "field 'etInverterPower'", EditText.class);
    target.tvKwp = Utils.findRequiredViewAsType(source, R.id.tv_kwp, "field 'tvKwp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onClick'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOperationBtn = Utils.findRequiredViewAsType(source, R.id.ll_operation_btn, "field 'llOperationBtn'", LinearLayout.class);
    target.llBindSn = Utils.findRequiredViewAsType(source, R.id.ll_bind_sn, "field 'llBindSn'", LinearLayout.class);
    target.rgSaj = Utils.findRequiredViewAsType(source, R.id.rg_saj, "field 'rgSaj'", RadioGroup.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    target.dialogBtn = Utils.findRequiredViewAsType(source, R.id.dialog_btn, "field 'dialogBtn'", Button.class);
    // The success overlay views are only bound here; the fragment fills them in and shows them in
    // registerPlantSuccess.
    target.dialogSuccess = Utils.findRequiredViewAsType(source, R.id.dialog_success, "field 'dialogSuccess'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProxyCreatePlantFragmentThree target = this.target;
    // A second unbind fails at once instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bntSaj = null;
    target.bntOther = null;
    target.etSnCode = null;
    target.ivScan = null;
    target.etInverterPower = null;
    target.tvKwp = null;
    target.btnPrevious = null;
    target.btnSave = null;
    target.llOperationBtn = null;
    target.llBindSn = null;
    target.rgSaj = null;
    target.tvDialogTitle = null;
    target.dialogContent = null;
    target.dialogBtn = null;
    target.dialogSuccess = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // classes that capture target.
    bntSajView.setOnClickListener(null);
    bntSajView = null;
    bntOtherView.setOnClickListener(null);
    bntOtherView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
