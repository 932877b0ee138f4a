/*
 * Base for presenters: keeps the attached view behind a weak reference and collects the
 * subscriptions of running requests. attachView replaces any earlier view and detachView drops it.
 * getView and isViewAttached read the weak reference each time, so a view that has been
 * garbage-collected looks detached. Subscriptions live apart from the view: detaching does not
 * cancel them, only destroy() does.
 */
package com.dalrivel.master_element5.ui.presenter.base_presenter;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpPresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view weakly, so a presenter never keeps a destroyed view alive. Check
 * isViewAttached() before getView() in callbacks that arrive later (network answers).
 */
public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    /**
     * Null when no view is attached.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        // Both checks are needed, because the reference may be unset, or set while its view is
        // already collected.
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // retainInstance is not read; the view is dropped either way and its requests keep
        // running.
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * Keeps a running request so that destroy() can unsubscribe it.
     */
    protected void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    /**
     * Unsubscribes every request added with addSubscription; the presenter stays usable.
     */
    public void destroy() {
        // clear() is used instead of unsubscribe(), so later add calls are kept rather than
        // cancelled at once.
        mSubscriptions.clear();
    }
}
