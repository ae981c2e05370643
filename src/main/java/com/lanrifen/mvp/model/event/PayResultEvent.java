/*
 * Event carrying one checked flag fixed at construction, with no setter.
 */
package com.lanrifen.mvp.model.event;

public class PayResultEvent {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public PayResultEvent(boolean checked) {

        this.checked = checked;
    }
}
