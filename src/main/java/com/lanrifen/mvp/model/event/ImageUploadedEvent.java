/*
 * Event carrying one text string set once in the constructor and exposed read-only.
 */
package com.lanrifen.mvp.model.event;

public class ImageUploadedEvent {
    private String text;

    public String getText() {
        return text;
    }

    public ImageUploadedEvent(String text) {

        this.text = text;
    }
}
