/*
 * Response holding only the is_favorite flag as an int.
 */
package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class FavoriteVo extends BaseVo {
    public int is_favorite;
}
