/*
 * A bonus card's status: a key, a title, a color and an icon link.
 */
package com.dalrivel.master_element5.model.api.bonus;

public class CardStatusModel {
    public String key;
    public String title;
    public String color;
    public String icon_href;
}
