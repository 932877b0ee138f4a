/*
 * Plain holder with public fields and only the default constructor. Unset reference fields stay
 * null and expiredTime stays 0, so readers must check insurance before using it.
 */
package com.dalrivel.master_element5.model;

import com.dalrivel.master_element5.model.api.ExtraData;

/**
 * One of the user's services (services/get): a PRS service ("prs") or software ("martlet");
 * insurance is set on a PRS service that has one.
 */
public class ServiceModel {
    public long id;
    public String type;
    public String code;
    public String name;
    public String description;
    public String product_name;
    public String product_model;
    public String image;
    public String app_link;
    public String contract_link;
    public long expiredTime;
    public ExtraData.Insurance insurance;
}
