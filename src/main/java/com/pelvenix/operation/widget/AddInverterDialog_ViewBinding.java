/*
 * ButterKnife binding for AddInverterDialog. The constructor finds each view by ID in the source
 * hierarchy, casts it to the field's declared type and assigns it to the dialog. Four views
 * (close, scan, address and done) also get debounced click listeners that forward to the dialog's
 * onClick. Those four views are kept in fields so that unbind can null every bound field of the
 * dialog and then remove their listeners. unbind may be called only once; a second call throws.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AddInverterDialog_ViewBinding implements Unbinder {
  private AddInverterDialog target;

  private View imgCloseView;
  private View ivScanView;
  private View tvInverterAdressView;
  private View btnDoneView;

  public AddInverterDialog_ViewBinding(AddInverterDialog target) {
    // With no explicit root, views are looked up under the dialog window's decor view, so the
    // content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddInverterDialog_ViewBinding(AddInverterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent; the description string names both the field
    // and the onClick method that need the view.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    // castView checks the found view against ImageView and throws with the field name if the
    // layout uses another type.
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // The debounced listener ignores a second tap that lands before the main thread has processed
    // the first. Every forwarded click reaches the same onClick, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSn = Utils.findRequiredViewAsType(source, R.id.et_sn, "field 'etSn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows and the table layout are bound only as fields, with no listeners, so unbind needs
    // no extra View references for them.
    target.dialogAddInverterTrSn = Utils.findRequiredViewAsType(source, R.id.dialog_add_inverter_tr_sn, "field 'dialogAddInverterTrSn'", TableRow.class);
    target.etPower = Utils.findRequiredViewAsType(source, R.id.et_power, "field 'etPower'", EditText.class);
    target.dialogAddInverterTrPower = Utils.findRequiredViewAsType(source, R.id.dialog_add_inverter_tr_power, "field 'dialogAddInverterTrPower'", TableRow.class);
    target.etAlias = Utils.findRequiredViewAsType(source, R.id.et_alias, "field 'etAlias'", EditText.class);
    target.dialogAddInverterTrAlias = Utils.findRequiredViewAsType(source, R.id.dialog_add_inverter_tr_alias, "field 'dialogAddInverterTrAlias'", TableRow.class);
    view = Utils.findRequiredView(source, R.id.tv_inverter_adress, "field 'tvInverterAdress' and method 'onClick'");
    target.tvInverterAdress = Utils.castView(view, R.id.tv_inverter_adress, "field 'tvInverterAdress'", TextView.class);
    tvInverterAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dialogAddInverterTrAddressMap = Utils.findRequiredViewAsType(source, R.id.dialog_add_inverter_tr_address_map, "field 'dialogAddInverterTrAddressMap'", TableRow.class);
    target.editInverterAdressDetail = Utils.findRequiredViewAsType(source, R.id.edit_inverter_adress_detail, "field 'editInverterAdressDetail'", EditText.class);
    target.dialogAddInverterTrAddressRoom = Utils.findRequiredViewAsType(source, R.id.dialog_add_inverter_tr_address_room, "field 'dialogAddInverterTrAddressRoom'", TableRow.class);
    target.addInverterTlBase = Utils.findRequiredViewAsType(source, R.id.add_inverter_tl_base, "field 'addInverterTlBase'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onClick'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDialogGroup = Utils.findRequiredViewAsType(source, R.id.ll_dialog_group, "field 'llDialogGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddInverterDialog target = this.target;
    // target is nulled before the fields, so a repeated unbind throws IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the dialog's view references be released together with the
    // hierarchy.
    target.imgClose = null;
    target.etSn = null;
    target.ivScan = null;
    target.dialogAddInverterTrSn = null;
    target.etPower = null;
    target.dialogAddInverterTrPower = null;
    target.etAlias = null;
    target.dialogAddInverterTrAlias = null;
    target.tvInverterAdress = null;
    target.dialogAddInverterTrAddressMap = null;
    target.editInverterAdressDetail = null;
    target.dialogAddInverterTrAddressRoom = null;
    target.addInverterTlBase = null;
    target.btnDone = null;
    target.llDialogGroup = null;

    // Detaching the listeners breaks the reference each anonymous listener holds to the dialog
    // through target.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvInverterAdressView.setOnClickListener(null);
    tvInverterAdressView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
