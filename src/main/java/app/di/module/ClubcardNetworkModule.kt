/*
 * Builds the app's HTTP stack for Dagger: several OkHttpClient variants, told apart by @Named
 * qualifiers, and the Retrofit services that run on them, each a singleton within its component.
 * The clients differ in which network interceptors, application interceptors and authenticator
 * they carry, and all use a logging interceptor whose level follows the debuggable flag. Every
 * service picks a client and passes its base URL through serverUrl, so one system property can
 * redirect all traffic. The services the two authenticators call, LoginApi and OAuthApi, run on
 * clients without an authenticator, which keeps the graph free of cycles.
 */
package app.di.module

import android.content.Context
import android.content.pm.ApplicationInfo
import app.base.AuthTokenAuthenticator
import app.base.LocalDateTimeAdapter
import app.base.NotificationSettings
import app.base.TokenAuthenticator
import app.base.ZonedDateTimeAdapter
import app.fcm.model.FcmInterface
import app.util.getUtcZone
import com.google.gson.GsonBuilder
import com.ixrara.clubcard.api.RetrofitExceptionAdapterFactory
import com.ixrara.clubcard.api.ShoppingListExceptionAdapterFactory
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.api.services.ConfigApi
import com.ixrara.clubcard.api.services.DeviceApi
import com.ixrara.clubcard.api.services.DratetecApi
import com.ixrara.clubcard.api.services.LoginApi
import com.ixrara.clubcard.api.services.OAuthApi
import com.ixrara.clubcard.api.services.PlaceholderApi
import com.ixrara.clubcard.api.services.ShopApi
import com.ixrara.clubcard.api.services.RegistrationApi
import com.ixrara.clubcard.api.support.SupportMarker
import com.ixrara.clubcard.application.Application
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.model.AuthHeaderInterceptor
import com.ixrara.clubcard.feature.auth.model.UserAgentInterceptor
import com.ixrara.clubcard.feature.auth.network.AuthInterceptor
import com.ixrara.clubcard.util.AccountStatusStore
import network.inspector.ContextInterceptor
import dagger.Module
import dagger.Provides
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import sk.tesco.clubcard.R
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
class ClubcardNetworkModule {


