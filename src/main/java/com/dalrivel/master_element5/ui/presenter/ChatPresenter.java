/*
 * Every server call goes through request. It subscribes, drops callbacks once the view is
 * detached, and keeps the subscription in two places: in mRequest, so the latest call can be
 * cancelled on its own, and with the base presenter. Answers are checked with hasErrors before
 * use, and only the first server error is shown. Successful sends, photos and bot answers end in
 * loadMessages, which reloads page 1. The view is registered on the bus between attachView and
 * detachView, so bus events reach it only while it is attached.
 */
package com.dalrivel.master_element5.ui.presenter;

import android.content.Context;

import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.model.api.Response;
import com.dalrivel.master_element5.model.api.chat.Message;
import com.dalrivel.master_element5.model.api.chat.MessageResponse;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.ChatView;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * The chat with the expert: pages of the conversation (api/chat/get_messages), messages, photos
 * and bot answers (create_message, create_message_with_attachment), the bot's option lists
 * (get_options) and the closing rate (close_chat_with_rating). After every send the first page is
 * loaded again, so the screen shows what the server holds. A failure of the connection offers to
 * repeat (the view's showCommunication... dialogs); an answer of the server is shown as an error.
 */
public class ChatPresenter extends MvpBasePresenter<ChatView> {

    private final ApiManager mApiManager;
    private final Bus mBus;
    private final Context mContext;
    /**
     * Holds only the most recent subscription made by request; an earlier one still running is
     * replaced here and stays reachable only through the base presenter.
     */
    private Subscription mRequest;

    @Inject
    public ChatPresenter(ApiManager apiManager, Bus bus, Context context) {
        mApiManager = apiManager;
        mBus = bus;
        mContext = context;
    }

    /**
     * The view gets the bus events of the chat (a new message, the chat closed by the expert).
     */
    @Override
    public void attachView(ChatView view) {
        super.attachView(view);
        mBus.register(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The view is unregistered before the base call, while getView still returns the view to
        // remove.
        if (getView() != null) {
            mBus.unregister(getView());
        }
        super.detachView(retainInstance);
    }

    public void loadMessages() {
        if (!isViewAttached()) {
            return;
        }
        // This load uses the full-screen progress; the paged variant below uses the refresh
        // indicator instead, and cancelRequest turns off both.
        getView().showLoadingProgress(true);
        request(mApiManager.getAllDialogs(getAppName()), response -> {
            getView().showLoadingProgress(false);
            if (hasErrors(response)) {
                return;
            }
            getView().addDialogs(response);
        }, e -> {
            getView().showLoadingProgress(false);
            // An IOException means the connection failed, so the view offers to repeat; any other
            // failure is shown as it is.
            if (e instanceof IOException) {
                getView().showCommunicationLoadMessages();
            } else {
                getView().showError(e);
            }
        });
    }

    /**
     * Page 1 is the latest messages; a higher page holds older ones and goes in front of them.
     */
    public void loadMessages(long page) {
        if (!isViewAttached()) {
            return;
        }
        request(mApiManager.getAllDialogs(page, getAppName()), response -> {
            getView().showRefresh(false);
            if (hasErrors(response)) {
                return;
            }
            // Page 1 or lower goes through addDialogs like the first load. A higher page reaches
            // addDialogsMore only when it has messages, so an empty or null list of older messages
            // changes nothing on screen.
            if (page <= 1) {
                getView().addDialogs(response);
            } else if (response.getMessages() != null && !response.getMessages().isEmpty()) {
                getView().addDialogsMore(response);
            }
        }, e -> {
            getView().showRefresh(false);
            if (e instanceof IOException) {
                getView().showCommunicationLoadMessages(page);
            } else {
                getView().showError(e);
            }
        });
    }

    /**
     * Without an open dialog (dialog_id 0) the message opens one.
     */
    public void sendMessage(String uid, String message, long dialog_id, int type_message) {
        if (!isViewAttached()) {
            return;
        }
        // A dialog_id of 0 or less picks the call that opens a dialog; both calls send the app
        // name and the device language.
        Observable<Response> call = dialog_id > 0
                ? mApiManager.sendMessage(uid, type_message, message, dialog_id, getAppName(), getLanguage())
                : mApiManager.sendFirstMessage(uid, type_message, message, getAppName(), getLanguage());
        request(call, response -> {
            if (hasErrors(response)) {
                return;
            }
            // Only a first message tells the view that a dialog now exists, before the reload that
            // shows it.
            if (dialog_id <= 0) {
                getView().onDialogCreated();
            }
            loadMessages();
        }, e -> {
            if (e instanceof IOException) {
                // The view gets all four arguments back, so it can resend the same message
                // unchanged.
                getView().showCommunicationResultSendMess(uid, message, dialog_id, type_message);
            } else {
                getView().showError(e);
            }
        });
    }

    /**
     * file is the photo as base64 text.
     */
    public void sendImage(String uid, String file, long dialog_id) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading(true);
        request(mApiManager.sendImage(uid, file, dialog_id, getAppName()), response -> {
            getView().showLoading(false);
            if (hasErrors(response)) {
                return;
            }
            if (dialog_id <= 0) {
                getView().onDialogCreated();
            }
            loadMessages();
        }, e -> {
            getView().showLoading(false);
            if (e instanceof IOException) {
                getView().showCommunicationResultSendIcon(uid, file, dialog_id);
            } else {
                getView().showError(e);
            }
        });
    }

    /**
     * The bot answer tapped in message (message.botAnswerMessageFromBot) is sent as it is.
     */
    public void sendMessageFromBot(Message message) {
        // Here the shown answer and the sent text are both answer_text, while
        // sendMessageFromBotSelect sends the picked value as the text.
        sendBotAnswer(message, message.botAnswerMessageFromBot.answer_text);
    }

    /**
     * The value picked from the option list of the bot answer is sent as the message.
     */
    public void sendMessageFromBotSelect(Message message, String text) {
        sendBotAnswer(message, text);
    }

    private void sendBotAnswer(Message message, String text) {
        if (!isViewAttached()) {
            return;
        }
        // The request always carries the bot answer's answer_text as well as text, so message must
        // carry botAnswerMessageFromBot.
        request(mApiManager.sendMessageFromBot(message.getId(), message.botAnswerMessageFromBot.answer_text, text,
                getAppName(), getLanguage()), response -> {
            if (hasErrors(response)) {
                return;
            }
            loadMessages();
        }, e -> getView().showError(e));
    }

    /**
     * The options of a bot answer with the action "select" (its select_params).
     */
    public void getOptions(Message message) {
        if (!isViewAttached()) {
            return;
        }
        // The option list is looked up by the answer's select_params, and the result goes to the
        // view together with the message, so the picked value can later go out through
        // sendMessageFromBotSelect.
        request(mApiManager.getOptions(message.botAnswerMessageFromBot.select_params),
                response -> getView().showOptions(message, response.data),
                e -> getView().showError(e));
    }

    public void sendRating(long dialogId, String uid, String rate, String comment) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading(true);
        request(mApiManager.closeDialog(uid, dialogId, rate, comment), response -> {
            getView().showLoading(false);
            if (hasErrors(response)) {
                // the dialog may be closed already: the conversation is read again
                loadMessages();
                return;
            }
            getView().rateSent();
        }, e -> {
            getView().showLoading(false);
            if (e instanceof IOException) {
                getView().showCloseResult(uid, rate, comment);
            } else {
                getView().showError(e);
            }
        });
    }

    /**
     * Closes the open dialog (if any) with the given rate, then opens the call back screen.
     */
    public void openGetCallFragment(long dialogId, String uid, String rate, String comment) {
        // Without an open dialog there is nothing to close, so the screen opens at once, even with
        // no view attached.
        if (dialogId <= 0) {
            mBus.post(new UserHomeEvents.GetCallBackFragment());
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading(true);
        request(mApiManager.closeDialog(uid, dialogId, rate, comment), response -> {
            getView().showLoading(false);
            // The answer's errors are not read: any answer from the server opens the call back
            // screen, and only a failed call keeps the user here.
            mBus.post(new UserHomeEvents.GetCallBackFragment());
        }, e -> {
            getView().showLoading(false);
            getView().showError(e);
        });
    }

    /**
     * Drops the pending request before it is made again.
     */
    public void repeatRequest() {
        // Only the subscription in mRequest is cancelled; earlier ones still running are left to
        // the base presenter.
        unsubscribe();
    }

    public void cancelRequest() {
        // All three indicators are turned off because the view may show any of them, depending on
        // which call was cancelled.
        unsubscribe();
        if (isViewAttached()) {
            getView().showLoading(false);
            getView().showLoadingProgress(false);
            getView().showRefresh(false);
        }
    }

    private void unsubscribe() {
        if (mRequest != null && !mRequest.isUnsubscribed()) {
            mRequest.unsubscribe();
        }
    }

    private <T> void request(Observable<T> observable, rx.functions.Action1<T> onNext, rx.functions.Action1<Throwable> onError) {
        // Both callbacks are wrapped, so the lambdas passed in run only while the view is attached
        // and can call getView without checking.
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

    private boolean hasErrors(Response response) {
        // A null or empty error list counts as success; otherwise only the first message is shown.
        // The view must be attached, which callers get from request.
        if (response.getErrors() != null && !response.getErrors().isEmpty()) {
            getView().showError(response.getErrors().get(0).getMessage());
            return true;
        }
        return false;
    }

    private String getAppName() {
        return mContext.getPackageName();
    }

    private String getLanguage() {
        // The language code of the default locale, e.g. "en" for English, goes with sent messages
        // and bot answers.
        return Locale.getDefault().getLanguage();
    }
}
