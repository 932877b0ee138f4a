/*
 * The bonus payload: the cards, their action buttons, the texts above the buttons and a server
 * message.
 */
package com.dalrivel.master_element5.model.api.bonus;

import java.util.ArrayList;

public class BonusDataResponse {
    public ArrayList<ButtonsTopTextBonusCard> buttons_top_texts;
    public ArrayList<BonusData> cards;
    public ArrayList<ButtonBonusCard> buttons;
    public String message;
}
