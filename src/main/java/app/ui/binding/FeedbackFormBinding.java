/*
 * Binds the views of fragment_feedback_form to typed fields so callers avoid repeated findViewById
 * calls. Either inflate overload inflates the layout and passes the result to bind. bind looks up
 * each required child by ID and throws a NullPointerException naming the first one absent;
 * otherwise it passes every reference to the private constructor. The resulting object never
 * changes after construction. Its LinearLayout root is exposed through getRoot, while the child
 * with ID rootView is a separate ConstraintLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class FeedbackFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MaterialButton buttonSendReport;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final RadioGroup groupMessageCategory;

  @NonNull
  public final CardView layoutCategoryGroup;

  @NonNull
  public final CardView layoutMessage;

  @NonNull
  public final ProgressBar progressFeedback;

  @NonNull
  public final RadioButton radioCategoryGeneral;

  @NonNull
  public final RadioButton radioCategoryTechnical;

  /**
   * This is the child view with ID rootView, not the binding's root. A successful bind proves the
   * two differ, because a LinearLayout root matching this ID would fail the ConstraintLayout cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textCharsCurrent;

  @NonNull
  public final TextView textCharsTotal;

  @NonNull
  public final TextView textFeedbackCategory;

  @NonNull
  public final TextView textFeedbackMessageTitle;

  private FeedbackFormBinding(@NonNull LinearLayout rootLayout,
      @NonNull MaterialButton buttonSendReport, @NonNull EditText editMessage,
      @NonNull RadioGroup groupMessageCategory, @NonNull CardView layoutCategoryGroup,
      @NonNull CardView layoutMessage, @NonNull ProgressBar progressFeedback,
      @NonNull RadioButton radioCategoryGeneral, @NonNull RadioButton radioCategoryTechnical,
      @NonNull ConstraintLayout rootView, @NonNull TextView textCharsCurrent,
      @NonNull TextView textCharsTotal, @NonNull TextView textFeedbackCategory,
      @NonNull TextView textFeedbackMessageTitle) {
    this.rootLayout = rootLayout;
    this.buttonSendReport = buttonSendReport;
    this.editMessage = editMessage;
    this.groupMessageCategory = groupMessageCategory;
    this.layoutCategoryGroup = layoutCategoryGroup;
    this.layoutMessage = layoutMessage;
    this.progressFeedback = progressFeedback;
    this.radioCategoryGeneral = radioCategoryGeneral;
    this.radioCategoryTechnical = radioCategoryTechnical;
    this.rootView = rootView;
    this.textCharsCurrent = textCharsCurrent;
    this.textCharsTotal = textCharsTotal;
    this.textFeedbackCategory = textFeedbackCategory;
    this.textFeedbackMessageTitle = textFeedbackMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * For callers with no parent, this passes null and false. The layout is then inflated detached,
   * and the root layout params from the XML are not applied.
   */
  @NonNull
  public static FeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater never attaches; the parent is passed so
    // it can generate the root's layout params. Attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_feedback_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFormBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that was not found.
      // For example, if editMessage is absent, id equals R.id.editMessage and the message names
      // that entry. Lookups run in a fixed order, so only the first missing view is reported.
      id = R.id.buttonSendReport;
      MaterialButton buttonSendReport = rootView.findViewById(id);
      if (buttonSendReport == null) {
        break missingId;
      }

      id = R.id.editMessage;
      EditText editMessage = rootView.findViewById(id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.groupMessageCategory;
      RadioGroup groupMessageCategory = rootView.findViewById(id);
      if (groupMessageCategory == null) {
        break missingId;
      }

      id = R.id.layoutCategoryGroup;
      CardView layoutCategoryGroup = rootView.findViewById(id);
      if (layoutCategoryGroup == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      CardView layoutMessage = rootView.findViewById(id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.progressFeedback;
      ProgressBar progressFeedback = rootView.findViewById(id);
      if (progressFeedback == null) {
        break missingId;
      }

      id = R.id.radioCategoryGeneral;
      RadioButton radioCategoryGeneral = rootView.findViewById(id);
      if (radioCategoryGeneral == null) {
        break missingId;
      }

      id = R.id.radioCategoryTechnical;
      RadioButton radioCategoryTechnical = rootView.findViewById(id);
      if (radioCategoryTechnical == null) {
        break missingId;
      }

      id = R.id.rootView;
      // This local is named rootView2 because the parameter already uses rootView. Each
      // findViewById result is cast to the declared type, so a view with this ID that is not a
      // ConstraintLayout throws ClassCastException instead of taking the missing-ID path.
      ConstraintLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.textCharsCurrent;
      TextView textCharsCurrent = rootView.findViewById(id);
      if (textCharsCurrent == null) {
        break missingId;
      }

      id = R.id.textCharsTotal;
      TextView textCharsTotal = rootView.findViewById(id);
      if (textCharsTotal == null) {
        break missingId;
      }

      id = R.id.textFeedbackCategory;
      TextView textFeedbackCategory = rootView.findViewById(id);
      if (textFeedbackCategory == null) {
        break missingId;
      }

      id = R.id.textFeedbackMessageTitle;
      TextView textFeedbackMessageTitle = rootView.findViewById(id);
      if (textFeedbackMessageTitle == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds. A layout with missing children
      // therefore reports the missing ID even if its root is not a LinearLayout.
      return new FeedbackFormBinding((LinearLayout) rootView, buttonSendReport, editMessage,
          groupMessageCategory, layoutCategoryGroup, layoutMessage, progressFeedback,
          radioCategoryGeneral, radioCategoryTechnical, rootView2, textCharsCurrent, textCharsTotal,
          textFeedbackCategory, textFeedbackMessageTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    // Throwing here, rather than returning a binding with null fields, keeps every public field
    // non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
