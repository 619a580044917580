// Stand-in for SmartRefreshLayout's 1.x API (no registry serves it for AndroidX): the 1.x name of the
// served 2.x RefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
