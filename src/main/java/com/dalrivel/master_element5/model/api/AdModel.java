/*
 * One advertisement: id, title, image and link, all public fields.
 */
package com.dalrivel.master_element5.model.api;

public class AdModel {
    public long id;
    public String title;
    public String image;
    public String link;
}
