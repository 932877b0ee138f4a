/*
 * Holds the service produced by the activation in data and the server's text in message.
 */
package com.dalrivel.master_element5.model.api;

import com.dalrivel.master_element5.model.ServiceModel;

/**
 * Answer of ApiService.activateCodeService (POST api/martlet/store) and activatePrsService (POST api/five_element/services/prs/activate).
 */
public class ActivePRSServices {
    public ServiceModel data;
    public String message;
}
