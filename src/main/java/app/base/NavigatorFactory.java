/*
 * Supplies a new DrawableResolver on each get, built from the Context the held provider returns at
 * that moment. create wraps a Context provider, and provide builds one straight from a Context.
 */
package app.base;

import android.content.Context;

import javax.inject.Provider;

public final class NavigatorFactory implements Provider<DrawableResolver> {
    private final Provider<Context> contextProvider;

    public NavigatorFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DrawableResolver get() {
        return provide(contextProvider.get());
    }

    public static NavigatorFactory create(Provider<Context> contextProvider) {
        return new NavigatorFactory(contextProvider);
    }

    public static DrawableResolver provide(Context context) {
        return new DrawableResolver(context);
    }
}
