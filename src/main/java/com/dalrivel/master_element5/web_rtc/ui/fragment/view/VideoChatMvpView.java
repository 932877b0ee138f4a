/*
 * Screen-side callbacks driven by VideoChatPresenter: replacing or appending the message list,
 * stopping the refresh indicator, showing errors and offering retries after network failures.
 */
package com.dalrivel.master_element5.web_rtc.ui.fragment.view;

import com.dalrivel.master_element5.model.api.chat.MessageResponse;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

/**
 * The side chat of the video stream screen.
 */
public interface VideoChatMvpView extends MvpView {

    void showCommunicationLoadMessages();

    /**
     * VideoChatPresenter passes the page whose load failed here.
     */
    void showCommunicationLoadMessages(long convId);

    /**
     * Receives the arguments of the failed send unchanged so the send can be repeated.
     */
    void showCommunicationResultSendMess(String user_id, String message, long convId, int type);

    void addDialogs(MessageResponse response);

    void addDialogsMore(MessageResponse response);

    void showError(String text);

    void showError(Throwable e);

    void showRefresh(boolean isRefresh);
}
