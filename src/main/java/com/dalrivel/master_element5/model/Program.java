/*
 * A named program with its serial keys; the fields are public, the getters add no checks, and
 * unset fields stay null.
 */
package com.dalrivel.master_element5.model;

import com.dalrivel.master_element5.model.api.SerialKeys;

import java.util.ArrayList;

public class Program {
    public String name;
    public ArrayList<SerialKeys> serialKeys;

    public String getName() {
        return name;
    }

    public ArrayList<SerialKeys> getSerialKeys() {
        return serialKeys;
    }
}
