/*
 * Holds a possibly null value inside a non-null object; get throws NoSuchElementException when it
 * is empty, while getOrNull returns the value unchecked.
 */
package com.lanrifen.util;

import androidx.annotation.Nullable;

import java.util.NoSuchElementException;

public class Optional<M> {
    private final M value;

    public Optional(@Nullable M value) {
        this.value = value;
    }

    public M get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }

        return value;
    }

    public M getOrNull() {
        return value;
    }
}
