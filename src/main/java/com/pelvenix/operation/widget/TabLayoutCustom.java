package com.pelvenix.operation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of custom tab views with a strip under the selected one that follows the pager while it
 * scrolls. A tap on a tab tells OnSelectedCallBack its index.
 */
public class TabLayoutCustom extends LinearLayout {

    public interface OnSelectedCallBack {
        void selected(int index);
    }

    private final LinearLayout tabRow;
    private final View strip;
    private final List<View> tabs = new ArrayList<>();
    private final List<View> backgrounds = new ArrayList<>();
    private int tabWidth;
    private OnSelectedCallBack onSelectedCallBack;

    public TabLayoutCustom(Context context) {
        this(context, null);
    }

    public TabLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        strip = new View(context);
        strip.setBackgroundColor(0xFF037BFF);
        addView(strip, new LayoutParams(0, 0));
    }

    /** Width of one tab, in pixels. */
    public void setWidth(int width) {
        this.tabWidth = width;
        for (View tab : tabs) {
            tab.getLayoutParams().width = width;
        }
        strip.getLayoutParams().width = width;
        requestLayout();
    }

    /** Adds the tab view at position index; background is the part of it that shows selection. */
    public void addTabCustom(final int index, View tab, View background) {
        LinearLayout.LayoutParams params = new LayoutParams(tabWidth > 0 ? tabWidth : 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, tabWidth > 0 ? 0 : 1f);
        int position = Math.max(0, Math.min(index, tabs.size()));
        tabs.add(position, tab);
        backgrounds.add(position, background);
        tabRow.addView(tab, position, params);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = tabs.indexOf(v);
                selectTab(i);
                if (onSelectedCallBack != null) {
                    onSelectedCallBack.selected(i);
                }
            }
        });
    }

    /** Sets up the strip under the tabs, heightDp high. */
    public void initStrip(int heightDp) {
        LayoutParams params = (LayoutParams) strip.getLayoutParams();
        params.height = (int) (heightDp * getResources().getDisplayMetrics().density + 0.5f);
        params.width = tabWidth > 0 ? tabWidth : (tabs.isEmpty() ? 0 : getWidth() / tabs.size());
        strip.setLayoutParams(params);
        int selected = 0;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isSelected()) {
                selected = i;
            }
        }
        selectTab(selected, 0);
    }

    public void setOnSelectedCallBack(OnSelectedCallBack callBack) {
        this.onSelectedCallBack = callBack;
    }

    /** Marks tab index as selected and puts the strip under it. */
    public void selectTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            View background = backgrounds.get(i);
            if (background != null) {
                background.setSelected(i == index);
            }
        }
        selectTab(index, 0);
    }

    /** Puts the strip between tab position and the next one, offset 0..1 of the way. */
    public void selectTab(int position, float offset) {
        int width = strip.getLayoutParams().width > 0 ? strip.getLayoutParams().width
                : (tabs.isEmpty() ? 0 : getWidth() / Math.max(1, tabs.size()));
        strip.setTranslationX(width * (position + offset));
    }

    public int getTabCount() {
        return tabs.size();
    }
}
