/*
 * Binds a pager card whose only bound view is its FrameLayout root. No children are looked up, so
 * the root itself serves as both the root and the content container. Both inflate overloads end in
 * bind, which only checks for null and casts.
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

public final class DiscountPagerCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Frame layout used as container for discount card.
   */
  @NonNull
  public final FrameLayout content;

  private DiscountPagerCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountPagerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountPagerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pager_card_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountPagerCardBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null argument would yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content and rootView end up as the same object. The cast throws ClassCastException if the
    // view is not a FrameLayout.
    FrameLayout content = (FrameLayout) rootView;

    return new DiscountPagerCardBinding((FrameLayout) rootView, content);
  }
}
