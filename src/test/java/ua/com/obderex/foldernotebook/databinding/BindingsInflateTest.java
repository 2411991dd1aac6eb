/*
 * Lists the compiled databinding package under target/classes and loads each generated binding
 * class by name. It calls the static inflate(LayoutInflater) of each one through reflection,
 * inside a real FragmentActivity. Failures are collected instead of thrown at once, so one run
 * reports every layout that does not inflate.
 */
package ua.com.obderex.foldernotebook.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import ua.com.obderex.foldernotebook.R;

/** Every binding class in the build inflates its layout: each id it looks up is there, of its type. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Inside an activity, as FragmentContainerView's android:name needs a FragmentActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Cloning the inflater into a PinkTheme wrapper keeps the activity as host while giving
        // the layouts the app theme's attributes.
        LayoutInflater inflater = host.getLayoutInflater().cloneInContext(new ContextThemeWrapper(host, R.style.PinkTheme));
        List<String> failed = new ArrayList<>();
        File dir = new File("target/classes/ua/com/obderex/foldernotebook/databinding");
        // The folder path ties the test to a build whose compiled classes sit under
        // target/classes.
        for (String name : dir.list()) {
            // Skips nested classes, whose file names contain "$", and any class file not ending in
            // Binding.class.
            if (name.contains("$") || !name.endsWith("Binding.class"))
                continue;
            Class<?> type = Class.forName("ua.com.obderex.foldernotebook.databinding." + name.replace(".class", ""));
            // Only concrete ViewBinding implementations are inflated; other classes in the folder
            // are skipped.
            if (!ViewBinding.class.isAssignableFrom(type) || java.lang.reflect.Modifier.isAbstract(type.getModifiers()))
                continue;
            // getMethod is called outside the try, so a binding class without this one-argument
            // inflate stops the test instead of being listed.
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            try {
                assertNotNull(((ViewBinding) inflate.invoke(null, inflater)).getRoot());
            } catch (Exception e) {
                // Method.invoke wraps what inflate throws in an InvocationTargetException, so the
                // cause is reported when there is one.
                failed.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        if (!failed.isEmpty())
            throw new AssertionError(String.join("\n", failed));
    }
}
