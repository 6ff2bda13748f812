/*
 * Page transformer for ViewPager2 that shrinks and fades each page as it moves off centre and
 * hides any page more than one page width away.
 */
package app.main.helpers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class DepthPageTransformer implements ViewPager2.PageTransformer {
    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        int w = page.getWidth();
        int h = page.getHeight();

        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 1) {
            // Scale falls linearly and is floored at MIN_SCALE: position 0 gives 1.0, ±0.1 gives
            // 0.9, and ±0.5 gives 0.85.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = h * (1 - scale) / 2;
            float horzMargin = w * (1 - scale) / 2;
            // Shifts the shrunken page back toward the centre, with the sign reversed for pages on
            // each side.
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }

            page.setScaleX(scale);
            page.setScaleY(scale);
            // Maps scale 0.85–1 linearly onto alpha 0.5–1; for example, scale 0.9 gives 0.5 +
            // 0.05/0.15 × 0.5 ≈ 0.67.
            page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (MAX_SCALE - MIN_SCALE) * (1 - MIN_ALPHA));
        } else {
            page.setAlpha(0);
        }
    }

}
