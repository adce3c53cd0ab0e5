package com.quavelio.quavelio.module.me.vo;

import java.io.Serializable;

public class TempPicVo implements Serializable {
    public int id;
    public String path;
    public boolean state;
    public boolean isNew;
    public int thisPosition;

    public TempPicVo() {
    }

    /** A picture item (state true); an item made with the no-argument constructor is the add button. */
    public TempPicVo(int id, String path, boolean state) {
        this.id = id;
        this.path = path;
        this.state = state;
    }
}
