/*
 * Card page contract; window exposes the host window for brightness handling.
 */
package app.clubcard.cardpager

import android.view.Window
import app.base.ViewContract

interface ClubcardView : ViewContract {
    val window: Window?
}
