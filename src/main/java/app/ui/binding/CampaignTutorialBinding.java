/*
 * Holds typed references to the views of the campaign tutorial dialog layout: a text button, a
 * dots indicator, a text container, a description text and a ViewPager2. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up each child by ID and builds the
 * binding, so every public field is non-null once an instance exists. The constructor is private,
 * so bind is the only way to get an instance. A missing view stops binding with a
 * NullPointerException that names its resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import sk.tesco.clubcard.R;

public final class CampaignTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonTextNext;

  @NonNull
  public final DotsIndicator indicatorCampaignTutorial;

  @NonNull
  public final ConstraintLayout layoutTexts;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final ViewPager2 viewPagerCalendarTutorial;

  private CampaignTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonTextNext, @NonNull DotsIndicator indicatorCampaignTutorial,
      @NonNull ConstraintLayout layoutTexts, @NonNull TextView textDescription,
      @NonNull ViewPager2 viewPagerCalendarTutorial) {
    this.rootView = rootView;
    this.buttonTextNext = buttonTextNext;
    this.indicatorCampaignTutorial = indicatorCampaignTutorial;
    this.layoutTexts = layoutTexts;
    this.textDescription = textDescription;
    this.viewPagerCalendarTutorial = viewPagerCalendarTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container; the
    // caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView below, so the
    // root is added once. Passing parent still lets the inflater apply layout params from it to
    // the root.
    View root = inflater.inflate(R.layout.dialog_campaign_tutorial, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignTutorialBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // id is set before each lookup, so on break it holds the ID of the first view not found.
    // Lookups run in field order, and the ones after the missing view never run.
    missingId: {
      id = R.id.buttonTextNext;
      // findViewById is generic, so a view of the wrong class fails with ClassCastException at
      // this assignment, not with the missing-view error.
      TextView buttonTextNext = rootView.findViewById(id);
      if (buttonTextNext == null) {
        break missingId;
      }

      id = R.id.indicatorCampaignTutorial;
      DotsIndicator indicatorCampaignTutorial = rootView.findViewById(id);
      if (indicatorCampaignTutorial == null) {
        break missingId;
      }

      id = R.id.layoutTexts;
      ConstraintLayout layoutTexts = rootView.findViewById(id);
      if (layoutTexts == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.viewPagerCalendarTutorial;
      ViewPager2 viewPagerCalendarTutorial = rootView.findViewById(id);
      if (viewPagerCalendarTutorial == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CampaignTutorialBinding((ConstraintLayout) rootView, buttonTextNext,
          indicatorCampaignTutorial, layoutTexts, textDescription, viewPagerCalendarTutorial);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
