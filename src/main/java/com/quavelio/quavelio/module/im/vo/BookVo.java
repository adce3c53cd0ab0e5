/*
 * Plain holder for an id, name and phone, usable as an EntityIml.
 */
package com.quavelio.quavelio.module.im.vo;

import com.quavelio.quavelio.module.greendaos.entity.EntityIml;

public class BookVo implements EntityIml {

    public Long id;
    public String name;
    public String phone;
}
