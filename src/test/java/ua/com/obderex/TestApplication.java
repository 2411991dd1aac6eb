package ua.com.obderex;

import java.lang.reflect.Field;

import ua.com.obderex.foldernotebook.helpers.DbHelper;

/**
 * Robolectric starts this in place of Application for every test (its "Test" + name rule). The
 * shared DbHelper outlives a test, so it is dropped here: each test gets its own database.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        try {
            Field shared = DbHelper.class.getDeclaredField("mInstance");
            shared.setAccessible(true);
            shared.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
