/*
 * Carries no data; its class alone identifies the event.
 */
package com.zennomex.readapp.event;

public class RegisterEvent {

    public RegisterEvent() {
    }
}
