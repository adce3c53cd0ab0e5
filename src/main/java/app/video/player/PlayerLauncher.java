/*
 * Intent extra keys for a video list and a start position, plus a static entry point that takes an
 * activity, that list, a position and a carrier view.
 */
package app.video.player;

import android.app.Activity;
import android.view.View;

import com.quavelio.quavelio.videoplayer.bean.MainVideoBean;

import java.util.ArrayList;

public class PlayerLauncher {

    public final static String EXTRA_DATA_LIST = "intent_data_list";
    public final static String EXTRA_PLAY_POSITION = "intent_play_position";

    public static void launchPlayer(Activity context, ArrayList<MainVideoBean> dataList, int position,
                                    View carrier) {

    }
}
