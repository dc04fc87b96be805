/*
 * Builds a DeepLinkHandler around a ConfigRepository. get takes the current repository from the
 * held provider and passes it to provide, which creates a new handler on each call. create just
 * wraps the provider.
 */
package app.base;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider<DeepLinkHandler> {
    private final Provider<ConfigRepository> controllerProvider;

    public RepositoryFactory(Provider<ConfigRepository> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public DeepLinkHandler get() {
        return provide(controllerProvider.get());
    }

    public static RepositoryFactory create(Provider<ConfigRepository> controllerProvider) {
        return new RepositoryFactory(controllerProvider);
    }

    public static DeepLinkHandler provide(ConfigRepository controller) {
        return new DeepLinkHandler(controller);
    }
}
