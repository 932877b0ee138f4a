/*
 * Holds one promo code as the server sends it; the sale and cost figures stay strings, so they are
 * shown without parsing.
 */
package com.dalrivel.master_element5.model.api.promo_code;

/**
 * A promo code of the promotions endpoints; qr is the link of the code's QR image.
 */
public class PromoCodeModel {
    public long id;
    public String name;
    public String title;
    public String description;
    public String sale;
    public String cost;
    public String total_cost;
    public String text_use;
    public String period;
    public String code;
    public String qr;
}
