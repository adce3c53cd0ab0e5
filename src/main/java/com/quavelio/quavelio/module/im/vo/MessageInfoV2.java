/*
 * Serializable message record: sender, time and type, plus media fields such as a data URL, image
 * size, duration and local path.
 */
package com.quavelio.quavelio.module.im.vo;

import java.io.Serializable;

public class MessageInfoV2 implements Serializable {

    public boolean self;
    public String fromUser;
    public long msgTime;
    //消息类型
    public int msgType;

    public String dataurl;
    public int imgWidth;
    public int imgHeight;

    public int duration;
    //本地视频图片url提供标记
    public String datapath;

    public String videoType;

}
