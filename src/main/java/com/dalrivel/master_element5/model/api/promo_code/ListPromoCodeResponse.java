/*
 * Wraps the client's promo codes as a list under the JSON key data.
 */
package com.dalrivel.master_element5.model.api.promo_code;

import java.util.ArrayList;

/**
 * Answer of ApiService.checkListPromoCodes (GET api/five_element/promotions/get_promocodes_by_client).
 */
public class ListPromoCodeResponse {
    public ArrayList<PromoCodeModel> data;
}
