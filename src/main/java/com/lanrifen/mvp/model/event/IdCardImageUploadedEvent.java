/*
 * Event carrying a name string set once in the constructor and exposed read-only.
 */
package com.lanrifen.mvp.model.event;

public class IdCardImageUploadedEvent {
    private String name;

    public String getName() {
        return name;
    }

    public IdCardImageUploadedEvent(String name) {

        this.name = name;
    }
}
