/*
 * Binds the coupon error list item: a guideline, an error icon, a progress bar and two text views,
 * plus the root exposed a second time as content. Only the three-argument inflate exists, so a
 * parent argument is always passed, though it may be null. bind resolves the children in the order
 * they are declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class CouponErrorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView oopsText;

  private CouponErrorItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView errorIcon, @NonNull ConstraintLayout content,
      @NonNull ProgressBar progressBar, @NonNull TextView infoText, @NonNull TextView oopsText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.errorIcon = errorIcon;
    this.content = content;
    this.progressBar = progressBar;
    this.infoText = infoText;
    this.oopsText = oopsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent calls addView on parent, so it needs a non-null parent; with false the
    // root stays detached.
    View root = inflater.inflate(R.layout.item_benefit_coupon_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponErrorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guidelineCouponErrorItem;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageCouponErrorInfo;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      // content is the root itself, not a looked-up child, so it needs no null check and cannot
      // cause the missing-view exception; content and getRoot() return the same object.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.progressCouponErrorItem;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textCouponErrorInfo;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.textCouponErrorOops;
      TextView oopsText = rootView.findViewById(id);
      if (oopsText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout already fails at the content cast, after the
      // guideline and icon were found, so a missing guideline is still reported first as a missing
      // view.
      return new CouponErrorItemBinding((ConstraintLayout) rootView, guideline, errorIcon, content,
          progressBar, infoText, oopsText);
    }
    // id holds the last id assigned before the break, for example textCouponErrorOops when only
    // that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
