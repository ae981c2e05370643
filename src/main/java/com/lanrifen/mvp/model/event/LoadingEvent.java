/*
 * Event carrying a single enabled flag that is fixed at construction.
 */
package com.lanrifen.mvp.model.event;

public class LoadingEvent {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public LoadingEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
