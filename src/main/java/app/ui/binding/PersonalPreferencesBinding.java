/*
 * Binds an address form to typed fields. The form has five input fields for city, country, house
 * number, postal code and street, each with a title and a warning text, plus one heading for the
 * address section. Only bind exists, so callers pass an already inflated root. bind checks
 * seventeen lookups in a fixed order, inputs first and then text views. The first missing view
 * ends binding with a NullPointerException naming its ID, so a returned holder always has every
 * field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PersonalPreferencesBinding implements ViewBinding {
    /**
     * The root, cast to LinearLayout in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The five EditText fields are found through IDs that start with editPersonalPreferences
     * followed by the field, for example editPersonalPreferencesCity.
     */
    @NonNull
    public final EditText cityInput;

    @NonNull
    public final EditText countryInput;

    @NonNull
    public final EditText houseNoInput;

    @NonNull
    public final EditText postalCodeInput;

    @NonNull
    public final EditText streetInput;

    /**
     * Each input has a title and a warning TextView, found through IDs of the form textCityTitle
     * and textCityWarning. Both belong to the same input as their name prefix.
     */
    @NonNull
    public final TextView cityTitle;

    @NonNull
    public final TextView cityWarning;

    @NonNull
    public final TextView countryTitle;

    @NonNull
    public final TextView countryWarning;

    @NonNull
    public final TextView houseNoTitle;

    @NonNull
    public final TextView houseNoWarning;

    /**
     * Found through the ID textPersonalDetailsAddressTitle. It is the one text view not paired
     * with an input.
     */
    @NonNull
    public final TextView addressTitle;

    @NonNull
    public final TextView postalCodeTitle;

    @NonNull
    public final TextView postalCodeWarning;

    @NonNull
    public final TextView streetTitle;

    @NonNull
    public final TextView streetWarning;

    /**
     * Private, so instances only come from bind. The argument order matches the lookup order in
     * bind.
     */
    private PersonalPreferencesBinding(@NonNull LinearLayout rootView, @NonNull EditText cityInput,
                                       @NonNull EditText countryInput, @NonNull EditText houseNoInput,
                                       @NonNull EditText postalCodeInput, @NonNull EditText streetInput,
                                       @NonNull TextView cityTitle, @NonNull TextView cityWarning,
                                       @NonNull TextView countryTitle, @NonNull TextView countryWarning,
                                       @NonNull TextView houseNoTitle, @NonNull TextView houseNoWarning,
                                       @NonNull TextView addressTitle, @NonNull TextView postalCodeTitle,
                                       @NonNull TextView postalCodeWarning, @NonNull TextView streetTitle,
                                       @NonNull TextView streetWarning) {
        this.rootView = rootView;
        this.cityInput = cityInput;
        this.countryInput = countryInput;
        this.houseNoInput = houseNoInput;
        this.postalCodeInput = postalCodeInput;
        this.streetInput = streetInput;
        this.cityTitle = cityTitle;
        this.cityWarning = cityWarning;
        this.countryTitle = countryTitle;
        this.countryWarning = countryWarning;
        this.houseNoTitle = houseNoTitle;
        this.houseNoWarning = houseNoWarning;
        this.addressTitle = addressTitle;
        this.postalCodeTitle = postalCodeTitle;
        this.postalCodeWarning = postalCodeWarning;
        this.streetTitle = streetTitle;
        this.streetWarning = streetWarning;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * All five inputs are checked before any text view. So if both the street input and the city
     * warning are missing, the street input is reported, because the city warning is never looked
     * up.
     */
    @NonNull
    public static PersonalPreferencesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before every lookup, so it names the view being checked when a null stops
            // the chain.
            id = R.id.editPersonalPreferencesCity;
            EditText cityInput = rootView.findViewById(id);
            if (cityInput != null) {
                id = R.id.editPersonalPreferencesCountry;
                EditText countryInput = rootView.findViewById(id);
                if (countryInput != null) {
                    id = R.id.editPersonalPreferencesHouseNo;
                    EditText houseNoInput = rootView.findViewById(id);
                    if (houseNoInput != null) {
                        id = R.id.editPersonalPreferencesPostalCode;
                        EditText postalCodeInput = rootView.findViewById(id);
                        if (postalCodeInput != null) {
                            id = R.id.editPersonalPreferencesStreet;
                            EditText streetInput = rootView.findViewById(id);
                            if (streetInput != null) {
                                // After the inputs, the chain checks each title and warning pair
                                // in turn for city, country and house number. It then checks the
                                // address heading, followed by the postal code and street pairs.
                                id = R.id.textCityTitle;
                                TextView cityTitle = rootView.findViewById(id);
                                if (cityTitle != null) {
                                    id = R.id.textCityWarning;
                                    TextView cityWarning = rootView.findViewById(id);
                                    if (cityWarning != null) {
                                        id = R.id.textCountryTitle;
                                        TextView countryTitle = rootView.findViewById(id);
                                        if (countryTitle != null) {
                                            id = R.id.textCountryWarning;
                                            TextView countryWarning = rootView.findViewById(id);
                                            if (countryWarning != null) {
                                                id = R.id.textHouseNoTitle;
                                                TextView houseNoTitle = rootView.findViewById(id);
                                                if (houseNoTitle != null) {
                                                    id = R.id.textHouseNoWarning;
                                                    TextView houseNoWarning = rootView.findViewById(id);
                                                    if (houseNoWarning != null) {
                                                        id = R.id.textPersonalDetailsAddressTitle;
                                                        TextView addressTitle = rootView.findViewById(id);
                                                        if (addressTitle != null) {
                                                            id = R.id.textPostalCodeTitle;
                                                            TextView postalCodeTitle = rootView.findViewById(id);
                                                            if (postalCodeTitle != null) {
                                                                id = R.id.textPostalCodeWarning;
                                                                TextView postalCodeWarning = rootView.findViewById(id);
                                                                if (postalCodeWarning != null) {
                                                                    id = R.id.textStreetTitle;
                                                                    TextView streetTitle = rootView.findViewById(id);
                                                                    if (streetTitle != null) {
                                                                        id = R.id.textStreetWarning;
                                                                        TextView streetWarning = rootView.findViewById(id);
                                                                        if (streetWarning != null) {
                                                                            // The root must be a LinearLayout, or this cast
                                                                            // throws ClassCastException even after all seventeen
                                                                            // views were found.
                                                                            return new PersonalPreferencesBinding((LinearLayout) rootView,
                                                                                    cityInput, countryInput,
                                                                                    houseNoInput, postalCodeInput,
                                                                                    streetInput, cityTitle,
                                                                                    cityWarning, countryTitle,
                                                                                    countryWarning, houseNoTitle,
                                                                                    houseNoWarning, addressTitle,
                                                                                    postalCodeTitle, postalCodeWarning,
                                                                                    streetTitle, streetWarning);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if cityWarning alone is missing, the first six lookups succeed and id
        // equals R.id.textCityWarning. The message then ends with its resource name, of the form
        // package:id/textCityWarning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
