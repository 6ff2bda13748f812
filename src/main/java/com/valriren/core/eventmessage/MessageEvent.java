package com.valriren.core.eventmessage;

/**
 * An app event for the greenrobot EventBus: a type string and optional data.
 */
public class MessageEvent {

    public final String eventType;
    public final Object eventData;

    public MessageEvent(String eventType) {
        this(eventType, null);
    }

    public MessageEvent(String eventType, Object eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }

    public String getEventType() {
        return eventType;
    }

    @SuppressWarnings("unchecked")
    public <T> T getEventData() {
        return (T) eventData;
    }
}
