package com.pelvenix.operation.widget;

import android.content.Context;
import android.widget.TextView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.callback.NavigationCallBack;

/**
 * Asks which map app to navigate with: Baidu (0), Amap (1) or Google (2), the numbers
 * NavigationUtils.startNavigate takes.
 */
public class Poup_check_map extends BottomListPopup {

    private static final int[] MAPS = {R.string.map_baidu, R.string.map_amap, R.string.map_google};

    private NavigationCallBack navigationCallBack;

    public Poup_check_map(Context context) {
        super(context);
        setRows(MAPS.length, null);
    }

    public void setNavigationCallback(NavigationCallBack callBack) {
        this.navigationCallBack = callBack;
    }

    @Override
    protected void bindRow(int position, TextView row) {
        row.setText(MAPS[position]);
    }

    @Override
    protected void onItemClick(int position) {
        if (navigationCallBack != null) {
            navigationCallBack.startNavigateCallback(position);
        }
    }
}
