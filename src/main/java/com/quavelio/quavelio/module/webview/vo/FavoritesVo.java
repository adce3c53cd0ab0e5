/*
 * Carries one int favorite-status flag in a BaseVo response.
 */
package com.quavelio.quavelio.module.webview.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class FavoritesVo extends BaseVo {
    public int is_favorite;
}
