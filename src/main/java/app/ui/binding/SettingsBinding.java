/*
 * Binds the fragment_settings layout, a LinearLayout root holding settings and consents cards,
 * into one object that exposes twenty-three child views as typed final fields. Callers inflate
 * through either overload or pass an existing tree to bind, and every route ends in bind. bind
 * checks each child in the order the fields are declared and builds the object only after all of
 * them are found. A missing child stops it with a NullPointerException naming that child, so no
 * partly filled binding is ever returned. The ConstraintLayout in rootLayout is a different view
 * from the private root: it is found inside the tree under the id named rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * The layout root as passed to bind and returned by getRoot; unlike rootLayout, it is cast
   * rather than looked up.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardConsents;

  @NonNull
  public final CardView cardSettings;

  @NonNull
  public final ConstraintLayout layoutConsents;

  @NonNull
  public final ConstraintLayout layoutItemBiometric;

  @NonNull
  public final ConstraintLayout layoutItemChangeLanguage;

  /**
   * Typed as FrameLayout, unlike the ConstraintLayout rows around it. The view under this id must
   * be a FrameLayout or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutItemChangePin;

  @NonNull
  public final FrameLayout layoutItemMarketingConsent;

  @NonNull
  public final ConstraintLayout layoutItemNotification;

  /**
   * Holds the view with id R.id.rootView found in the tree, not the binding's root; the field name
   * differs from the id, and the private rootView field is a different view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The first of three SwitchCompat toggles; bind only finds them, and reading or changing their
   * checked state is up to the caller.
   */
  @NonNull
  public final SwitchCompat switchConsentAnalytics;

  @NonNull
  public final SwitchCompat switchFingerprint;

  @NonNull
  public final SwitchCompat switchNotifications;

  @NonNull
  public final TextView textAnalyticsConsentDesc;

  @NonNull
  public final TextView textChangeLanguage;

  @NonNull
  public final TextView textChangePin;

  @NonNull
  public final TextView textConsentAnalyticsTitle;

  @NonNull
  public final TextView textCurrentLanguageShort;

  @NonNull
  public final TextView textHeaderConsents;

  @NonNull
  public final TextView textHeaderSettings;

  @NonNull
  public final TextView textMarketingConsent;

  @NonNull
  public final TextView textNotifications;

  @NonNull
  public final TextView textNotificationsConsentDesc;

  @NonNull
  public final TextView textPinSwitch;

  /**
   * Takes the root plus all twenty-three children in declaration order. bind passes them by
   * position, so adding, removing or reordering a view means changing both this parameter list and
   * the call in bind together.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardConsents,
      @NonNull CardView cardSettings, @NonNull ConstraintLayout layoutConsents,
      @NonNull ConstraintLayout layoutItemBiometric,
      @NonNull ConstraintLayout layoutItemChangeLanguage, @NonNull FrameLayout layoutItemChangePin,
      @NonNull FrameLayout layoutItemMarketingConsent,
      @NonNull ConstraintLayout layoutItemNotification, @NonNull ConstraintLayout rootLayout,
      @NonNull SwitchCompat switchConsentAnalytics, @NonNull SwitchCompat switchFingerprint,
      @NonNull SwitchCompat switchNotifications, @NonNull TextView textAnalyticsConsentDesc,
      @NonNull TextView textChangeLanguage, @NonNull TextView textChangePin,
      @NonNull TextView textConsentAnalyticsTitle, @NonNull TextView textCurrentLanguageShort,
      @NonNull TextView textHeaderConsents, @NonNull TextView textHeaderSettings,
      @NonNull TextView textMarketingConsent, @NonNull TextView textNotifications,
      @NonNull TextView textNotificationsConsentDesc, @NonNull TextView textPinSwitch) {
    this.rootView = rootView;
    this.cardConsents = cardConsents;
    this.cardSettings = cardSettings;
    this.layoutConsents = layoutConsents;
    this.layoutItemBiometric = layoutItemBiometric;
    this.layoutItemChangeLanguage = layoutItemChangeLanguage;
    this.layoutItemChangePin = layoutItemChangePin;
    this.layoutItemMarketingConsent = layoutItemMarketingConsent;
    this.layoutItemNotification = layoutItemNotification;
    this.rootLayout = rootLayout;
    this.switchConsentAnalytics = switchConsentAnalytics;
    this.switchFingerprint = switchFingerprint;
    this.switchNotifications = switchNotifications;
    this.textAnalyticsConsentDesc = textAnalyticsConsentDesc;
    this.textChangeLanguage = textChangeLanguage;
    this.textChangePin = textChangePin;
    this.textConsentAnalyticsTitle = textConsentAnalyticsTitle;
    this.textCurrentLanguageShort = textCurrentLanguageShort;
    this.textHeaderConsents = textHeaderConsents;
    this.textHeaderSettings = textHeaderSettings;
    this.textMarketingConsent = textMarketingConsent;
    this.textNotifications = textNotifications;
    this.textNotificationsConsentDesc = textNotificationsConsentDesc;
    this.textPinSwitch = textPinSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater applies no layout params from a container and nothing is
   * attached; the caller places getRoot().
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is a separate addView, so bind always sees the
    // inflated LinearLayout root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cardConsents;
      CardView cardConsents = rootView.findViewById(R.id.cardConsents);
      if (cardConsents == null) {
        break missingId;
      }

      id = R.id.cardSettings;
      CardView cardSettings = rootView.findViewById(R.id.cardSettings);
      if (cardSettings == null) {
        break missingId;
      }

      id = R.id.layoutConsents;
      ConstraintLayout layoutConsents = rootView.findViewById(R.id.layoutConsents);
      if (layoutConsents == null) {
        break missingId;
      }

      id = R.id.layoutItemBiometric;
      ConstraintLayout layoutItemBiometric = rootView.findViewById(R.id.layoutItemBiometric);
      if (layoutItemBiometric == null) {
        break missingId;
      }

      id = R.id.layoutItemChangeLanguage;
      ConstraintLayout layoutItemChangeLanguage = rootView.findViewById(R.id.layoutItemChangeLanguage);
      if (layoutItemChangeLanguage == null) {
        break missingId;
      }

      id = R.id.layoutItemChangePin;
      FrameLayout layoutItemChangePin = rootView.findViewById(R.id.layoutItemChangePin);
      if (layoutItemChangePin == null) {
        break missingId;
      }

      id = R.id.layoutItemMarketingConsent;
      FrameLayout layoutItemMarketingConsent = rootView.findViewById(R.id.layoutItemMarketingConsent);
      if (layoutItemMarketingConsent == null) {
        break missingId;
      }

      id = R.id.layoutItemNotification;
      ConstraintLayout layoutItemNotification = rootView.findViewById(R.id.layoutItemNotification);
      if (layoutItemNotification == null) {
        break missingId;
      }

      // findViewById also checks rootView itself, so this id has to belong to a ConstraintLayout.
      // If the LinearLayout root carried it, the assignment would throw ClassCastException. If
      // this view is absent, the message names id/rootView, not rootLayout.
      id = R.id.rootView;
      ConstraintLayout rootLayout = rootView.findViewById(R.id.rootView);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.switchConsentAnalytics;
      SwitchCompat switchConsentAnalytics = rootView.findViewById(R.id.switchConsentAnalytics);
      if (switchConsentAnalytics == null) {
        break missingId;
      }

      id = R.id.switchFingerprint;
      SwitchCompat switchFingerprint = rootView.findViewById(R.id.switchFingerprint);
      if (switchFingerprint == null) {
        break missingId;
      }

      id = R.id.switchNotifications;
      SwitchCompat switchNotifications = rootView.findViewById(R.id.switchNotifications);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.textAnalyticsConsentDesc;
      TextView textAnalyticsConsentDesc = rootView.findViewById(R.id.textAnalyticsConsentDesc);
      if (textAnalyticsConsentDesc == null) {
        break missingId;
      }

      id = R.id.textChangeLanguage;
      TextView textChangeLanguage = rootView.findViewById(R.id.textChangeLanguage);
      if (textChangeLanguage == null) {
        break missingId;
      }

      id = R.id.textChangePin;
      TextView textChangePin = rootView.findViewById(R.id.textChangePin);
      if (textChangePin == null) {
        break missingId;
      }

      id = R.id.textConsentAnalyticsTitle;
      TextView textConsentAnalyticsTitle = rootView.findViewById(R.id.textConsentAnalyticsTitle);
      if (textConsentAnalyticsTitle == null) {
        break missingId;
      }

      id = R.id.textCurrentLanguageShort;
      TextView textCurrentLanguageShort = rootView.findViewById(R.id.textCurrentLanguageShort);
      if (textCurrentLanguageShort == null) {
        break missingId;
      }

      id = R.id.textHeaderConsents;
      TextView textHeaderConsents = rootView.findViewById(R.id.textHeaderConsents);
      if (textHeaderConsents == null) {
        break missingId;
      }

      id = R.id.textHeaderSettings;
      TextView textHeaderSettings = rootView.findViewById(R.id.textHeaderSettings);
      if (textHeaderSettings == null) {
        break missingId;
      }

      id = R.id.textMarketingConsent;
      TextView textMarketingConsent = rootView.findViewById(R.id.textMarketingConsent);
      if (textMarketingConsent == null) {
        break missingId;
      }

      id = R.id.textNotifications;
      TextView textNotifications = rootView.findViewById(R.id.textNotifications);
      if (textNotifications == null) {
        break missingId;
      }

      id = R.id.textNotificationsConsentDesc;
      TextView textNotificationsConsentDesc = rootView.findViewById(R.id.textNotificationsConsentDesc);
      if (textNotificationsConsentDesc == null) {
        break missingId;
      }

      id = R.id.textPinSwitch;
      TextView textPinSwitch = rootView.findViewById(R.id.textPinSwitch);
      if (textPinSwitch == null) {
        break missingId;
      }

      // Arguments are matched to the constructor by position only. Neighbouring arguments of the
      // same type, such as the three switches, could be swapped without any compile error.
      return new SettingsBinding((LinearLayout) rootView, cardConsents, cardSettings,
          layoutConsents, layoutItemBiometric, layoutItemChangeLanguage, layoutItemChangePin,
          layoutItemMarketingConsent, layoutItemNotification, rootLayout, switchConsentAnalytics,
          switchFingerprint, switchNotifications, textAnalyticsConsentDesc, textChangeLanguage,
          textChangePin, textConsentAnalyticsTitle, textCurrentLanguageShort, textHeaderConsents,
          textHeaderSettings, textMarketingConsent, textNotifications, textNotificationsConsentDesc,
          textPinSwitch);
    }
    // Only the first missing view in lookup order is reported; a tree lacking both
    // switchFingerprint and textPinSwitch gives a message ending in id/switchFingerprint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
