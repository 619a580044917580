// Stand-in for the GridPasswordView library's Util (no registry serves it): the member this app calls.
package com.jungly.gridpasswordview;

import android.content.Context;

public class Util {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
