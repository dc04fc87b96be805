/*
 * Binds item_voucher_carousel_standard: inflate creates the layout under a parent, and bind
 * collects the barcode and logo images, the included voucher info tile and the code text, pairing
 * them with the scroll-view root. A binding is only returned when every required view exists;
 * otherwise bind throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * Binding for item_voucher_carousel_standard. The NestedScrollView root is exposed twice, through
 * getRoot() and as itemCarouselRoot; layoutVoucherStandard is the included voucher info tile.
 */
public final class ItemVoucherCarouselStandardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageBarcode;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final NestedScrollView itemCarouselRoot;

  /**
   * Built by VoucherInfoBinding.bind over the included tile during bind.
   */
  @NonNull
  public final VoucherInfoBinding layoutVoucherStandard;

  @NonNull
  public final TextView textCode;

  private ItemVoucherCarouselStandardBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageBarcode, @NonNull ImageView imageLogo,
      @NonNull NestedScrollView itemCarouselRoot, @NonNull VoucherInfoBinding layoutVoucherStandard,
      @NonNull TextView textCode) {
    this.rootView = rootView;
    this.imageBarcode = imageBarcode;
    this.imageLogo = imageLogo;
    this.itemCarouselRoot = itemCarouselRoot;
    this.layoutVoucherStandard = layoutVoucherStandard;
    this.textCode = textCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must be non-null and the view is added to it at once;
   * containers that add children themselves need false.
   */
  @NonNull
  public static ItemVoucherCarouselStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voucher_carousel_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherCarouselStandardBinding bind(@NonNull View rootView) {
    int id;
    // The root's own cast involves no lookup and leaves id unchanged, so a missing
    // layoutVoucherStandard is still reported by its own id.
    missingId: {
      id = R.id.imageBarcode;
      ImageView imageBarcode = (ImageView) rootView.findViewById(id);
      if (imageBarcode == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = (ImageView) rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      // itemCarouselRoot is the root itself and needs no lookup.
      NestedScrollView itemCarouselRoot = (NestedScrollView) rootView;

      id = R.id.layoutVoucherStandard;
      // The include is found as a plain View and only then bound as VoucherInfoBinding, which is
      // kept in place of the view.
      View layoutVoucherStandard = rootView.findViewById(id);
      if (layoutVoucherStandard == null) {
        break missingId;
      }
      VoucherInfoBinding binding_layoutVoucherStandard = VoucherInfoBinding.bind(layoutVoucherStandard);

      id = R.id.textCode;
      TextView textCode = (TextView) rootView.findViewById(id);
      if (textCode == null) {
        break missingId;
      }

      // If the root is not a NestedScrollView, the earlier cast to itemCarouselRoot has already
      // thrown ClassCastException before this line.
      return new ItemVoucherCarouselStandardBinding((NestedScrollView) rootView, imageBarcode,
          imageLogo, itemCarouselRoot, binding_layoutVoucherStandard, textCode);
    }
    // With imageLogo absent, id is R.id.imageLogo and the message ends in ":id/imageLogo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
