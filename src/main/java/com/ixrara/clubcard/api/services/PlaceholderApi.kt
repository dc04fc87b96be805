/*
 * Declares an interface with no members, so a Retrofit proxy of it exposes no calls.
 */
package com.ixrara.clubcard.api.services

interface PlaceholderApi
