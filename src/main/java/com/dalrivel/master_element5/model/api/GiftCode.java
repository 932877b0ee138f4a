package com.dalrivel.master_element5.model.api;

public class GiftCode {
    public long id;
}
