/*
 * Converts a List<String> field to a JSON array string and back for a greenDAO column, with a new
 * Gson each call; null maps to null in both directions.
 */
package com.quavelio.quavelio.module.greendaos.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores a list of strings in one TEXT column as a JSON array.
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // The TypeToken keeps the element type, so a stored ["a","b"] reads back as a two-element
        // string list.
        return databaseValue == null ? null : new Gson().<List<String>>fromJson(databaseValue, new TypeToken<List<String>>() {}.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
