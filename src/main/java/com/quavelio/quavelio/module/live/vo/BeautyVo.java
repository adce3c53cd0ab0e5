/*
 * One selectable beauty option: an id, an int image id, a name, a selected flag and five level
 * pairs, each with a Show twin.
 */
package com.quavelio.quavelio.module.live.vo;

import java.io.Serializable;

public class BeautyVo implements Serializable {
    public int id;
    public int imgId;
    public String name;
    public boolean isSel;
    public int smoothLevel;
    public int smoothLevelShow;
    public int naturalLevel;
    public int naturalLevelShow;
    public int pituLevel;
    public int pituLevelShow;
    public int whiteLevel;
    public int whiteLevelShow;
    public int ruddyLevel;
    public int ruddyLevelShow;

    /**
     * Sets only identity and selection; every level and its Show twin start at 0.
     */
    public BeautyVo(int id, int imgId, String name, boolean isSel) {
        this.id = id;
        this.imgId = imgId;
        this.name = name;
        this.isSel = isSel;
    }
}
