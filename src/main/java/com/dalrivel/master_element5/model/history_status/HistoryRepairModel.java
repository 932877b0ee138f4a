/*
 * A timeline step's title, time and description, all as strings.
 */
package com.dalrivel.master_element5.model.history_status;

/**
 * One step of a repair's timeline.
 */
public class HistoryRepairModel {
    public String title;
    public String time;
    public String description;
}
