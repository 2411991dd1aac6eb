package ua.com.obderex.foldernotebook.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.PinkTheme));
        List<String> failed = new ArrayList<>();
        File dir = new File("target/classes/ua/com/obderex/foldernotebook/databinding");
        for (String name : dir.list()) {
            if (name.contains("$") || !name.endsWith("Binding.class"))
                continue;
            Class<?> type = Class.forName("ua.com.obderex.foldernotebook.databinding." + name.replace(".class", ""));
            if (!ViewBinding.class.isAssignableFrom(type) || java.lang.reflect.Modifier.isAbstract(type.getModifiers()))
                continue;
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            try {
                assertNotNull(((ViewBinding) inflate.invoke(null, inflater)).getRoot());
            } catch (Exception e) {
                failed.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        if (!failed.isEmpty())
            throw new AssertionError(String.join("\n", failed));
    }
}
