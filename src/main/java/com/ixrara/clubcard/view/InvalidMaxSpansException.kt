/*
 * A message-less RuntimeException, identified by its type alone.
 */
package com.ixrara.clubcard.view

class InvalidMaxSpansException : RuntimeException()
