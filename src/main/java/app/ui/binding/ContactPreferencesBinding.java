/*
 * Binds an already inflated contact-preferences view to typed fields: a radio group with email and
 * post buttons, plus three text views. No inflate method exists, so callers must inflate the
 * layout themselves and pass its root to bind. bind looks up the six views in a fixed order and
 * stops at the first missing one with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ContactPreferencesBinding implements ViewBinding {
    /**
     * The root, cast to LinearLayout in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found through the ID groupContactPreference. The two radio buttons are looked up separately
     * from the root, not through this group.
     */
    @NonNull
    public final RadioGroup contactChoiceGroup;

    @NonNull
    public final RadioButton emailRadio;

    @NonNull
    public final RadioButton postRadio;

    @NonNull
    public final TextView contactChoiceTitle;

    @NonNull
    public final TextView contactPreferencesTitle;

    @NonNull
    public final TextView updateAddressText;

    /**
     * Private, so instances only come from bind after all six lookups succeed.
     */
    private ContactPreferencesBinding(@NonNull LinearLayout rootView,
                                      @NonNull RadioGroup contactChoiceGroup, @NonNull RadioButton emailRadio,
                                      @NonNull RadioButton postRadio, @NonNull TextView contactChoiceTitle,
                                      @NonNull TextView contactPreferencesTitle,
                                      @NonNull TextView updateAddressText) {
        this.rootView = rootView;
        this.contactChoiceGroup = contactChoiceGroup;
        this.emailRadio = emailRadio;
        this.postRadio = postRadio;
        this.contactChoiceTitle = contactChoiceTitle;
        this.contactPreferencesTitle = contactPreferencesTitle;
        this.updateAddressText = updateAddressText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    /**
     * findViewById searches rootView and its descendants. The order here decides which ID is
     * reported when several are missing: the group is checked first, then the email and post
     * buttons, then the three titles.
     */
    @NonNull
    public static ContactPreferencesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that it always names the view being checked when a
            // null stops the chain.
            id = R.id.groupContactPreference;
            RadioGroup contactChoiceGroup = rootView.findViewById(id);
            if (contactChoiceGroup != null) {
                id = R.id.radioEmail;
                RadioButton emailRadio = rootView.findViewById(id);
                if (emailRadio != null) {
                    id = R.id.radioPost;
                    RadioButton postRadio = rootView.findViewById(id);
                    if (postRadio != null) {
                        id = R.id.textContactChoiceTitle;
                        TextView contactChoiceTitle = rootView.findViewById(id);
                        if (contactChoiceTitle != null) {
                            id = R.id.textContactPreferences;
                            TextView contactPreferencesTitle =
                                    rootView.findViewById(id);
                            if (contactPreferencesTitle != null) {
                                id = R.id.textUpdateAddress;
                                TextView updateAddressText =
                                        rootView.findViewById(id);
                                if (updateAddressText != null) {
                                    // The root must be a LinearLayout, or this cast throws
                                    // ClassCastException.
                                    return new ContactPreferencesBinding((LinearLayout) rootView,
                                            contactChoiceGroup,
                                            emailRadio, postRadio, contactChoiceTitle,
                                            contactPreferencesTitle,
                                            updateAddressText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if radioPost is missing, id is R.id.radioPost and the message ends with its
        // full resource name, of the form package:id/radioPost.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
