/*
 * Wraps the bonus payload under the JSON key data, which Gson matches by the field's name.
 */
package com.dalrivel.master_element5.model.api.bonus;

/**
 * Answer of ApiService.getBonuses (GET api/five_element/bonus/v3/get_bonus_cards) and
 * makeButtonAction (POST api/five_element/bonus/v3/make_button_action).
 */
public class BonusResponse {
    public BonusDataResponse data;
}
