/*
 * Fills the presenter field of an MvpFragment: injectMembers passes a null presenter to the static
 * injectPresenter, which assigns whatever value it is given directly to the field.
 */
package app.base;

import dagger.MembersInjector;

public final class FragmentPresenterInjector<T extends BasePresenter<V>, V extends ViewContract> implements MembersInjector<MvpFragment<T, V>> {
  @Override
  public void injectMembers(MvpFragment<T, V> instance) {
    injectPresenter(instance, (T) null);
  }

  public static <T extends BasePresenter<V>, V extends ViewContract> void injectPresenter(
      MvpFragment<T, V> instance, T presenter) {
    instance.presenter = presenter;
  }
}
