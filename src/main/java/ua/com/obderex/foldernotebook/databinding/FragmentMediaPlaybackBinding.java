/*
 * Binds the fragment_media_playback layout: a RelativeLayout root holding a CardView, a SeekBar, a
 * FloatingActionButton and three TextView fields. inflate creates the tree and always finishes in
 * bind. bind looks up the six views by ID in field order and throws a NullPointerException naming
 * the first missing one. As a result, callers working with a returned binding can use every public
 * field without null checks.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.obderex.foldernotebook.R;

public final class FragmentMediaPlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentProgressTextView;

  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final TextView fileLengthTextView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final CardView mediaplayerView;

  @NonNull
  public final SeekBar seekbar;

  /**
   * Private. Only bind calls it, and only after all six lookups have produced a view.
   */
  private FragmentMediaPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentProgressTextView, @NonNull FloatingActionButton fabPlay,
      @NonNull TextView fileLengthTextView, @NonNull TextView fileNameTextView,
      @NonNull CardView mediaplayerView, @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.currentProgressTextView = currentProgressTextView;
    this.fabPlay = fabPlay;
    this.fileLengthTextView = fileLengthTextView;
    this.fileNameTextView = fileNameTextView;
    this.mediaplayerView = mediaplayerView;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A non-null parent only supplies layout parameters, and
    // attaching is handled just below.
    View root = inflater.inflate(R.layout.fragment_media_playback, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPlaybackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the code after this block with id set to that lookup's ID. The
    // return inside the block runs only when nothing was missing.
    missingId: {
      id = R.id.current_progress_text_view;
      // The search covers only views below rootView, so the IDs may sit at any depth, for example
      // inside mediaplayer_view.
      TextView currentProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressTextView == null) {
        break missingId;
      }

      id = R.id.fab_play;
      FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.file_length_text_view;
      TextView fileLengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileLengthTextView == null) {
        break missingId;
      }

      id = R.id.file_name_text_view;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.mediaplayer_view;
      CardView mediaplayerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaplayerView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException
      // after the lookups have already passed.
      return new FragmentMediaPlaybackBinding((RelativeLayout) rootView, currentProgressTextView,
          fabPlay, fileLengthTextView, fileNameTextView, mediaplayerView, seekbar);
    }
    // Example: if the first five views exist but seekbar does not, id holds R.id.seekbar and the
    // exception message ends with ua.com.obderex.foldernotebook:id/seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
