/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixrara.clubcard.feature.registration.data.entity;

public class RegistrationEntities {

}
