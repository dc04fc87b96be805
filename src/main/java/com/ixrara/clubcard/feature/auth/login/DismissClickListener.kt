package com.ixrara.clubcard.feature.auth.login

import android.content.DialogInterface

// Does nothing; the dialog closes on its own
object DismissClickListener: DialogInterface.OnClickListener {
    /**
     * One stateless instance is shared by every dialog that uses it.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
