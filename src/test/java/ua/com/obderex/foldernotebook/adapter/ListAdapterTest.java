/*
 * Checks that ListAdapter and the older ListAdapterold reset every row they recycle. Each test
 * binds one ListData item with convertView null, passes the returned view back for an item of
 * another kind, and asserts on child views. The assertions check visibilities that the previous
 * binding changed, or text it set. Rows are inflated in a PinkTheme context with Picasso started.
 * The bare FrameLayout parent only supplies layout params.
 */
package ua.com.obderex.foldernotebook.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import ua.com.obderex.foldernotebook.util.FileDateUtil;

@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {

    /** A row recycled from a note without picture or count must show a folder's picture and count. */
    @Test
    public void recycledRowShowsWhatTheOtherKindHid() {
        ContextThemeWrapper context = themedContext();
        ListAdapter adapter = new ListAdapter(context, new ArrayList<>(Arrays.asList(
                new ListData(1, "Note", "", 1, 0, 0, "", 5),
                new ListData(2, "Folder", "", 0, 0, 3, "", 0))));
        FrameLayout parent = new FrameLayout(context);
        // A null convertView makes the adapter inflate a fresh row; later calls pass this row
        // back, so it is recycled.
        View row = adapter.getView(0, null, parent);
        // The first item hides both the picture frame and the count, so the next binding starts
        // from a row where they are GONE.
        assertEquals(View.GONE, row.findViewById(R.id.imageframe).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.textNumber).getVisibility());

        // Rebinding to the second item must turn both back to VISIBLE; an adapter that hides these
        // views but never shows them again fails here.
        row = adapter.getView(1, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageframe).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.textNumber).getVisibility());

        // Going back to the first item checks the other direction: the date layout has to be
        // visible again after the second item's binding.
        row = adapter.getView(0, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.datelayout).getVisibility());
    }

    /** A note without subtitle shows its own date, not the one of the note the row showed before. */
    @Test
    public void recycledNoteRowShowsItsOwnDate() {
        ContextThemeWrapper context = themedContext();
        ListAdapter adapter = new ListAdapter(context, new ArrayList<>(Arrays.asList(
                new ListData(1, "First", "text", 1, 0, 0, "", DAY_1),
                new ListData(2, "Second", "", 1, 0, 0, "", DAY_11))));
        FrameLayout parent = new FrameLayout(context);
        // The inner call binds the first note, and its row is then reused for the second note. The
        // date shown must be computed from the second item's timestamp, not left over.
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        // The expected text comes from FileDateUtil.getDayofMonth in the same context, so the
        // assertion hard-codes no locale or date format.
        assertEquals(FileDateUtil.getDayofMonth(DAY_11, context), ((TextView) row.findViewById(R.id.dayofmonth)).getText().toString());
    }

    /** The older adapter: a recycled row shows what the row before hid. */
    @Test
    public void oldAdapterRecycledRowShowsWhatTheRowBeforeHid() {
        ContextThemeWrapper context = themedContext();
        // The row passes through all three items in order, so each binding sees what the previous
        // one left. imageLike, hidden for the first item, must show again for the third.
        ListAdapterold adapter = new ListAdapterold(context, new ArrayList<>(Arrays.asList(
                new ListData(1, "Note", "text", 1, 0, 0, "", DAY_1),
                new ListData(2, "Folder", "", 0, 0, 3, "", 0),
                new ListData(3, "Liked", "", 1, 1, 0, "", DAY_11))));
        FrameLayout parent = new FrameLayout(context);
        View row = adapter.getView(0, null, parent);
        assertEquals(View.GONE, row.findViewById(R.id.imageframe).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imageLike).getVisibility());

        row = adapter.getView(1, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageframe).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.textNumber).getVisibility());

        row = adapter.getView(2, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.datelayout).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageLike).getVisibility());
    }

    /** The app's themed context, with Picasso started as the app's provider would start it. */
    private static ContextThemeWrapper themedContext() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The row layouts are inflated with the app's PinkTheme applied over the application
        // context.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.PinkTheme);
    }

    /**
     * DAY_11 lies 10 * 86400000 ms after DAY_1, so the two timestamps give different day-of-month
     * texts for the assertion to tell apart.
     */
    private static final long DAY_1 = 43200000L;
    private static final long DAY_11 = DAY_1 + 10 * 86400000L;
}
