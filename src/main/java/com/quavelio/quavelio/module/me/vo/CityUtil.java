package com.quavelio.quavelio.module.me.vo;

import java.util.ArrayList;
import java.util.List;

public class CityUtil {
    /** The app holds no province/city table, so the list starts empty. */
    public static List<City> getCityList() {
        return new ArrayList<>();
    }
}
