package app.config.request;

import androidx.collection.ArrayMap;

import app.config.BuildInfo;

/**
 * The headers sent with every request: the client's system and version. The session itself
 * travels in the "token" cookie (see HttpClient).
 */
public class RequestHeaderBuilder {

    public ArrayMap<String, String> build() {
        ArrayMap<String, String> headers = new ArrayMap<>();
        headers.put("system", "android");
        headers.put("version", BuildInfo.VERSION_NAME);
        return headers;
    }

    public ArrayMap<String, String> generateBody() {
        return build();
    }
}
