/*
 * A full-screen popup with a dimmed backdrop that offers six sort options, each built from a row,
 * a label and a marker icon. A tap on a row resets every option to its unselected look and
 * highlights the tapped one. It then stores that option's numeric code in orderByIndex and passes
 * the code as a string to the registered PlantSortCallBack. Releasing a touch below the content
 * box closes the popup. The callback has to be set before the first tap, because onClick calls it
 * without a check.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;

public class PoupPlantSortbyEffice extends PopupWindow implements View.OnClickListener {
    private View view;
    Activity mContext;
    /**
     * Set through setPlantSortCallBack; onClick dereferences it on every tap, so it must be
     * assigned before the popup is shown.
     */
    PlantSortCallBack plantSortCallBack;

    /**
     * Each option is a triple: the row that takes the click, the label that turns red, and the
     * icon that is visible only while that option is chosen.
     */
    @BindView(R.id.ll_efficiency_high)
    LinearLayout ll_efficiency_high;
    @BindView(R.id.tv_efficiency_high)
    TextView tv_efficiency_high;
    @BindView(R.id.img_efficiency_high)
    ImageView img_efficiency_high;

    @BindView(R.id.ll_efficiency_low)
    LinearLayout ll_efficiency_low;
    @BindView(R.id.tv_efficiency_low)
    TextView tv_efficiency_low;
    @BindView(R.id.img_efficiency_low)
    ImageView img_efficiency_low;

    @BindView(R.id.ll_build_early)
    LinearLayout ll_build_early;
    @BindView(R.id.tv_build_early)
    TextView tv_build_early;
    @BindView(R.id.img_build_early)
    ImageView img_build_early;

    @BindView(R.id.ll_build_late)
    LinearLayout ll_build_late;
    @BindView(R.id.tv_build_late)
    TextView tv_build_late;
    @BindView(R.id.img_build_late)
    ImageView img_build_late;

    @BindView(R.id.ll_pv_more)
    LinearLayout ll_pv_more;
    @BindView(R.id.tv_pv_more)
    TextView tv_pv_more;
    @BindView(R.id.img_pv_more)
    ImageView img_pv_more;

    @BindView(R.id.ll_pv_slow)
    LinearLayout ll_pv_slow;
    @BindView(R.id.tv_pv_slow)
    TextView tv_pv_slow;
    @BindView(R.id.img_pv_slow)
    ImageView img_pv_slow;

    // 5 pv 速度升序
    // 6 pv 速度降序
    // 7 PR 由小到大
    // 8 PR 由大到小
    int orderByIndex;

    /**
     * Receives the sort code as a decimal string, e.g. "6" when the pv_more row is tapped.
     */
    public interface PlantSortCallBack {
        void sorttingCallback(String orderByIndex);
    }

    public void setPlantSortCallBack(PlantSortCallBack plantSortCallBack) {
        this.plantSortCallBack = plantSortCallBack;
    }

    public PoupPlantSortbyEffice(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        // Inflated with no parent, so the root's layout params come from the popup's own size
        // settings below.
        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_pop_sort_by_effice, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        // Filling the screen in both directions lets the translucent background cover everything
        // outside the content box.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The popup neither takes focus nor dismisses itself on outside touches; the root touch
        // listener below handles closing instead.
        this.setFocusable(false);
        this.setOutsideTouchable(false);

        // A translucent black backdrop behind the content.
        ColorDrawable dw = new ColorDrawable(0x90000000);
        this.setBackgroundDrawable(dw);

        // The popup closes only on ACTION_UP whose y lies below the bottom of ll_pop_effice_child.
        // For example, with that bottom at 600, a release at y=800 dismisses and a release at 500
        // does not. Returning true consumes every touch that reaches the root.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The bottom is read on each touch, so it follows the current layout rather than a
                // value cached at construction.
                int mLlBogContentBottom = view.findViewById(R.id.ll_pop_effice_child).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > mLlBogContentBottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // Runs after ButterKnife.bind, because refreshStatus writes to the bound label and icon
        // fields.
        refreshStatus();
    }

    /**
     * Restores the default state: only the build-early row is highlighted and orderByIndex is 8.
     * No callback fires, so the listener learns nothing until a row is tapped.
     */
    public void refreshStatus() {
        initItem();

        tv_build_early.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
        img_build_early.setVisibility(View.VISIBLE);
        orderByIndex = 8;
    }

    /**
     * Resets all six options to the normal text color and hides their icons. INVISIBLE rather than
     * GONE keeps each icon's space, so rows do not shift when the selection moves.
     */
    public void initItem() {
        tv_efficiency_high.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
        img_efficiency_high.setVisibility(View.INVISIBLE);
        tv_efficiency_low.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
        img_efficiency_low.setVisibility(View.INVISIBLE);

        tv_build_early.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
        img_build_early.setVisibility(View.INVISIBLE);
        tv_build_late.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
        img_build_late.setVisibility(View.INVISIBLE);

        tv_pv_more.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
        img_pv_more.setVisibility(View.INVISIBLE);
        tv_pv_slow.setTextColor(ContextCompat.getColor(mContext, R.color.color_bnt_round_text));
        img_pv_slow.setVisibility(View.INVISIBLE);
    }

    /**
     * Clearing every option first ensures that exactly one of them is highlighted after a known
     * row is tapped.
     */
    @OnClick({R.id.ll_efficiency_high, R.id.ll_efficiency_low,
            R.id.ll_build_early, R.id.ll_build_late,
            R.id.ll_pv_more, R.id.ll_pv_slow})
    @Override
    public void onClick(View view) {
        initItem();
        // Row-to-code mapping: efficiency high 8, efficiency low 7, build early 1, build late 2,
        // pv more 6, pv slow 5. An id outside these six leaves nothing highlighted, keeps the
        // previous orderByIndex, and still fires the callback.
        switch (view.getId()) {
            case R.id.ll_efficiency_high:
                tv_efficiency_high.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                img_efficiency_high.setVisibility(View.VISIBLE);
                orderByIndex = 8;
                break;
            case R.id.ll_efficiency_low:
                tv_efficiency_low.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                img_efficiency_low.setVisibility(View.VISIBLE);
                orderByIndex = 7;
                break;

            case R.id.ll_build_early:
                tv_build_early.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                img_build_early.setVisibility(View.VISIBLE);
                orderByIndex = 1;
                break;
            case R.id.ll_build_late:
                tv_build_late.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                img_build_late.setVisibility(View.VISIBLE);
                orderByIndex = 2;
                break;

            case R.id.ll_pv_more:
                tv_pv_more.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                img_pv_more.setVisibility(View.VISIBLE);
                orderByIndex = 6;
                break;
            case R.id.ll_pv_slow:
                tv_pv_slow.setTextColor(ContextCompat.getColor(mContext, R.color.op_effice_sort_red));
                img_pv_slow.setVisibility(View.VISIBLE);
                orderByIndex = 5;
                break;
        }

        // String concatenation turns the int into its decimal text, e.g. 5 becomes "5". The
        // callback fires on every tap, even when the same option is tapped again.
        plantSortCallBack.sorttingCallback("" + orderByIndex);
    }
}
