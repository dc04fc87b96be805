/*
 * Callbacks the presenter uses to push the grouped list and its load state to the screen.
 */
package app.bcm.mapping

import app.base.LoadState
import app.base.ViewContract
import com.ixrara.clubcard.feature.bcm.data.CommunicationItem

interface CommunicationsView : ViewContract {
    fun showCommunications(data: List<CommunicationItem>)
    fun showState(state: LoadState)
}
