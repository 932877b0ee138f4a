/*
 * Unchecked exception carrying only a message, so callers need not declare it or catch it.
 */
package com.dalrivel.master_element5.social;

public class SocialNetworkException extends RuntimeException {

    public SocialNetworkException(String message) {
        super(message);
    }
}
