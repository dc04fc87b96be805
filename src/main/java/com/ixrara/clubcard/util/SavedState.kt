/*
 * View saved state that also carries a SparseArray of Parcelable child states. writeToParcel
 * writes the superclass state and then the array, and the Parcel constructor reads them back in
 * that same order; CREATOR uses that constructor.
 */
package com.ixrara.clubcard.util

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View

class SavedState : View.BaseSavedState {

  var viewState: SparseArray<Parcelable>? = null

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
      override fun createFromParcel(source: Parcel): SavedState = SavedState(source)

      override fun newArray(size: Int): Array<SavedState?> = kotlin.arrayOfNulls(size)
    }
  }

  constructor(superState: Parcelable?) : super(superState)

  override fun writeToParcel(out: Parcel, flags: Int) {
    super.writeToParcel(out, flags)
    // A null viewState is written as null and read back as null.
    out.writeSparseArray(viewState as SparseArray<Any>)
  }

  constructor(parcel: Parcel) : super(parcel) {
    viewState = parcel.readSparseArray<Parcelable>(SavedState::class.java.classLoader)
  }
}
