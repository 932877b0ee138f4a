package com.dalrivel.master_element5.model.api.promo_code;

public class PromoCodeModel {
}
