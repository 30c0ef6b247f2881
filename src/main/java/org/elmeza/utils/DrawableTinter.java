package org.elmeza.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.lang.reflect.Field;

/**
 * Drawable helpers: tinting, dp conversion and resource name lookup.
 */
public class DrawableTinter {

    /**
     * Tints the drawable itself, so every view showing it takes the colour.
     */
    public static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Finds the name of the constant holding id in an R class such as R.drawable.class. Returns
     * null when no constant has that value.
     */
    public static String getResourceName(Class<?> rClass, int id) {
        for (Field field : rClass.getFields()) {
            try {
                if (field.getType() == int.class && field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
