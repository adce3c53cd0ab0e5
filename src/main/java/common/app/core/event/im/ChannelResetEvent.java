package common.app.core.event.im;

/** The news channels must be loaded again. Posted on the EventBus. */
public class ChannelResetEvent {
}
