/*
 * Binds the fragment_leaflet_detail layout: a LinearLayout root with left, magnifier and right
 * image controls and a ViewPagerPointerFixed pager. Both inflate overloads hand the inflated root
 * to bind. bind resolves the three images and then the pager, and throws a NullPointerException
 * naming the first missing id. All fields are final and set once in the private constructor, which
 * is called only after every lookup succeeds, so a binding object always holds the full set of
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ixrara.clubcard.view.ViewPagerPointerFixed;

import sk.tesco.clubcard.R;

public final class LeafletDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewNavLeft;

  @NonNull
  public final AppCompatImageView imageViewNavMagnifier;

  @NonNull
  public final AppCompatImageView imageViewNavRight;

  @NonNull
  public final ViewPagerPointerFixed pagerTallerio;

  private LeafletDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewNavLeft,
      @NonNull AppCompatImageView imageViewNavMagnifier,
      @NonNull AppCompatImageView imageViewNavRight, @NonNull ViewPagerPointerFixed pagerTallerio) {
    this.rootView = rootView;
    this.imageViewNavLeft = imageViewNavLeft;
    this.imageViewNavMagnifier = imageViewNavMagnifier;
    this.imageViewNavRight = imageViewNavRight;
    this.pagerTallerio = pagerTallerio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeafletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params
    // and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeafletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the return value is the layout root; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_leaflet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeafletDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imageViewNavLeft;
      AppCompatImageView imageViewNavLeft = rootView.findViewById(R.id.imageViewNavLeft);
      if (imageViewNavLeft == null) {
        break missingId;
      }

      id = R.id.imageViewNavMagnifier;
      AppCompatImageView imageViewNavMagnifier = rootView.findViewById(R.id.imageViewNavMagnifier);
      if (imageViewNavMagnifier == null) {
        break missingId;
      }

      id = R.id.imageViewNavRight;
      AppCompatImageView imageViewNavRight = rootView.findViewById(R.id.imageViewNavRight);
      if (imageViewNavRight == null) {
        break missingId;
      }

      id = R.id.pagerTallerio;
      ViewPagerPointerFixed pagerTallerio = rootView.findViewById(R.id.pagerTallerio);
      if (pagerTallerio == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked; a root of any other type throws ClassCastException
      // after all four lookups succeed.
      return new LeafletDetailBinding((LinearLayout) rootView, imageViewNavLeft, imageViewNavMagnifier,
          imageViewNavRight, pagerTallerio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
