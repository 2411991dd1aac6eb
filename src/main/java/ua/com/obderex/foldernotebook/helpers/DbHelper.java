/*
 * Reads and writes one SQLite file for the app's recipes, ingredients, ingredient-recipe links,
 * shopping list, audio recording entries and saved websites. onCreate builds the schema on a fresh
 * install, and onUpgrade adds the missing tables step by step. Public methods open the database,
 * run one query or one transaction, turn cursor rows into model objects through private binders,
 * and many close the database before returning. Recording inserts and renames notify one static
 * listener that every instance shares. backup and importDB copy the database file byte for byte
 * and show Toasts.
 */
package ua.com.obderex.foldernotebook.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import ua.com.obderex.foldernotebook.configs.Constants;
import ua.com.obderex.foldernotebook.model.IngRecPair;
import ua.com.obderex.foldernotebook.model.Ingredient;
import ua.com.obderex.foldernotebook.model.RecipesList;
import ua.com.obderex.foldernotebook.recordings.RecordingItem;
import ua.com.obderex.foldernotebook.recordings.listeners.OnDatabaseChangedListener;
import ua.com.obderex.foldernotebook.websites.model.WebsiteModel;

public class DbHelper extends SQLiteOpenHelper implements Constants  {

    private static final String LOG_TAG = "CookBook";
    /**
     * Table name given to query in getTheNoteEntries; the RECIPE_TABLE__ columns that follow are
     * listed by getDatabaseColumns in the order parse reads them.
     */
    private static final String RECIPE_TABLE = " tableRecipe";
    private static final String RECIPE_TABLE__ID = "_id";
    private static final String RECIPE_TABLE__TITLETEXT = "recipe_title";
    private static final String RECIPE_TABLE__CONTENTTEXT = "recipe";
    private static final String RECIPE_TABLE__CATEGORYID = "category_id";
    private static final String RECIPE_TABLE__MAKE = "make";
    private static final String RECIPE_TABLE__SUBCATEGORY = "sub_category_id";
    private static final String RECIPE_TABLE__IMAGE = "image";
    /**
     * Stored as numeric in tableRecipe and read back with getLong at cursor index 7 in parse.
     */
    public static final String RECIPE_TABLE__LASTEDIT = "lastedit";
    protected static final String TABLE_RECIPES = "Recipes";
    protected static final String TABLE_CATEGORIES = "Categories";
    public static final String TABLE_NAME_RECORDINGS = "saved_recordings";
    public static final String TABLE_WEBSITES = "websites";
    public static final String COLUMN_NAME_TIME_ADDED = "time_added";
    public static final String COLUMN_NAME_RECORDING_LENGTH = "length";
    public static final String COLUMN_NAME_RECORDING_FILE_PATH = "file_path";
    public static final String COLUMN_NAME_RECORDING_NAME = "recording_name";
    /**
     * Static, so it is one slot per process, shared by every DbHelper instance; each
     * setOnDatabaseChangedListener call replaces it, and while it is null inserts and renames
     * notify nobody.
     */
    private static OnDatabaseChangedListener mOnDatabaseChangedListener;

    /**
     * Key column of saved_recordings only; removeItemWithId and renameItem write the literal "id"
     * in their where clauses, so that text must stay the same as this value.
     */
    public static final String _ID = "id";
    private static final String COMMA_SEP = ",";
    private static final String TEXT_TYPE = " TEXT";
    protected static final String TABLE_INGREDIENTS = "Ingredients";
    protected static final String ING_ID = "ing_id";
    protected static final String ING_CAPTION = "ing_caption";
    protected static final String RECIPE_ID = "rec_id";
    protected static final String IR_REC_ID = "ir_rec_id";
    protected static final String RECIPE_CATEGORY_ID = "rec_category_id";
    protected static final String RECIPE_ICON = "rec_icon";
    protected static final String RECIPE_TIME = "rec_time";
    protected static final String RECIPE_CAPTION = "rec_caption";
    protected static final String RECIPE_INSTRUCTION = "rec_instruction";
    protected static final String TABLE_IR = "IngRec";
    protected static final String IR_ID = "ir_id";
    protected static final String IR_ING_ID = "ir_ing_id";
    protected static final String IR_QUANTITY = "ir_quantity";
    
    protected static final String TABLE_SHOP_LIST = "ShopList";
    protected static final String SHOP_LIST_NAME="sl_name";

    private Context mContext;

