/*
 * Pairs an int type with any value; serializing it needs a serializable value.
 */
package com.quavelio.quavelio.module.found.vo;

import java.io.Serializable;

public class RecommendedHelp implements Serializable {
    public int type;
    public Object value;
}
