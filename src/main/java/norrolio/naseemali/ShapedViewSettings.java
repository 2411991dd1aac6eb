/*
 * Reads the view's attributes once, in the constructor, and keeps the results for the two getters;
 * nothing changes them later. The background is chosen in steps: the view's own drawable, then the
 * theme's colorBackground, then white if the theme sets none.
 */
package norrolio.naseemali;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The drawer's shape and background, read from the view's attributes: app:drawerShape (0 to 7,
 * the cases of ShapedNavigationView.createClipPath; rectangle when unset) and android:background
 * (the theme's background colour when unset).
 */
public class ShapedViewSettings {
    /**
     * The value getInt returns only when the attribute is absent; a set value is passed through
     * unchanged, with no range check.
     */
    private static final int RECTANGLE = 7;

    private int shapeType;
    private Drawable backgroundDrawable;

    public ShapedViewSettings(Context context, AttributeSet attrs) {
        TypedArray shaped = context.obtainStyledAttributes(attrs, R.styleable.ShapedDrawer);
        shapeType = shaped.getInt(R.styleable.ShapedDrawer_drawerShape, RECTANGLE);
        shaped.recycle();

        // Each TypedArray is recycled as soon as its value is read; the drawable already taken
        // from it is kept.
        TypedArray background = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
        backgroundDrawable = background.getDrawable(0);
        background.recycle();
        // getDrawable returns null when android:background is not set on the view.
        if (backgroundDrawable == null) {
            TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            backgroundDrawable = new ColorDrawable(theme.getColor(0, Color.WHITE));
            theme.recycle();
        }
    }

    public int getShapeType() {
        return shapeType;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }
}
