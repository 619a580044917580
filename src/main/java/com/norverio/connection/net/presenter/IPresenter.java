/*
 * Adapts the shared presenter base to this module's IView type, so module presenters get the held
 * view and teardown through one constructor call.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.net.view.IView;

/**
 * Base of the cloud presenters. The main app's presenter base does the same work (holds the view,
 * cancels the requests still in flight in onDestroy); this name is the one the connection
 * module's presenters extend, for the module's views.
 */
public class IPresenter<V extends IView> extends com.pelvenix.operation.ui.presenter.IPresenter<V> {

    public IPresenter(V iView) {
        super(iView);
    }
}
