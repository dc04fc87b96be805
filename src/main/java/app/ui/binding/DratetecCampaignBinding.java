/*
 * Binds an already inflated campaign layout with join controls: two barriers, two buttons, three
 * nested constraint layouts, a progress bar, a terms switch and four text views. There is no
 * inflate method, and the root is kept as a plain View, so bind accepts a root of any view type
 * and never casts it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class DratetecCampaignBinding implements ViewBinding {
  /**
   * Held as View because bind never casts the root, and getRoot returns it untyped.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final MaterialButton howItWorksButton;

  @NonNull
  public final MaterialButton joinButton;

  @NonNull
  public final ConstraintLayout campaignLayout;

  @NonNull
  public final ConstraintLayout joinLayout;

  @NonNull
  public final ConstraintLayout stateLayout;

  @NonNull
  public final ProgressBar joinProgress;

  @NonNull
  public final SwitchCompat termsSwitch;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView termsText;

  private DratetecCampaignBinding(@NonNull View rootView, @NonNull Barrier barrierBottom,
      @NonNull Barrier barrierTop, @NonNull MaterialButton howItWorksButton,
      @NonNull MaterialButton joinButton, @NonNull ConstraintLayout campaignLayout,
      @NonNull ConstraintLayout joinLayout, @NonNull ConstraintLayout stateLayout,
      @NonNull ProgressBar joinProgress, @NonNull SwitchCompat termsSwitch,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView titleText, @NonNull TextView termsText) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.howItWorksButton = howItWorksButton;
    this.joinButton = joinButton;
    this.campaignLayout = campaignLayout;
    this.joinLayout = joinLayout;
    this.stateLayout = stateLayout;
    this.joinProgress = joinProgress;
    this.termsSwitch = termsSwitch;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every one of the thirteen children is required; each lookup sets id before calling
   * findViewById, so a null result can break out with the matching id.
   */
  @NonNull
  public static DratetecCampaignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in alphabetical order of resource name, and that order decides which id is
      // reported when several are missing.
      id = R.id.barrierDratetecCampaignTermsBottom;
      Barrier barrierBottom = rootView.findViewById(id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrierDratetecCampaignTermsTop;
      Barrier barrierTop = rootView.findViewById(id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.buttonCampaignJoinHowItWorks;
      MaterialButton howItWorksButton = rootView.findViewById(id);
      if (howItWorksButton == null) {
        break missingId;
      }

      id = R.id.buttonJoinDratetecProgram;
      MaterialButton joinButton = rootView.findViewById(id);
      if (joinButton == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, including rootView itself, so these layouts need
      // not be direct children of the root.
      id = R.id.layoutDratetecCampaign;
      ConstraintLayout campaignLayout = rootView.findViewById(id);
      if (campaignLayout == null) {
        break missingId;
      }

      id = R.id.layoutDratetecCampaignJoin;
      ConstraintLayout joinLayout = rootView.findViewById(id);
      if (joinLayout == null) {
        break missingId;
      }

      id = R.id.layoutDratetecCampaignState;
      ConstraintLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.progressDratetecJoin;
      ProgressBar joinProgress = rootView.findViewById(id);
      if (joinProgress == null) {
        break missingId;
      }

      // The switch is typed SwitchCompat, so the view found under switchDratetecTerms must be that
      // class or a subclass, or the assignment throws ClassCastException.
      id = R.id.switchDratetecTerms;
      SwitchCompat termsSwitch = rootView.findViewById(id);
      if (termsSwitch == null) {
        break missingId;
      }

      id = R.id.textDratetecCampaignSubtitle;
      AppCompatTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textDratetecCampaignTime;
      AppCompatTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.textDratetecCampaignTitle;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textDratetecTerms;
      TextView termsText = rootView.findViewById(id);
      if (termsText == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups succeeded; the binding keeps the root exactly as it
      // was passed.
      return new DratetecCampaignBinding(rootView, barrierBottom, barrierTop, howItWorksButton,
          joinButton, campaignLayout, joinLayout, stateLayout, joinProgress, termsSwitch,
          subtitleText, timeText, titleText, termsText);
    }
    // For example, with both barriers present but the how-it-works button missing, id is
    // buttonCampaignJoinHowItWorks and that name appears in the message; later children are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full name from getResourceName, which includes the package and type
    // prefix, not only the entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
