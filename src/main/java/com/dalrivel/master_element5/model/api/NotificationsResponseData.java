/*
 * The notification list in data, plus a separate count_new number.
 */
package com.dalrivel.master_element5.model.api;

import java.util.ArrayList;

/**
 * Answer of ApiService.getNotifications (GET api/notifications/get).
 */
public class NotificationsResponseData {
    public ArrayList<Notification> data;
    public int count_new;
}
