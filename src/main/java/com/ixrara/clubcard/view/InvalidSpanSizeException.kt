/*
 * A RuntimeException whose message states the rejected span size and the range 1..max.
 */
package com.ixrara.clubcard.view

class InvalidSpanSizeException(spanSize: Int, maxSpanSize: Int)
    : RuntimeException("Invalid item span size: $spanSize. Span size must be in the range: (1..$maxSpanSize)")
