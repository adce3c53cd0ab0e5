/*
 * BaseVo subclass holding one tz_symbol string and a set of BaseBean settings, each pairing a
 * number with brief text.
 */
package com.quavelio.quavelio.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class RedEnvelopeVo extends BaseVo {



    public String tz_symbol;

    public BaseBean tz_open_qianbao;
    public BaseBean tz_open_hongbao;
    public BaseBean tz_service_charge_rate;
    public BaseBean tz_open_service_charge;

    public BaseBean lq_open_qianbao;
    public BaseBean lq_open_hongbao;
    public BaseBean lq_transfer_one_max;
    public BaseBean lq_hongbao_one_max;
    public BaseBean lq_day_max_amount;

    public static class BaseBean {
        /**
         * Every BaseBean field holds its value as a double, so whole-number settings arrive as
         * doubles too.
         */
        public double value;
        public String brief;
    }
}