    /**
     * ing_id comes from the caller (addOrReplace binds ing.id), and addOrReplace stores captions
     * lowercased, which lets getByName's lowercased prefix pattern line up with stored text.
     */
    private static String CREATE_INGREDIENTS_TABLE = "create table " + TABLE_INGREDIENTS + " ("
            + ING_ID + " INTEGER PRIMARY KEY,"
            + ING_CAPTION + " varchar(255) NOT NULL"
            + ");";


    /**
     * The column order here (row id, ingredient id, recipe id, quantity) is the order of the four
     * positional placeholders in addOrReplacePairs, so adding or moving a column would shift those
     * bindings.
     */
    private static String CREATE_IR_TABLE = "create table " + TABLE_IR + " ("
            + IR_ID + " INTEGER PRIMARY KEY,"
            + IR_ING_ID + " INTEGER NOT NULL,"
            + IR_REC_ID + " INTEGER NOT NULL,"
            + IR_QUANTITY + " TEXT NOT NULL,"
            + "FOREIGN KEY (" + IR_ING_ID + ") REFERENCES " + TABLE_INGREDIENTS + "(" + ING_ID + "),"
            + "FOREIGN KEY (" + IR_REC_ID + ") REFERENCES " + TABLE_RECIPES + "(" + RECIPE_ID + ")"
            + ");";

    /**
     * The name is the primary key, so the table holds one row per distinct name, and add's INSERT
     * OR REPLACE turns a repeated name into a replacement rather than a second row.
     */
    private static String CREATE_SHOP_LIST_TABLE = "create table " + TABLE_SHOP_LIST + " ("
            + SHOP_LIST_NAME + " varchar(255) PRIMARY KEY "
            + ");";
    /**
     * id is INTEGER PRIMARY KEY, so an insert that leaves id out, as addRecording does, gets a
     * fresh rowid, while restoreRecording puts the old id back explicitly.
     */
    private static final String SQL_CREATE_TABLE_RECORDINGS =
            "CREATE TABLE " + TABLE_NAME_RECORDINGS + " ("+
                    _ID + " INTEGER PRIMARY KEY,"+
                    COLUMN_NAME_RECORDING_NAME + TEXT_TYPE +COMMA_SEP+
                    COLUMN_NAME_RECORDING_FILE_PATH  + TEXT_TYPE +COMMA_SEP+
                    COLUMN_NAME_RECORDING_LENGTH + " INTEGER "+COMMA_SEP+
                    COLUMN_NAME_TIME_ADDED + " INTEGER "+
                    ")";
	
    /**
     * SQLiteOpenHelper compares this with the version stored in the file: onCreate runs on a new
     * file, and onUpgrade runs when the stored version is lower.
     */
    private static int versDb=4;
    /**
     * Filled lazily by init; the public constructor can still make other instances, which open the
     * same file and share the static listener.
     */
    private static DbHelper mInstance;
    

    public DbHelper(Context context) {
        // The file name is repeated in backup and importDB through getDatabasePath, so all three
        // places must change together.
        super(context, "db_foldernotes.db", null, versDb);
        this.mContext = context;
    }


    /**
     * Only the first call's context is kept; later calls return that instance and ignore their
     * argument.
     */
    public static DbHelper init(Context context){
        if(mInstance==null)
            mInstance = new DbHelper(context);
        return mInstance;
    }


