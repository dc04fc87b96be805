/*
 * Shared stateless button listener for dialogs that need no click action.
 */
package app.clubcard.cardpager

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Do nothing
    }
}
