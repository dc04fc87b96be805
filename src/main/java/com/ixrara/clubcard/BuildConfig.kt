package com.ixrara.clubcard

import com.ixrara.clubcard.util.Flavour

/** Constants of this build: it is the SK flavour's application. */
object BuildConfig {
    val APPLICATION_ID: String = Flavour.SK.flavourName
}
