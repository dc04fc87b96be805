package com.ixrara.clubcard.activity.scan

import app.base.BasePresenter
import app.base.ViewContract
import javax.inject.Inject

class ScanViewModel @Inject constructor() : BasePresenter<ViewContract>() {

    /**
     * Starts false, so the first flash tap passes false.
     */
    private var torchOn = false

    val isTorchOn get() = torchOn

    // Keeps the opposite of the applied state, so the next tap toggles it.
    fun setTorch(isOn: Boolean) = (!isOn).apply { torchOn = this }
}
