/*
 * Callback for a click on a chat message, given the clicked view.
 */
package com.dalrivel.master_element5.interfaces;

import android.view.View;

import com.dalrivel.master_element5.model.api.chat.Message;

public interface OnClickMessage {
    void onClickListener(View view, Message message);
}
