/*
 * Collects the onboarding screen's views under a ConstraintLayout root: a ViewPager with a page
 * indicator, title and description text, a large button, a skip text and a guideline. inflate
 * creates the layout and delegates to bind, which walks seven ids in order and throws on the first
 * missing one, so a returned binding has every field set. The binding holds references only; it
 * does not connect the pager to the indicator or attach any click handling.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import net.alexandroid.utils.indicators.IndicatorsView;

import sk.tesco.clubcard.R;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonOnboardingBig;

  /**
   * A Guideline is a zero-size ConstraintLayout helper; it is bound like any view, so removing it
   * from the layout makes bind throw even though nothing is drawn for it.
   */
  @NonNull
  public final Guideline guidelineAnim;

  @NonNull
  public final IndicatorsView indicatorOnboarding;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView textOnboardingDescription;

  @NonNull
  public final TextView textOnboardingTitle;

  @NonNull
  public final ViewPager viewPagerOnboarding;

  private OnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonOnboardingBig, @NonNull Guideline guidelineAnim,
      @NonNull IndicatorsView indicatorOnboarding, @NonNull TextView skipText,
      @NonNull TextView textOnboardingDescription, @NonNull TextView textOnboardingTitle,
      @NonNull ViewPager viewPagerOnboarding) {
    this.rootView = rootView;
    this.buttonOnboardingBig = buttonOnboardingBig;
    this.guidelineAnim = guidelineAnim;
    this.indicatorOnboarding = indicatorOnboarding;
    this.skipText = skipText;
    this.textOnboardingDescription = textOnboardingDescription;
    this.textOnboardingTitle = textOnboardingTitle;
    this.viewPagerOnboarding = viewPagerOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so the root's layout_ attributes are ignored at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent provide layout params; attachToParent
    // then adds the root, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // The labelled block gives one exit for all seven checks: a break skips the constructor and
    // falls to the throw with id still naming the view that failed, for example R.id.skipText when
    // the skip text is absent and the first three views were found.
    missingId: {
      id = R.id.buttonOnboardingBig;
      MaterialButton buttonOnboardingBig = rootView.findViewById(id);
      if (buttonOnboardingBig == null) {
        break missingId;
      }

      id = R.id.guidelineAnim;
      Guideline guidelineAnim = rootView.findViewById(id);
      if (guidelineAnim == null) {
        break missingId;
      }

      id = R.id.indicatorOnboarding;
      IndicatorsView indicatorOnboarding = rootView.findViewById(id);
      if (indicatorOnboarding == null) {
        break missingId;
      }

      id = R.id.skipText;
      TextView skipText = rootView.findViewById(id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.textOnboardingDescription;
      TextView textOnboardingDescription = rootView.findViewById(id);
      if (textOnboardingDescription == null) {
        break missingId;
      }

      id = R.id.textOnboardingTitle;
      TextView textOnboardingTitle = rootView.findViewById(id);
      if (textOnboardingTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerOnboarding;
      ViewPager viewPagerOnboarding = rootView.findViewById(id);
      if (viewPagerOnboarding == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and it runs only after all seven
      // children have been resolved.
      return new OnboardingBinding((ConstraintLayout) rootView, buttonOnboardingBig,
          guidelineAnim, indicatorOnboarding, skipText, textOnboardingDescription,
          textOnboardingTitle, viewPagerOnboarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
