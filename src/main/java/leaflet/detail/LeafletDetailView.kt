/*
 * Contract between fragment and presenter. It supplies the request's id and type and receives the
 * result, error, validity and fade callbacks.
 */
package leaflet.detail

import app.base.ViewContract
import com.ixrara.clubcard.feature.tallerio.data.LeafletDomain
import com.ixrara.clubcard.feature.tallerio.data.LeafletType

interface LeafletDetailView : ViewContract {

    /**
     * Read by the presenter when it requests tallerio.
     */
    val leafletId: Int

    val leafletType: LeafletType

    fun showError()

    fun showValidityDates()

    fun fadeOutNavControllers()

    fun showLeaflet(leaflet: LeafletDomain)
}
