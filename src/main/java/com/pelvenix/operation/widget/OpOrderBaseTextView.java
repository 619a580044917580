/*
 * Abstract AppCompatTextView base with no logic of its own; it only carries one int status through
 * getCurrStatus and setCurrStatus.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class OpOrderBaseTextView extends AppCompatTextView {

    /**
     * Holds whatever status the caller last set and defaults to 0; only the getter reads it.
     */
    private int currsStatus;
    private Context context;


    public OpOrderBaseTextView(Context context) {
        super(context);
        this.context = context;
    }

    public OpOrderBaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpOrderBaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getCurrStatus() {
        return currsStatus;
    }

    public void setCurrStatus(int currsStatus) {
        this.currsStatus = currsStatus;
    }

}
