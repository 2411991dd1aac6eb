/*
 * Exercises DbHelper against a real SQLite database: the shopping list, ingredient lookup by
 * caption prefix, website rows, note rows, ingredient-to-note quantities and the upgrade of a
 * version-2 database. Each test writes through the helper's methods, or through
 * getWritableDatabase for note rows, and then reads the data back through its query methods. The
 * two private helpers build WebsiteModel rows that have only a name and a description. They then
 * turn lists of those rows into lists of names, so that order can be compared directly.
 */
package ua.com.obderex.foldernotebook.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ua.com.obderex.foldernotebook.model.IngRecPair;
import ua.com.obderex.foldernotebook.model.Ingredient;
import ua.com.obderex.foldernotebook.model.RecipesList;
import ua.com.obderex.foldernotebook.websites.model.WebsiteModel;

/** DbHelper on a real SQLite database (a fresh file per test). */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own DbHelper on
     * the application context.
     */
    private final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());

    @Test
    public void shoppingListKeepsEachLineOnce() {
        db.add("Milk");
        db.add("Bread");
        // Adding "Milk" a second time must not make a second row, and add(null) must add nothing;
        // the sorted list below holds exactly two lines.
        db.add("Milk");
        db.add(null);
        List<String> lines = new ArrayList<>(db.getAll());
        // The order returned by getAll is not asserted, so a copy is sorted before comparing.
        Collections.sort(lines);
        assertEquals(Arrays.asList("Bread", "Milk"), lines);

        db.remove("Milk");
        // Removing a line that was never added leaves the list unchanged and throws nothing.
        db.remove("Eggs");
        assertEquals(Collections.singletonList("Bread"), db.getAll());

        db.emptyShoppingList();
        assertTrue(db.getAll().isEmpty());
    }

    @Test
    public void ingredientsAreFoundByPrefixWhateverTheCase() {
        db.addOrReplace(Arrays.asList(new Ingredient(1, "Tomato"), new Ingredient(2, "potato")));
        // Reusing id 2 replaces the caption "potato" with "Potatoes" instead of adding a second
        // ingredient.
        db.addOrReplace(new Ingredient(2, "Potatoes"));

        // Captions are stored lower-cased and come back capitalized; Ingredient equals compares them.
        assertEquals(Collections.singletonList(new Ingredient(1, "tomato")), db.getByName("To"));
        // "To" found only tomato although "potatoes" contains "to" inside, so matching is on the
        // start of the caption; "POT" finding "potatoes" shows that case is ignored.
        assertEquals(Collections.singletonList(new Ingredient(2, "potatoes")), db.getByName("POT"));
        // An empty prefix yields an empty list, not every ingredient.
        assertTrue(db.getByName("").isEmpty());
    }

    @Test
    public void websitesAreListedByNameAndSearchedInNameAndDescription() {
        db.addWebsite(website("beta", "news"));
        db.addWebsite(website("Alpha", "recipes"));
        db.addWebsite(website("gamma", "more recipes"));

        // Rows come back sorted by name, not in insertion order; "beta" was added first.
        assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names(db.getAllWebsites()));
        // "RECIPE" matches the descriptions "recipes" and "more recipes" regardless of case, and
        // here gamma comes before Alpha, so search results are not in name order.
        assertEquals(Arrays.asList("gamma", "Alpha"), names(db.searchAllWebsites("RECIPE")));
        // "lph" lies inside "Alpha", so name matching is by substring, not by prefix.
        assertEquals(Collections.singletonList("Alpha"), names(db.searchAllWebsites("lph")));
        // With no match, searchAllWebsites returns null rather than an empty list, so callers must
        // check for null.
        assertNull(db.searchAllWebsites("nothing"));
    }

    @Test
    public void websiteIsUpdatedReadAndDeletedById() {
        db.addWebsite(website("one", "first"));
        db.addWebsite(website("two", "second"));
        // Index 0 is "one" because getAllWebsites sorts by name.
        WebsiteModel one = db.getAllWebsites().get(0);

        one.setWeblink("https://example.org");
        one.setLastedit(1234L);
        // The update must write the new weblink and lastedit and keep name and description, as the
        // reads below check.
        db.updateWebsite(one);
        WebsiteModel read = db.getWebsitebyID(one.getId());
        assertEquals("one", read.getName());
        assertEquals("first", read.getDescription());
        assertEquals("https://example.org", read.getWeblink());
        assertEquals(1234L, read.getLastedit());

        db.delWebsite(one.getId());
        assertEquals(Collections.singletonList("two"), names(db.getAllWebsites()));
        // After deletion, getWebsitebyID returns a model with id 0 instead of null.
        assertEquals(0, db.getWebsitebyID(one.getId()).getId());
    }

    @Test
    public void noteEntriesAreReadInColumnOrder() {
        // On an empty table, getAllNoteEntries returns null, not an empty list.
        assertNull(db.getAllNoteEntries());

        ContentValues cv = new ContentValues();
        cv.put("recipe_title", "Title");
        cv.put("recipe", "Body");
        cv.put("category_id", 3);
        cv.put("make", 1);
        cv.put("image", "pic.jpg");
        cv.put("lastedit", 1615140300000L);
        // The row goes in through the raw database with tableRecipe's column names;
        // sub_category_id is left out so its column default applies.
        SQLiteDatabase sql = db.getWritableDatabase();
        sql.insert("tableRecipe", null, cv);
        sql.close();

        List<RecipesList> notes = db.getAllNoteEntries();
        assertEquals(1, notes.size());
        RecipesList note = notes.get(0);
        assertEquals("Title", note.getListTitle());
        assertEquals("Body", note.getContent());
        // category_id is read back as getTopCatId and make as getFavorite.
        assertEquals(3, note.getTopCatId());
        assertEquals(1, note.getFavorite());
        // -1 comes from the column default, since sub_category_id was never put.
        assertEquals(-1, note.getSubCatId());
        assertEquals("pic.jpg", note.getImagelink());
        assertEquals(1615140300000L, note.getLastEdit());
    }

    @Test
    public void ingredientQuantitiesAreKeptPerNote() {
        db.addOrReplace(new Ingredient(7, "Salt"));
        IngRecPair pair = new IngRecPair();
        pair.id = 1;
        pair.ingId = 7;
        pair.recId = 3;
        pair.quantity = "1 tsp";
        // The pair links ingredient 7 to note id 3 with a quantity text, although no row is added
        // to tableRecipe.
        db.addOrReplacePairs(Collections.singletonList(pair));

        List<Pair<Ingredient, String>> pairs = db.getByRecipeId(3);
        // The caption comes back lower-cased, as it is stored.
        assertEquals(new Ingredient(7, "salt"), pairs.get(0).first);
        assertEquals("1 tsp", pairs.get(0).second);
    }

    /** An install at version 2 gets every later table when it opens the current version. */
    @Test
    public void oldInstallIsUpgradedStepByStep() {
        // This is the file name DbHelper opens, so writing it first makes DbHelper find an
        // existing database instead of creating one.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("db_foldernotes.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The version-2 schema here has only tableRecipe; every later table must come from the
        // upgrade.
        old.execSQL("create table tableRecipe (_id integer primary key autoincrement, recipe_title text, recipe text, category_id integer default -1, make integer, sub_category_id integer default -1, image text, lastedit numeric)");
        // With user_version 2, DbHelper's first open runs its upgrade path from 2 to the current
        // version.
        old.setVersion(2);
        old.close();

        // Both calls fail unless the upgrade created the later tables; they return zero rows
        // because nothing was inserted.
        assertEquals(0, db.getCount());
        assertTrue(db.getAllWebsites().isEmpty());
    }

    /**
     * Builds a website row with only name and description set; its id stays unset until it is read
     * back from the database.
     */
    private static WebsiteModel website(String name, String description) {
        WebsiteModel item = new WebsiteModel();
        item.setName(name);
        item.setDescription(description);
        return item;
    }

    /**
     * Keeps list order, so assertions compare the order the query returned.
     */
    private static List<String> names(List<WebsiteModel> list) {
        List<String> names = new ArrayList<>();
        for (WebsiteModel item : list) names.add(item.getName());
        return names;
    }
}
