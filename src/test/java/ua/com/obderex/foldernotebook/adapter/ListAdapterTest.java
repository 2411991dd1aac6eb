package ua.com.obderex.foldernotebook.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.model.ListData;

@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {

    /** A row recycled from a note without picture or count must show a folder's picture and count. */
    @Test
    public void recycledRowShowsWhatTheOtherKindHid() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.PinkTheme);
        ListAdapter adapter = new ListAdapter(context, new ArrayList<>(Arrays.asList(
                new ListData(1, "Note", "", 1, 0, 0, "", 5),
                new ListData(2, "Folder", "", 0, 0, 3, "", 0))));
        FrameLayout parent = new FrameLayout(context);
        View row = adapter.getView(0, null, parent);
        assertEquals(View.GONE, row.findViewById(R.id.imageframe).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.textNumber).getVisibility());

        row = adapter.getView(1, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageframe).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.textNumber).getVisibility());

        row = adapter.getView(0, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.datelayout).getVisibility());
    }
}
