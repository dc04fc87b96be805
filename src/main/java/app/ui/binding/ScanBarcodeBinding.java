/*
 * Wraps the barcode scanning screen, a FrameLayout root holding one DecoratedBarcodeView. Both
 * inflate paths end in bind, which fails with the resource name of zxingBarcodeScanner if that
 * view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import sk.tesco.clubcard.R;

public final class ScanBarcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Scanner view from the barcodescanner library; this binding only finds it and leaves camera
   * start, pause and decoding setup to its caller.
   */
  @NonNull
  public final DecoratedBarcodeView scanner;

  private ScanBarcodeBinding(@NonNull FrameLayout rootView,
      @NonNull DecoratedBarcodeView scanner) {
    this.root = rootView;
    this.scanner = scanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always gets the inflated FrameLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_scan_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBarcodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.zxingBarcodeScanner;
      DecoratedBarcodeView scanner = rootView.findViewById(id);
      if (scanner == null) {
        break missingId;
      }

      return new ScanBarcodeBinding((FrameLayout) rootView, scanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
