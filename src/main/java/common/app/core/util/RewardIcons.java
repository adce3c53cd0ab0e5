package common.app.core.util;

import com.quavelio.quavelio.R;

import java.util.Arrays;

/** The icon in the reward ring for each step: a closed red envelope while counting, an open one when done. */
public class RewardIcons {
    public static final Integer[] ICONS = filled(R.mipmap.redpacket);
    public static final Integer[] ICONS_V2 = filled(R.mipmap.open_red);

    private static Integer[] filled(int res) {
        Integer[] a = new Integer[20];
        Arrays.fill(a, res);
        return a;
    }
}
