/*
 * Callback through which the presenter hands each emitted store list to the screen.
 */
package app.velnora

import app.base.ViewContract
import com.ixrara.clubcard.feature.store.model.StoreItem

interface VelnoRaView : ViewContract {
    fun showVelnoRa(velnoRa: List<StoreItem>)
}
