/*
 * BaseVo subclass holding a list of entries that pair a mail_name and phone with a user's id,
 * name, image and is_friend string.
 */
package com.quavelio.quavelio.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class PhoneArrVo extends BaseVo {

    public List<ListBean> list;

    public static class ListBean {

        public String mail_name;
        public String user_id;
        public String nick_name;
        public String header_image;
        public String is_friend;
        public String phone;
    }
}
