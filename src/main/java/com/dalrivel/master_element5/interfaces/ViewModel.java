/*
 * Implementers render whatever item of type T they are handed through setData.
 */
package com.dalrivel.master_element5.interfaces;

/**
 * A row view that shows one model item.
 */
public interface ViewModel<T> {
    void setData(T data);
}
