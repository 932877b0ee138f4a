/*
 * One bonus card as the server sends it; the bonus sums and dates stay strings, so this class
 * never parses them.
 */
package com.dalrivel.master_element5.model.api.bonus;

public class BonusData {
    public String card_number;
    public String card_title;
    public CardStatusModel card_status;
    public String icon_href;
    public String active_bonuses;
    public String non_active_bonuses;
    public String blocked_bonuses;
    public String next_activation_date;
    public String next_activation_sum;
    public String next_canceling_date;
    public String next_cancelling_sum;
}
