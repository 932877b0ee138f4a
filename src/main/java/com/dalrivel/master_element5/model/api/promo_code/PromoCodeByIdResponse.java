/*
 * Wraps one promo code under data, with a server message beside it.
 */
package com.dalrivel.master_element5.model.api.promo_code;

/**
 * Answer of ApiService.getPromoCodeById (GET api/five_element/promotions/read) and getPromoCodeByEan (POST api/five_element/promotions/get_by_ean).
 */
public class PromoCodeByIdResponse {
    public PromoCodeModel data;
    public String message;
}
