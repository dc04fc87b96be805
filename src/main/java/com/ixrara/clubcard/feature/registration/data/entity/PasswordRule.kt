package com.ixrara.clubcard.feature.registration.data.entity

import androidx.annotation.StringRes
import app.util.isSpecialCharacter
import app.util.toNegative
import io.reactivex.functions.Predicate
import sk.tesco.clubcard.R

/**
 * Each rule pairs an optional pass/fail predicate with a score. Rules without a predicate only add
 * score and have no hint text.
 */
enum class PasswordRule(
    val predicate: Predicate<String>? = null,
    val scoreFunction: (String) -> Int,
    val mandatoryForValidation: Boolean,
    @StringRes val textRes: Int?
) {

    // region General Checks

    // Minimum password length.
    LENGTH(
        predicate = Predicate { it.length >= 8 },
        scoreFunction = { it.length * 4 },
        mandatoryForValidation = true,
        textRes = R.string.registration_creation_password_length_hint
    ),

    // Counts digits.
    DIGIT(
        predicate = Predicate { Regex("\\d").containsMatchIn(it) },
        scoreFunction = { input ->
            var countOf = input.count { it.isDigit() }
            if (countOf != 0) {
                // Four points per digit, e.g. three digits score 12.
                countOf *= 4
            }
            countOf
        },
        mandatoryForValidation = true,
        textRes = R.string.registration_creation_password_digit_hint
    ),

    // Letters include both uppercase and lowercase letters.
    LETTER(
        predicate = Predicate { Regex("\\p{L}").containsMatchIn(it) },
        scoreFunction = { input ->
            val blanksAmount = input.count { it.isLetter() }
            if (blanksAmount != 0) {
                (input.length - blanksAmount) * 2
            } else {
                blanksAmount
            }
        },
        mandatoryForValidation = true,
        textRes = R.string.registration_creation_password_letter_hint
    ),

    // Punctuation includes one or more of the following ASCII symbols: !@#$%^&*()
    SYMBOL(
        predicate = Predicate { Regex("[)!@#\$%^&*()]").containsMatchIn(it) },
        scoreFunction = { input ->
            var countOf = input.count { it.isSpecialCharacter() }
            if (countOf != 0) {
                // Four points per character that isSpecialCharacter accepts, which need not be the
                // predicate's set.
                countOf *= 4
            }
            countOf
        },
        mandatoryForValidation = false,
        textRes = R.string.registration_creation_password_symbol_hint
    ),

    // Symbols and digits inside the password (excluding first and last characters).
    // Note: While the excluded first and last characters are "worthless", they are not penalized.
    SYMBOL_NUMBER_WITHIN(
        scoreFunction = { input ->
            var countOf = 0
            if (input.length >= 3) {
                // "Excluding first and last characters" rule
                val filtered = input.substring(1, input.length - 1)
                // For example, "a12b" keeps "12" and scores 8. Input under 3 characters has no
                // inside and scores 0.
                countOf = filtered.count { it.isSpecialCharacter() || it.isDigit() }
            }
            if (countOf != 0) {
                countOf *= 4
            }
            countOf
        },
        mandatoryForValidation = false,
        textRes = null
    ),

    // General check if a password contains only letters
    LETTERS_ONLY(
        scoreFunction = { input ->
            if (input.all { it.isLetter() }) {
                // An empty input counts as all letters, since all() is true on empty, and passes
                // 0.
                toNegative(input.length)
            } else {
                0
            }
        },
        mandatoryForValidation = false,
        textRes = null
    ),

    // General check if a password contains only digits
    NUMBERS_ONLY(
        scoreFunction = { input ->
            if (input.all { it.isDigit() }) {
                // An empty input counts as all digits and passes 0.
                toNegative(input.length)
            } else {
                0
            }
        },
        mandatoryForValidation = false,
        textRes = null
    ),

    // Checks if a password contains the same character many times.
    REPEATED_CHARS(
        scoreFunction = { input ->
            input.toCharArray()
                .toList()
                .map { chara ->
                    val minus =
                        input.indices.asSequence().map { input[it] }.count { chara == it }.let {
                            // A character occurring n times adds toNegative(n*(n-1)) once per
                            // occurrence, e.g. "aaa" adds it three times for 6 each.
                            if (it > 1) toNegative(it * (it - 1)) else 0
                        }

                    minus
                }
                .sum()
        },
        mandatoryForValidation = false,
        textRes = null
    ),

    // Neighbor uppercase letters won't increase the password strength.
    NEIGHBOR_UPPER(
        scoreFunction = { input ->
            var neighbors = 0
            var currentCharInSecond = 0

            try {
                // At the last index the lookahead reads past the end and throws. The catch ends
                // the loop there, after every earlier pair has been counted.
                input.indices.forEach {
                    val chCurrentFirst = input[it]
                    currentCharInSecond++

                    if (chCurrentFirst.isUpperCase() && input[currentCharInSecond].isUpperCase()) {
                        // Two points per adjacent uppercase pair, e.g. "ABC" has two pairs and
                        // passes 4.
                        neighbors += 2
                    }
                }
            } catch (e: StringIndexOutOfBoundsException) {
                timber.log.Timber.e(e)
            }

            toNegative(neighbors)
        },
        mandatoryForValidation = false,
        textRes = null
    ),

    // Neighbor lowercase letters won't increase the password strength.
    NEIGHBOR_LOWER(
        scoreFunction = { input ->
            var neighbors = 0
            var currentCharInSecond = 0

            try {
                input.indices.forEach {
                    val chCurrentFirst = input[it]
                    currentCharInSecond++

                    if (chCurrentFirst.isLowerCase() && input[currentCharInSecond].isLowerCase()) {
                        // Two points per adjacent lowercase pair, e.g. "abc" passes 4.
                        neighbors += 2
                    }
                }
            } catch (e: StringIndexOutOfBoundsException) {
                timber.log.Timber.e(e)
            }

            toNegative(neighbors)
        },
        mandatoryForValidation = false,
        textRes = null
    ),

    // Neighbor digits won't increase the password strength.
    NEIGHBOR_DIGIT(
        scoreFunction = { input ->
            var neighbors = 0
            var currentCharInSecond = 0

            try {
                input.indices.forEach {
                    val chCurrentFirst = input[it]
                    currentCharInSecond++

                    if (chCurrentFirst.isDigit() && input[currentCharInSecond].isDigit()) {
                        // Two points per adjacent digit pair, e.g. "123" passes 4.
                        neighbors += 2
                    }
                }
            } catch (e: StringIndexOutOfBoundsException) {
                timber.log.Timber.e(e)
            }

            toNegative(neighbors)
        },
        mandatoryForValidation = false,
        textRes = null
    ),

    // A sequence of three (or more) characters will decrease the password strength.
    SEQUENCE_LETTER(
        scoreFunction = { input -> scoreSequence(input) },
        mandatoryForValidation = false,
        textRes = null
    ),

    // A sequence of three (or more) characters will decrease the password strength.
    SEQUENCE_DIGIT(
        scoreFunction = { input -> scoreSequence(input) },
        mandatoryForValidation = false,
        textRes = null
    )

    // endregion
}
