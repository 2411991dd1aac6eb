/*
 * Gives typed access to the views of the record screen layout, so callers need no repeated id
 * lookups. Either inflate overload builds the layout and passes its root to bind. bind finds each
 * required child by id and hands them to the private constructor, and it can also be called on a
 * view that is already inflated. The instance only keeps references set at construction. A missing
 * child stops construction with an exception that names the first id that was not found.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.obderex.foldernotebook.R;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final FloatingActionButton btnRecord;

  @NonNull
  public final Chronometer chronometer;

  /**
   * Set from the root view itself rather than from a child lookup, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final RelativeLayout fragmentRecord;

  @NonNull
  public final TextView recordingStatusText;

  private FragmentRecordBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPause,
      @NonNull FloatingActionButton btnRecord, @NonNull Chronometer chronometer,
      @NonNull RelativeLayout fragmentRecord, @NonNull TextView recordingStatusText) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.btnRecord = btnRecord;
    this.chronometer = chronometer;
    this.fragmentRecord = fragmentRecord;
    this.recordingStatusText = recordingStatusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root whose layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // done below, so the view handed to bind is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so callers
    // without a parent must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the message names the view that failed; e.g.
    // if btnPause and btnRecord resolve but chronometer does not, id still equals
    // R.id.chronometer.
    int id;
    missingId: {
      id = R.id.btnPause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      FloatingActionButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, before the last lookup runs.
      RelativeLayout fragmentRecord = (RelativeLayout) rootView;

      id = R.id.recording_status_text;
      TextView recordingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (recordingStatusText == null) {
        break missingId;
      }

      return new FragmentRecordBinding((RelativeLayout) rootView, btnPause, btnRecord, chronometer,
          fragmentRecord, recordingStatusText);
    }
    // Reached only through a break, so id always holds one of the required ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
