/*
 * Adapts BarrageAdapter's row binding to a ListView: getView inflates or reuses an item_barrage
 * view, wraps it in a new BaseRecyclerHolder and lets the shared styler fill it from the message
 * at that position.
 */
package common.app.core.live.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.adapter.BarrageAdapter;
import com.quavelio.quavelio.module.live.vo.MessageVo;

import java.util.ArrayList;
import java.util.List;

/** The live room's chat lines in a ListView, styled like BarrageAdapter's rows. */
public class BarrageListAdapter extends ArrayAdapter<MessageVo> {
    /**
     * One styler binds every row and keeps the user id passed to setUserId.
     */
    private final BarrageAdapter styler = new BarrageAdapter();

    public BarrageListAdapter(Context context, List<MessageVo> messages) {
        // A null list becomes an empty one, so the adapter starts with no rows.
        super(context, R.layout.item_barrage, messages == null ? new ArrayList<>() : messages);
    }

    /** The anchor's user id; the anchor's lines get the anchor style. */
    public void setUserId(String userId) {
        styler.setUserId(userId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the ListView's recycled row when given one; otherwise it inflates a new row
        // without attaching it to the parent.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_barrage, parent, false);
        // The holder wrapper is created on each call, and the styler fills the view from the
        // message at this position.
        styler.convert(new BaseRecyclerHolder(view), getItem(position));
        return view;
    }
}
