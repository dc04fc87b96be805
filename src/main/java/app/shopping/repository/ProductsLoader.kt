/*
 * Holds the products API and a PublishSubject of LoadingConfig, which replays nothing to late
 * subscribers; Dagger's Reusable scope allows but does not promise instance sharing.
 */
package app.shopping.repository

import com.ixrara.clubcard.api.services.PlaceholderApi
import com.ixrara.clubcard.view.loading.LoadingConfig
import dagger.Reusable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

@Reusable
class ProductsLoader @Inject constructor(
    private val productsApi: PlaceholderApi
) {
    private val loadingSubject: PublishSubject<LoadingConfig> = PublishSubject.create()
}
