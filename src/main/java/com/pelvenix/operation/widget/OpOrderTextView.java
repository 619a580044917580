/*
 * Order-step button that styles itself by comparing the stage passed to setEnableBtn with its own
 * btnStatus. An earlier stage shows it waiting and disabled, an equal stage shows it as the
 * current step, and a later stage shows it as passed. The dot view given through setDot is
 * restyled in each case, and setIsSendOrder supplies the values that can disable the current
 * button.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.OperationOrder;
import com.pelvenix.operation.ui.activity.RepairOrderActivity;

public class OpOrderTextView extends OpOrderBaseTextView {
  private int btnStatus;
  private TextView dot;
  /**
   * Set during field initialisation, after the superclass constructor has run, so it holds the
   * view's own context.
   */
  private Context context = getContext();
  private String isSendOrder, userType;

  public OpOrderTextView(Context context) {
    super(context);
  }

  public OpOrderTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public OpOrderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public int getBtnStatus() {
    return btnStatus;
  }

  public TextView getDot() {
    return dot;
  }

  public void setDot(TextView dot) {
    this.dot = dot;
  }

  /**
   * setDot must have been called first, because every branch sets the dot's background. Example:
   * with btnStatus 2, stage 1 gives the waiting style, stage 2 the current style and stage 3 the
   * passed style.
   */
  public void setEnableBtn(int buttonStage) {

    // Order fields come from RepairOrderActivity's static order only when this view lives in that
    // activity. Otherwise each field is an empty string, so none of the status checks below match.
    OperationOrder orderData =
        context instanceof RepairOrderActivity ? RepairOrderActivity.opOrderData : null;
    String currentStatus = orderData == null ? "" : orderData.getCurrentStatus();
    String status = orderData == null ? "" : orderData.getStatus();
    String isEvaluate = orderData == null ? "" : orderData.getIsEvaluate();
    if (buttonStage < this.btnStatus) {
      //按钮未达到条件
      this.setEnabled(false);
      this.setTextColor(ContextCompat.getColor(context, R.color.regist_test_content));
      dot.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_wait));
      this.setBackground(null);
    } else if (buttonStage == this.btnStatus) {
      if ("12".equals(currentStatus) || "11".equals(currentStatus) || "7".equals(currentStatus)) {
        //整个流程已完结
        this.setEnabled(true);
        this.setTextColor(ContextCompat.getColor(context, R.color.order_finish));
        this.setBackground(ContextCompat.getDrawable(context, R.drawable.border_order_green_tabs));
        dot.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_finish));
      } else {
        //当前按钮
        if ("4".equals(status) || ("6".equals(status) && "1".equals(isEvaluate))) {
          this.setEnabled(true);
        } else {
          this.setEnabled(!("Partner_Office".equals(userType) && "1".equals(isSendOrder)));
        }
        this.setTextColor(ContextCompat.getColor(context, R.color.order_going));
        dot.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_going));
        this.setBackground(null);
      }
    } else {
      //按钮已经过了
      this.setEnabled(true);
      this.setTextColor(ContextCompat.getColor(context, R.color.regist_test_content));
      dot.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_round_finish));
      this.setBackground(ContextCompat.getDrawable(context, R.drawable.border_order_gray_tabs));
    }
  }

  public void setBtnStatus(int btnStatus) {
    this.btnStatus = btnStatus;
  }

  public void setIsSendOrder(String isSendOrder, String userType) {
    this.isSendOrder = isSendOrder;
    this.userType = userType;
  }
}
