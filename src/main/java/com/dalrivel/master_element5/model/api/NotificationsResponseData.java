package com.dalrivel.master_element5.model.api;

/**
 * Answer of ApiService.getNotifications (GET api/notifications/get).
 */
public class NotificationsResponseData {
}
