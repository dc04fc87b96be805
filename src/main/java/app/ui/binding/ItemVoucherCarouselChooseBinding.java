/*
 * Binds item_voucher_carousel_choose, a NestedScrollView holding a title, a label text and two
 * included voucher layouts, mobile and standard. bind casts the root first, then finds each
 * include and wraps it with VoucherInfoBinding.bind, then finds the two texts. The root is exposed
 * twice, as rootView and as scrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ItemVoucherCarouselChooseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final VoucherInfoBinding layoutVoucherMobile;

  @NonNull
  public final VoucherInfoBinding layoutVoucherStandard;

  @NonNull
  public final TextView textVoucherChoiceTitle;

  @NonNull
  public final TextView textVoucherOrLabel;

  private ItemVoucherCarouselChooseBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull VoucherInfoBinding layoutVoucherMobile,
      @NonNull VoucherInfoBinding layoutVoucherStandard,
      @NonNull TextView textVoucherChoiceTitle, @NonNull TextView textVoucherOrLabel) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.layoutVoucherMobile = layoutVoucherMobile;
    this.layoutVoucherStandard = layoutVoucherStandard;
    this.textVoucherChoiceTitle = textVoucherChoiceTitle;
    this.textVoucherOrLabel = textVoucherOrLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherCarouselChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps root as the scroll view itself, which bind relies on
    // because it casts that root to NestedScrollView before anything else.
    View root = inflater.inflate(R.layout.item_voucher_carousel_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherCarouselChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Unlike the other bindings here, the root is cast before any lookup, so a root that is not
      // a NestedScrollView throws ClassCastException at once, even when children are also missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.layoutVoucherMobile;
      View layoutVoucherMobile = rootView.findViewById(id);
      if (layoutVoucherMobile == null) {
        break missingId;
      }
      // Each include is wrapped from its own root view, which keeps the mobile and standard
      // bindings separate even though both use VoucherInfoBinding.
      VoucherInfoBinding binding_layoutVoucherMobile = VoucherInfoBinding.bind(layoutVoucherMobile);

      id = R.id.layoutVoucherStandard;
      View layoutVoucherStandard = rootView.findViewById(id);
      if (layoutVoucherStandard == null) {
        break missingId;
      }
      // A missing standard include is reported as layoutVoucherStandard, and by then the mobile
      // binding has already been built.
      VoucherInfoBinding binding_layoutVoucherStandard = VoucherInfoBinding.bind(layoutVoucherStandard);

      id = R.id.textVoucherChoiceTitle;
      TextView textVoucherChoiceTitle = (TextView) rootView.findViewById(id);
      if (textVoucherChoiceTitle == null) {
        break missingId;
      }

      id = R.id.textVoucherOrLabel;
      TextView textVoucherOrLabel = (TextView) rootView.findViewById(id);
      if (textVoucherOrLabel == null) {
        break missingId;
      }

      return new ItemVoucherCarouselChooseBinding((NestedScrollView) rootView, scrollView,
          binding_layoutVoucherMobile, binding_layoutVoucherStandard, textVoucherChoiceTitle,
          textVoucherOrLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
