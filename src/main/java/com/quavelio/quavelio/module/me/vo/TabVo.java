package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.base.view.WrapperMvpFragment;

/**
 * Groups an id, an int img, a name and a WrapperMvpFragment instance, all set by the constructor
 * and public afterwards.
 */
public class TabVo {
    public int id;
    public int img;
    public String name;
    public WrapperMvpFragment fragment;

    public TabVo(int id, int img, String name, WrapperMvpFragment fragment) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.fragment = fragment;
    }
}
