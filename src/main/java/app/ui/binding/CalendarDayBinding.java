/*
 * Wraps the views of the dialog_calendar_day layout in typed final fields, so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated view straight to bind. bind
 * looks up eight child views by resource ID in a fixed order and builds the instance only when
 * every one is found. The first ID it cannot find is reported in a NullPointerException that names
 * it. getRoot returns the view that bind was given, cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrara.clubcard.view.OverlayDisableLayout;

import sk.tesco.clubcard.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView seeDetailsText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView checkMarkImage;

  @NonNull
  public final AppCompatImageView couponImage;

  @NonNull
  public final AppCompatImageView expiredStripeImage;

  @NonNull
  public final OverlayDisableLayout disabledLayout;

  @NonNull
  public final TextView addedText;

  @NonNull
  public final TextView expiredText;

  private CalendarDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView seeDetailsText, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView checkMarkImage, @NonNull AppCompatImageView couponImage,
      @NonNull AppCompatImageView expiredStripeImage, @NonNull OverlayDisableLayout disabledLayout,
      @NonNull TextView addedText, @NonNull TextView expiredText) {
    this.rootView = rootView;
    this.seeDetailsText = seeDetailsText;
    this.closeIcon = closeIcon;
    this.checkMarkImage = checkMarkImage;
    this.couponImage = couponImage;
    this.expiredStripeImage = expiredStripeImage;
    this.disabledLayout = disabledLayout;
    this.addedText = addedText;
    this.expiredText = expiredText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached. Attaching happens below, and only when asked, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below. id is
    // assigned before each findViewById, so when the block is left it still holds the ID that
    // failed.
    missingId: {
      id = R.id.buttonTextSeeDetails;
      TextView seeDetailsText = rootView.findViewById(id);
      if (seeDetailsText == null) {
        break missingId;
      }

      id = R.id.iconClose;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.imageCheckMark;
      AppCompatImageView checkMarkImage = rootView.findViewById(id);
      if (checkMarkImage == null) {
        break missingId;
      }

      id = R.id.imageCouponDetail;
      AppCompatImageView couponImage = rootView.findViewById(id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.imageExpiredStripe;
      AppCompatImageView expiredStripeImage = rootView.findViewById(id);
      if (expiredStripeImage == null) {
        break missingId;
      }

      id = R.id.layoutDisabledCalendarCoupon;
      OverlayDisableLayout disabledLayout = rootView.findViewById(id);
      if (disabledLayout == null) {
        break missingId;
      }

      id = R.id.textCouponAdded;
      TextView addedText = rootView.findViewById(id);
      if (addedText == null) {
        break missingId;
      }

      id = R.id.textExpiredCoupon;
      TextView expiredText = rootView.findViewById(id);
      if (expiredText == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the bound root is not a
      // ConstraintLayout, even when all eight children were found.
      return new CalendarDayBinding((ConstraintLayout) rootView, seeDetailsText, closeIcon,
          checkMarkImage, couponImage, expiredStripeImage, disabledLayout, addedText, expiredText);
    }
    // Resolves the failing ID to its resource name for the message. When several views are absent,
    // only the first in the lookup order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
