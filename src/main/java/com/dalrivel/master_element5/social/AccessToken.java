/*
 * A token pair passed between a network and its caller; both fields are public and can be changed
 * after construction.
 */
package com.dalrivel.master_element5.social;

/**
 * A network's access token ("" when there is none) and its secret, if the network has one.
 */
public class AccessToken {
    public String token;
    public String secret;

    public AccessToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public String toString() {
        return "AccessToken{token='" + token + "', secret='" + secret + "'}";
    }
}
