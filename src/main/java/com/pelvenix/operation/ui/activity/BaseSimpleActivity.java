/*
 * Base activity for screens that own one presenter of type T. Subclasses create it in
 * initPresenter, which runs before the base class's onCreate. The presenter is told to clean up in
 * onDestroy, after the base teardown has run.
 */
package com.pelvenix.operation.ui.activity;

import android.os.Bundle;

import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.ui.presenter.IPresenter;
import com.pelvenix.operation.ui.view.AbstractView;

public abstract class BaseSimpleActivity<T extends IPresenter> extends BaseActivity implements AbstractView {

    public T mPresenter;

    public T getPresenter() {
        return mPresenter;
    }

    public BaseSimpleActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    public abstract void initPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a subclass whose initPresenter leaves mPresenter unset.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
