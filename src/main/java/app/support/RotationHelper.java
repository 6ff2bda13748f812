/*
 * Moves a pointer view clockwise around the edge of a square wrapper and turns it as it goes. One
 * animated value runs from 0 to 4, one unit per side, and the pointer's translation and rotation
 * are set from it on every frame. The returned animator repeats until it is handed to
 * stopRotation.
 */
package app.support;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 指针沿方形容器的边缘循环移动，一圈 durationMs。
 */
public final class RotationHelper {

    /**
     * Pointer and wrapper need a common top-left origin, since x and y are set as translations
     * from it.
     */
    public static ValueAnimator startRotationAroundSquare(View pointer, View wrapper, int durationMs) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 4f);
        animator.setDuration(durationMs);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Widths are read on every frame, so a layout change takes effect at once; before
            // layout both are 0 and the pointer stays at the origin. The wrapper's width stands
            // for its height too.
            float side = wrapper.getWidth() - pointer.getWidth();
            // Worked example: value 1.25 with side 100 gives edge 0.25, case 1, x 100, y 25 and a
            // rotation of 112.5 degrees.
            float edge = value - (int) value;
            float x;
            float y;
            // 0..1 上边向右，1..2 右边向下，2..3 下边向左，3..4 左边向上
            switch ((int) value) {
                case 0:
                    x = edge * side;
                    y = 0;
                    break;
                case 1:
                    x = side;
                    y = edge * side;
                    break;
                case 2:
                    x = side - edge * side;
                    y = side;
                    break;
                default:
                    x = 0;
                    y = side - edge * side;
                    break;
            }
            pointer.setTranslationX(x);
            pointer.setTranslationY(y);
            // Rotation grows linearly from 0 to 360 degrees over the lap, so the pointer turns a
            // quarter while crossing each side.
            pointer.setRotation(value * 90f);
        });
        animator.start();
        return animator;
    }

    public static void stopRotation(ValueAnimator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
