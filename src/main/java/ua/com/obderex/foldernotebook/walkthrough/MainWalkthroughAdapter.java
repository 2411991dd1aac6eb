/*
 * A ViewPager adapter that inflates one walkthrough slide per position from an array of layout
 * resource ids. It passes the shared DataBindingComponent so the slides' custom binding attributes
 * resolve. instantiateItem inflates a page and attaches its root view, returning that view as the
 * page key. isViewFromObject matches views against that key, and destroyItem detaches it again.
 */
package ua.com.obderex.foldernotebook.walkthrough;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import ua.com.obderex.foldernotebook.databinding.MainWalkthroughSlider1Binding;
import ua.com.obderex.foldernotebook.databinding.MainWalkthroughSlider2Binding;
import ua.com.obderex.foldernotebook.databinding.MainWalkthroughSlider3Binding;
import ua.com.obderex.foldernotebook.databinding.MainWalkthroughSlider4Binding;

public class MainWalkthroughAdapter extends PagerAdapter {

    /**
     * Holds one layout id per page, and its length is the page count.
     */
    private int[] welcomeScreen;
    private LayoutInflater layoutInflater;
    private Context context;
    private DataBindingComponent dataBindingComponent;

    /**
     * This constructor leaves welcomeScreen null, so getCount throws NullPointerException until an
     * array is supplied.
     */
    public MainWalkthroughAdapter() {
    }

    public MainWalkthroughAdapter(int[] welcomeScreen, Context context, DataBindingComponent dataBindingComponent) {
        this.welcomeScreen = welcomeScreen;
        this.context = context;
        this.dataBindingComponent = dataBindingComponent;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Positions 0 to 2 must point at the layouts that generate the slider 1 to 3 bindings, and
        // any later position at slider 4. The binding type is inferred from the assignment, so a
        // mismatched layout throws ClassCastException.
        if (position == 0) {
            MainWalkthroughSlider1Binding slider1Binding =
                    DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), welcomeScreen[position],
                            container, false, dataBindingComponent);
            container.addView(slider1Binding.getRoot());
            return slider1Binding.getRoot();
        } else if (position == 1) {
            MainWalkthroughSlider2Binding slider2Binding =
                    DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), welcomeScreen[position],
                            container, false, dataBindingComponent);
            container.addView(slider2Binding.getRoot());
            return slider2Binding.getRoot();
        } else if (position == 2) {
            MainWalkthroughSlider3Binding slider3Binding =
                    DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), welcomeScreen[position],
                            container, false, dataBindingComponent);
            container.addView(slider3Binding.getRoot());
            return slider3Binding.getRoot();
        } else {
            MainWalkthroughSlider4Binding slider4Binding =
                    DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), welcomeScreen[position],
                            container, false, dataBindingComponent);
            container.addView(slider4Binding.getRoot());
            return slider4Binding.getRoot();
        }
    }

    @Override
    public int getCount() {
        return welcomeScreen.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the root view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key returned by instantiateItem is that page's root view.
        container.removeView((View) object);
    }
}
