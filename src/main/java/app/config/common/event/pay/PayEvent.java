package app.config.common.event.pay;

/** The outcome of a payment, posted on the EventBus; resultCode 0 is success. */
public class PayEvent {
    public int resultCode;
}
