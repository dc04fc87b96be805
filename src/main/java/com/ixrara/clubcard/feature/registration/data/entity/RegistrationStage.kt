/*
 * Enum of registration stages, with no serialization names attached.
 */
package com.ixrara.clubcard.feature.registration.data.entity

enum class RegistrationStage {
  ACTIVATION,
  CLUBCARD,
  PERSONAL_FULL,
  PERSONAL_SHORT,
  DONE
}
