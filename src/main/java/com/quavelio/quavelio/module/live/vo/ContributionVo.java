/*
 * Ranking reply: a list of ranked users with coin total and unit, plus cur_user with the same
 * ranking fields but no user_id or is_attention.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class ContributionVo extends BaseVo {
    public List<ListDTO> list;
    public CurUserBean cur_user;

    public static class ListDTO implements Serializable {
        public String user_id;
        public int is_attention;
        public int ranking;
        public String header_image;
        public String nick_name;
        /**
         * Coin totals are strings; nothing here parses them.
         */
        public String total_coin;
        public String util;
    }

    public static class CurUserBean implements Serializable {
        public int ranking;
        public String header_image;
        public String nick_name;
        public String total_coin;
        public String util;
    }
}
