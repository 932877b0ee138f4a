/*
 * Chat dialog events. One carries a newly arrived Message together with a cc id. The other carries
 * nothing and signals only by its type that the dialog was closed.
 */
package com.dalrivel.master_element5.events;

import com.dalrivel.master_element5.model.api.chat.Message;

public class DialogEvents {

    public static class DialogNewMessageEvents {
        private Message mMessage;
        private String mCcId;

        public DialogNewMessageEvents(Message mMessage, String mCcId) {
            this.mMessage = mMessage;
            this.mCcId = mCcId;
        }

        public Message getmMessage() {
            return mMessage;
        }
    }

    public static class DialogClosedEvents {
    }
}
