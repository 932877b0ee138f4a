/*
 * Delivers a value to an action on the Android main thread through an RxJava Observable.
 */
package com.dalrivel.master_element5.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Hands a value to an action on the main thread's next turn, i.e. after the current lifecycle
 * callback (CreateRequestRepairFragment builds its form this way once it is started).
 */
public class RxUtils<T> {

    /**
     * observeOn posts the delivery to the main looper even when this is called from the main
     * thread.
     */
    public void observableSubscribeJust(T value, Action1<T> action) {
        Observable.just(value)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }
}
