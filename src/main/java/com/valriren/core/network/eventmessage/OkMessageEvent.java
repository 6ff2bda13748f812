package com.valriren.core.network.eventmessage;

/**
 * Posted on the EventBus by network.BaseModel ("refreshToken" when the server rejects the token).
 */
public class OkMessageEvent {

    public final String eventType;

    public OkMessageEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
