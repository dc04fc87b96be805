/*
 * Inflates the calendar tutorial layout and keeps typed references to its image and Lottie
 * animation, so callers skip repeated findViewById calls. Both inflate overloads end in bind,
 * which looks up each required child in a fixed order and either builds the binding or throws
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import sk.tesco.clubcard.R;

public final class CalendarTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView calendarImage;

  @NonNull
  public final LottieAnimationView tutorialAnimation;

  private CalendarTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView calendarImage,
      @NonNull LottieAnimationView tutorialAnimation) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.tutorialAnimation = tutorialAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and adding it is a separate step, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageCalendarTutorial;
      AppCompatImageView calendarImage = rootView.findViewById(id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.lottieCalendarTutorial;
      LottieAnimationView tutorialAnimation = rootView.findViewById(id);
      if (tutorialAnimation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CalendarTutorialBinding((ConstraintLayout) rootView, calendarImage,
          tutorialAnimation);
    }
    // Reached only by a break, so id names the failed lookup: with the image present but no
    // animation, it is lottieCalendarTutorial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
