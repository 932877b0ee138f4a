/*
 * One notification of the list. is_new, is_read and is_deleted are separate flags, and extra_data
 * stays null unless set.
 */
package com.dalrivel.master_element5.model.api;

public class Notification {
    public long id;
    public String title;
    public String description;
    public String publish_date;
    public String type;
    public boolean is_new;
    public boolean is_read;
    public boolean is_deleted;
    public ExtraData extra_data;
}
