/*
 * Gives data binding a FragmentBindingAdapters instance, so layouts inflated with this component
 * can use its instance setters for textStyle and textsize. One constructor ties the adapters to a
 * Fragment and the other to an Activity.
 */
package ua.com.obderex.foldernotebook.walkthrough;

import android.app.Activity;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

public class FragmentDataBindingComponent implements DataBindingComponent {
    private final FragmentBindingAdapters adapter;

    public FragmentDataBindingComponent(Fragment fragment) {
        this.adapter = new FragmentBindingAdapters(fragment, null);
    }

    public FragmentDataBindingComponent(Activity activity) {
        this.adapter = new FragmentBindingAdapters(null, activity);
    }

    @Override
    public FragmentBindingAdapters getFragmentBindingAdapters() {
        return adapter;
    }
}
