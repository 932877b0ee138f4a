/*
 * One available gift type: id, title, description, image and app link.
 */
package com.dalrivel.master_element5.model.api;

public class GiftCode {
    public long id;
    public String title;
    public String description;
    public String image_link;
    public String app_link;
}
