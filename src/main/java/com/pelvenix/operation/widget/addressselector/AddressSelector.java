package com.pelvenix.operation.widget.addressselector;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvenix.operation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then a city, then a district. The tabs on top show the choices made; the list
 * below shows the places of the current tab. Picking a place tells the OnItemClickListener, moves
 * to the next tab and asks OnDataQuest for that tab's places with the picked place's code; the
 * host answers with setCityList. Tapping a tab goes back to it.
 */
public class AddressSelector extends LinearLayout {

    public interface OnDataQuest {
        void onCityDataQuest(int currentTab, String parentCode);
    }

    private static final int SELECTED_COLOR = 0xFFFD4A2E;
    private static final int NORMAL_COLOR = 0xFF333333;

    private final LinearLayout tabsLayout;
    private final LinearLayout listLayout;
    private final List<TextView> tabs = new ArrayList<>();
    private int tabAmount = 3;
    private int currentTab;
    private final CityInterface[] selected = new CityInterface[3];
    private final List<List<CityInterface>> lists = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnDataQuest onDataQuest;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(HORIZONTAL);
        addView(tabsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(0xFFE0E0E0);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        ScrollView scrollView = new ScrollView(context);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(VERTICAL);
        scrollView.addView(listLayout);
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(280)));
        for (int i = 0; i < 3; i++) {
            lists.add(new ArrayList<CityInterface>());
        }
        setTabAmount(3);
    }

    /** Number of levels, 1 to 3. */
    public void setTabAmount(int amount) {
        tabAmount = Math.max(1, Math.min(3, amount));
        tabsLayout.removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabAmount; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(dp(12), dp(12), dp(12), dp(12));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index <= currentTab || selected[index - 1] != null) {
                        currentTab = index;
                        refresh();
                    }
                }
            });
            tabs.add(tab);
            tabsLayout.addView(tab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setDataQuest(OnDataQuest onDataQuest) {
        this.onDataQuest = onDataQuest;
    }

    /** The places of each level; the current tab shows those below the place picked before. */
    public void setCityList(List<CityInterface> provinces, List<CityInterface> cities, List<CityInterface> areas) {
        set(0, provinces);
        set(1, cities);
        set(2, areas);
        refresh();
    }

    private void set(int level, List<CityInterface> list) {
        lists.get(level).clear();
        if (list != null) {
            lists.get(level).addAll(list);
        }
    }

    /** Back to the first tab with nothing picked. */
    public void resetTabState() {
        currentTab = 0;
        selected[0] = null;
        selected[1] = null;
        selected[2] = null;
        refresh();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** The places of the current tab that belong to the place picked on the tab before. */
    List<CityInterface> visibleList() {
        List<CityInterface> all = lists.get(currentTab);
        if (currentTab == 0 || selected[currentTab - 1] == null) {
            return all;
        }
        String parent = selected[currentTab - 1].getCityCode();
        List<CityInterface> result = new ArrayList<>();
        for (CityInterface city : all) {
            if (city != null && TextUtils.equals(parent, city.getParentCode())) {
                result.add(city);
            }
        }
        // Places without a matching parent code are shown as the host sent them.
        return result.isEmpty() ? all : result;
    }

    private void refresh() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            CityInterface city = selected[i];
            tab.setText(city != null ? city.getCityName() : getContext().getString(R.string.please_choose));
            tab.setTextColor(i == currentTab ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setVisibility(i == 0 || i <= currentTab || selected[i - 1] != null ? VISIBLE : GONE);
        }
        listLayout.removeAllViews();
        final List<CityInterface> list = visibleList();
        for (int i = 0; i < list.size(); i++) {
            final CityInterface city = list.get(i);
            if (city == null) {
                continue;
            }
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(city.getCityName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            CityInterface chosen = selected[currentTab];
            row.setTextColor(chosen != null && TextUtils.equals(chosen.getCityCode(), city.getCityCode())
                    ? SELECTED_COLOR : NORMAL_COLOR);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(city, position);
                }
            });
            listLayout.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void pick(CityInterface city, int position) {
        int tab = currentTab;
        selected[tab] = city;
        for (int i = tab + 1; i < 3; i++) {
            selected[i] = null;
        }
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(this, selected[0], selected[1], selected[2], tab, position);
        }
        if (tab + 1 < tabAmount) {
            currentTab = tab + 1;
            // The old places of the next level do not belong to the new choice.
            lists.get(currentTab).clear();
            refresh();
            if (onDataQuest != null) {
                onDataQuest.onCityDataQuest(currentTab, city.getCityCode());
            }
        } else {
            refresh();
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
