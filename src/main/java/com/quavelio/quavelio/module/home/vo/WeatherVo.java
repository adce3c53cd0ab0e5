/*
 * Weather response holding the city name, weather text, current temperature, today's temperature
 * range and the local city, all as strings.
 */
package com.quavelio.quavelio.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class WeatherVo extends BaseVo {
    public String city_name;
    public String weather;
    public String temperature;
    public String today_temperature_area;
    public String local_city;
}
