/*
 * Holds a province string and an expanded flag that is false by default.
 */
package com.quavelio.quavelio.module.me.vo;

public class City {
    public String province;
    public boolean expanded;
}
