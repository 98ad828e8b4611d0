/*
 * Carries no data; only its class identifies the event.
 */
package com.zennomex.readapp.event;

public class CrashEvent {
    public CrashEvent() {
    }
}
