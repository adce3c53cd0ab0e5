/*
 * Serializable pair of a name and whether it is currently selected.
 */
package com.quavelio.quavelio.videoplayer.bean;

import java.io.Serializable;

public class LinkVo implements Serializable {
    public String name;
    public boolean isSelected;
}
