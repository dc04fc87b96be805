/*
 * Binds the registration screen's ConstraintLayout root together with a content FrameLayout, a
 * progress bar and a network-state text view. The inflate overloads inflate detached, attach on
 * request and then call bind. bind checks three child IDs, reuses the root for the layout field,
 * and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class RegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Same object as rootView: bind takes it from the root rather than by ID, so it can never be
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar progressRegistration;

  @NonNull
  public final TextView textNetworkState;

  private RegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull ConstraintLayout layout,
      @NonNull ProgressBar progressRegistration, @NonNull TextView textNetworkState) {
    this.rootView = rootView;
    this.content = content;
    this.layout = layout;
    this.progressRegistration = progressRegistration;
    this.textNetworkState = textNetworkState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attach is false; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // IDs are checked in the order content, progress bar, network text; with both the progress bar
    // and the text missing, the progress bar's ID is reported.
    missingId: {
      id = R.id.content;
      FrameLayout content = (FrameLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after content is
      // found and before the progress bar is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.progressRegistration;
      ProgressBar progressRegistration = (ProgressBar) rootView.findViewById(id);
      if (progressRegistration == null) {
        break missingId;
      }

      id = R.id.textNetworkState;
      TextView textNetworkState = (TextView) rootView.findViewById(id);
      if (textNetworkState == null) {
        break missingId;
      }

      return new RegistrationBinding((ConstraintLayout) rootView, content, layout,
          progressRegistration, textNetworkState);
    }
    // Only reached through a break, with id set to the missing child's ID, whose resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
