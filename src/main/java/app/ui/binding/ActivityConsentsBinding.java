/*
 * Binds activity_consents, whose root is the only view: inflate builds the layout and hands its
 * root to bind, which wraps it with no child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * activity_consents: a single FrameLayout (R.id.content) that holds the consents fragment.
 */
public final class ActivityConsentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityConsentsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params, while
    // inflate still returns the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_consents, parent, false);
    // With attachToParent true the parent must be non-null; the one-argument inflate passes null
    // and false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityConsentsBinding((FrameLayout) rootView);
  }
}
