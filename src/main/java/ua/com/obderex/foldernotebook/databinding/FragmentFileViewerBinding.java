/*
 * Binds the fragment_file_viewer layout, whose RelativeLayout root holds a RecyclerView. The root
 * is exposed twice: through getRoot and through the public fragmentFileViewer field. bind takes
 * fragmentFileViewer from the root itself and looks up only the recycler view by ID. If that view
 * is absent, it throws with the ID's name.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

public final class FragmentFileViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView. bind assigns it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout fragmentFileViewer;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFileViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentFileViewer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fragmentFileViewer = fragmentFileViewer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the rules enforced by bind apply to freshly inflated trees
    // too.
    return bind(root);
  }

  @NonNull
  public static FragmentFileViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout fragmentFileViewer = (RelativeLayout) rootView;

    int id;
    // Only one lookup is needed. The root view is not searched by findChildViewById, which is why
    // fragmentFileViewer is taken from rootView directly above.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field, so both fields end up referencing
      // one RelativeLayout.
      return new FragmentFileViewerBinding((RelativeLayout) rootView, fragmentFileViewer,
          recyclerView);
    }
    // Reached only when recyclerView is null, so the message always names R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
