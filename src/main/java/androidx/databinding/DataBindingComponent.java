package androidx.databinding;

import ua.com.obderex.foldernotebook.walkthrough.FragmentBindingAdapters;

/**
 * Written by hand in place of the data-binding generator's output: one getter for each class that
 * holds instance binding adapters. The app's only such class is FragmentBindingAdapters.
 */
public interface DataBindingComponent {
    FragmentBindingAdapters getFragmentBindingAdapters();
}
