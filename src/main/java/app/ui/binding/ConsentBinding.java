/*
 * Binds the consents screen layout: a LinearLayout root holding continue and help buttons, two
 * switches for push notifications and third-party analytics, the container for those switches, and
 * several texts. Callers use inflate, which inflates and then calls bind, or call bind directly on
 * a view that is already inflated. bind checks the ten children one at a time in field order and
 * constructs the binding only when all are present, so no field is null. The first absent child
 * ends the search and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class ConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  /**
   * buttonHelp is typed as TextView, so the view in the layout may be any TextView subclass.
   */
  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final ConstraintLayout layoutSwitches;

  @NonNull
  public final SwitchCompat switchPushNotifications;

  @NonNull
  public final SwitchCompat switchThirdPartyAnalytics;

  @NonNull
  public final TextView textChangeSettings;

  @NonNull
  public final TextView textConsentMessage;

  @NonNull
  public final TextView textConsentTitle;

  @NonNull
  public final TextView textNotificationConsent;

  @NonNull
  public final TextView textThirdPartyTracking;

  private ConsentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonContinue,
      @NonNull TextView buttonHelp, @NonNull ConstraintLayout layoutSwitches,
      @NonNull SwitchCompat switchPushNotifications,
      @NonNull SwitchCompat switchThirdPartyAnalytics, @NonNull TextView textChangeSettings,
      @NonNull TextView textConsentMessage, @NonNull TextView textConsentTitle,
      @NonNull TextView textNotificationConsent, @NonNull TextView textThirdPartyTracking) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonHelp = buttonHelp;
    this.layoutSwitches = layoutSwitches;
    this.switchPushNotifications = switchPushNotifications;
    this.switchThirdPartyAnalytics = switchThirdPartyAnalytics;
    this.textChangeSettings = textChangeSettings;
    this.textConsentMessage = textConsentMessage;
    this.textConsentTitle = textConsentTitle;
    this.textNotificationConsent = textNotificationConsent;
    this.textThirdPartyTracking = textThirdPartyTracking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied to the root, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the flag is honoured by addView below, so the root is
    // added once. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_consents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Each step records its ID in id before the lookup. For example, if switchPushNotifications is
    // found but switchThirdPartyAnalytics is not, id ends as R.id.switchThirdPartyAnalytics and
    // the four later lookups never run.
    missingId: {
      id = R.id.buttonContinue;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth, such as the switches inside layoutSwitches.
      MaterialButton buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonHelp;
      TextView buttonHelp = rootView.findViewById(id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.layoutSwitches;
      ConstraintLayout layoutSwitches = rootView.findViewById(id);
      if (layoutSwitches == null) {
        break missingId;
      }

      id = R.id.switchPushNotifications;
      SwitchCompat switchPushNotifications = rootView.findViewById(id);
      if (switchPushNotifications == null) {
        break missingId;
      }

      id = R.id.switchThirdPartyAnalytics;
      SwitchCompat switchThirdPartyAnalytics = rootView.findViewById(id);
      if (switchThirdPartyAnalytics == null) {
        break missingId;
      }

      id = R.id.textChangeSettings;
      TextView textChangeSettings = rootView.findViewById(id);
      if (textChangeSettings == null) {
        break missingId;
      }

      id = R.id.textConsentMessage;
      TextView textConsentMessage = rootView.findViewById(id);
      if (textConsentMessage == null) {
        break missingId;
      }

      id = R.id.textConsentTitle;
      TextView textConsentTitle = rootView.findViewById(id);
      if (textConsentTitle == null) {
        break missingId;
      }

      id = R.id.textNotificationConsent;
      TextView textNotificationConsent = rootView.findViewById(id);
      if (textNotificationConsent == null) {
        break missingId;
      }

      id = R.id.textThirdPartyTracking;
      TextView textThirdPartyTracking = rootView.findViewById(id);
      if (textThirdPartyTracking == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // after all lookups have succeeded.
      return new ConsentBinding((LinearLayout) rootView, buttonContinue, buttonHelp, layoutSwitches,
          switchPushNotifications, switchThirdPartyAnalytics, textChangeSettings, textConsentMessage,
          textConsentTitle, textNotificationConsent, textThirdPartyTracking);
    }
    // Reached only by a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
