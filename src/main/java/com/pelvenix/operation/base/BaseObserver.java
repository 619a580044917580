/*
 * Adapts an rx Observer to a view. A value or an error first tells the view that loading finished,
 * and errors are also reported to it. Each value goes to the subclass's next, even when the view
 * is null.
 */
package com.pelvenix.operation.base;

import com.pelvenix.operation.ui.view.AbstractView;

import rx.Observer;

public abstract class BaseObserver<T> implements Observer<T> {

    private AbstractView view;

    public BaseObserver(AbstractView view){
        this.view = view;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (view != null){
            view.showGetFinish();
            view.showGetError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (view != null){
            view.showGetFinish();
        }
        next(t);
    }

    protected abstract void next(T t);
}
