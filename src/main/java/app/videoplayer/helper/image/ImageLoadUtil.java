package app.videoplayer.helper.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/** Loads pictures into image views through Glide; the names are the callers' synonyms. */
public class ImageLoadUtil {

    /** Loads url (an http(s) address, a file path or a resource id) into view. */
    public static void loadImage(Context context, ImageView view, Object url) {
        loadImage(context, view, url, 0);
    }

    /** As above, showing placeholder (a drawable id, 0 for none) while loading and on failure. */
    public static void loadImage(Context context, ImageView view, Object url, Integer placeholder) {
        if (context == null || view == null) return;
        RequestBuilder<android.graphics.drawable.Drawable> rb = Glide.with(context).load(url);
        if (placeholder != null && placeholder != 0) {
            rb = rb.apply(new RequestOptions().placeholder(placeholder).error(placeholder));
        }
        rb.into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) { loadImage(context, view, url, 0); }
    public static void load(Context context, ImageView view, Object url) { loadImage(context, view, url, 0); }
    public static void load(Context context, ImageView view, Object url, Integer placeholder) { loadImage(context, view, url, placeholder); }
    public static void display(Context context, ImageView view, Object url) { loadImage(context, view, url, 0); }
    public static void display(Context context, ImageView view, Object url, Integer placeholder) { loadImage(context, view, url, placeholder); }
    public static void loadWithPlaceholder(Context context, ImageView view, Object url, Integer placeholder) { loadImage(context, view, url, placeholder); }
    public static void loadImageWithDefault(Context context, ImageView view, Object url, Integer placeholder) { loadImage(context, view, url, placeholder); }
    public static void loadImageWithPlaceholder(Context context, ImageView view, Object url, Integer placeholder) { loadImage(context, view, url, placeholder); }
}
