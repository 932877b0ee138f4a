/*
 * Callbacks that a chat presenter uses to drive the chat screen: changes to the message list,
 * dialog lifecycle, sending results, status updates, loading indicators and errors.
 */
package com.dalrivel.master_element5.ui.presenter.view;

import com.dalrivel.master_element5.model.api.chat.Message;
import com.dalrivel.master_element5.model.api.chat.MessageResponse;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import java.util.ArrayList;

public interface ChatView extends MvpView {

    void cancelSipCall();

    void showCloseChatDialog(boolean isClosedByExpert);

    void addMessage(Message mess);

    void notifyDataSetChanged();

    void showLoading(boolean show);

    /**
     * Errors arrive either as ready text or as a Throwable that the view turns into text itself.
     */
    void showError(String error);

    void showError(Throwable thr);

    void rateSent();

    void onDialogCreated();

    void updateMessage(Message message);

    void updateStatus(String stateMessage);

    void showCloseResult(String uid, String rate, String comment);

    void showLoadingProgress(boolean show);

    /**
     * Overloaded with a variant that takes next_page, the page to load.
     */
    void showCommunicationLoadMessages();

    void showCommunicationLoadMessages(long next_page);

    void showCommunicationResultSendMess(String uid, String message, long dialog_id, int type_message);

    void showCommunicationResultSendIcon(String uid, String extension, long id_message);

    void addDialogs(MessageResponse messageResponse);

    void addDialogsMore(MessageResponse messageResponse);

    void showRefresh(boolean show);

    void showOptions(Message message, ArrayList<String> list);
}
