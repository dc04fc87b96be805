/*
 * Finds runs of characters where each is preceded by the last, case-insensitively, and scores only
 * the first run of three or more.
 */
package com.ixrara.clubcard.feature.registration.data.entity

import app.util.isPrecededBy
import app.util.toNegative
import java.util.Locale

// Scores the first run of three or more characters that follow each other.
fun scoreSequence(input: String): Int {
    val neighbors = mutableListOf<Int>()
    var previousChar: Char
    var currentCharInSecond = 0
    var sequenceLength = 1

    input
        .lowercase(Locale.ROOT)
        .forEach {
            previousChar = it
            try {
                // On the last character the index passes the end, and the catch records the final
                // run.
                val chCurrentSec = input.lowercase(Locale.ROOT)[++currentCharInSecond]
                if (chCurrentSec isPrecededBy previousChar) {
                    sequenceLength++
                } else {
                    neighbors.add(sequenceLength)
                    sequenceLength = 1
                }
            } catch (e: StringIndexOutOfBoundsException) {
                neighbors.add(sequenceLength)
            }
        }

    val firstSequence = neighbors
        .filter { it >= 3 }
        .firstOrNull()
        ?: 0
    // A first run of 4 gives (4 - 2) * 3 = 6 before toNegative.
    return toNegative((firstSequence - 2) * 3)
}
