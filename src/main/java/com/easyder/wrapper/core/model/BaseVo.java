package com.easyder.wrapper.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * Base of every reply object: the "data" of a server reply, filled by Gson into the subclass.
 * When "data" is a plain value (a token, an uploaded file's address ...) it is kept in dataStr
 * (the most derived field of that name; not part of the JSON form). When "data" is an array, a VO
 * that names its element type receives the list through setDataList.
 */
public class BaseVo implements Serializable {
    public transient String dataStr;

    public Class<?> elementType() {
        return null;
    }

    public void setDataList(List<?> dataList) {
    }
}
