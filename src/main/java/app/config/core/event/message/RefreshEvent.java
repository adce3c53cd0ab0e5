package app.config.core.event.message;

/** The current page should reload its data. Posted on the EventBus. */
public class RefreshEvent {
}
