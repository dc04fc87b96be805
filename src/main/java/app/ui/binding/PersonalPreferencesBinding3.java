/*
 * Binds the personal preferences screen layout: a LinearLayout root with a swipe-to-refresh view,
 * a nested scroll view, a floating action button and four included sections. Each included section
 * is found as a View and passed to the bind method of its own binding class, so cardAddress,
 * cardContactPrefs, cardPersonalDetails and layoutErrorPersonalPreferences hold nested bindings,
 * not views. inflate produces the root and delegates to bind. Binding succeeds only if all seven
 * children are found, checked in field order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrara.clubcard.view.SwipeToRefresh;

import sk.tesco.clubcard.R;

public final class PersonalPreferencesBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding type for each card is fixed in bind: cardAddress uses PersonalPreferencesBinding,
   * and cardPersonalDetails uses PersonalPreferencesBinding2.
   */
  @NonNull
  public final PersonalPreferencesBinding cardAddress;

  @NonNull
  public final ContactPreferencesBinding cardContactPrefs;

  @NonNull
  public final PersonalPreferencesBinding2 cardPersonalDetails;

  @NonNull
  public final FloatingActionButton floatingBarFormState;

  @NonNull
  public final PersonalPreferencesErrorBinding layoutErrorPersonalPreferences;

  @NonNull
  public final NestedScrollView layoutPersonalDetail;

  @NonNull
  public final SwipeToRefresh swipeRefreshPersonalPreferences;

  private PersonalPreferencesBinding3(@NonNull LinearLayout rootView,
      @NonNull PersonalPreferencesBinding cardAddress,
      @NonNull ContactPreferencesBinding cardContactPrefs,
      @NonNull PersonalPreferencesBinding2 cardPersonalDetails,
      @NonNull FloatingActionButton floatingBarFormState,
      @NonNull PersonalPreferencesErrorBinding layoutErrorPersonalPreferences,
      @NonNull NestedScrollView layoutPersonalDetail,
      @NonNull SwipeToRefresh swipeRefreshPersonalPreferences) {
    this.rootView = rootView;
    this.cardAddress = cardAddress;
    this.cardContactPrefs = cardContactPrefs;
    this.cardPersonalDetails = cardPersonalDetails;
    this.floatingBarFormState = floatingBarFormState;
    this.layoutErrorPersonalPreferences = layoutErrorPersonalPreferences;
    this.layoutPersonalDetail = layoutPersonalDetail;
    this.swipeRefreshPersonalPreferences = swipeRefreshPersonalPreferences;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPreferencesBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPreferencesBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does it when requested, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_personal_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalPreferencesBinding3 bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Each nested bind runs right after its view is found, so a failure inside the address card
    // surfaces before cardContactPrefs is looked up. The error built below names only IDs looked
    // up here; exceptions from nested binds pass through unchanged.
    missingId: {
      id = R.id.cardAddress;
      View cardAddress = rootView.findViewById(id);
      if (cardAddress == null) {
        break missingId;
      }
      PersonalPreferencesBinding binding__cardAddress = PersonalPreferencesBinding.bind(cardAddress);

      id = R.id.cardContactPrefs;
      View cardContactPrefs = rootView.findViewById(id);
      if (cardContactPrefs == null) {
        break missingId;
      }
      ContactPreferencesBinding binding__cardContactPrefs = ContactPreferencesBinding.bind(cardContactPrefs);

      id = R.id.cardPersonalDetails;
      View cardPersonalDetails = rootView.findViewById(id);
      if (cardPersonalDetails == null) {
        break missingId;
      }
      PersonalPreferencesBinding2 binding__cardPersonalDetails = PersonalPreferencesBinding2.bind(cardPersonalDetails);

      // The floating button, scroll view and refresh view are looked up directly, with no nested
      // binding.
      id = R.id.floatingBarFormState;
      FloatingActionButton floatingBarFormState = rootView.findViewById(id);
      if (floatingBarFormState == null) {
        break missingId;
      }

      id = R.id.layoutErrorPersonalPreferences;
      View layoutErrorPersonalPreferences = rootView.findViewById(id);
      if (layoutErrorPersonalPreferences == null) {
        break missingId;
      }
      PersonalPreferencesErrorBinding binding__layoutErrorPersonalPreferences = PersonalPreferencesErrorBinding.bind(layoutErrorPersonalPreferences);

      id = R.id.layoutPersonalDetail;
      // A view here of a class other than the declared one fails with ClassCastException at the
      // assignment, not with the missing-view error.
      NestedScrollView layoutPersonalDetail = rootView.findViewById(id);
      if (layoutPersonalDetail == null) {
        break missingId;
      }

      id = R.id.swipeRefreshPersonalPreferences;
      SwipeToRefresh swipeRefreshPersonalPreferences = rootView.findViewById(id);
      if (swipeRefreshPersonalPreferences == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PersonalPreferencesBinding3((LinearLayout) rootView, binding__cardAddress,
          binding__cardContactPrefs, binding__cardPersonalDetails, floatingBarFormState,
          binding__layoutErrorPersonalPreferences, layoutPersonalDetail,
          swipeRefreshPersonalPreferences);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
