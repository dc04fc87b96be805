/*
 * Fills the two dependency fields of the messaging service after it has been instantiated.
 * injectMembers() resolves the FcmManager provider first and the RequestHandler provider second,
 * then writes each into the instance through a static setter. Those setters assign the fields
 * directly, so the fields cannot be private and must be visible from this package.
 */
package com.ixrara.clubcard.feature.push.fcm.service;

import app.fcm.manager.FcmManager;
import com.ixrara.clubcard.util.RequestHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseMessagingServiceMembersInjector implements MembersInjector<TescoFirebaseMessagingService> {
  private final Provider<FcmManager> pushNotificationManagerProvider;
  private final Provider<RequestHandler> subManagerProvider;

  public FirebaseMessagingServiceMembersInjector(Provider<FcmManager> pushNotificationManagerProvider,
      Provider<RequestHandler> subManagerProvider) {
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.subManagerProvider = subManagerProvider;
  }

  @Override
  public void injectMembers(TescoFirebaseMessagingService instance) {
    injectTracker(instance, pushNotificationManagerProvider.get());
    injectConfig(instance, subManagerProvider.get());
  }

  public static void injectTracker(TescoFirebaseMessagingService instance, FcmManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  public static void injectConfig(TescoFirebaseMessagingService instance, RequestHandler subManager) {
    instance.subManager = subManager;
  }
}
