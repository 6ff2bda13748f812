package app.support;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valriren.talnotia.R;

/**
 * Loads a track's artwork into a music list row. A missing or failing URL shows the player's
 * default artwork.
 */
public final class DefaultImageLoader {

    public static void loadMusicImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.img_player_bg).error(R.drawable.img_player_bg).into(imageView);
    }
}
