/*
 * Returns a new FragmentEventTracker on each get or newInstance call, while create always returns
 * the single factory held lazily by InstanceHolder.
 */
package app.base;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<FragmentEventTracker> {
    @Override
    public FragmentEventTracker get() {
        return newInstance();
    }

    public static ServiceFactory create() {
        return ServiceFactory.InstanceHolder.INSTANCE;
    }

    public static FragmentEventTracker newInstance() {
        return new FragmentEventTracker();
    }

    private static final class InstanceHolder {
        private static final ServiceFactory INSTANCE = new ServiceFactory();
    }
}
