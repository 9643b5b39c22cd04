package com.bisinuolan.app.frame.mvp;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Stand-in for the maker's MVP framework: keeps the attached view and the model that
 * createModel() gives, and hands on the view's lifecycle so requests stop with the screen.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter<V> {
    private M model;
    private V view;

    protected abstract M createModel();

    @Override
    public void attachView(V view) {
        this.view = view;
        if (model == null) {
            model = createModel();
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    public M getModel() {
        if (model == null) {
            model = createModel();
        }
        return model;
    }

    public V getView() {
        return view;
    }

    public LifecycleProvider getLifecycleProvider() {
        return view instanceof LifecycleProvider ? (LifecycleProvider) view : null;
    }
}
