package app.core.config.event.wechat;

/** The answer of a WeChat authorisation or share, posted on the EventBus. */
public class WxShareEvent {
    public int code;
}
