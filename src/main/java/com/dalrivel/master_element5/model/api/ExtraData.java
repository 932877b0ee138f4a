/*
 * Extra payload attached to a notification: an id, an optional insurance and a contact string.
 */
package com.dalrivel.master_element5.model.api;

public class ExtraData {
    public long idNotification;
    public Insurance insurance;
    public String contact;

    /**
     * prs_id is the only field with a getter. amount is kept as text, while price is a double, and
     * the two are separate fields.
     */
    public static class Insurance {
        public long prs_id;
        public String brand;
        public String model;
        public double price;
        public String title_term;
        public String text_term;
        public long id;
        public String amount;
        public String risks;
        public String experience;
        public String contract_link;
        public String imei;
        public String status;
        public String status_title;
        public String color;

        public long getPrs_id() {
            return prs_id;
        }
    }
}
