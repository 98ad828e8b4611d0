/*
 * Holds a message string; getInstance is a shorthand that creates a new instance on each call.
 */
package com.zennomex.readapp.event;

public class UserInfoEvent {
    private final String message;

    public static UserInfoEvent getInstance(String message){
        return new UserInfoEvent(message);
    }

    public UserInfoEvent(String message) {
        this.message = message;
    }
}
