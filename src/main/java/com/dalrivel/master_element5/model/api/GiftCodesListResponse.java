/*
 * The list sits in types, not in data as in most answers here.
 */
package com.dalrivel.master_element5.model.api;

import java.util.List;

/**
 * Answer of ApiService.getGiftsList (GET api/gifts/get).
 */
public class GiftCodesListResponse {
    public List<GiftCode> types;
}
