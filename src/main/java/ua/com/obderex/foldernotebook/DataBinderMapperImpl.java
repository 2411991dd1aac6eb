/*
 * Translates between layout resource ids, root-view tags and binding classes for seven layouts.
 * getDataBinder maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small local number,
 * then checks the root view's tag against the one expected string before constructing the binding.
 * getLayoutId goes the other way, from tag to resource id. An unknown layout yields null or 0,
 * which callers read as not handled by this mapper.
 */
package ua.com.obderex.foldernotebook;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

import ua.com.obderex.foldernotebook.databinding.ActivityPolicyBindingImpl;
import ua.com.obderex.foldernotebook.databinding.ContentGdriveBindingImpl;
import ua.com.obderex.foldernotebook.databinding.ContentGdrivealtBindingImpl;
import ua.com.obderex.foldernotebook.databinding.MainWalkthroughSlider1Binding;
import ua.com.obderex.foldernotebook.databinding.MainWalkthroughSlider2Binding;
import ua.com.obderex.foldernotebook.databinding.MainWalkthroughSlider3Binding;
import ua.com.obderex.foldernotebook.databinding.MainWalkthroughSlider4Binding;

/**
 * Written by hand in place of the data-binding generator's output. Maps each data-binding layout
 * to its binding class; the root view of such a layout carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYPOLICY = 1;

  private static final int LAYOUT_CONTENTGDRIVE = 2;

  private static final int LAYOUT_CONTENTGDRIVEALT = 3;

  private static final int LAYOUT_MAINWALKTHROUGHSLIDER1 = 4;

  private static final int LAYOUT_MAINWALKTHROUGHSLIDER2 = 5;

  private static final int LAYOUT_MAINWALKTHROUGHSLIDER3 = 6;

  private static final int LAYOUT_MAINWALKTHROUGHSLIDER4 = 7;

  /**
   * Keyed by R.layout id; the capacity of 7 matches the seven entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_gdrive, LAYOUT_CONTENTGDRIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_gdrivealt, LAYOUT_CONTENTGDRIVEALT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_walkthrough_slider1, LAYOUT_MAINWALKTHROUGHSLIDER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_walkthrough_slider2, LAYOUT_MAINWALKTHROUGHSLIDER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_walkthrough_slider3, LAYOUT_MAINWALKTHROUGHSLIDER3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_walkthrough_slider4, LAYOUT_MAINWALKTHROUGHSLIDER4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.content_gdrive gives 2, which selects the content_gdrive case; any id not
    // in the table gives 0 and falls through to the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is checked, and it must match the expected string exactly, or the
      // case throws.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout a missing tag is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPOLICY: {
          // Calling equals on the literal means a tag that is not a String simply fails to match,
          // with no cast.
          if ("layout/activity_policy_0".equals(tag)) {
            return new ActivityPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTGDRIVE: {
          if ("layout/content_gdrive_0".equals(tag)) {
            return new ContentGdriveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_gdrive is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTGDRIVEALT: {
          if ("layout/content_gdrivealt_0".equals(tag)) {
            return new ContentGdrivealtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_gdrivealt is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINWALKTHROUGHSLIDER1: {
          if ("layout/main_walkthrough_slider1_0".equals(tag)) {
            return new MainWalkthroughSlider1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_walkthrough_slider1 is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINWALKTHROUGHSLIDER2: {
          if ("layout/main_walkthrough_slider2_0".equals(tag)) {
            return new MainWalkthroughSlider2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_walkthrough_slider2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINWALKTHROUGHSLIDER3: {
          if ("layout/main_walkthrough_slider3_0".equals(tag)) {
            return new MainWalkthroughSlider3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_walkthrough_slider3 is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINWALKTHROUGHSLIDER4: {
          if ("layout/main_walkthrough_slider4_0".equals(tag)) {
            return new MainWalkthroughSlider4Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_walkthrough_slider4 is invalid. Received: " + tag);
        }
      }
    }
    // Reached for every id outside the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the data-binding layouts has a <merge> root, so there is never more than one root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once; 0 also stands for an unknown tag below.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_policy_0" yields R.layout.activity_policy; a tag missing from the
    // map gives null, returned as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id but 0, since InnerBrLookup holds a single entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A nested holder class is initialised only on first use, so this table is built only when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    // No layout declares a variable, so _all is the only BR id.
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built on the first getLayoutId call, for the same reason as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Must stay the inverse of INTERNAL_LAYOUT_ID_LOOKUP and match the tag strings in
     * getDataBinder; a new layout needs an entry in all three places.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_policy_0", R.layout.activity_policy);
      sKeys.put("layout/content_gdrive_0", R.layout.content_gdrive);
      sKeys.put("layout/content_gdrivealt_0", R.layout.content_gdrivealt);
      sKeys.put("layout/main_walkthrough_slider1_0", R.layout.main_walkthrough_slider1);
      sKeys.put("layout/main_walkthrough_slider2_0", R.layout.main_walkthrough_slider2);
      sKeys.put("layout/main_walkthrough_slider3_0", R.layout.main_walkthrough_slider3);
      sKeys.put("layout/main_walkthrough_slider4_0", R.layout.main_walkthrough_slider4);
    }
  }
}
