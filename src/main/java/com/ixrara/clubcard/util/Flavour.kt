/*
 * Country builds, each with a package-style name, a native language and a phone prefix.
 */
package com.ixrara.clubcard.util

enum class Flavour constructor(val flavourName: String, val nativeLanguage: Language, val phonePrefix: String) {

  CZ("cz.tesco.clubcard", Language.CS, "00420"),
  SK("sk.tesco.clubcard", Language.SK, "00421"),
  HU("hu.tesco.clubcard", Language.HU, "0036");

  override fun toString(): String {
    return flavourName
  }

  companion object {
    /**
     * Matching ignores case and looks for the name anywhere in text, so "CZ.TESCO.CLUBCARD.debug"
     * gives CZ. The first match in declaration order wins, and no match throws
     * IllegalArgumentException.
     */
    fun findByText(text: String): Flavour =
      Flavour.values().find { text.lowercase().contains(it.flavourName.lowercase()) }
        ?: throw IllegalArgumentException("No constant with text $text found")
  }

}
