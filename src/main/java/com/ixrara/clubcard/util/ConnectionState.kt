/*
 * The connection states that NetworkManager stores and publishes on stateSubject.
 */
package com.ixrara.clubcard.util

enum class ConnectionState {
  CONNECTED, DISCONNECTED, CHECKING, UNKNOWN
}
