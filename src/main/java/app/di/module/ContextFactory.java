/*
 * Supplies the Context returned by DatabaseModule.provideContext. The static provideContext checks
 * it with Preconditions.checkNotNull, so a null result fails with the message shown instead of
 * being passed on.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Provider<Context> {
  private final DatabaseModule module;

  public ContextFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(DatabaseModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(DatabaseModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
