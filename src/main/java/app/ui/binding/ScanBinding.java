/*
 * Holds the eight child views of a barcode scanning screen: two guidelines, close and flash
 * buttons, a logo, a hint text, a BarcodeView and a CustomViewfinder. The root is kept as a plain
 * View and never cast. There are no inflate methods, so the caller supplies the root to bind. bind
 * finds each child by ID in a fixed order and throws a NullPointerException naming the first one
 * that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.ixrara.clubcard.view.loading.CustomViewfinder;

import sk.tesco.clubcard.R;

public final class ScanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline scanLowerGuideline;

  @NonNull
  public final Guideline scanUpperGuideline;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * Found under the zxing_barcode_surface ID, so the layout must use that exact ID for this lookup
   * to succeed.
   */
  @NonNull
  public final BarcodeView barcodeView;

  /**
   * Found under zxing_viewfinder_view. The assignment throws ClassCastException if the view with
   * that ID is not a CustomViewfinder.
   */
  @NonNull
  public final CustomViewfinder viewfinder;

  private ScanBinding(@NonNull View rootView, @NonNull Guideline scanLowerGuideline,
      @NonNull Guideline scanUpperGuideline, @NonNull ImageButton closeButton,
      @NonNull ImageButton flashButton, @NonNull AppCompatImageView logoImage,
      @NonNull AppCompatTextView hintText, @NonNull BarcodeView barcodeView,
      @NonNull CustomViewfinder viewfinder) {
    this.rootView = rootView;
    this.scanLowerGuideline = scanLowerGuideline;
    this.scanUpperGuideline = scanUpperGuideline;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.logoImage = logoImage;
    this.hintText = hintText;
    this.barcodeView = barcodeView;
    this.viewfinder = viewfinder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching, so a break leaves id naming the failing view.
    // Control reaches the constructor only when all eight lookups succeed.
    missingId: {
      id = R.id.guidelineScanLower;
      Guideline scanLowerGuideline = rootView.findViewById(id);
      if (scanLowerGuideline == null) {
        break missingId;
      }

      id = R.id.guidelineScanUpper;
      Guideline scanUpperGuideline = rootView.findViewById(id);
      if (scanUpperGuideline == null) {
        break missingId;
      }

      id = R.id.imageButtonClose;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imageButtonFlash;
      ImageButton flashButton = rootView.findViewById(id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.imageScanLogo;
      AppCompatImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.textScanHint;
      AppCompatTextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_surface;
      BarcodeView barcodeView = rootView.findViewById(id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      CustomViewfinder viewfinder = rootView.findViewById(id);
      if (viewfinder == null) {
        break missingId;
      }

      // rootView is passed on as it was given, so any View that contains these IDs is accepted.
      return new ScanBinding(rootView, scanLowerGuideline, scanUpperGuideline, closeButton,
          flashButton, logoImage, hintText, barcodeView, viewfinder);
    }
    // If both guidelines are missing, only guidelineScanLower is reported, since it is searched
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
