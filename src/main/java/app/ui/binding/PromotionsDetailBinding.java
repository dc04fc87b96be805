/*
 * Gives typed access to the views of the fragment_promotions_detail layout: nineteen child views
 * plus the LinearLayout at its root. Callers either call inflate, which builds the tree and passes
 * it to bind, or call bind directly on a tree they already hold. bind looks the children up one
 * after another in alphabetical field order. The constructor runs only after every lookup has
 * succeeded, so no public field of a returned instance is null. A missing view ends the process
 * with a NullPointerException carrying the resource name of the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PromotionsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageCountdownIcon;

  @NonNull
  public final ImageView imagePromotionDetail;

  @NonNull
  public final ImageView imageStarline;

  @NonNull
  public final ConstraintLayout layoutDiscount;

  @NonNull
  public final LinearLayout layoutDiscountTimer;

  @NonNull
  public final LinearLayout layoutNewPrice;

  /**
   * A child LinearLayout found by R.id.linearLayout. It is not the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textDiscountCountdown;

  @NonNull
  public final TextView textPromotionDetailCurrency;

  @NonNull
  public final TextView textPromotionDetailDiscount;

  @NonNull
  public final TextView textPromotionDetailDiscountLabel;

  @NonNull
  public final TextView textPromotionDetailDiscountType;

  @NonNull
  public final TextView textPromotionDetailInfo;

  @NonNull
  public final TextView textPromotionDetailNewPrice;

  @NonNull
  public final TextView textPromotionDetailPercent;

  @NonNull
  public final TextView textPromotionDetailPriceOld;

  @NonNull
  public final TextView textPromotionDetailTitle;

  @NonNull
  public final TextView textPromotionDetailValidityInfo;

  @NonNull
  public final TextView textPromotionsUnitPrice;

  /**
   * The constructor is private, so instances come only from bind, after all nineteen views have
   * been found and cast.
   */
  private PromotionsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageCountdownIcon, @NonNull ImageView imagePromotionDetail,
      @NonNull ImageView imageStarline, @NonNull ConstraintLayout layoutDiscount,
      @NonNull LinearLayout layoutDiscountTimer, @NonNull LinearLayout layoutNewPrice,
      @NonNull LinearLayout linearLayout, @NonNull TextView textDiscountCountdown,
      @NonNull TextView textPromotionDetailCurrency, @NonNull TextView textPromotionDetailDiscount,
      @NonNull TextView textPromotionDetailDiscountLabel,
      @NonNull TextView textPromotionDetailDiscountType,
      @NonNull TextView textPromotionDetailInfo, @NonNull TextView textPromotionDetailNewPrice,
      @NonNull TextView textPromotionDetailPercent, @NonNull TextView textPromotionDetailPriceOld,
      @NonNull TextView textPromotionDetailTitle,
      @NonNull TextView textPromotionDetailValidityInfo,
      @NonNull TextView textPromotionsUnitPrice) {
    this.rootView = rootView;
    this.imageCountdownIcon = imageCountdownIcon;
    this.imagePromotionDetail = imagePromotionDetail;
    this.imageStarline = imageStarline;
    this.layoutDiscount = layoutDiscount;
    this.layoutDiscountTimer = layoutDiscountTimer;
    this.layoutNewPrice = layoutNewPrice;
    this.linearLayout = linearLayout;
    this.textDiscountCountdown = textDiscountCountdown;
    this.textPromotionDetailCurrency = textPromotionDetailCurrency;
    this.textPromotionDetailDiscount = textPromotionDetailDiscount;
    this.textPromotionDetailDiscountLabel = textPromotionDetailDiscountLabel;
    this.textPromotionDetailDiscountType = textPromotionDetailDiscountType;
    this.textPromotionDetailInfo = textPromotionDetailInfo;
    this.textPromotionDetailNewPrice = textPromotionDetailNewPrice;
    this.textPromotionDetailPercent = textPromotionDetailPercent;
    this.textPromotionDetailPriceOld = textPromotionDetailPriceOld;
    this.textPromotionDetailTitle = textPromotionDetailTitle;
    this.textPromotionDetailValidityInfo = textPromotionDetailValidityInfo;
    this.textPromotionsUnitPrice = textPromotionsUnitPrice;
  }

  /**
   * Returns the same object bind received. By the time an instance exists, that object is known to
   * be a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and never attaches. With no container, the inflater cannot turn the
   * root's layout_ attributes into layout parameters.
   */
  @NonNull
  public static PromotionsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent only shapes the root's layout
    // parameters, and the attaching happens separately just below.
    View root = inflater.inflate(R.layout.fragment_promotions_detail, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so a call with attachToParent true and a null parent
      // fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionsDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leads to the exception below.
    int id;
    // A break jumps past the return to the error path. id then holds the last id assigned, which
    // is the one whose lookup returned null.
    missingId: {
      id = R.id.imageCountdownIcon;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException,
      // not the missing-view exception, when the id exists on a view of another type.
      AppCompatImageView imageCountdownIcon = (AppCompatImageView) rootView.findViewById(id);
      if (imageCountdownIcon == null) {
        break missingId;
      }

      id = R.id.imagePromotionDetail;
      ImageView imagePromotionDetail = (ImageView) rootView.findViewById(id);
      if (imagePromotionDetail == null) {
        break missingId;
      }

      id = R.id.imageStarline;
      ImageView imageStarline = (ImageView) rootView.findViewById(id);
      if (imageStarline == null) {
        break missingId;
      }

      id = R.id.layoutDiscount;
      ConstraintLayout layoutDiscount = (ConstraintLayout) rootView.findViewById(id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.layoutDiscountTimer;
      LinearLayout layoutDiscountTimer = (LinearLayout) rootView.findViewById(id);
      if (layoutDiscountTimer == null) {
        break missingId;
      }

      id = R.id.layoutNewPrice;
      LinearLayout layoutNewPrice = (LinearLayout) rootView.findViewById(id);
      if (layoutNewPrice == null) {
        break missingId;
      }

      // The id is literally named linearLayout. Renaming it in the layout XML changes both this
      // constant and the public field.
      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textDiscountCountdown;
      TextView textDiscountCountdown = (TextView) rootView.findViewById(id);
      if (textDiscountCountdown == null) {
        break missingId;
      }

      id = R.id.textPromotionDetailCurrency;
      TextView textPromotionDetailCurrency = (TextView) rootView.findViewById(id);
      if (textPromotionDetailCurrency == null) {
        break missingId;
      }

      id = R.id.textPromotionDetailDiscount;
      TextView textPromotionDetailDiscount = (TextView) rootView.findViewById(id);
      if (textPromotionDetailDiscount == null) {
        break missingId;
      }

      id = R.id.textPromotionDetailDiscountLabel;
      TextView textPromotionDetailDiscountLabel = (TextView) rootView.findViewById(id);
      if (textPromotionDetailDiscountLabel == null) {
        break missingId;
      }

      id = R.id.textPromotionDetailDiscountType;
      TextView textPromotionDetailDiscountType = (TextView) rootView.findViewById(id);
      if (textPromotionDetailDiscountType == null) {
        break missingId;
      }

      id = R.id.textPromotionDetailInfo;
      TextView textPromotionDetailInfo = (TextView) rootView.findViewById(id);
      if (textPromotionDetailInfo == null) {
        break missingId;
      }

      id = R.id.textPromotionDetailNewPrice;
      TextView textPromotionDetailNewPrice = (TextView) rootView.findViewById(id);
      if (textPromotionDetailNewPrice == null) {
        break missingId;
      }

      id = R.id.textPromotionDetailPercent;
      TextView textPromotionDetailPercent = (TextView) rootView.findViewById(id);
      if (textPromotionDetailPercent == null) {
        break missingId;
      }

      id = R.id.textPromotionDetailPriceOld;
      TextView textPromotionDetailPriceOld = (TextView) rootView.findViewById(id);
      if (textPromotionDetailPriceOld == null) {
        break missingId;
      }

      id = R.id.textPromotionDetailTitle;
      TextView textPromotionDetailTitle = (TextView) rootView.findViewById(id);
      if (textPromotionDetailTitle == null) {
        break missingId;
      }

      id = R.id.textPromotionDetailValidityInfo;
      TextView textPromotionDetailValidityInfo = (TextView) rootView.findViewById(id);
      if (textPromotionDetailValidityInfo == null) {
        break missingId;
      }

      id = R.id.textPromotionsUnitPrice;
      TextView textPromotionsUnitPrice = (TextView) rootView.findViewById(id);
      if (textPromotionsUnitPrice == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException at this point, even though every child was found.
      return new PromotionsDetailBinding((LinearLayout) rootView, imageCountdownIcon,
          imagePromotionDetail, imageStarline, layoutDiscount, layoutDiscountTimer, layoutNewPrice,
          linearLayout, textDiscountCountdown, textPromotionDetailCurrency,
          textPromotionDetailDiscount, textPromotionDetailDiscountLabel,
          textPromotionDetailDiscountType, textPromotionDetailInfo, textPromotionDetailNewPrice,
          textPromotionDetailPercent, textPromotionDetailPriceOld, textPromotionDetailTitle,
          textPromotionDetailValidityInfo, textPromotionsUnitPrice);
    }
    // getResourceName turns the numeric id into the package:id/entry form. For example, if
    // textPromotionDetailInfo and textPromotionsUnitPrice are both absent, only the first is
    // named, because lookup stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
