/*
 * Inflates or wraps the lock screen's layout and gives the activity typed references to the login
 * button, the password EditText and the PIN button. Both inflate overloads end in bind, which
 * finds the three views in that order and throws on the first id absent, so the returned binding
 * never holds a null field. getRoot returns the LinearLayout root.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ua.com.obderex.foldernotebook.R;

/**
 * Binds R.layout.signin, the lock screen: the password field, the login button and the button
 * that asks for the device PIN.
 */
public final class SigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginbutton;

  @NonNull
  public final EditText passwordnew;

  @NonNull
  public final MaterialButton pinlogin;

  private SigninBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton loginbutton,
      @NonNull EditText passwordnew, @NonNull MaterialButton pinlogin) {
    this.rootView = rootView;
    this.loginbutton = loginbutton;
    this.passwordnew = passwordnew;
    this.pinlogin = pinlogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand afterwards, so bind sees the layout's root;
    // passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that comes back null leaves the block with id still set to the missing view's id,
    // which the code after the block turns into the exception message.
    missingId: {
      id = R.id.loginbutton;
      MaterialButton loginbutton = ViewBindings.findChildViewById(rootView, id);
      if (loginbutton == null) {
        break missingId;
      }

      id = R.id.passwordnew;
      EditText passwordnew = ViewBindings.findChildViewById(rootView, id);
      if (passwordnew == null) {
        break missingId;
      }

      id = R.id.pinlogin;
      MaterialButton pinlogin = ViewBindings.findChildViewById(rootView, id);
      if (pinlogin == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root element is not a
      // LinearLayout.
      return new SigninBinding((LinearLayout) rootView, loginbutton, passwordnew, pinlogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
