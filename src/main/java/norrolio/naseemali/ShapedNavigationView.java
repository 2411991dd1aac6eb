/*
 * Clips a Material NavigationView's children to one of several shapes chosen by
 * ShapedViewSettings. init runs from each constructor: it builds the settings and makes the view's
 * own background and inset foreground transparent, so only the clipped area shows. Each layout
 * pass gives the menu list the settings' background drawable. measureChild stretches that list
 * over the whole view. dispatchDraw clips child drawing to a path rebuilt from the current
 * measured size on every draw.
 */
package norrolio.naseemali;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;

public class ShapedNavigationView extends NavigationView {
    /**
     * Last measured size used by createClipPath; it is overwritten on every call, so it only holds
     * meaningful values once a draw has happened.
     */
    private int height = 0;
    private int width = 0;
    /**
     * Created in init; the shape type and the menu background both come from here.
     */
    private ShapedViewSettings settings;

    public ShapedNavigationView(Context context) {
        super(context);
        init(context, null);
    }

    public ShapedNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Public, so calling it again replaces the settings object and re-applies the transparent
     * colours.
     */
    public void init(Context context, AttributeSet attrs) {
        settings = new ShapedViewSettings(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        setInsetsColor(Color.TRANSPARENT);
    }

    private void setInsetsColor(int color) {
        try {
            // Reaches the inset foreground drawable through the Material superclass's private
            // field by name; if the field is missing or inaccessible, the error is only printed
            // and the default drawable stays.
            Field field = ScrimInsetsFrameLayout.class.getDeclaredField("insetForeground");
            field.setAccessible(true);
            field.set(this, new ColorDrawable(color));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after the superclass has placed the children, so the background is set again on
        // every layout, not just once.
        for (int i = 0; i < getChildCount(); i++) {
            View v = this.getChildAt(i);
            if (v instanceof NavigationMenuView) {
                v.setBackground(settings.getBackgroundDrawable());
            }
        }
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // The menu list is measured exactly to this view's measured size so its background fills
        // the whole area the clip path may expose; other children keep the normal measurement.
        if (child instanceof NavigationMenuView) {
            child.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        } else {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore keep the clip confined to child drawing; without restore, later drawing
        // on the same canvas would stay clipped.
        canvas.save();
        canvas.clipPath(createClipPath(settings.getShapeType()));
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    private Path createClipPath(int shapeType) {
        Path path = new Path();

        width = getMeasuredWidth();
        height = getMeasuredHeight();
        getResources().getBoolean(R.bool.is_right_to_left);
        // Any shapeType outside 0 to 7 falls to default and returns an empty path, which leaves no
        // visible area for the children.
        switch (shapeType) {
            case 0:
                // Like arc diagram
                path.moveTo(0, 0);
                // With width 800 and height 1000, the top edge stops at 700 and the curve bulges
                // through control point (900, 500) back to (700, 1000).
                path.lineTo(width - width / 8, 0);
                path.quadTo(width + width / 8, height / 2, width - width / 8, height);
                path.lineTo(0, height);
                path.close();
                break;
            case 1:
                // Like line diagram
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                // The control point sits width/4 inside the right edge, so the right side curves
                // inward; width 800 puts it at (600, half the height).
                path.quadTo(width - width / 4, height / 2, width, height);
                path.lineTo(0, height);
                path.close();
                break;
            case 2:
                // Rounded corners
                path.moveTo(0, width / 8);
                path.quadTo(0, 0, width / 8, 0);
                path.lineTo(width - width / 8, 0);
                path.quadTo(width, 0, width, width / 8);
                path.lineTo(width, height - width / 8);
                path.quadTo(width, height, width - width / 8, height);
                path.lineTo(width / 8, height);
                path.quadTo(0, height, 0, height - width / 8);
                path.close();
                break;
            case 3:
                // Like diamond
                path.moveTo(0, 0);
                // The bulge centred at half height reaches the full width; its offsets use width,
                // not height, so it keeps its size as the view grows taller.
                path.quadTo(width / 2, 0, width / 2, height / 8);
                path.quadTo(width / 2, height / 2 - width / 2, width / 2 + width / 4, height / 2 - width / 4);
                path.quadTo(width, height / 2, width / 2 + width / 4, height / 2 + width / 4);
                path.quadTo(width / 2, height / 2 + width / 2, width / 2, height - height / 8);
                path.quadTo(width / 2, height, 0, height);
                path.close();
                break;
            case 4:
                // One corner towards inside
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                path.lineTo(width, height - height / 4);
                path.quadTo(width / 2, height, 0, height - height / 4);
                path.close();
                break;
            case 5:
                // Like arc
                path.moveTo(0, 0);
                path.quadTo(width, 0, width, height / 2);
                path.quadTo(width, height, 0, height);
                path.close();
                break;
            case 6:
                // Like zig-zag
                int numOfRepeats = 51;
                float slantWidth, slantHeight, verticalOffset;
                // slantWidth uses integer division before widening to float; height 1020 gives
                // slantWidth 20 and verticalOffset 10.
                slantWidth = (height / numOfRepeats);
                path.moveTo(0, 0);
                path.lineTo(width - height / numOfRepeats, 0);
                verticalOffset = slantWidth / 2.0f;
                slantHeight = 0;
                // Each pass moves slantHeight down by two offsets, one slantWidth in total, and
                // alternates the control point between the right edge and two slant widths in, so
                // the edge zig-zags around width minus slantWidth.
                for (int i = 0; i < (numOfRepeats + 1); i++) {
                    if (i % 2 == 0) {
                        slantHeight += verticalOffset;
                        path.quadTo(width, slantHeight, width - slantWidth, slantHeight += verticalOffset);
                    } else {
                        slantHeight += verticalOffset;
                        path.quadTo(width - slantWidth * 2, slantHeight, width - slantWidth, slantHeight += verticalOffset);
                    }
                }
                path.lineTo(0, height);
                path.close();
                break;
            case 7:
                // Rectangle
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                path.lineTo(width, height);
                path.lineTo(0, height);
                path.close();
                break;
            default:
                break;
        }
        return path;
    }

    public ShapedViewSettings getSettings() {
        return settings;
    }
}
