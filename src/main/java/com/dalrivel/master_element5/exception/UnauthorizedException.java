/*
 * Checked exception with no message or cause; its type alone signals the failure.
 */
package com.dalrivel.master_element5.exception;

/**
 * Not a RuntimeException: HomeActivity's error dialog tells it apart only after its
 * RuntimeException branch.
 */
public class UnauthorizedException extends Exception {

    public UnauthorizedException() {
        super();
    }
}
