package ua.com.obderex;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import java.lang.reflect.Field;

import ua.com.obderex.foldernotebook.helpers.DbHelper;

/**
 * Robolectric starts this in place of Application for every test (its "Test" + name rule). The
 * shared DbHelper outlives a test, so it is dropped here: each test gets its own database. So do
 * androidx.startup's initializers and the process lifecycle: each test starts as a new process, with
 * no screen started yet.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        try {
            set(DbHelper.class, null, "mInstance", null);
            set(AppInitializer.class, null, "sInstance", null);
            ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            set(ProcessLifecycleOwner.class, process, "startedCounter", 0);
            set(ProcessLifecycleOwner.class, process, "resumedCounter", 0);
            set(ProcessLifecycleOwner.class, process, "pauseSent", true);
            set(ProcessLifecycleOwner.class, process, "stopSent", true);
            set(ProcessLifecycleOwner.class, process, "registry", new LifecycleRegistry(process));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
