/*
 * Plain mutable holder with public fields; the constructor sets both, and nothing validates them.
 */
package com.dalrivel.master_element5.model;

/**
 * A gallery image of the photo picker: its MediaStore id and its file path.
 */
public class PhotoFile {
    public long id;
    public String path;

    public PhotoFile(long id, String path) {
        this.id = id;
        this.path = path;
    }
}
