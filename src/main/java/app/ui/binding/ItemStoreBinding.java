/*
 * Binds a store list item to its ConstraintLayout root and nine children: two guidelines, two
 * icons, four store texts and a background view. inflate builds the item and delegates to bind.
 * bind runs one lookup per child, in declaration order, and builds the binding only when all nine
 * exist. If any is absent, bind throws a NullPointerException carrying the resource name of the
 * first missing id. Callers can therefore read every public field without a null check once they
 * hold an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ItemStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageIconNavigate;

  @NonNull
  public final ImageView imageIconStore;

  @NonNull
  public final TextView textStoreAddress;

  @NonNull
  public final TextView textStoreDistance;

  @NonNull
  public final TextView textStoreName;

  @NonNull
  public final TextView textStoreStatus;

  /**
   * Typed as plain View, so whatever widget the layout uses under this id is accepted.
   */
  @NonNull
  public final View viewStoreTypeBackground;

  /**
   * Private, so the ten references are filled only by bind after each has passed its null check.
   */
  private ItemStoreBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageIconNavigate,
      @NonNull ImageView imageIconStore, @NonNull TextView textStoreAddress,
      @NonNull TextView textStoreDistance, @NonNull TextView textStoreName,
      @NonNull TextView textStoreStatus, @NonNull View viewStoreTypeBackground) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageIconNavigate = imageIconNavigate;
    this.imageIconStore = imageIconStore;
    this.textStoreAddress = textStoreAddress;
    this.textStoreDistance = textStoreDistance;
    this.textStoreName = textStoreName;
    this.textStoreStatus = textStoreStatus;
    this.viewStoreTypeBackground = viewStoreTypeBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added to parent after inflating, so parent must not be
    // null. The returned binding always wraps the item root.
    View root = inflater.inflate(R.layout.item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to the error below.
    int id;
    missingId: {
      // Both guidelines are required even though they hold no content. A layout without
      // guidelineEnd fails here before any other child is checked.
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageIconNavigate;
      // Each cast throws ClassCastException instead of returning null when the id belongs to
      // another view type, so such a mismatch skips the missing-id message.
      ImageView imageIconNavigate = (ImageView) rootView.findViewById(id);
      if (imageIconNavigate == null) {
        break missingId;
      }

      id = R.id.imageIconStore;
      ImageView imageIconStore = (ImageView) rootView.findViewById(id);
      if (imageIconStore == null) {
        break missingId;
      }

      id = R.id.textStoreAddress;
      TextView textStoreAddress = (TextView) rootView.findViewById(id);
      if (textStoreAddress == null) {
        break missingId;
      }

      id = R.id.textStoreDistance;
      TextView textStoreDistance = (TextView) rootView.findViewById(id);
      if (textStoreDistance == null) {
        break missingId;
      }

      id = R.id.textStoreName;
      TextView textStoreName = (TextView) rootView.findViewById(id);
      if (textStoreName == null) {
        break missingId;
      }

      id = R.id.textStoreStatus;
      TextView textStoreStatus = (TextView) rootView.findViewById(id);
      if (textStoreStatus == null) {
        break missingId;
      }

      id = R.id.viewStoreTypeBackground;
      // No cast is needed for this background view, so only its absence, never its type, can fail
      // here.
      View viewStoreTypeBackground = rootView.findViewById(id);
      if (viewStoreTypeBackground == null) {
        break missingId;
      }

      // The root cast happens after all nine lookups. For example, a root that is a LinearLayout
      // passes every child check and then fails here with ClassCastException.
      return new ItemStoreBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          imageIconNavigate, imageIconStore, textStoreAddress, textStoreDistance, textStoreName,
          textStoreStatus, viewStoreTypeBackground);
    }
    // id is reassigned before each search, so it always names the lookup that broke out, for
    // example the one ending in id/textStoreStatus when only that text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
