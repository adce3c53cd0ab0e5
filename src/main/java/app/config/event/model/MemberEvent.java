package app.config.event.model;

/** The member (login state or profile) changed. Posted on the EventBus. */
public class MemberEvent {
}
