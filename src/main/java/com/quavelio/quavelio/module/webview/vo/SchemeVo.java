/*
 * Response model holding a list of app entries, each pairing an app name with an iOS and an
 * Android scheme string.
 */
package com.quavelio.quavelio.module.webview.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class SchemeVo extends BaseVo {


    public List<DataDTO> data;

    @Override
    public void setDataList(List<?> dataList) {
        // The cast is unchecked, so the list is taken to hold DataDTO items as declared in
        // elementType below.
        data = (List<DataDTO>) dataList;
    }

    @Override
    public Class<?> elementType() {
        return DataDTO.class;
    }

    public static class DataDTO {
        public String app_name;
        public String ios_scheme;
        public String android_scheme;
    }
}
