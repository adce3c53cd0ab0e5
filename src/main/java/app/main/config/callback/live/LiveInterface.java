package app.main.config.callback.live;

import androidx.collection.ArrayMap;

import com.quavelio.quavelio.module.live.vo.PlayInfoListVo;

import java.io.Serializable;
import java.util.List;

/** What the live room screen does for its helper screens. */
public interface LiveInterface {
    /** Switches the room to the list entry at position. */
    void selLive(int position);

    /** Hands back the live list as paged so far. */
    void onLiveList(String max_id, int page, int has_more_data, List<PlayInfoListVo.ListDTO> list);

    /** Reports a share of the room to the server. */
    void shareLiveRoom(ArrayMap<String, Serializable> shareParams);
}
