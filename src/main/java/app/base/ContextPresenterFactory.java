/*
 * Supplies a new NotificationSettings on each get, built from the Context the held provider
 * returns at that moment. create wraps a provider, and provide builds the object straight from a
 * Context.
 */
package app.base;

import android.content.Context;

import javax.inject.Provider;

public final class ContextPresenterFactory implements Provider<NotificationSettings> {
  private final Provider<Context> contextProvider;

  public ContextPresenterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSettings get() {
    return provide(contextProvider.get());
  }

  public static ContextPresenterFactory create(Provider<Context> contextProvider) {
    return new ContextPresenterFactory(contextProvider);
  }

  public static NotificationSettings provide(Context context) {
    return new NotificationSettings(context);
  }
}
