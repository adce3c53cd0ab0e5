/*
 * Event payload with three strings, fid, name and url, all set together by its only constructor.
 */
package com.quavelio.quavelio.videoplayer.event;

public class SelectedConnection {
    public String fid;
    public String name;
    public String url;

    public SelectedConnection(String fid, String name, String url) {
        this.fid = fid;
        this.name = name;
        this.url = url;
    }
}
