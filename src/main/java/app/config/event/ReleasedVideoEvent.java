package app.config.event;

/** A video was published. Posted on the EventBus. */
public class ReleasedVideoEvent {
}
