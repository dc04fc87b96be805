/*
 * Wraps the dialog_settings_marketing_consent layout in typed, non-null references to its nine
 * children: seven TextViews, a Guideline and a ProgressBar. Callers either inflate, which creates
 * the view tree and then delegates to bind, or call bind on a view that already holds that layout.
 * bind looks each child up by id under the root and either returns a complete binding or throws,
 * so no instance ever has a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class MarketingConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnCookiePolicy;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnRulesAndConditions;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  private MarketingConsentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnCookiePolicy, @NonNull TextView btnNo,
      @NonNull TextView btnRulesAndConditions, @NonNull TextView btnYes, @NonNull Guideline guideLine,
      @NonNull ProgressBar progressBar, @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCookiePolicy = btnCookiePolicy;
    this.btnNo = btnNo;
    this.btnRulesAndConditions = btnRulesAndConditions;
    this.btnYes = btnYes;
    this.guideLine = guideLine;
    this.progressBar = progressBar;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // turned into layout params until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is always done
    // by the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_settings_marketing_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingConsentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported; for example, with btnNo and textTitle both absent, id is R.id.btnNo at the
      // break.
      id = R.id.btnBack;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCookiePolicy;
      TextView btnCookiePolicy = rootView.findViewById(id);
      if (btnCookiePolicy == null) {
        break missingId;
      }

      id = R.id.btnNo;
      TextView btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnRulesAndConditions;
      TextView btnRulesAndConditions = rootView.findViewById(id);
      if (btnRulesAndConditions == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root itself must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new MarketingConsentBinding((ConstraintLayout) rootView, btnBack, btnCookiePolicy,
          btnNo, btnRulesAndConditions, btnYes, guideLine, progressBar, textMessage, textTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
