/*
 * Compile-time constants for this build: application ID, build type, flavor, debug flag, and
 * version code and name.
 */
package app.config;

public final class BuildInfo {
    public static final String APPLICATION_ID = "com.quavelio.quavelio";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "official";
    public static final int VERSION_CODE = 17001;
    public static final String VERSION_NAME = "1.7.1";
}
