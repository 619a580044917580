package com.pelvenix.operation.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A centred dialog with a list of texts. The item click listener gets the position; getData()
 * gives the texts to look it up. It stays open until dismiss() is called.
 */
public class ListDialog extends Dialog {

    private final ListView listView;
    private String[] data = new String[0];

    public ListDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listView = new ListView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        listView.setBackground(background);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(listView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setData(String[] data) {
        this.data = data == null ? new String[0] : data;
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, this.data));
    }

    public String[] getData() {
        return data;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /** The list inside, e.g. to click an item from a test. */
    public ListView getListView() {
        return listView;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            int maxHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6f);
            window.setLayout(width, data.length > 8 ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
