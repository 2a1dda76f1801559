package unnamed;

import android.widget.ImageView;

import land.base.Callback;

/**
 * The same half turn as AnimationHelper, under the name the single-way screen uses.
 */
public class ImageAnimator {

    public static void animate(ImageView view, int imageRes, Callback callback) {
        AnimationHelper.startAnimation(view, imageRes, callback);
    }
}
