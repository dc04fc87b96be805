/*
 * Declares an empty interface, so implementing it adds no behaviour.
 */
package com.ixrara.clubcard.api.support

interface SupportMarker
