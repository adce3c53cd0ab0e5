// Stands in for the IM SDK's text element (in-memory IM replacement).
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    String text;

    public String getText() {
        return text;
    }

    /** "text:" and the text; callers cut at the first ':' to show the text. */
    @Override
    public String toString() {
        return "text:" + text;
    }
}
