/*
 * Every field other than id is a string as received, so status is plain text and nothing maps it
 * to a fixed set.
 */
package com.dalrivel.master_element5.model.api;

/**
 * One repair found by phone, PRS code or act number; id is what repair_statuses_mobile/find takes.
 */
public class StatusRepair {
    public long id;
    public String act_number;
    public String prs_code;
    public String category;
    public String product;
    public String description;
    public String status;
}
