/*
 * Wraps a message string; getInstance builds a new event on every call, just as the constructor
 * does.
 */
package com.zennomex.readapp.event;

public class BindPhoneEvent {
    private final String message;

    public static BindPhoneEvent getInstance(String message){
        return new BindPhoneEvent(message);
    }

    public BindPhoneEvent(String message) {
        this.message = message;
    }
}
