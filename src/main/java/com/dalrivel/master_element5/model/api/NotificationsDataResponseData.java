/*
 * Wraps one Notification in data; the same shape serves both calls.
 */
package com.dalrivel.master_element5.model.api;

/**
 * Answer of ApiService.getNotification (GET api/notifications/read/{id}/) and getStatusRepairById (GET api/five_element/repair_statuses_mobile/find/{id}/).
 */
public class NotificationsDataResponseData {
    public Notification data;
}
