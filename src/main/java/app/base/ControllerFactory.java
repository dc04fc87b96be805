/*
 * Builds a ConfigRepository from a ConfigPreferences and a ConfigApi. get pulls one value from
 * each stored provider, left to right, and hands both to provide. provide constructs a fresh
 * repository on every call, and create is a static shorthand for the constructor.
 */
package app.base;

import com.ixrara.clubcard.api.services.ConfigApi;

import app.config.ConfigPreferences;

import javax.inject.Provider;

public final class ControllerFactory implements Provider<ConfigRepository> {
    /**
     * Supplies the ConfigPreferences that is passed as the repository's first constructor
     * argument.
     */
    private final Provider<ConfigPreferences> presenterProvider;

    private final Provider<ConfigApi> apiProvider;

    public ControllerFactory(Provider<ConfigPreferences> presenterProvider,
                             Provider<ConfigApi> apiProvider) {
        this.presenterProvider = presenterProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public ConfigRepository get() {
        return provide(presenterProvider.get(), apiProvider.get());
    }

    public static ControllerFactory create(Provider<ConfigPreferences> presenterProvider,
                                           Provider<ConfigApi> apiProvider) {
        return new ControllerFactory(presenterProvider, apiProvider);
    }

    public static ConfigRepository provide(ConfigPreferences presenter, ConfigApi api) {
        return new ConfigRepository(presenter, api);
    }
}
