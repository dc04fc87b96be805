/*
 * Keeps presenters across a Bundle round trip. savePresenter caches a presenter under a random
 * long id and writes that id into the Bundle. restorePresenter later returns that entry and
 * removes it, so each saved presenter comes back at most once.
 */
package app.base;

import android.os.Bundle;

import cache.Cache2;
import cache.CacheBuilder;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PresenterStore {

    private static final String PRESENTER_KEY = "presenter_id";

    private final Cache2<BasePresenter<?>> presenters = new CacheBuilder().build();

    @Inject
    public PresenterStore() {}

    public boolean hasPresenter(Bundle presenterIdBundle) {
        // getLong yields 0 for a missing key, so a Bundle never given to savePresenter is looked
        // up under the key "0".
        long id = presenterIdBundle.getLong(PRESENTER_KEY);
        return presenters.containsKey(Long.toString(id));
    }

    @SuppressWarnings("unchecked")
    public <P extends BasePresenter<?>> P restorePresenter(Bundle presenterIdBundle) {
        long id = presenterIdBundle.getLong(PRESENTER_KEY);

        BasePresenter<?> presenter = presenters.get(Long.toString(id));

        presenters.remove(Long.toString(id));

        return (P) presenter;
    }

    public void savePresenter(BasePresenter<?> presenter,
                              Bundle presenterIdBundle) {
        long id = UUID.randomUUID().getLeastSignificantBits();

        presenters.put(Long.toString(id), presenter);

        presenterIdBundle.putLong(PRESENTER_KEY, id);
    }
}
