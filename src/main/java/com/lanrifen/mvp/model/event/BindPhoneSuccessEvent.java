/*
 * Marker event with no fields; its type alone signals a successful phone binding.
 */
package com.lanrifen.mvp.model.event;

public class BindPhoneSuccessEvent {
}
