/*
 * A dialog click listener that does nothing, so a tapped button only closes the dialog.
 */
package com.ixrara.clubcard.feature.registration

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // ignored
    }
}
