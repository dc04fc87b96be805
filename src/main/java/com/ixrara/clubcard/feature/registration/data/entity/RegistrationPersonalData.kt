/*
 * Room entity for personal and address details; every field defaults to null, so a row can hold
 * partial data.
 */
package com.ixrara.clubcard.feature.registration.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Without an explicit id, each row gets primary key 1.
 */
@Entity(tableName = "registrationData")
data class RegistrationPersonalData(
  @PrimaryKey
  val id: Int = 1,
  val birthdate: String? = null,
  val city: String? = null,
  val clubcardNumber: String? = null,
  val email: String? = null,
  val firstName: String? = null,
  val gender: String? = null,
  val lastName: String? = null,
  val marketingConsent: Boolean? = null,
  val phone: String? = null,
  val province: String? = null,
  val street: String? = null,
  val streetNumber: String? = null,
  val zipcode: String? = null
) {
  /**
   * Lets extensions target RegistrationPersonalData.Companion.
   */
  companion object;
}
