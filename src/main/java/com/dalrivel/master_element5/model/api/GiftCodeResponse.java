/*
 * Result of activating a gift code: title, pin, description and image link. pin has no getter and
 * is read from the public field.
 */
package com.dalrivel.master_element5.model.api;

/**
 * Answer of ApiService.activateCode (POST api/gifts/activate).
 */
public class GiftCodeResponse {
    public String title;
    public String pin;
    public String description;
    public String imageLink;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageLink() {
        return imageLink;
    }
}
