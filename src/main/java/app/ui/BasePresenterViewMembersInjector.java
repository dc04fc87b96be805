package app.ui;

import app.base.BasePresenter;
import app.base.PresenterStore;
import app.base.ViewContract;

import dagger.MembersInjector;

public final class BasePresenterViewMembersInjector<T extends BasePresenter<V>, V extends ViewContract>
        implements MembersInjector<BasePresenterDialogFragment<T, V>> {

  public static <T extends BasePresenter<V>, V extends ViewContract> void
  setRouter(BasePresenterDialogFragment<T, V> instance, PresenterStore presenterStore) {
    instance.presenterManager = presenterStore;
  }

  public static <T extends BasePresenter<V>, V extends ViewContract> void
  setPresenter(BasePresenterDialogFragment<T, V> instance, T presenter) {
    instance.presenter = presenter;
  }
}
