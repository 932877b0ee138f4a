package com.dalrivel.master_element5.model.history_status;

public class HistoryRepairModel {
}
