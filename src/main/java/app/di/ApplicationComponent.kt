/*
 * Holds one lazily built, shared instance of each repository and network client for the
 * application, each identified by an integer id from 0 to 11. Every provider field wraps a
 * SwitchingProvider in DoubleCheck.provider, so the first get() runs the matching branch of
 * SwitchingProvider.get() and later calls return that same object. Branches fetch their
 * dependencies through the component's other provider fields, so one request can build a chain:
 * EventRepository (id 0) needs HelpPromptStore (id 1) and RetrofitApiBuilder (id 2), which needs
 * AuthenticationRepository (id 3) and so ids 4, 5 and 6. Providers capture the component before
 * all fields are assigned, so no get() may run during construction.
 */
package app.di

import app.module.AppModule
import app.repository.AuthenticationRepository
import app.repository.EventRepository
import app.repository.FacebookRepository
import app.repository.FirebaseRepository
import app.repository.HelpPromptStore
import app.repository.MediaRepository
import app.repository.MessengerRepository
import app.repository.NotificationRepository
import app.repository.PaymentRepository
import app.repository.UserRepository
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import data.network.ApiClient
import data.network.RetrofitApiBuilder
import javax.inject.Provider
import network.api.ConnectionApi
import network.api.MediaApi
import network.api.MessengerApi
import network.api.NotificationApi
import network.api.ReferralApi
import network.api.UserApi

