/*
 * Holds no fields; only its class identifies the event.
 */
package com.zennomex.readapp.event;

public class MakeupSignEvent {
    public MakeupSignEvent() {
    }
}
