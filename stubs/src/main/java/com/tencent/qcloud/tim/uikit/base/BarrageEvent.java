// Stands in for the chat UI kit's live-room barrage event, posted on the EventBus (chat UI kit replacement).
package com.tencent.qcloud.tim.uikit.base;

public class BarrageEvent {
    public int status_barrage;
    public String nikeName;
}
