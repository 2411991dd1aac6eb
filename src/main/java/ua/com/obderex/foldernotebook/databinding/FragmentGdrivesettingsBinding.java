/*
 * Binds the fragment_gdrivesettings layout: a ConstraintLayout root with two MaterialButton
 * instances, a Switch and a title TextView. inflate creates the tree and passes its root to bind.
 * bind resolves the four views by ID in field order. It stops at the first missing one and throws
 * a NullPointerException naming it, so every public field of a returned binding refers to a view.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ua.com.obderex.foldernotebook.R;

public final class FragmentGdrivesettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backupButton;

  /**
   * Typed as the framework Switch, so the layout must declare a Switch or a subclass under
   * backup_enabled_switch.
   */
  @NonNull
  public final Switch backupEnabledSwitch;

  @NonNull
  public final MaterialButton restoreButton;

  @NonNull
  public final TextView titleBackupSettings;

  /**
   * Private. Instances come only from bind, which passes the cast root and the four views it
   * found.
   */
  private FragmentGdrivesettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backupButton, @NonNull Switch backupEnabledSwitch,
      @NonNull MaterialButton restoreButton, @NonNull TextView titleBackupSettings) {
    this.rootView = rootView;
    this.backupButton = backupButton;
    this.backupEnabledSwitch = backupEnabledSwitch;
    this.restoreButton = restoreButton;
    this.titleBackupSettings = titleBackupSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGdrivesettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, producing a detached root without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGdrivesettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A non-null parent only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_gdrivesettings, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGdrivesettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the failed lookup. Falling off the end of the block means
    // backup_button, backup_enabled_switch, restore_button and title_backup_settings were all
    // found.
    missingId: {
      id = R.id.backup_button;
      MaterialButton backupButton = ViewBindings.findChildViewById(rootView, id);
      if (backupButton == null) {
        break missingId;
      }

      id = R.id.backup_enabled_switch;
      Switch backupEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (backupEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.restore_button;
      MaterialButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.title_backup_settings;
      TextView titleBackupSettings = ViewBindings.findChildViewById(rootView, id);
      if (titleBackupSettings == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentGdrivesettingsBinding((ConstraintLayout) rootView, backupButton,
          backupEnabledSwitch, restoreButton, titleBackupSettings);
    }
    // Example: if only restore_button is missing, the first two lookups succeed, id becomes
    // R.id.restore_button, and the message ends with
    // ua.com.obderex.foldernotebook:id/restore_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
