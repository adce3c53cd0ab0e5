/*
 * Pairs an int id with a display name, both given to the constructor.
 */
package com.quavelio.quavelio.module.home.vo;

public class SearchVo {

    public int id;
    public String name;

    public SearchVo(int id, String name) {
        this.id =id;
        this.name=name;
    }
}
