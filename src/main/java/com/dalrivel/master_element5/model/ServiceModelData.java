/*
 * Holds the insurance returned by those calls in data, with the server's text in message.
 */
package com.dalrivel.master_element5.model;

import com.dalrivel.master_element5.model.api.ExtraData;

/**
 * Answer of ApiService.activateInsurance and acceptInsurance (POST api/five_element/services/insurances/activate, .../accept).
 */
public class ServiceModelData {
    public ExtraData.Insurance data;
    public String message;
}
