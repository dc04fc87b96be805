/*
 * Pairs a navigation destination with the raw link string that led to it.
 */
package app.base

import app.base.navigation.Destination

class DeepLink(val navigationDestination: Destination, val link: String)
