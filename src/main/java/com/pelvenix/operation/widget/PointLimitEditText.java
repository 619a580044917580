/*
 * An edit text that limits how many digits may follow a decimal point. When the text changes while
 * the field has focus, the extra digits are trimmed and a toast is shown. setPointNum must supply
 * the limit and a context before any trimming happens, because the toast text is read through that
 * context.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelvenix.operation.R;
import com.norverio.connection.widget.toast.ToastUtils;

public class PointLimitEditText  extends AppCompatEditText implements TextWatcher {

    Context context;

    int pointNum;


    public PointLimitEditText(Context context) {
        super(context);
    }

    public PointLimitEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public  PointLimitEditText(Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context, attributeSet, defStyleAttr);
    }

    public void setPointNum(Context context, int pointNum){
        // Only the first non-null context is kept; later calls change just the limit.
        if (this.context==null && context!=null){
            this.context = context;
        }

        this.pointNum = pointNum;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        if (s.toString().contains(".")  && this.hasFocus()) {
            // The digits after the point are the length minus one minus the point's index. With a
            // limit of 2, "3.14159" has 5 and is cut to its first 1+2+1=4 characters, "3.14".
            if (s.length() - 1 - s.toString().indexOf(".") > pointNum) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + pointNum + 1);
                setText(s);
                setSelection(s.length());


                if (pointNum == 0) {
                    ToastUtils.showShort(context.getResources().getString(R.string.edit_input_int));
                } else {
                    ToastUtils.showShort(context.getResources().getString(R.string.edit_input_point, pointNum));
                }
            }else if (pointNum==0){
                 s = s.toString().subSequence(0,
                         s.toString().indexOf("."));
                setText(s);
                setSelection(s.length());
                ToastUtils.showShort(context.getResources().getString(R.string.edit_input_int));
            }

        }



    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
