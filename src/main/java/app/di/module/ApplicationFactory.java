/*
 * Exposes the Application that DatabaseModule.provideApplication returns, with no other
 * dependency; each get() calls the module again and the factory keeps nothing itself.
 */
package app.di.module;

import com.ixrara.clubcard.application.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider {
    private final DatabaseModule coreModule;

    public ApplicationFactory(DatabaseModule coreModule) {
        this.coreModule = coreModule;
    }

    public static ApplicationFactory create(DatabaseModule coreModule) {
        return new ApplicationFactory(coreModule);
    }

    public static Application provideApplication(DatabaseModule coreModule) {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(coreModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Application get() {
        return provideApplication(coreModule);
    }
}
