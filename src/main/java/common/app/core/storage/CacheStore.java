/*
 * Wraps one private SharedPreferences file. put picks the typed editor call from the value's
 * runtime class, stores any other value as its toString, and removes the key for null. get reads
 * the raw entry map, so a value comes back in the type it was stored with. The object accessors
 * round-trip through Gson: each save writes JSON under a fixed key through put, and each get
 * parses it back, giving null when it is absent or unparsable.
 */
package common.app.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.google.gson.Gson;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.greendaos.entity.MessageVo;
import com.quavelio.quavelio.module.im.vo.RedEnvelopeVo;
import com.quavelio.quavelio.module.me.vo.MemberVo;

/**
 * Values kept across restarts in the app's SharedPreferences: plain values by key, and the
 * configs, member, user info, message and red-envelope settings as JSON.
 */
public class CacheStore {
    private static final String FILE = "app_cache";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        // Looked up on every call, so the application context must be available first.
        return WrapperApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The stored value (String, Integer, Long, Float or Boolean), or def when none is stored. */
    public static Object get(String key, Object def) {
        // Reads from getAll, so a key stored as an Integer comes back as an Integer whatever type
        // def has; callers cast the result.
        Object v = prefs().getAll().get(key);
        return v != null ? v : def;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        // Removing the key means a later get returns def.
        if (value == null) e.remove(key);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else e.putString(key, value.toString());
        // apply writes to disk in the background; later reads in this process see the new value at
        // once.
        e.apply();
    }

    public static void clear() {
        // Removes every key, the JSON objects included.
        prefs().edit().clear().apply();
    }

    private static <T> T getObject(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        try {
            // A stored string that is not valid JSON for the type makes Gson throw, which turns
            // into null.
            return json == null ? null : GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void putObject(String key, Object value) {
        // Saving null removes the key, so the matching getter returns null afterwards.
        put(key, value == null ? null : GSON.toJson(value));
    }

    /**
     * Each object type has its own fixed key, and the getter and saver of a type share it.
     */
    public static ConfigsVo getConfigs() { return getObject("configs", ConfigsVo.class); }
    public static void saveConfigs(ConfigsVo vo) { putObject("configs", vo); }
    public static MemberVo getMember() { return getObject("member", MemberVo.class); }
    public static void saveMember(MemberVo vo) { putObject("member", vo); }
    public static UserInfoVo getUserInfo() { return getObject("user_info", UserInfoVo.class); }
    public static void saveUserInfo(UserInfoVo vo) { putObject("user_info", vo); }
    public static MessageVo getMessage() { return getObject("message", MessageVo.class); }
    public static void saveMessage(MessageVo vo) { putObject("message", vo); }
    public static RedEnvelopeVo getRedEnvelope() { return getObject("red_envelope", RedEnvelopeVo.class); }
    public static void saveRedEnvelope(RedEnvelopeVo vo) { putObject("red_envelope", vo); }
}
