/*
 * Opens ShoppinglistFragmentActivity over a shopping list reset to the single item "eggs" through
 * DbHelper. The tests drive the screen by typing into the input and clicking the add button, a
 * row's remove button and a toolbar action. Results are checked both in the database through
 * getAll and on screen. The on-screen checks use the RecyclerView adapter and the input's
 * autocomplete adapter, so each change must show in both places.
 */
package ua.com.obderex.foldernotebook.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.ShoppinglistFragmentActivity;
import ua.com.obderex.foldernotebook.helpers.DbHelper;

@RunWith(RobolectricTestRunner.class)
public class ShopingListFragmentTest {

    private DbHelper db;
    private ShoppinglistFragmentActivity screen;

    @Before
    public void openList() {
        db = DbHelper.init(RuntimeEnvironment.getApplication());
        // Emptying the list first makes each test start from exactly one item, whatever an earlier
        // test stored.
        db.emptyShoppingList();
        db.add("eggs");
        screen = Robolectric.buildActivity(ShoppinglistFragmentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list is measured and laid out at 1080x2000 on each call, so the RecyclerView creates
        // child rows that can be found and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private void type(String text) {
        ((TextView) screen.findViewById(R.id.textinput)).setText(text);
        // Idling lets work posted on the text change, such as autocomplete filtering, finish
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addRemoveAndClear() {
        assertEquals(1, list().getAdapter().getItemCount());

        type("milk");
        screen.findViewById(R.id.btnAdd).performClick();
        // A successful add clears the input. Adding "  " afterwards must be ignored, so only eggs
        // and milk are stored.
        assertEquals("", ((TextView) screen.findViewById(R.id.textinput)).getText().toString());
        type("  ");
        screen.findViewById(R.id.btnAdd).performClick();
        // The items are compared as sets, so the stored order does not matter.
        assertEquals(new HashSet<>(Arrays.asList("eggs", "milk")), new HashSet<>(db.getAll()));

        RecyclerView list = list();
        assertEquals(2, list.getChildCount());
        View eggsRow = list.getChildAt(0);
        // Row order is not fixed, so the eggs row is picked by its caption from the two children.
        if (!"eggs".equals(((TextView) eggsRow.findViewById(R.id.tvCaption)).getText().toString()))
            eggsRow = list.getChildAt(1);
        eggsRow.findViewById(R.id.btnRemove).performClick();
        assertEquals(Arrays.asList("milk"), db.getAll());
        assertEquals(1, list.getAdapter().getItemCount());

        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the clear action was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_clear_shoppinglist, 0));
        assertTrue(db.getAll().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void typingSuggestsTheItemsAddedBefore() {
        // An item added twice is suggested once.
        for (String item : Arrays.asList("tomato", "Tea", "milk", "tea")) {
            type(item);
            screen.findViewById(R.id.btnAdd).performClick();
        }
        AutoCompleteTextView input = screen.findViewById(R.id.textinput);

        type("to");
        // "to" matches only tomato, and the suggestion comes back as "Tomato", with a capital
        // first letter.
        assertEquals(1, input.getAdapter().getCount());
        assertEquals("Tomato", input.getAdapter().getItem(0));

        type("t");
        // "t" gives two suggestions, tomato and tea, with tea's two spellings merged into one; "x"
        // matches nothing.
        assertEquals(2, input.getAdapter().getCount());
        type("x");
        assertEquals(0, input.getAdapter().getCount());
    }
}
