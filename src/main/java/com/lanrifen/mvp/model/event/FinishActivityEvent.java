/*
 * Marker event with no fields; only its type carries the finish request.
 */
package com.lanrifen.mvp.model.event;

public class FinishActivityEvent {
}
