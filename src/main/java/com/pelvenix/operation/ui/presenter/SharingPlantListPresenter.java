/*
 * Holds search state for a plant list view: a public search name and a search mode flag that the
 * view reads and sets. It also carries a plant service and a subscription slot for list loading.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.service.IPlantService;
import com.pelvenix.operation.service.impl.PlantServiceImpl;
import com.pelvenix.operation.ui.view.IPlantListView;

import rx.Subscription;

public class SharingPlantListPresenter extends IPresenter<IPlantListView> {

    private Subscription getPlantsSubscription;
    private IPlantService plantService = new PlantServiceImpl();

    public SharingPlantListPresenter(IPlantListView iView) {
        super(iView);
    }

    /**
     * Callers read and write this field directly, and nothing in this class reads it.
     */
    public String searchPlantName;
    private boolean isSearchMode = false;
    public boolean isSearchMode() {
        return isSearchMode;
    }

    public void setSearchMode(boolean searchMode) {
        isSearchMode = searchMode;
    }

    public void getPlantList(int page, String mode){
        if (getPlantsSubscription != null && !getPlantsSubscription.isUnsubscribed())
            return;

    }

    @Override
    public void onDestroy() {
        unSubscribe(getPlantsSubscription);
    }
}
