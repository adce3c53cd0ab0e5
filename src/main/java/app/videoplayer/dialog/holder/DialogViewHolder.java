/*
 * Wraps one inflated view and looks up its children by id, caching each lookup, and offers chained
 * setters that fetch a child, cast it to the needed widget type and apply one property. The many
 * click and visibility variants all funnel into setOnClickListener(listener, ids...) and
 * setVisible(id, visible).
 */
package app.videoplayer.dialog.holder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Holds an inflated dialog or helper layout and sets up its child views by id. */
public class DialogViewHolder {
    /**
     * Id to child view cache, filled on first lookup by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public DialogViewHolder(Context context, int layoutRes) {
        // Inflated with no parent, so layout_ width and height attributes on the layout's root are
        // not applied; the window or caller sizes it.
        this(LayoutInflater.from(context).inflate(layoutRes, null));
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        if (v == null) {
            // A missing id stores null, so that id is searched again on each later call.
            v = convertView.findViewById(id);
            views.put(id, v);
        }
        // The cast is unchecked: asking for the wrong widget type fails with ClassCastException
        // where the caller assigns the result.
        return (T) v;
    }

    public <T extends View> T findView(int id) { return getView(id); }
    public <T extends View> T findViewById(int id) { return getView(id); }

    public DialogViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public DialogViewHolder setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    /** Underlines the text of a text view. */
    public DialogViewHolder setUnderline(int id) {
        TextView tv = getView(id);
        // ORing the flag keeps any paint flags already set.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
        return this;
    }

    public DialogViewHolder setImageResource(int id, int res) {
        ((ImageView) getView(id)).setImageResource(res);
        return this;
    }

    public DialogViewHolder setBackground(int id, Drawable drawable) {
        getView(id).setBackground(drawable);
        return this;
    }

    /** Shows (VISIBLE) or hides (GONE) a view. */
    public DialogViewHolder setVisible(int id, boolean visible) {
        // GONE, not INVISIBLE, so a hidden view gives up its space in the layout.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Only shows; hiding needs the two-argument form.
     */
    public DialogViewHolder setVisible(int id) { return setVisible(id, true); }
    public DialogViewHolder setVisibility(int id, boolean visible) { return setVisible(id, visible); }

    /** Gives the listener to every view id named. */
    public DialogViewHolder setOnClickListener(View.OnClickListener listener, int... ids) {
        // The same listener goes to every id, so it must tell the views apart by getId(); an empty
        // id list sets nothing.
        for (int id : ids) getView(id).setOnClickListener(listener);
        return this;
    }

    public DialogViewHolder setOnClickListener(int id, View.OnClickListener l) { return setOnClickListener(l, id); }
    public DialogViewHolder setOnClickListeners(View.OnClickListener l, int... ids) { return setOnClickListener(l, ids); }
    public DialogViewHolder setClickListeners(View.OnClickListener l, int... ids) { return setOnClickListener(l, ids); }
    public DialogViewHolder setClickListener(View.OnClickListener l, int... ids) { return setOnClickListener(l, ids); }
    public DialogViewHolder setClicks(View.OnClickListener l, int... ids) { return setOnClickListener(l, ids); }
    public DialogViewHolder setOnClick(View.OnClickListener l, int... ids) { return setOnClickListener(l, ids); }
    public DialogViewHolder setOnClick(int id, View.OnClickListener l) { return setOnClickListener(l, id); }
    public DialogViewHolder setClick(int id, View.OnClickListener l) { return setOnClickListener(l, id); }
}
