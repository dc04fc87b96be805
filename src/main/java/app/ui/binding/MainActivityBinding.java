/*
 * Binds the main activity layout to typed references for its bottom navigation bar, two content
 * frames, a network-state text and its ConstraintLayout root. The inflate overloads and direct
 * bind calls all end in bind, which resolves each child before constructing, so no field is null
 * on a built instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import sk.tesco.clubcard.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AHBottomNavigation bottomNavigation;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout contentBaseLevel;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textNetworkState;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AHBottomNavigation bottomNavigation, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout contentBaseLevel, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textNetworkState) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
    this.contentBaseLevel = contentBaseLevel;
    this.rootLayout = rootLayout;
    this.textNetworkState = textNetworkState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups stop at the first null and leave id on it. With bottomNavigation missing, id is
    // R.id.bottomNavigation and nothing else is searched.
    missingId: {
      id = R.id.bottomNavigation;
      AHBottomNavigation bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The field contentFrame is looked up under R.id.content, so a failure here names content,
      // not contentFrame.
      id = R.id.content;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.contentBaseLevel;
      FrameLayout contentBaseLevel = rootView.findViewById(id);
      if (contentBaseLevel == null) {
        break missingId;
      }

      // rootLayout is the root view itself, taken by cast rather than lookup, so it and getRoot
      // return the same object. A root that is not a ConstraintLayout throws ClassCastException
      // here, before textNetworkState is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textNetworkState;
      TextView textNetworkState = rootView.findViewById(id);
      if (textNetworkState == null) {
        break missingId;
      }

      return new MainActivityBinding((ConstraintLayout) rootView, bottomNavigation, contentFrame,
          contentBaseLevel, rootLayout, textNetworkState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
