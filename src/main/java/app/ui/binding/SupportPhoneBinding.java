/*
 * Binds an already inflated ConstraintLayout and offers no inflate method, so callers pass in a
 * view that holds the layout. bind resolves five children by id and reuses the root itself as
 * layoutSupport, either returning a binding with every field set or throwing with the name of the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class SupportPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSupportPhone;

  @NonNull
  public final ImageView imageIconCall;

  @NonNull
  public final ImageView imageItemLogo;

  /**
   * The same object as rootView, so getRoot() and layoutSupport are interchangeable.
   */
  @NonNull
  public final ConstraintLayout layoutSupport;

  @NonNull
  public final TextView textSupportOperationTime;

  @NonNull
  public final TextView textTescoMobileMessage;

  private SupportPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSupportPhone, @NonNull ImageView imageIconCall,
      @NonNull ImageView imageItemLogo, @NonNull ConstraintLayout layoutSupport,
      @NonNull TextView textSupportOperationTime, @NonNull TextView textTescoMobileMessage) {
    this.rootView = rootView;
    this.buttonSupportPhone = buttonSupportPhone;
    this.imageIconCall = imageIconCall;
    this.imageItemLogo = imageItemLogo;
    this.layoutSupport = layoutSupport;
    this.textSupportOperationTime = textSupportOperationTime;
    this.textTescoMobileMessage = textTescoMobileMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportPhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      id = R.id.buttonSupportPhone;
      // If the view under this id is not a MaterialButton, the assignment throws
      // ClassCastException instead of reaching the missing-id error.
      MaterialButton buttonSupportPhone = rootView.findViewById(id);
      if (buttonSupportPhone == null) {
        break missingId;
      }

      id = R.id.imageIconCall;
      ImageView imageIconCall = rootView.findViewById(id);
      if (imageIconCall == null) {
        break missingId;
      }

      id = R.id.imageItemLogo;
      ImageView imageItemLogo = rootView.findViewById(id);
      if (imageItemLogo == null) {
        break missingId;
      }

      // No lookup here: the root is taken as layoutSupport, so a root that is not a
      // ConstraintLayout throws ClassCastException before the last two text views are checked.
      ConstraintLayout layoutSupport = (ConstraintLayout) rootView;

      id = R.id.textSupportOperationTime;
      TextView textSupportOperationTime = rootView.findViewById(id);
      if (textSupportOperationTime == null) {
        break missingId;
      }

      id = R.id.textTescoMobileMessage;
      TextView textTescoMobileMessage = rootView.findViewById(id);
      if (textTescoMobileMessage == null) {
        break missingId;
      }

      return new SupportPhoneBinding((ConstraintLayout) rootView, buttonSupportPhone, imageIconCall,
          imageItemLogo, layoutSupport, textSupportOperationTime, textTescoMobileMessage);
    }
    // id still names the failing lookup; the cast above sets no id, so layoutSupport can never be
    // the one reported as missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
