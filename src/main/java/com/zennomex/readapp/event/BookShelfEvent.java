/*
 * Carries no data; its class alone identifies the event.
 */
package com.zennomex.readapp.event;

/**
 * 书架事件
 */
public class BookShelfEvent {


    public BookShelfEvent() {
    }
}
