/*
 * Fills the presenter field of an MvpActivity: injectMembers passes a null presenter to the static
 * injectPresenter, which assigns whatever value it is given directly to the field.
 */
package app.base;

import dagger.MembersInjector;

public final class ActivityPresenterInjector<T extends BasePresenter<V>, V extends ViewContract> implements MembersInjector<MvpActivity<T, V>> {
  @Override
  public void injectMembers(MvpActivity<T, V> instance) {
    injectPresenter(instance, (T) null);
  }

  public static <T extends BasePresenter<V>, V extends ViewContract> void injectPresenter(
      MvpActivity<T, V> instance, T presenter) {
    instance.presenter = presenter;
  }
}
