/*
 * create always hands out one shared factory instance, held lazily in InstanceHolder, while get
 * and newInstance each build a new PresenterStore.
 */
package app.base;

import javax.inject.Provider;

public final class PresenterStoreFactory implements Provider<PresenterStore> {
  @Override
  public PresenterStore get() {
    return newInstance();
  }

  public static PresenterStoreFactory create() {
    return PresenterStoreFactory.InstanceHolder.INSTANCE;
  }

  public static PresenterStore newInstance() {
    return new PresenterStore();
  }

  private static final class InstanceHolder {
    private static final PresenterStoreFactory INSTANCE = new PresenterStoreFactory();
  }
}