    /**
     * Runs only when the file has no schema yet, building at once everything the upgrade steps
     * would add one at a time.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        //создаем таблицы

        db.execSQL("create table tableMain (" +
                "_id integer primary key autoincrement, " +
                "category text);");


        db.execSQL("create table tableSubCat (" +
                "_id integer primary key autoincrement, " +
                "name text, " +
                "hierarchy integer, " +
                "parent_id integer" +
                ");");


        // The column order of tableRecipe must match getDatabaseColumns, because parse reads
        // columns by position.
        db.execSQL("create table tableRecipe (" +
                "_id integer primary key autoincrement, " +
                "recipe_title text, "
                + RECIPE_TABLE__CONTENTTEXT + " text, "
                + RECIPE_TABLE__CATEGORYID + " integer default -1, "
                + RECIPE_TABLE__MAKE + " integer, "
                + RECIPE_TABLE__SUBCATEGORY + " integer default -1, "
                + RECIPE_TABLE__IMAGE + " text, "
                + RECIPE_TABLE__LASTEDIT + " numeric" +
                ");");
        
        db.execSQL(CREATE_INGREDIENTS_TABLE);
        db.execSQL(CREATE_IR_TABLE);
        db.execSQL(CREATE_SHOP_LIST_TABLE);
        db.execSQL(SQL_CREATE_TABLE_RECORDINGS);
        // CREATE_TABLE_WEBSITES is declared lower in the class but is a constant built only from
        // literals, so it already holds its text here.
        db.execSQL(CREATE_TABLE_WEBSITES);
    }


    /**
     * Each block runs when the upgrade passes its step, so an old install takes every step up to
     * newVersion. Raising versDb therefore needs a new block for the step from the previous
     * version, and onCreate must build the same final schema on its own.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Example: oldVersion 2 and newVersion 4 skip the first block and run the second and
        // third, creating saved_recordings and then websites.
        Log.d("TG", "on Upgrade start");
        //в зависимости от версии обновляем таблицы
        if (oldVersion<=1 && newVersion>=2) {

            // If a statement in this step throws, endTransaction is reached without
            // setTransactionSuccessful, so the whole step is rolled back rather than half applied.
            db.beginTransaction();
            try {

                db.execSQL("create table tableSubCat (" +
                        "_id integer primary key autoincrement, " +
                        "name text, " +
                        "hierarchy integer, " +
                        "parent_id integer" +
                        ");");

                //подкатегории
                db.execSQL("ALTER TABLE tableRecipe ADD COLUMN " + RECIPE_TABLE__SUBCATEGORY + " integer default -1;");
                //картинки
                db.execSQL("ALTER TABLE tableRecipe ADD COLUMN " + RECIPE_TABLE__IMAGE + " text;");


                Log.d("TG", "on Upgrade make a new db");

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        if (oldVersion<=2 && newVersion>=3) {

            db.beginTransaction();
            try {

                db.execSQL(SQL_CREATE_TABLE_RECORDINGS);


                Log.d("TG", "on Upgrade make a new db");

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        if (oldVersion<=3 && newVersion>=4) {

            db.beginTransaction();
            try {

                db.execSQL(CREATE_TABLE_WEBSITES);


                Log.d("TG", "on Upgrade make a new db");

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

    }

    /**
     * A negative id gives null rather than an empty list. Otherwise each IngRec row for the recipe
     * becomes a pair of its ingredient, looked up by id inside bindPairs, and its quantity text.
     */
    public List<Pair<Ingredient,String>> getByRecipeId(long recId) {
        if (recId < 0)
            return null;

        SQLiteDatabase db = this.getReadableDatabase();

        // The id goes in as a quoted number such as '7'; the INTEGER affinity of ir_rec_id makes
        // SQLite compare it as the number 7.
        Cursor c = db.rawQuery(String.format("SELECT * FROM %s WHERE %s = '%d'", TABLE_IR, IR_REC_ID, recId), null);
        ArrayList<Pair<Ingredient,String>> result = new ArrayList<>();

        bindPairs(c, result);
        db.close();
        return result;
    }

