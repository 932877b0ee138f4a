package com.dalrivel.master_element5.model;

/**
 * Answer of ApiService.activateInsurance and acceptInsurance (POST api/five_element/services/insurances/activate, .../accept).
 */
public class ServiceModelData {
}
