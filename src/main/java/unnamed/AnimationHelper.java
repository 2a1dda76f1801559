/*
 * Sets a new image on a view, rotates the view 180 degrees about its centre over 300 ms, and then
 * gives the view to the callback.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import land.base.Callback;

/**
 * Turns an image half a turn around its centre, then hands the image view to the callback.
 */
public class AnimationHelper {

    public static void startAnimation(final ImageView view, int imageRes, final Callback callback) {
        view.setImageResource(imageRes);
        // A pivot of 0.5 relative to the view itself on both axes puts the pivot at the view's
        // centre.
        RotateAnimation rotate = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The callback gets the same view that was animated, only after the turn ends.
                callback.onResult(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(rotate);
    }
}
