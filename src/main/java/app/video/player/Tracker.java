/*
 * Static logging hook taking one message per call.
 */
package app.video.player;

public class Tracker {


    public static void log(String log) {
    }
}
