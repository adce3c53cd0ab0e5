package common.app.core.event.live;

/** A gift was sent in the live room. Posted on the EventBus. */
public class GiftEvent {
}
