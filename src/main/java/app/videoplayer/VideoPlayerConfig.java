/*
 * Compile-time constants holding a root path string and an enabled flag set to true.
 */
package app.videoplayer;

public class VideoPlayerConfig {
    public static final String ROOT_PATH = "/VideoPlayerDemoSample/";
    public static final boolean ENABLED = true;
}
