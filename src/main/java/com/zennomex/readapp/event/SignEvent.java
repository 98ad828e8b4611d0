/*
 * Holds no fields; its class alone identifies the event.
 */
package com.zennomex.readapp.event;

public class SignEvent {
    public SignEvent() {
    }
}
