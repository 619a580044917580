/*
 * PopupWindow that lists strings in a one-column grid and reports the tapped entry. The
 * constructor inflates the layout and binds the grid with ButterKnife. It then sets a white
 * background and focusable wrap-content sizing, and attaches an adapter whose rows call the
 * listener and then dismiss the popup. Callers supply items with setDialogData and a listener with
 * setSelectItemListener. The listener must be set before a row is tapped, because the row click
 * handler calls it directly.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.adapter.GridBaseAdapter;

import java.util.List;

public class DropdownDialog extends PopupWindow {
    Context context;
    DialoglistAdapter dialoglistAdapter;
    @BindView(R.id.gridview_dialog)
    AdjustHeighGridView gridview_dialog;

    private SelectItemListener selectItemListener;

    public DropdownDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dropdown, null);
        setContentView(view);

        // Must come before the adapter setup below, since gridview_dialog stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        this.context = context;

        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        // With clipping disabled, the popup may extend past the screen edges instead of being
        // shifted to fit.
        this.setClippingEnabled(false);

        // A focusable popup takes input focus, including the back key, while it is shown.
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        /**
         * 初始化 GridView 内容
         */
        dialoglistAdapter = new DialoglistAdapter(context, R.layout.view_item_dropdown);
        gridview_dialog.setAdapter(dialoglistAdapter);
        gridview_dialog.setNumColumns(1);

        setGridviewWidth();
    }

    /**
     * 设置 GridView 的宽度为 AppContext.W 的 1/3
     */
    public void setGridviewWidth() {
        if (gridview_dialog.getAdapter() == null) return;
        int width = AppContext.W / 3;

        ViewGroup.LayoutParams layoutParams = gridview_dialog.getLayoutParams();
        layoutParams.width = width;
        gridview_dialog.setLayoutParams(layoutParams);
    }

    public void setDialogData(List<String> mlist) {

        dialoglistAdapter.setData(mlist);
    }

    public void setSelectItemListener(SelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    class DialoglistAdapter extends GridBaseAdapter<String> {
        public DialoglistAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onConvert(ViewHolder viewHolders, final String bean, final int position) {
            TextView tv_item_dialog = (TextView) viewHolders.getView(R.id.tv_item_dialog);
            tv_item_dialog.setText(bean);

            tv_item_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemListener.selectItemCall(position, bean);
                    dismiss();
                }
            });
        }
    }

    /**
     * Receives the tapped row's index and its text, the text passed as the parameter named mlist.
     */
    public interface SelectItemListener {
        void selectItemCall(int position, String mlist);
    }
}
