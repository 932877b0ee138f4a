/*
 * Holds the decoded answer of one repair lookup. Gson fills data and its fields by matching field
 * names to the JSON keys, and history keeps the repair's steps in the order of the JSON array.
 */
package com.dalrivel.master_element5.model.api;

import com.dalrivel.master_element5.model.history_status.HistoryRepairModel;

import java.util.ArrayList;

/**
 * Answer of ApiService.getDataHistoryById (GET api/five_element/repair_statuses_mobile/find).
 */
public class TypeRepairResponse {
    public Data data;

    public static class Data {
        public long id;
        public String title_service;
        public String number_license;
        public String descriptions_license;
        public String registered;
        public String service;
        public String finished;
        public String plan_date_finish_work;
        public String status;
        public String contact;
        public String prs_code;
        public ArrayList<HistoryRepairModel> history;
    }
}
