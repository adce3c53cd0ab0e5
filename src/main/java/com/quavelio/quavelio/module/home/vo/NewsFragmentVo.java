/*
 * Pairs a category id with the fragment instance for it; both are set in the constructor and stay
 * publicly writable.
 */
package com.quavelio.quavelio.module.home.vo;

import com.easyder.wrapper.base.view.WrapperStatusFragment;

public class NewsFragmentVo {
      public   int category_id;
      public   WrapperStatusFragment fragment;

    public NewsFragmentVo(int category_id, WrapperStatusFragment fragment) {
        this.category_id = category_id;
        this.fragment = fragment;
    }
}
