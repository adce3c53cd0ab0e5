package app.config.event.model;

import java.util.List;

/**
 * A chat state change posted on the EventBus; type says what changed (0 connecting, 1 connected,
 * 2 connect failed, 6 group change, 7 friend deleted, 8 conversations changed, 9/10 black list,
 * 11 unread count, 12 pin, 13 group settings, 14 friends, 15..17 groups and contacts).
 */
public class ImEvent {
    public int type;
    public int count;
    public String groupId;
    public List<?> list;

    public ImEvent(int type) {
        this.type = type;
    }

    public ImEvent(int type, String groupId) {
        this.type = type;
        this.groupId = groupId;
    }

    public ImEvent(int type, List<?> list) {
        this.type = type;
        this.list = list;
    }
}
