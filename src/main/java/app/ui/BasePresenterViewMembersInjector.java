package app.ui;

import app.base.BasePresenter;
import app.base.PresenterStore;
import app.base.ViewContract;

import dagger.MembersInjector;

public final class BasePresenterViewMembersInjector<T extends BasePresenter<V>, V extends ViewContract>
        implements MembersInjector<BasePresenterDialogFragment<T, V>> {

  /**
   * Holds no providers, so there is nothing to inject here: the component calls the static
   * methods below with the instances it builds.
   */
  @Override
  public void injectMembers(BasePresenterDialogFragment<T, V> instance) {
  }

  public static <T extends BasePresenter<V>, V extends ViewContract> void
  injectPresenterStore(BasePresenterDialogFragment<T, V> instance, PresenterStore presenterStore) {
    instance.mPresenterManager = presenterStore;
  }

  public static <T extends BasePresenter<V>, V extends ViewContract> void
  injectPresenter(BasePresenterDialogFragment<T, V> instance, T presenter) {
    instance.presenter = presenter;
  }
}
