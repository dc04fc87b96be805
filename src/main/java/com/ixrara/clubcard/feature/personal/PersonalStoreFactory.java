/*
 * Creates a ProfilePhotoManager from an Android Context and a SettingsStore. get() pulls one value
 * from each provider and passes them to the static provide(), which builds a new manager per call.
 * create() just captures the two providers for later use.
 */
package com.ixrara.clubcard.feature.personal;

import android.content.Context;

import com.ixrara.clubcard.database.SettingsStore;

import javax.inject.Provider;

public final class PersonalStoreFactory implements Provider {
  private final Provider<Context> context;
  private final Provider<SettingsStore> dataStore;

  public PersonalStoreFactory(Provider<Context> context, Provider<SettingsStore> dataStore) {
    this.context = context;
    this.dataStore = dataStore;
  }

  @Override
  public ProfilePhotoManager get() {
    return provide(context.get(), dataStore.get());
  }

  public static PersonalStoreFactory create(Provider<Context> context,
      Provider<SettingsStore> dataStore) {
    return new PersonalStoreFactory(context, dataStore);
  }

  public static ProfilePhotoManager provide(Context context, SettingsStore dataStore) {
    return new ProfilePhotoManager(context, dataStore);
  }
}
