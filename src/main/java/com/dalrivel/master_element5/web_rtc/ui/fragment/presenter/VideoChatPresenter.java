/*
 * Loads and sends the video screen's chat messages through ApiManager and reports the results to
 * an attached VideoChatMvpView. Every call goes through request(), which subscribes, keeps the
 * subscription in mRequest, registers it with the base presenter and delivers results only while a
 * view is attached. A response carrying server errors shows its first error and stops there. An
 * IOException goes to one of the view's retry methods with the original arguments, and any other
 * failure goes to showError. The constructor attaches the view itself, so the methods can be
 * called right after construction.
 */
package com.dalrivel.master_element5.web_rtc.ui.fragment.presenter;

import android.content.Context;

import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.model.api.Response;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.web_rtc.ui.fragment.view.VideoChatMvpView;

import java.io.IOException;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;

/**
 * The chat beside the video stream: the same conversation as the chat screen
 * (api/chat/get_messages, create_message). After a send the first page is loaded again.
 */
public class VideoChatPresenter extends MvpBasePresenter<VideoChatMvpView> {

    private final ApiManager mApiManager;
    private final Context mContext;
    /**
     * Holds only the latest request. Starting another overwrites it, so unsubscribe() can cancel
     * only the newest one.
     */
    private Subscription mRequest;

    public VideoChatPresenter(VideoChatMvpView view) {
        mContext = Element5Application.getContext();
        mApiManager = ((Element5Application) mContext).getApplicationComponent().apiManager();
        attachView(view);
    }

    public void loadMessages() {
        // Unpaged load: the result always replaces the list through addDialogs.
        request(mApiManager.getAllDialogs(getAppName()), response -> {
            if (hasErrors(response)) {
                return;
            }
            getView().addDialogs(response);
        }, e -> {
            if (e instanceof IOException) {
                getView().showCommunicationLoadMessages();
            } else {
                getView().showError(e);
            }
        });
    }

    public void loadMessages(long page) {
        request(mApiManager.getAllDialogs(page, getAppName()), response -> {
            // Called before the error check so the refresh indicator stops even when the server
            // reports errors; the failure branch does the same.
            getView().showRefresh(false);
            if (hasErrors(response)) {
                return;
            }
            // Page 0 or 1 replaces the list. A later page is appended only when it holds messages,
            // so an empty page 3 leaves the list unchanged.
            if (page <= 1) {
                getView().addDialogs(response);
            } else if (response.getMessages() != null && !response.getMessages().isEmpty()) {
                getView().addDialogsMore(response);
            }
        }, e -> {
            getView().showRefresh(false);
            if (e instanceof IOException) {
                // The page that failed is handed back so the view can retry that same page.
                getView().showCommunicationLoadMessages(page);
            } else {
                getView().showError(e);
            }
        });
    }

    public void sendMessage(String uid, String message, long convId, int type) {
        String language = Locale.getDefault().getLanguage();
        // A positive convId posts into that conversation, while 0 or less starts a new one. The
        // language is the device locale's, for example "ru" on a Russian-language device.
        Observable<Response> call = convId > 0
                ? mApiManager.sendMessage(uid, type, message, convId, getAppName(), language)
                : mApiManager.sendFirstMessage(uid, type, message, getAppName(), language);
        request(call, response -> {
            if (hasErrors(response)) {
                return;
            }
            loadMessages();
        }, e -> {
            if (e instanceof IOException) {
                // All four arguments go back to the view so that a retry can send the same message
                // again.
                getView().showCommunicationResultSendMess(uid, message, convId, type);
            } else {
                getView().showError(e);
            }
        });
    }

    /**
     * Drops the pending request before it is made again.
     */
    public void repeatRequest() {
        unsubscribe();
    }

    public void cancelRequest() {
        unsubscribe();
        // Checked because a cancel can arrive after the view has detached.
        if (isViewAttached()) {
            getView().showRefresh(false);
        }
    }

    private void unsubscribe() {
        if (mRequest != null && !mRequest.isUnsubscribed()) {
            mRequest.unsubscribe();
        }
    }

    /**
     * The attached check is made when a result arrives, not when subscribing, so answers that come
     * after the view detaches are dropped. The observable is subscribed as given, so the threading
     * is whatever ApiManager's observable carries.
     */
    private <T> void request(Observable<T> observable, rx.functions.Action1<T> onNext, rx.functions.Action1<Throwable> onError) {
        mRequest = observable.subscribe(response -> {
            if (isViewAttached()) {
                onNext.call(response);
            }
        }, e -> {
            if (isViewAttached()) {
                onError.call(e);
            }
        });
        addSubscription(mRequest);
    }

    /**
     * Only the first error's message is shown. getView() is reached only from inside request's
     * attached check, so a view is present.
     */
    private boolean hasErrors(Response response) {
        if (response.getErrors() != null && !response.getErrors().isEmpty()) {
            getView().showError(response.getErrors().get(0).getMessage());
            return true;
        }
        return false;
    }

    /**
     * The application's package name is sent as the app name on every call.
     */
    private String getAppName() {
        return mContext.getPackageName();
    }
}
