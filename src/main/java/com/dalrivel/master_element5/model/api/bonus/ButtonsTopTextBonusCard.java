/*
 * One entry of buttons_top_texts in the bonus payload, a single text.
 */
package com.dalrivel.master_element5.model.api.bonus;

public class ButtonsTopTextBonusCard {
    public String text;
}
