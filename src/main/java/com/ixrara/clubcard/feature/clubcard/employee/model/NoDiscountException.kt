/*
 * Error the repository emits when the card list comes back empty.
 */
package com.ixrara.clubcard.feature.clubcard.employee.model

class NoDiscountException : IllegalStateException()
