/*
 * One action button of a bonus card, with its texts, colors and position; view holds the view_type
 * that ViewsBtBonusCardEnum turns into a kind.
 */
package com.dalrivel.master_element5.model.api.bonus;

public class ButtonBonusCard {
    public String type;
    public String title;
    public String title_color;
    public String title_bg_color;
    public String top_text;
    public String image_bt;
    public String position;
    public String card_number;
    public String person_card_number;
    public ViewsBtBonusCard view;

    public ViewsBtBonusCard getView() {
        return view;
    }
}
