/*
 * A serial key with its expiry; expireDate is a raw long and is 0 when unset.
 */
package com.dalrivel.master_element5.model.api;

public class SerialKeys {
    public String key;
    public long expireDate;

    public String getKey() {
        return key;
    }

    public long getExpireDate() {
        return expireDate;
    }
}