    public Ingredient getById(long id) {
        if (id < 0)
            return null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery(String.format("SELECT * FROM %s WHERE %s = '%d'", TABLE_INGREDIENTS, ING_ID, id), null);
        ArrayList<Ingredient> result = new ArrayList<>();

        bindIng(c, result);
        db.close();
        // When no ingredient has this id, the list stays empty and the answer is null.
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * An empty name returns an empty list without opening the database. Otherwise the lowercased
     * name becomes a prefix pattern: "Tom" becomes "tom%", which matches a stored "tomato" but not
     * "green tomato".
     */
    public List<Ingredient> getByName(String name) {
        if (Objects.equals(name, ""))
            return new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String sql = String.format("SELECT * FROM %s WHERE %s like ?", TABLE_INGREDIENTS, ING_CAPTION);
        Cursor c = db.rawQuery(sql, new String[]{name.toLowerCase() + "%"});

        ArrayList<Ingredient> result = new ArrayList<>();
        bindIng(c, result);
        db.close();
        return result;
    }


    public void addOrReplace(Ingredient ings) {
        // Wraps the single ingredient in a one-element list so that it goes through the same batch
        // transaction.
        addOrReplace(new ArrayList<Ingredient>(){{add(ings);}});
    }

    /**
     * A null list does nothing. Each ingredient is written with its own id, so an existing id has
     * its caption overwritten. The rows share one transaction: if the third of five has a null
     * caption, toLowerCase throws, the error is logged, and none of the five are kept.
     */
    public void addOrReplace(List<Ingredient> ingrs) {
        if (ingrs == null)
            return;

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "INSERT OR REPLACE INTO " + TABLE_INGREDIENTS + " VALUES (?,?);";
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            db.beginTransaction();
            for (final Ingredient ing : ingrs) {
                // The compiled statement is reused for every row, so the previous row's values are
                // cleared before the new ones are bound.
                statement.clearBindings();
                statement.bindLong(1, ing.id);
                statement.bindString(2, ing.caption.toLowerCase());
                statement.execute();
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e(LOG_TAG, "Error while updating ingredients");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Same batch pattern as addOrReplace, for IngRec rows keyed by pair.id. A null quantity makes
     * bindString throw IllegalArgumentException, which rolls back the whole batch.
     */
    public void addOrReplacePairs(List<IngRecPair> ingrs) {
        if (ingrs == null)
            return;

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "INSERT OR REPLACE INTO " + TABLE_IR + " VALUES (?,?,?,?);";
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            db.beginTransaction();
            for (final IngRecPair pair : ingrs) {
                statement.clearBindings();
                statement.bindLong(1, pair.id);
                statement.bindLong(2, pair.ingId);
                statement.bindLong(3, pair.recId);
                statement.bindString(4, pair.quantity);

                statement.execute();
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e(LOG_TAG, "Error while updating");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Appends one pair per cursor row and always closes the cursor. If an exception occurs
     * partway, it is logged and the pairs added so far stay in the list. An ingredient id with no
     * Ingredients row gives a pair whose first element is null.
     */
    private void bindPairs(Cursor c, ArrayList<Pair<Ingredient, String>> pairs) {
        try {

            if (c.moveToFirst()) {
                do {
                    String quant = c.getString(c.getColumnIndex(IR_QUANTITY));
                    long id = c.getLong(c.getColumnIndex(IR_ING_ID));
                    Ingredient ing = getById(id);
                    pairs.add(new Pair(ing, quant));
                } while (c.moveToNext());
            }
        }
        catch (Exception ex) {
            Log.e(LOG_TAG, "bindPairs error!");
        }
        finally {
            c.close();
        }

    }

    /**
     * Reads columns by name, so the column order in the query does not matter; on an exception the
     * rows already added stay and the cursor is still closed.
     */
    private void bindIng(Cursor c, ArrayList<Ingredient> ings) {
        try {

            if (c.moveToFirst()) {
                do {
                    long id = c.getLong(c.getColumnIndex(ING_ID));
                    String cap = c.getString(c.getColumnIndex(ING_CAPTION));
                    ings.add(new Ingredient(id, cap));
                } while (c.moveToNext());
            }
        }
        catch (Exception ex) {
            Log.e(LOG_TAG, "bindIng error!");
        }
        finally {
            c.close();
        }

    }

    /**
     * Collects the name column of each shopping-list row; like the other binders, it keeps partial
     * results on error and always closes the cursor.
     */
    private void bindLines(Cursor c, ArrayList<String> lines) {
        try {

            if (c.moveToFirst()) {
                do {
                    lines.add(c.getString(c.getColumnIndex(SHOP_LIST_NAME)));
                } while (c.moveToNext());
            }
        }
        catch (Exception ex) {
            Log.e(LOG_TAG, "bindLines error!");
        }
        finally {
            c.close();
        }

    }

    /**
     * The query has no ORDER BY, so the order of the names is whatever SQLite returns.
     */
    public List<String> getAll() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery(String.format("SELECT * FROM %s", TABLE_SHOP_LIST), null);
        ArrayList<String> result = new ArrayList<>();

        bindLines(c, result);
        db.close();
        return result;
    }

    /**
     * A null string is ignored. Adding a name that is already stored replaces that row, so the
     * list still holds it once.
     */
    public void add(String s){
        if (s == null)
            return;

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "INSERT OR REPLACE INTO " + TABLE_SHOP_LIST + " VALUES (?);";
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            db.beginTransaction();
            statement.bindString(1, s);
            statement.execute();
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e(LOG_TAG, "Error while updating shopping list", ex);
        } finally {
            db.endTransaction();
            db.close();
        }
    }

/**
 * Because the name is the primary key, delete returns 0 or 1. A missing name gives 0, which raises
 * an exception that is caught and printed here, so the caller gets no signal either way.
 */
public void remove(String s){
    SQLiteDatabase db = this.getWritableDatabase();
    try {
        if (db.delete(TABLE_SHOP_LIST, SHOP_LIST_NAME + "=?", new String[]{s}) != 1)
            throw new Exception(String.format("Not deleted ing = %s", s));
    } catch (Exception e) {
        e.printStackTrace();
    } finally {
        db.close();
    }
}
	/**
	 * Removes every row but keeps the table, so add works afterwards with no schema change.
	 */
	public void emptyShoppingList() {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM " + TABLE_SHOP_LIST);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.close();
        }
    }

    /**
     * Copies the live database file to outFileName in 1024-byte chunks until read returns -1 at
     * end of file. The result Toasts are created in this method, so it has to run on a thread with
     * a Looper, usually the main thread.
     */
    public void backup(String outFileName) {
        //database path

        String inFileName = mContext.getDatabasePath("db_foldernotes.db").toString();


        File dbFile = new File(inFileName);

        // Both streams are closed on every path.
        try (FileInputStream fis = new FileInputStream(dbFile);
             OutputStream output = new FileOutputStream(outFileName)) {

            int length;
            byte[] buffer = new byte[1024];
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            output.flush();

            Toast.makeText(mContext, "Backup Completed", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(mContext, "Unable to backup database. Retry", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * This overwrites the database file in place with the bytes of inFileName, after closing this
     * helper's connection; the next use opens the new file. It shows Toasts, so the same Looper
     * rule as backup applies.
     */
    public void importDB(String inFileName) {

        // close() shuts this helper's open connection before the file is overwritten, so the next
        // getReadableDatabase or getWritableDatabase reopens the imported file. If that file
        // records an older schema version, onUpgrade runs on that open.
        final String outFileName = mContext.getDatabasePath("db_foldernotes.db").toString();

        close();
        File dbFile = new File(inFileName);
        // Both streams are closed on every path.
        try (FileInputStream fis = new FileInputStream(dbFile);
             // Open the db file as the output stream
             OutputStream output = new FileOutputStream(outFileName)) {

            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            output.flush();

            Toast.makeText(mContext, "Import Completed", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {

            Toast.makeText(mContext, "Unable to import database. Retry", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }

    }
    /**
     * Static setter: the listener applies to every instance, and passing null stops notifications.
     */
    public static void setOnDatabaseChangedListener(OnDatabaseChangedListener listener) {
        mOnDatabaseChangedListener = listener;
    }

    /**
     * Reads every recording row without ORDER BY and moves to the given position in whatever order
     * SQLite returns. A negative position or one at or past the row count gives null, and the
     * cursor is closed on both paths.
     */
    public RecordingItem getItemAt(int position) {
        SQLiteDatabase db = getReadableDatabase();
        String[] projection = {
                _ID,
                COLUMN_NAME_RECORDING_NAME,
                COLUMN_NAME_RECORDING_FILE_PATH,
                COLUMN_NAME_RECORDING_LENGTH,
                COLUMN_NAME_TIME_ADDED,
        };

        Cursor c = db.query(TABLE_NAME_RECORDINGS, projection, null, null, null, null, null);

        if (c.moveToPosition(position)) {
            RecordingItem item = new RecordingItem();
            item.setId(c.getInt(c.getColumnIndex(_ID)));
            item.setName(c.getString(c.getColumnIndex(COLUMN_NAME_RECORDING_NAME)));
            item.setFilePath(c.getString(c.getColumnIndex(COLUMN_NAME_RECORDING_FILE_PATH)));
            item.setLength(c.getInt(c.getColumnIndex(COLUMN_NAME_RECORDING_LENGTH)));
            item.setTime(c.getLong(c.getColumnIndex(COLUMN_NAME_TIME_ADDED)));
            c.close();
            return item;
        } else {
            c.close();
            return null;
        }
    }

    /**
     * Deletes by the id column; the listener is not told about removals.
     */
    public void removeItemWithId(int id) {
        SQLiteDatabase db = getReadableDatabase();
        String[] whereArgs = { String.valueOf(id)};
        db.delete(TABLE_NAME_RECORDINGS, "id=?", whereArgs);
    }

    /**
     * Counts rows by running a one-column query and taking the cursor's count.
     */
    public int getCount() {
        SQLiteDatabase db = getReadableDatabase();
        String[] projection = { _ID };
        Cursor c = db.query(TABLE_NAME_RECORDINGS, projection, null, null, null, null, null);
        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * time_added is the current time in epoch milliseconds. insert returns the new rowid, or -1 on
     * failure, and the listener is notified after the insert whatever that result is.
     */
    public long addRecording(String recordingName, String filePath, long length) {
        SQLiteDatabase db = getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_RECORDING_NAME, recordingName);
        cv.put(COLUMN_NAME_RECORDING_FILE_PATH, filePath);
        cv.put(COLUMN_NAME_RECORDING_LENGTH, length);
        cv.put(COLUMN_NAME_TIME_ADDED, System.currentTimeMillis());

        long rowId = db.insert(TABLE_NAME_RECORDINGS, null, cv);
        if (mOnDatabaseChangedListener!=null)
            mOnDatabaseChangedListener.onNewDatabaseEntryAdded();
        return rowId;
    }

    /**
     * Updates name and path of the row whose id equals item.getId(); an id with no row updates
     * nothing, but the listener is still notified.
     */
    public void renameItem(RecordingItem item, String recordingName, String recordingFilePath) {
        SQLiteDatabase db = getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_RECORDING_NAME, recordingName);
        cv.put(COLUMN_NAME_RECORDING_FILE_PATH, recordingFilePath);
        db.update(TABLE_NAME_RECORDINGS, cv, "id="+item.getId(), null);

        if (mOnDatabaseChangedListener!=null)
            mOnDatabaseChangedListener.onDatabaseEntryRenamed();
    }
    /**
     * Inserts the item again with its original id and time, so it keeps its place in a time
     * ordering. If a row with that id already exists, the insert fails on the primary key and
     * returns -1; the listener is not called.
     */
    public long restoreRecording(RecordingItem item) {
        SQLiteDatabase db = getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_RECORDING_NAME, item.getName());
        cv.put(COLUMN_NAME_RECORDING_FILE_PATH, item.getFilePath());
        cv.put(COLUMN_NAME_RECORDING_LENGTH, item.getLength());
        cv.put(COLUMN_NAME_TIME_ADDED, item.getTime());
        cv.put(_ID,item.getId());

        return db.insert(TABLE_NAME_RECORDINGS,null, cv);
    }
    /**
     * Orders the newest first: lhs time 100 and rhs time 200 give 200.compareTo(100) > 0, so lhs
     * sorts after rhs. As an inner class, it is created from an instance, as helper.new
     * RecordingComparator().
     */
    public class RecordingComparator implements Comparator<RecordingItem>{
        @Override
        public int compare(RecordingItem lhs, RecordingItem rhs) {
            Long first=lhs.getTime();
            Long second=rhs.getTime();
            return second.compareTo(first);
        }
    }

    /**
     * The database is closed in finally even when getTheNoteEntries throws; an empty table gives
     * null, not an empty list.
     */
    public ArrayList<RecipesList> getAllNoteEntries() {
        //SQLiteOpenHelper нам предоставляет доступ к открытой БД
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            return getTheNoteEntries(db);
        }
        finally {
            //закрываем базу данных
            db.close();
        }
    }

    /**
     * Uses the caller's open database and does not close it, only the cursor, so the caller keeps
     * ownership of db.
     */
    public ArrayList<RecipesList> getTheNoteEntries(SQLiteDatabase db) {
        Cursor c = null;
        try {
            c = db.query(RECIPE_TABLE, getDatabaseColumns(), null, null, null, null, null);
            //если курсор не пуст
            if (c.moveToFirst()) {
                Log.d("Foldernotes", MessageFormat.format("There are {0,number,integer}"
                        + " records between {1} and {2}.", c.getCount()));
                ArrayList<RecipesList> results = new ArrayList<>();
                do {
                    //заносим значение курсора в список записей
                    results.add(parse(c));
                } while (c.moveToNext());
                return results;
            }
        } finally {
            if (c != null) {
                //закрываем курсор
                c.close();
            }
        }
//если курсор пуст
        return null;
    }

    //собираем запись из текущей строки курсора
    public static RecipesList parse(Cursor cursor) {
        // The positions 0 to 7 follow getDatabaseColumns, so reordering that array or this
        // constructor call without the other would put values in the wrong fields.
        return new RecipesList(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getString(6),
                cursor.getLong(7)
        );
    }

public static String[] getDatabaseColumns() {
    return new String[]{
            RECIPE_TABLE__ID,
            RECIPE_TABLE__TITLETEXT,
            RECIPE_TABLE__CONTENTTEXT,
            RECIPE_TABLE__CATEGORYID,
            RECIPE_TABLE__MAKE,
            RECIPE_TABLE__SUBCATEGORY,
            RECIPE_TABLE__IMAGE,
            RECIPE_TABLE__LASTEDIT
    };
}

    /**
     * The column order is what getWebsiteFromCursor reads by index under a null projection. The
     * defaults fill columns left out of an insert, but an explicit null put for a NOT NULL column
     * fails the constraint, and the default does not replace it.
     */
    private static final String CREATE_TABLE_WEBSITES = "CREATE TABLE websites("
                            + "_id" + " integer primary key autoincrement ,"
                            + "name text NOT NULL DEFAULT ''," // title
                            + "web_desc text NOT NULL DEFAULT ''," // descr
                            + "web_weblink text NOT NULL DEFAULT ''," // weblink
                            + "web_picture TEXT NOT NULL DEFAULT ''," // picture
                            + "web_option TEXT NOT NULL DEFAULT ''," 
                            + "web_optiontwo TEXT NOT NULL DEFAULT ''," 
                            + "web_date NUMERIC" //date
                            + ");";


    public static final String COLUMN_ID_WEBSITE= "_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DESCRIPTION = "web_desc";
    public static final String COLUMN_WEBLINK = "web_weblink";
    public static final String COLUMN_PICTURE = "web_picture";
    public static final String COLUMN_OPTION = "web_option";
    public static final String COLUMN_OPTIONTWO = "web_optiontwo";
    public static final String COLUMN_DATE= "web_date";



    /**
     * The logged rowID is -1 when SQLite rejects the row, for example when a NOT NULL field was
     * put as null; the database is closed in finally either way.
     */
    public void addWebsite(WebsiteModel item){
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME, item.getName());
        cv.put(COLUMN_DESCRIPTION, item.getDescription());
        cv.put(COLUMN_WEBLINK,  item.getWeblink());
        cv.put(COLUMN_PICTURE,  item.getPicture());
        cv.put(COLUMN_OPTION,  item.getOption());
        cv.put(COLUMN_OPTIONTWO,  item.getOptiontwo());
        cv.put(COLUMN_DATE, item.getLastedit());

        // SQLiteOpenHelper нам предоставляет доступ к открытой БД
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            long rowID = db.insert(TABLE_WEBSITES, null, cv);
            Log.e("Foldernotes", "row inserted, ID = " + rowID);
        }
        finally {
            db.close();
        }
    }

    /**
     * The id is a long, so concatenating it into the where clause yields only digits and an
     * optional minus sign; a missing id deletes 0 rows, which is only logged.
     */
    public void delWebsite(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            int rowsDel = db.delete(TABLE_WEBSITES, "_id = " + id, null);
            Log.d("Foldernotes", "deleted rows count = " + rowsDel);
        }
        finally {
            db.close();
        }
    }

    /**
     * Updates the row whose _id equals item.getId(); no matching row means zero rows are changed,
     * and that outcome is not reported.
     */
    public void updateWebsite(WebsiteModel item){
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME, item.getName());
        cv.put(COLUMN_DESCRIPTION, item.getDescription());
        cv.put(COLUMN_WEBLINK,  item.getWeblink());
        cv.put(COLUMN_PICTURE,  item.getPicture());
        cv.put(COLUMN_OPTION,  item.getOption());
        cv.put(COLUMN_OPTIONTWO,  item.getOptiontwo());
        cv.put(COLUMN_DATE, item.getLastedit());

        try {
            db.update(TABLE_WEBSITES, cv, "_id = ?", new String[] { String.valueOf(item.getId()) });
        }
        finally {
            db.close();
        }
    }

    /**
     * Never returns null: when no row matches, or the query throws, the caller gets the freshly
     * constructed WebsiteModel with its default field values.
     */
    public WebsiteModel getWebsitebyID(int id) {
        WebsiteModel item =new WebsiteModel();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_WEBSITES, null, COLUMN_ID_WEBSITE + " = ?", new String[]{String.valueOf(id)}, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {

                   item = getWebsiteFromCursor(cursor);
            }

        } catch(Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }
        db.close();
        return item;
    }

    /**
     * Rows come back sorted by name, case-insensitively, in ascending order; no rows, or an
     * exception, leave the returned list empty rather than null.
     */
    public ArrayList<WebsiteModel> getAllWebsites() {
        ArrayList<WebsiteModel> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = null;
        try {
            String sortOrder = COLUMN_NAME + " COLLATE NOCASE asc";
            cursor = db.query(TABLE_WEBSITES, null,null,
                    null,null,null,sortOrder);
            if (cursor != null && cursor.moveToFirst() && !cursor.isAfterLast()) {

                do {
                    WebsiteModel item = getWebsiteFromCursor(cursor);
                    list.add(item);
                } while (cursor.moveToNext());
            }

        } catch(Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }
        db.close();
        return list;
    }

    // Сборка объекта данных из курсора
    private static WebsiteModel getWebsiteFromCursor(Cursor cursor){
        // Reads by position, which relies on the query returning the table's columns in
        // declaration order, as a null projection does.
        WebsiteModel item = new WebsiteModel();
        item.setId(cursor.getInt(0));
        item.setName(cursor.getString(1));
        item.setDescription(cursor.getString(2));
        item.setWeblink(cursor.getString(3));
        item.setPicture(cursor.getString(4));
        item.setOption(cursor.getString(5));
        item.setOptiontwo(cursor.getString(6));
        item.setLastedit(cursor.getLong(7));
        return item;
    }

    /**
     * Counts by loading every row into a cursor and reading getCount; an empty table returns 0.
     */
    public int getWebsitesCount() {
        int result = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String check = "SELECT * FROM " + TABLE_WEBSITES;
        Cursor cu = db.rawQuery(check, null);
        if (cu.getCount() > 0) {
            result = cu.getCount();
            cu.close();
            db.close();
            db.close();
        } else {
            cu.close();
            db.close();
        }
        return result;
    }

    /**
     * Deletes every website row and keeps the table; errors are printed, not rethrown.
     */
    public void emptyWebsitesTable(Context context) {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.execSQL("DELETE FROM " + TABLE_WEBSITES);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    // Получить все Данные с ограничением выборки
    public ArrayList<WebsiteModel> searchAllWebsites(String filter)
            throws SQLiteException, IllegalArgumentException {
        // The database is closed in finally after the search, whether it returned a list, returned
        // null or threw.
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            return searchAllWebsitesRange(db, filter);
        } finally {
            //закрываем базу данных
            db.close();
        }
    }

    /**
     * Matches the filter anywhere in name or description: "tea" becomes "%tea%" for both
     * placeholders. Any % or _ in the filter acts as a LIKE wildcard, and a null filter becomes
     * the text "%null%". Results are sorted by name in descending order, case-insensitively, and
     * no match returns null.
     */
    public ArrayList<WebsiteModel> searchAllWebsitesRange(SQLiteDatabase db, String filter) throws SQLiteException, IllegalArgumentException {
        Cursor c = null;

        try {
            c = db.query(TABLE_WEBSITES, null,
                    COLUMN_NAME + " like ? OR "
                            + COLUMN_DESCRIPTION + " like ? ",
                    new String[] {"%" + filter+ "%","%" + filter+ "%"},
                    null, null, COLUMN_NAME + " COLLATE NOCASE DESC");

            //если курсор не пуст, то заносим данные в список
            if (c.moveToFirst()) {

                Log.d("Foldernotes", MessageFormat.format("There are {0,number,integer}"
                        + " records between {1} and {2}.", c.getCount()));
                // The list is given the cursor's row count as its starting capacity, so it does
                // not grow while being filled.
                ArrayList<WebsiteModel> results = new ArrayList<>(c.getCount());


                //заносим значение курсора в массив возвращаемых записей
                do {
                    results.add(getWebsiteFromCursor(c));
                } while (c.moveToNext());
                return results;

            }
        } finally {
            if (c != null) {
                //закрываем курсор
                c.close();
            }
        }
//если курсор пуст
        return null;
    }

    /**
     * Same order as the websites table columns and the indices in getWebsiteFromCursor, so it can
     * serve as a projection that parses the same way.
     */
    public static String[] getWebsiteColumns() {
        return new String[]{
                COLUMN_ID_WEBSITE,
                COLUMN_NAME,
                COLUMN_DESCRIPTION,
                COLUMN_WEBLINK,
                COLUMN_PICTURE,
                COLUMN_OPTION,
                COLUMN_OPTIONTWO,
                COLUMN_DATE
        };
    }



}
