/*
 * Two events, each holding one value set at construction and read back through its getter: a
 * Compliment to open in detail, and a contract string.
 */
package com.dalrivel.master_element5.events;

import com.dalrivel.master_element5.model.api.Compliment;

public class ComplimentEvent {

    public static class OpenOpenDataCompliment {
        private Compliment mCompliment;

        public OpenOpenDataCompliment(Compliment mCompliment) {
            this.mCompliment = mCompliment;
        }

        public Compliment getmCompliment() {
            return mCompliment;
        }
    }

    public static class OpenContractZachita {
        /**
         * Stored as given; nothing here rejects null or an empty string.
         */
        private String mContract;

        public OpenContractZachita(String mContract) {
            this.mContract = mContract;
        }

        public String getmContract() {
            return mContract;
        }
    }
}