class ApplicationComponent(
    val contextHolder: ApplicationContextModule,
    val appModule: AppModule
) : ActivityComponentBase() {
    /**
     * The same object as this, handed to ServiceModule so it can reach these providers.
     */
    val component: ApplicationComponent = this

    /**
     * Used by ids 0, 2, 3, 7, 8, 10 and 11, so nearly every branch creates HelpPromptStore on
     * first use if it does not exist yet.
     */
    @JvmField var preferencesRepositoryProvider: Provider<HelpPromptStore> =
        DoubleCheck.provider(SwitchingProvider<HelpPromptStore>(this, 1))
    @JvmField var facebookRepositoryProvider: Provider<FacebookRepository> =
        DoubleCheck.provider(SwitchingProvider<FacebookRepository>(this, 4))
    @JvmField var firebaseRepositoryProvider: Provider<FirebaseRepository> =
        DoubleCheck.provider(SwitchingProvider<FirebaseRepository>(this, 5))
    /**
     * Resolves to the ApiClient object itself (branch 6), not to a new instance per request.
     */
    @JvmField var authRetrofitBuilderProvider: Provider<ApiClient> =
        DoubleCheck.provider(SwitchingProvider<ApiClient>(this, 6))
    @JvmField var authenticationRepositoryProvider: Provider<AuthenticationRepository> =
        DoubleCheck.provider(SwitchingProvider<AuthenticationRepository>(this, 3))
    /**
     * The one Retrofit setup that ids 0, 7, 8, 9, 10 and 11 all call retrofit.create on, each with
     * its own service interface.
     */
    @JvmField var retrofitApiBuilderProvider: Provider<RetrofitApiBuilder> =
        DoubleCheck.provider(SwitchingProvider<RetrofitApiBuilder>(this, 2))
    @JvmField var eventRepositoryProvider: Provider<EventRepository> =
        DoubleCheck.provider(SwitchingProvider<EventRepository>(this, 0))
    @JvmField var mediaRepositoryProvider: Provider<MediaRepository> =
        DoubleCheck.provider(SwitchingProvider<MediaRepository>(this, 7))
    @JvmField var messengerRepositoryProvider: Provider<MessengerRepository> =
        DoubleCheck.provider(SwitchingProvider<MessengerRepository>(this, 8))
    @JvmField var notificationRepositoryProvider: Provider<NotificationRepository> =
        DoubleCheck.provider(SwitchingProvider<NotificationRepository>(this, 9))
    @JvmField var userRepositoryProvider: Provider<UserRepository> =
        DoubleCheck.provider(SwitchingProvider<UserRepository>(this, 10))
    @JvmField var paymentRepositoryProvider: Provider<PaymentRepository> =
        DoubleCheck.provider(SwitchingProvider<PaymentRepository>(this, 11))

    override fun injectApp() {}

    /**
     * Builds a new ServiceModule on each call; unlike the provider fields, the result is not
     * cached here.
     */
    override fun retainedComponentBuilder(): ServiceModule = ServiceModule(component)

    // Creates each binding on demand, selected by its numeric id.
    class SwitchingProvider<T>(
        val component: ApplicationComponent,
        val id: Int
    ) : Provider<T> {
        // The cast to T is unchecked because of erasure, so pairing an id with the wrong T in a
        // field initializer compiles and fails with ClassCastException only where the value is
        // used.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            return when (id) {
                0 -> {
                    val preferencesRepository = component.preferencesRepositoryProvider.get()
                    val retroFitApiBuilder = component.retrofitApiBuilderProvider.get()
                    // Retrofit.create returns an implementation of the ConnectionApi interface; it
                    // is not cached on its own, but the EventRepository that holds it is.
                    val eventApi = retroFitApiBuilder.retrofit.create(ConnectionApi::class.java)
                    EventRepository(preferencesRepository, eventApi) as T
                }

                1 -> {
                    // The context module must supply a context; a null result throws here instead
                    // of building a HelpPromptStore.
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    HelpPromptStore(context) as T
                }

                2 -> {
                    val preferencesRepository = component.preferencesRepositoryProvider.get()
                    // If no AuthenticationRepository exists yet, this call runs branch 3 first,
                    // which also creates FacebookRepository and FirebaseRepository and resolves
                    // ApiClient.
                    val authenticationRepository = component.authenticationRepositoryProvider.get()
                    RetrofitApiBuilder(preferencesRepository, authenticationRepository) as T
                }

                3 -> {
                    val facebookRepository = component.facebookRepositoryProvider.get()
                    val firebaseRepository = component.firebaseRepositoryProvider.get()
                    val preferencesRepository = component.preferencesRepositoryProvider.get()
                    // Resolving the provider creates the shared builder instance.
                    val authRetroFitBuilder = component.authRetrofitBuilderProvider.get()
                    // authApi comes from a call on the ApiClient object, not on the
                    // instance resolved above.
                    val authApi = ApiClient.createApiService()
                    AuthenticationRepository(
                        facebookRepository,
                        firebaseRepository,
                        preferencesRepository,
                        authApi
                    ) as T
                }

                // Needs no dependencies; DoubleCheck keeps the single instance.
                4 -> FacebookRepository() as T

                5 -> FirebaseRepository() as T

                // Returns the object declaration, so every reader of authRetrofitBuilderProvider
                // gets the same singleton.
                6 -> ApiClient as T

                7 -> {
                    val preferencesRepository = component.preferencesRepositoryProvider.get()
                    val retroFitApiBuilder = component.retrofitApiBuilderProvider.get()
                    val mediaApi = retroFitApiBuilder.retrofit.create(MediaApi::class.java)
                    MediaRepository(preferencesRepository, mediaApi) as T
                }

                8 -> {
                    val preferencesRepository = component.preferencesRepositoryProvider.get()
                    val retroFitApiBuilder = component.retrofitApiBuilderProvider.get()
                    val messengerApi = retroFitApiBuilder.retrofit.create(MessengerApi::class.java)
                    MessengerRepository(preferencesRepository, messengerApi) as T
                }

                9 -> {
                    val retroFitApiBuilder = component.retrofitApiBuilderProvider.get()
                    val notificationApi = retroFitApiBuilder.retrofit.create(NotificationApi::class.java)
                    // The only repository here that is built without HelpPromptStore.
                    NotificationRepository(notificationApi) as T
                }

                10 -> {
                    val preferencesRepository = component.preferencesRepositoryProvider.get()
                    // Resolving the provider creates the shared builder instance.
                    val authRetroFitBuilder = component.authRetrofitBuilderProvider.get()
                    val retroFitApiBuilder = component.retrofitApiBuilderProvider.get()
                    // UserRepository gets two services: authApi from ApiClient and userApi from
                    // the shared Retrofit instance.
                    val authApi = ApiClient.createApiService()
                    val userApi = retroFitApiBuilder.retrofit.create(UserApi::class.java)
                    UserRepository(preferencesRepository, authApi, userApi) as T
                }

                11 -> {
                    val preferencesRepository = component.preferencesRepositoryProvider.get()
                    val retroFitApiBuilder = component.retrofitApiBuilderProvider.get()
                    val paymentApi = retroFitApiBuilder.retrofit.create(ReferralApi::class.java)
                    // The argument order is the reverse of the other repositories, with the API
                    // first; the service comes from the ReferralApi interface.
                    PaymentRepository(paymentApi, preferencesRepository) as T
                }

                else -> throw AssertionError(id)
            }
        }
    }
}
