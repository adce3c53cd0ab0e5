package app.config.event.model;

/** Asks the main screen to show the found tab. Posted on the EventBus. */
public class MainTableEvent {
}