    /**
     * serverUrl keeps everything after the first "://", so a URL whose remainder is host/v2/
     * becomes the property value, a slash, then host/v2/, keeping the trailing slash Retrofit
     * needs; a URL without "://" is appended whole, since substringAfter then returns the input.
     */
    companion object {
        /**
         * These three base URLs are read from string resources once, when the class is
         * initialized, so Application.instance must already hold the running application by then;
         * they are never read again.
         */
        private val shoppingListBaseUrl: String = Application.instance
                .getString(R.string.shopping_list_base_url)
        private val promotionsUrl: String = Application.instance
                .getString(R.string.api_promotions)
        private val productsUrl: String = Application.instance
                .getString(R.string.api_products_url)

        /**
         * The servers' address. With the system property clubcard.server set (e.g.
         * http://127.0.0.1:8089), every server is reached there instead, under a path that starts
         * with its own host name; unset, the given URL stays.
         */
        @JvmStatic
        fun serverUrl(url: String): String =
                System.getProperty("clubcard.server")?.let { "$it/${url.substringAfter("://")}" } ?: url
    }

    private fun httpLogLevel(): HttpLoggingInterceptor.Level {
        // The flag is read from the application info on every call, and the bitwise and with
        // FLAG_DEBUGGABLE is nonzero only when the app is marked debuggable.
        val debuggable = (Application.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // BODY prints request and response lines, headers and bodies of every call on these
        // clients; NONE prints nothing.
        return if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }


    /**
     * Plainest client: a UserAgentInterceptor and logging only, with no authenticator, auth header
     * interceptor or ContextInterceptor.
     */
    @Provides
    @Singleton
    @Named("BasicClient")
    internal fun provideBasicClient(): OkHttpClient {

        val okHttpClientBuilder = OkHttpClient.Builder()
        // Network interceptors run only for requests that actually reach the network, once per
        // attempt, including redirects and retries.
        okHttpClientBuilder.addNetworkInterceptor(UserAgentInterceptor())
        val log = HttpLoggingInterceptor()
        log.level = httpLogLevel()
        // Added with addInterceptor, the logger works at application level and logs each call once
        // as the caller made it, so headers added later by network interceptors do not show in its
        // output.
        okHttpClientBuilder.addInterceptor(log)

        // Connect, read and write each get 60 seconds instead of OkHttp's 10-second defaults;
        // every client below repeats these values.
        okHttpClientBuilder
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

        return okHttpClientBuilder.build()
    }

    /**
     * Provides the Clubcard Authenticator backed by TokenAuthenticator
     */
    @Provides
    @Singleton
    @Named("ClubcardAuthenticator")
    internal fun provideClubcardAuthenticator(
            prefsServices: SettingsStore,
            authInterface: LoginApi,
            accountStateManager: AccountStatusStore,
            loginTrackingManager: NotificationSettings

    ): Authenticator
            = TokenAuthenticator(prefsServices, authInterface, accountStateManager, loginTrackingManager)

    /**
     * On a 401 response OkHttp asks the ClubcardAuthenticator for a new request and sends it, or
     * hands the 401 to the caller if it returns null; the retried request passes through the
     * network interceptors again.
     */
    @Provides
    @Singleton
    @Named("ClubcardAuthenticatorClient")
    internal fun provideClubcardAuthenticatorClient(
            context: Context,
            prefsServices: SettingsStore,
            @Named("ClubcardAuthenticator") authenticator: Authenticator
    ): OkHttpClient {

        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.authenticator(authenticator)

        // Network interceptors run in the order added, so AuthHeaderInterceptor precedes
        // UserAgentInterceptor on every attempt, the authenticator's retry included.
        okHttpClientBuilder.addNetworkInterceptor(AuthHeaderInterceptor(prefsServices))
        okHttpClientBuilder.addNetworkInterceptor(UserAgentInterceptor())

        val log = HttpLoggingInterceptor()
        log.level = httpLogLevel()
        okHttpClientBuilder.addInterceptor(log)
        // Application interceptors also run in the order added, so the logger wraps
        // ContextInterceptor: it sees the request before it and the response after it.
        okHttpClientBuilder.addInterceptor(ContextInterceptor(context))

        okHttpClientBuilder
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

        return okHttpClientBuilder.build()
    }

    // Provides LoginApi
    @Provides
    @Singleton
    internal fun provideClubcardAuthApi(@Named("ClubcardDefaultClient") client: OkHttpClient): LoginApi {
        // LoginApi uses the client without an authenticator; TokenAuthenticator needs LoginApi, so
        // building LoginApi on the authenticating client would form a dependency cycle that Dagger
        // rejects.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverUrl("https://api.loyalty.example/v2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RetrofitExceptionAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()

        // create returns a dynamic proxy; each method's annotations and call adapter are resolved
        // on first use, so a bad endpoint declaration fails at that call, not here.
        return retrofit.create(LoginApi::class.java)
    }

    // Provides DratetecApi
    @Provides
    @Singleton
    internal fun provideAmpApi(
            @Named("ClubcardAuthenticatorClient") client: OkHttpClient
    ): DratetecApi {
        // Retrofit asks call adapter factories in the order added, so
        // RetrofitExceptionAdapterFactory gets first refusal on each return type before
        // RxJava2CallAdapterFactory; 401s on this client go to ClubcardAuthenticator.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverUrl("https://api.loyalty.example/v2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RetrofitExceptionAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()

        return retrofit.create(DratetecApi::class.java)
    }

    // Provides OpenClubcard Api
    @Provides
    @Singleton
    internal fun provideOpenClubcardApi(@Named("OpenClubcardClient") client: OkHttpClient): DeviceApi {
        // DeviceApi runs without AuthHeaderInterceptor and without an authenticator, so a 401
        // reaches the caller unchanged.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverUrl("https://api.loyalty.example/v2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RetrofitExceptionAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()

        return retrofit.create(DeviceApi::class.java)
    }

    // Provides Registrations Api
    @Provides
    @Singleton
    internal fun provideRegistrationsApi(@Named("ClubcardDefaultClient") client: OkHttpClient): RegistrationApi {
        // Endpoint paths without a leading slash resolve under registrations/; one with a leading
        // slash replaces the whole base path, v2/ included.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverUrl("https://api.loyalty.example/v2/registrations/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RetrofitExceptionAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()

        return retrofit.create(RegistrationApi::class.java)
    }

    @Provides
    @Singleton
    internal fun provideClubcardApi(
        @Named("ClubcardAuthenticatorClient") client: OkHttpClient
    ): ClubcardApi {
        // ClubcardApi gets its own Gson: the zoned adapter is built with getUtcZone() and wrapped
        // in nullSafe(), so JSON nulls become null without reaching it, while the LocalDateTime
        // adapter is registered bare and receives nulls itself.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverUrl("https://api.loyalty.example/v2/"))
                .addConverterFactory(GsonConverterFactory.create(
                        GsonBuilder()
                            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
                            .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter(getUtcZone()).nullSafe())
                            .create()
                ))
                .addCallAdapterFactory(RetrofitExceptionAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()

        return retrofit.create(ClubcardApi::class.java)
    }

    /**
     * Same interceptors as the authenticating client but no authenticator, so a 401 is returned as
     * is; LoginApi needs exactly this because ClubcardAuthenticator depends on LoginApi.
     */
    @Provides
    @Singleton
    @Named("ClubcardDefaultClient")
    internal fun provideClubcardDefaultClient(context: Context, prefsServices: SettingsStore): OkHttpClient {

        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.addNetworkInterceptor(AuthHeaderInterceptor(prefsServices))
        okHttpClientBuilder.addNetworkInterceptor(UserAgentInterceptor())

        val log = HttpLoggingInterceptor()
        log.level = httpLogLevel()
        okHttpClientBuilder.addInterceptor(log)
        okHttpClientBuilder.addInterceptor(ContextInterceptor(context))

        okHttpClientBuilder
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

        return okHttpClientBuilder.build()
    }

    // Provides PushApi
    @Provides
    @Singleton
    internal fun providePushApi(@Named("ClubcardDefaultClient") client: OkHttpClient): FcmInterface {

        // The push service sits on another host but still goes through serverUrl, so with the
        // property set it lands under its own host-name path on the override server.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverUrl("https://notifications.example/api/v1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RetrofitExceptionAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()

        return retrofit.create(FcmInterface::class.java)
    }

    // Provides Open Clubcard Client with interceptor
    @Provides
    @Singleton
    @Named("OpenClubcardClient")
    internal fun provideOpenClubcardClient(context: Context): OkHttpClient {
        // Like the default client minus AuthHeaderInterceptor: user agent, logging and
        // ContextInterceptor.
        val okHttpClientBuilder = OkHttpClient.Builder()

        okHttpClientBuilder.addNetworkInterceptor(UserAgentInterceptor())
        val log = HttpLoggingInterceptor()
        log.level = httpLogLevel()
        okHttpClientBuilder.addInterceptor(log)
        okHttpClientBuilder.addInterceptor(ContextInterceptor(context))

        okHttpClientBuilder
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

        return okHttpClientBuilder.build()
    }

    // Provides Products Authentication api
    @Provides
    @Singleton
    internal fun provideProductsAuthApi(@Named("ProductsAuthenticatorClient") client: OkHttpClient): OAuthApi {
        // OAuthApi stays off ProductsClient because AuthTokenAuthenticator needs OAuthApi and
        // ProductsClient needs that authenticator; productsUrl must end with a slash or baseUrl
        // throws IllegalArgumentException.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverUrl(productsUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RetrofitExceptionAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()

        return retrofit.create(OAuthApi::class.java)
    }

    // Products Authenticator client with interceptors
    @Provides
    @Singleton
    @Named("ProductsAuthenticatorClient")
    internal fun provideProductsAuthenticatorClient(context: Context): OkHttpClient {
        // Client for the products token calls: logging and ContextInterceptor only, with no
        // network interceptors, so UserAgentInterceptor does not run here.
        val okHttpClientBuilder = OkHttpClient.Builder()

        val log = HttpLoggingInterceptor()
        log.level = httpLogLevel()
        okHttpClientBuilder.addInterceptor(log)
        okHttpClientBuilder.addInterceptor(ContextInterceptor(context))

        okHttpClientBuilder
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

        return okHttpClientBuilder.build()
    }

    // Provides Product Token Authenticator
    @Provides
    @Singleton
    @Named("ProductsAuthenticator")
    internal fun provideProductsAuthenticator(
            context: Context,
            prefsServices: SettingsStore,
            authInterface: OAuthApi
    )
            : Authenticator = AuthTokenAuthenticator(context, prefsServices, authInterface)

    /**
     * ProductsAuthenticator handles 401s, and AuthInterceptor, not AuthHeaderInterceptor, runs
     * first on each network attempt, including the authenticator's retry.
     */
    @Provides
    @Singleton
    @Named("ProductsClient")
    internal fun provideProductsClient(
            context: Context,
            prefsServices: SettingsStore,
            @Named("ProductsAuthenticator") authenticator: Authenticator
    ): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()

        okHttpClientBuilder.authenticator(authenticator)
        okHttpClientBuilder.addNetworkInterceptor(AuthInterceptor(prefsServices))

        val log = HttpLoggingInterceptor()
        log.level = httpLogLevel()

        okHttpClientBuilder.addNetworkInterceptor(UserAgentInterceptor())
        okHttpClientBuilder.addInterceptor(log)
        okHttpClientBuilder.addInterceptor(ContextInterceptor(context))

        okHttpClientBuilder
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

        return okHttpClientBuilder.build()


    }

    @Provides
    @Singleton
    internal fun provideProductsApi(
            @Named("ProductsClient") client: OkHttpClient
    ): PlaceholderApi {
        // Here the LocalDateTime adapter is wrapped in nullSafe(), so a JSON null decodes to null
        // and a null field is written as null without calling the adapter.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverUrl(productsUrl))
                .addConverterFactory(
                        GsonConverterFactory.create(
                                GsonBuilder()
                                        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter().nullSafe())
                                        .create()
                        )
                )
                .addCallAdapterFactory(RetrofitExceptionAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()

        return retrofit.create(PlaceholderApi::class.java)
    }

    // Promotion interface
    @Provides
    @Singleton
    internal fun providePromotionsApi(): ShopApi {
        // Calls provideBasicClient() directly instead of taking the "BasicClient" parameter, so
        // this service gets a separate OkHttpClient with the same settings and its own connection
        // pool, not the shared singleton.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverUrl(promotionsUrl))
                .addConverterFactory(
                        GsonConverterFactory.create(
                                GsonBuilder().registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter().nullSafe()).create()
                        )
                )
                .addCallAdapterFactory(RetrofitExceptionAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(provideBasicClient())
                .build()

        return retrofit.create(ShopApi::class.java)
    }

    @Provides
    @Singleton
    internal fun provideShoppingListApi(
        @Named("BasicClient") client: OkHttpClient
    ): SupportMarker {
        // ShoppingListExceptionAdapterFactory takes the place of RetrofitExceptionAdapterFactory,
        // still ahead of the RxJava2 factory.
        val retrofit = Retrofit.Builder()
            .baseUrl(serverUrl(shoppingListBaseUrl))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ShoppingListExceptionAdapterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()

        return retrofit.create(SupportMarker::class.java)
    }


    @Provides
    @Singleton
    internal fun provideImageApi(
            @Named("ClubcardAuthenticatorClient") client: OkHttpClient
    ): ConfigApi {

        // Same authenticating client and base URL as ClubcardApi, but with the default Gson and no
        // custom date adapters.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverUrl("https://api.loyalty.example/v2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RetrofitExceptionAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()

        return retrofit.create(ConfigApi::class.java)
    }

}
