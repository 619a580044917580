package com.pelvenix.operation.api.imp;

import com.pelvenix.operation.api.presenter.BasePresenter;

/**
 * Base of the main app's api presenters: keeps their running requests (addSubscription) so
 * unsubcrible stops them all. The connection module's base does the same work; this name is the
 * one the main app's presenters extend.
 */
public class BasePresenterImpl extends com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl
        implements BasePresenter {
}
