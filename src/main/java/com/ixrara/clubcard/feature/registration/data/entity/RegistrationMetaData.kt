/*
 * Room entity for registration credentials and clubcard state, with empty strings and false as
 * defaults.
 */
package com.ixrara.clubcard.feature.registration.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * All rows created without an explicit id share primary key 1.
 */
@Entity(tableName = "registrationMetaData")
data class RegistrationMetaData(
  @PrimaryKey
  val id: Int = 1,
  val email: String = "",
  val password: String = "",
  val clubcardNumber: String = "",
  val isSkeleton: Boolean = false
){
  companion object
}
