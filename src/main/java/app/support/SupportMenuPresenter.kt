package app.support

import app.base.BasePresenter
import app.base.ViewContract
import app.home.actions.SupportOption
import com.ixrara.clubcard.database.SettingsStore
import javax.inject.Inject

class SupportMenuPresenter @Inject constructor(sharedPrefsServices: SettingsStore) : BasePresenter<ViewContract>() {

    /**
     * Read once at construction, so getClubcardNumber never sees later changes to the stored value.
     */
    private val clubcardNumber: String = sharedPrefsServices.clubcardBarcodeNumber

    fun getClubcardNumber(): String {
        return clubcardNumber
    }

    /**
     * Only these three options are offered. The adapter can also render FEEDBACK and RATE_APP.
     */
    fun getMenuItems(): List<SupportOption> {
        return mutableListOf(SupportOption.LOCATION, SupportOption.EMAIL, SupportOption.CALL_SUPPORT)
    }
}
