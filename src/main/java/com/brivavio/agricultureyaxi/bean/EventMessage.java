/*
 * Pairs a string key with a payload of any type, so one event carries both.
 */
package com.brivavio.agricultureyaxi.bean;

public class EventMessage {
    private Object mMessage;
    private String eventKey;

    public Object getmMessage() {
        return mMessage;
    }

    public void setmMessage(Object mMessage) {
        this.mMessage = mMessage;
    }

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    /**
     * The constructor takes the key first and the payload second, the reverse of the field order.
     */
    public EventMessage(String eventKey, Object mMessage) {
        this.mMessage = mMessage;
        this.eventKey = eventKey;
    }
}
