/*
 * Draws soft drop shadows on a Canvas, a linear band for straight edges and a radial wedge for
 * corners, each fading one color from alpha 68 through 20 to 0. setShadowColor derives the three
 * colors. Each draw applies the caller's matrix between save and restore. The gradient stop and
 * color arrays are static and rewritten on every draw, so all instances share them.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {
    /**
     * Stops 1 and 2 are overwritten on each arc draw with the inner and middle ratios.
     */
    private static final float[] radialStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    private static final int[] radialColors = new int[4];


    private static final float[] linearStops = new float[]{0.0f, 0.5f, 1.0f};
    private static final int[] linearColors = new int[3];


    private final Path arcPath = new Path();

    private Paint clipPaint = new Paint();

    private final Paint fillPaint = new Paint();

    private final Paint linearPaint;

    private final Paint radialPaint;

    private int startColor;

    private int middleColor;
    private int endColor;

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public ShadowRenderer(int color) {
        setShadowColor(color);
        clipPaint.setColor(Color.TRANSPARENT);
        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);
    }

    public void drawArcShadow(Canvas canvas, Matrix matrix, RectF oval, int shadowOffset, float startAngle,
                              float sweepAngle) {
        // A negative sweep selects the inward variant, with the colors reversed and no clipping.
        final boolean drawShadowInsideBounds =
                sweepAngle < 0;

        int[] colors;
        final Path path;
        if (drawShadowInsideBounds) {
            path = arcPath;

            colors = radialColors;
            colors[0] = Color.TRANSPARENT;
            colors[1] = endColor;
            colors[2] = middleColor;
            colors[3] = startColor;
        } else {
            path = arcPath;
            path.rewind();
            path.moveTo(oval.centerX(), oval.centerY());
            path.arcTo(oval, startAngle, sweepAngle);
            path.close();

            // Grows the oval by shadowOffset on every side, changing the caller's RectF, so the
            // radius reaches the outer edge of the shadow ring.
            float offset = -shadowOffset;
            oval.inset(offset, offset);

            colors = radialColors;
            colors[0] = Color.TRANSPARENT;
            colors[1] = startColor;
            colors[2] = middleColor;
            colors[3] = endColor;
        }

        final float radius = oval.width() / 2f;
        if (radius <= 0f) {
            return;
        }

        // Example: a width of 40 grown by 10 gives radius 30, innerRatio 1 - 10/30 ≈ 0.667 and
        // midRatio ≈ 0.833, so the fade fills the outer third.
        final float innerRatio = 1f - (shadowOffset) / radius;
        final float midRatio = innerRatio + ((1f - innerRatio) / 2f);
        radialStops[1] = innerRatio;
        radialStops[2] = midRatio;

        final Shader shader = new RadialGradient(oval.centerX(), oval.centerY(), radius, colors, radialStops,
                Shader.TileMode.CLAMP);
        radialPaint.setShader(shader);

        canvas.save();
        canvas.concat(matrix);
        // Squashes the y axis so the circular gradient fills an oval with a different aspect
        // ratio.
        canvas.scale(1, oval.height() / oval.width());

        if (!drawShadowInsideBounds) {
            // Clipping out the wedge keeps the shadow outside the shape itself.
            canvas.clipPath(path, Region.Op.DIFFERENCE);

            canvas.drawPath(path, clipPaint);
        }

        canvas.drawArc(oval, startAngle, sweepAngle, true, radialPaint);

        canvas.restore();
    }

    public void drawRectShadow(Canvas canvas, Matrix matrix, RectF rect, int shadowOffset) {

        // Example: top 0 and bottom 10 with an offset of 4 become bottom 14, then -4 to 10, so the
        // band grows upward, transparent at the top and strongest at the bottom.
        rect.bottom += shadowOffset;


        rect.offset(0, -shadowOffset);

        linearColors[0] = endColor;
        linearColors[1] = middleColor;
        linearColors[2] = startColor;

        linearPaint.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, linearColors,
                linearStops, Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, linearPaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    /**
     * Alphas 68, 20 and 0 of 255 keep the base RGB; the fill paint uses the strongest color.
     */
    public void setShadowColor(int shadowColor) {
        startColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        middleColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        endColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        fillPaint.setColor(startColor);
    }

}
