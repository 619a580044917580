/*
 * Binds an AuditActivity's views to its fields and sends clicks on five of them, the back icon,
 * both ID card images, the next button and the license image, to the activity's onClick. The
 * constructor finds each required view under the source view and casts it into the activity field.
 * Views with listeners are also kept here so unbind can detach them. unbind clears every field and
 * throws if called a second time.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AuditActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private AuditActivity target;

  /**
   * Clickable view stored only for removing its listener in unbind; the four fields below serve
   * the same purpose.
   */
  private View view7f090335;

  private View view7f09007a;

  private View view7f090079;

  private View view7f0900d5;

  private View view7f09007b;

  /**
   * Uses the decor view as the root, so the activity's layout must be inflated before binding.
   */
  public AuditActivity_ViewBinding(AuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditActivity_ViewBinding(final AuditActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout lacks this id, so a renamed view fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    view7f090335 = view;
    // Debounced clicks reach the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The image slots are clickable so the activity can start the photo selection for the matching
    // side.
    view = Utils.findRequiredView(source, R.id.audit_iv_id_card_front, "field 'auditIvIdCardFront' and method 'onClick'");
    target.auditIvIdCardFront = Utils.castView(view, R.id.audit_iv_id_card_front, "field 'auditIvIdCardFront'", ImageView.class);
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audit_iv_id_card_back, "field 'auditIvIdCardBack' and method 'onClick'");
    target.auditIvIdCardBack = Utils.castView(view, R.id.audit_iv_id_card_back, "field 'auditIvIdCardBack'", ImageView.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text fields only need lookup and cast; the activity attaches its own text watcher to them.
    target.auditEtId = Utils.findRequiredViewAsType(source, R.id.audit_et_id, "field 'auditEtId'", EditText.class);
    target.auditEtName = Utils.findRequiredViewAsType(source, R.id.audit_et_name, "field 'auditEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audit_iv_license_front, "field 'auditIvLicenseFront' and method 'onClick'");
    target.auditIvLicenseFront = Utils.castView(view, R.id.audit_iv_license_front, "field 'auditIvLicenseFront'", ImageView.class);
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both form sections are bound in every mode; the activity hides one of them based on the
    // audit type.
    target.auditEtLicenseNumber = Utils.findRequiredViewAsType(source, R.id.audit_et_license_number, "field 'auditEtLicenseNumber'", EditText.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.llPerson = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuditActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its view references after unbinding.
    target.ivAction1 = null;
    target.tvTitle = null;
    target.auditIvIdCardFront = null;
    target.auditIvIdCardBack = null;
    target.auditEtId = null;
    target.auditEtName = null;
    target.btnNext = null;
    target.auditIvLicenseFront = null;
    target.auditEtLicenseNumber = null;
    target.llCompany = null;
    target.llPerson = null;

    // Listeners are removed before each field is nulled, since the field is this class's only
    // reference to that view.
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
  }
}
