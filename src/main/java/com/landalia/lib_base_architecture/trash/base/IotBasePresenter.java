package com.landalia.lib_base_architecture.trash.base;

/**
 * A presenter holding its view until {@link #detachView()}.
 */
public abstract class IotBasePresenter<V extends IotBasePresenter.IView> {

    public interface IView {
    }

    protected V view;

    public IotBasePresenter(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
