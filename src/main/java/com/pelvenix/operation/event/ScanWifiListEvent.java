/*
 * Carries one boolean, isAllList, which is false until setAllList changes it.
 */
package com.pelvenix.operation.event;

public class ScanWifiListEvent {

    boolean isAllList; //是不是所有的list

    public boolean isAllList() {
        return isAllList;
    }

    public void setAllList(boolean allList) {
        isAllList = allList;
    }
}
