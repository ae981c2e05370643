/*
 * Event carrying one label string set in the constructor; it has no setter.
 */
package com.lanrifen.mvp.model.event;

public class HeadImageEvent {

    private String label;

    public String getLabel() {
        return label;
    }

    public HeadImageEvent(String label) {
        this.label = label;
    }
}
