/*
 * The two feedback calls build their requests differently but share send. send shows the loader,
 * subscribes once, and on success calls showFeedbackSent with the comment that was sent. close
 * only posts UserCallSwitchBack on the bus.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.model.api.Response;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.rate.RateMasterView;
import com.google.gson.JsonObject;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * The master's rating of a request: the three marks and a comment go to
 * client/create_request_feedback (JSON body); a later comment to client/update_request_feedback
 * with the next version.
 */
public class RateMasterPresenter extends MvpBasePresenter<RateMasterView> {

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public RateMasterPresenter(ApiManager mApiManager, Bus mBus) {
        this.mApiManager = mApiManager;
        this.mBus = mBus;
    }

    public void createFeedback(long requestId, int work, int dress, int speak, String comment) {
        // The body is built by hand with five keys. For example, marks 5, 4 and 5 on request 12
        // give rms_request_id 12, rate_work 5, rate_dress 4, rate_speak 5, plus the comment.
        JsonObject body = new JsonObject();
        body.addProperty("rms_request_id", requestId);
        body.addProperty("rate_work", work);
        body.addProperty("rate_dress", dress);
        body.addProperty("rate_speak", speak);
        body.addProperty("comment", comment);
        // Sent as a raw JSON body with a UTF-8 charset, so non-ASCII letters in the comment are
        // encoded as UTF-8.
        send(mApiManager.createRequestFeedback(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString())), comment);
    }

    public void updateFeedback(long requestId, long version, String comment) {
        // Only the comment, the version and the request id are sent; the version is whatever the
        // caller passes.
        send(mApiManager.updateRequestFeedback(comment, version, requestId), comment);
    }

    public void close() {
        mBus.post(new UserHomeEvents.UserCallSwitchBack());
    }

    /**
     * The comment is carried through only so that it can be handed back to the view on success.
     */
    private void send(Observable<Response> request, String comment) {
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        addSubscription(request
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().showLoading(false);
                    // Only the first error is shown, and showFeedbackSent is not called in that
                    // case.
                    if (response.getErrors().size() > 0) {
                        getView().showError(response.getErrors().get(0).getMessage());
                    } else {
                        getView().showFeedbackSent(comment);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                }));
    }
}
