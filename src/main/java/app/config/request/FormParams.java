package app.config.request;

import androidx.collection.ArrayMap;

import java.io.Serializable;

/**
 * The form of a request: key/value pairs sent url-encoded, or as multipart when a value is a File.
 * Null values are left out. The values common to every request (system, version) travel in the
 * headers (RequestHeaderBuilder), so the "common"/"defaults" starters add nothing to the form.
 */
public class FormParams {
    private final ArrayMap<String, Serializable> params = new ArrayMap<>();

    public FormParams put(String key, Serializable value) {
        if (value != null) params.put(key, value);
        return this;
    }

    public FormParams add(String key, Serializable value) {
        return put(key, value);
    }

    public FormParams putString(String key, String value) {
        return put(key, value);
    }

    public FormParams addString(String key, String value) {
        return put(key, value);
    }

    public FormParams putText(String key, String value) {
        return put(key, value);
    }

    public FormParams addInt(String key, int value) {
        return put(key, value);
    }

    /** Puts the value only when it is not empty. */
    public FormParams putOptional(String key, String value) {
        return value == null || value.isEmpty() ? this : put(key, value);
    }

    /** A password or similar: sent as typed (over the connection to the app's server). */
    public FormParams putSecret(String key, String value) {
        return put(key, value);
    }

    public FormParams putValue(String key, Serializable value) {
        return put(key, value);
    }

    public FormParams withCommon() {
        return this;
    }

    public FormParams withCommonParams() {
        return this;
    }

    public FormParams withDefaults() {
        return this;
    }

    public FormParams addCommonParams() {
        return this;
    }

    public FormParams putCommonParams() {
        return this;
    }

    public FormParams putCommon() {
        return this;
    }

    public FormParams addDefaults() {
        return this;
    }

    public FormParams putDefaults() {
        return this;
    }

    public FormParams init() {
        return this;
    }

    public FormParams prepare() {
        return this;
    }

    public FormParams reset() {
        params.clear();
        return this;
    }

    public ArrayMap<String, Serializable> build() {
        return new ArrayMap<>(params);
    }

    public ArrayMap<String, Serializable> toMap() {
        return build();
    }

    public ArrayMap<String, Serializable> toParams() {
        return build();
    }
}
