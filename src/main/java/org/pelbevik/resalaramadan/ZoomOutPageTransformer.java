/*
 * Shrinks and fades ViewPager pages as they leave the centre, and hides any page more than one
 * page away.
 */
package org.pelbevik.resalaramadan;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setAlpha(0);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        view.setScaleX(scale);
        view.setScaleY(scale);
        // Maps scale 0.85 to 1 onto alpha 0.5 to 1; for example, position -0.5 gives scale 0.85
        // and alpha 0.5.
        view.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }

}
