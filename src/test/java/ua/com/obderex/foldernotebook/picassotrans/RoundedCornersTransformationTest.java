/*
 * Checks RoundedCornersTransformation on a solid red 140 by 110 bitmap with native graphics. The
 * result must be a new bitmap of the same size, and the source must be recycled, as Picasso's
 * Transformation contract demands. Corner pixels must be transparent while the centre stays red.
 */
package ua.com.obderex.foldernotebook.picassotrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersTransformationTest {

    @Test
    public void roundsCornersAndRecyclesTheSourceAsPicassoRequires() {
        Bitmap source = Bitmap.createBitmap(140, 110, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);

        Bitmap out = new RoundedCornersTransformation(4, 4, RoundedCornersTransformation.CornerType.ALL).transform(source);

        assertNotSame(source, out);
        assertTrue(source.isRecycled());
        assertEquals(140, out.getWidth());
        assertEquals(110, out.getHeight());
        // Both pixels near the top-left corner fall outside the rounded shape, so their alpha is
        // 0.
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        assertEquals(0, Color.alpha(out.getPixel(4, 4)));
        // The centre (70, 55) keeps the full opaque red of the source.
        assertEquals(Color.RED, out.getPixel(70, 55));
    }
}
