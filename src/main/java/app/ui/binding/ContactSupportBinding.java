/*
 * Binds the contact support screen layout: a LinearLayout root with a support menu list, two
 * titles, a ConstraintLayout and an included phone item. The included item is found as a plain
 * View and then passed to SupportPhoneBinding.bind, which gives it its own nested binding, exposed
 * as itemSupportMobile. Lookups run in field order, and the first one not found aborts with a
 * NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ContactSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SupportPhoneBinding itemSupportMobile;

  @NonNull
  public final RecyclerView recyclerSupportMenu;

  /**
   * This field is filled from the view with ID rootView, not from the root passed to bind; that
   * root is kept in the private rootView field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textSupportMobileTitle;

  @NonNull
  public final TextView textSupportTitle;

  private ContactSupportBinding(@NonNull LinearLayout rootView,
      @NonNull SupportPhoneBinding itemSupportMobile,
      @NonNull RecyclerView recyclerSupportMenu, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textSupportMobileTitle, @NonNull TextView textSupportTitle) {
    this.rootView = rootView;
    this.itemSupportMobile = itemSupportMobile;
    this.recyclerSupportMenu = recyclerSupportMenu;
    this.rootLayout = rootLayout;
    this.textSupportMobileTitle = textSupportMobileTitle;
    this.textSupportTitle = textSupportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSupportBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.itemSupportMobile;
      // Kept as a plain View because only the nested binding, not this view, is stored.
      View itemSupportMobile = rootView.findViewById(id);
      if (itemSupportMobile == null) {
        break missingId;
      }
      // Runs only after the included view is found. Any exception from the nested bind propagates
      // unchanged, and the later views are then not looked up.
      SupportPhoneBinding binding_itemSupportMobile = SupportPhoneBinding.bind(itemSupportMobile);

      id = R.id.recyclerSupportMenu;
      RecyclerView recyclerSupportMenu = rootView.findViewById(id);
      if (recyclerSupportMenu == null) {
        break missingId;
      }

      // The local is named rootView2 because the parameter already uses the name rootView.
      // findViewById also matches the view it is called on, so the root itself could carry this
      // ID.
      id = R.id.rootView;
      ConstraintLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.textSupportMobileTitle;
      TextView textSupportMobileTitle = rootView.findViewById(id);
      if (textSupportMobileTitle == null) {
        break missingId;
      }

      id = R.id.textSupportTitle;
      TextView textSupportTitle = rootView.findViewById(id);
      if (textSupportTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ContactSupportBinding((LinearLayout) rootView, binding_itemSupportMobile,
          recyclerSupportMenu, rootView2, textSupportMobileTitle, textSupportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
