/*
 * Creates a ProductsLoader around a PlaceholderApi taken from a Provider. Each get() resolves the
 * API and builds a new loader.
 */
package app.shopping.repository;

import com.ixrara.clubcard.api.services.PlaceholderApi;

import javax.inject.Provider;

public final class ShoppingApiFactory implements Provider {
  private final Provider<PlaceholderApi> apiProvider;

  public ShoppingApiFactory(Provider<PlaceholderApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static ShoppingApiFactory create(Provider<PlaceholderApi> apiProvider) {
    return new ShoppingApiFactory(apiProvider);
  }

  public static ProductsLoader newInstance(PlaceholderApi api) {
    // Callers that already hold the API can use this to build a loader without a provider.
    return new ProductsLoader(api);
  }

  @Override
  public ProductsLoader get() {
    return newInstance(apiProvider.get());
  }
}
