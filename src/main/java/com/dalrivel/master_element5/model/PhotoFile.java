package com.dalrivel.master_element5.model;

public class PhotoFile {
}
