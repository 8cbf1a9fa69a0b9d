/*
 * Builds the application-wide object graph by hand in the shape Hilt expects, and injects the
 * application class from it. Each public provider field wraps a SwitchingProvider whose id selects
 * one construction branch, and DoubleCheck caches the result, so every binding is one lazily built
 * singleton per component. Dependencies flow through the same fields: the OkHttp client and Moshi
 * converter feed Retrofit, Retrofit creates ZpService, and createRequestHelper pairs ZpService
 * with RequestUtils for the repositories. AppViewModel then gathers the repositories, and
 * injectApplication pulls the top-level objects, so its first call builds most of the graph.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.module.ApplicationModule;
import app.module.ContextModule;
import app.module.NetworkModule;
import app.repository.ApiClientHolder;
import app.repository.CommentRepository;
import app.repository.GoodsRepository;
import app.repository.RemoteApiHolder;
import app.repository.UserRepository;
import app.util.PaymentUtils;
import app.util2.AppStartupInitializer;
import app.util2.AttachmentUploader;
import app.util2.DeviceInfo;
import app.util2.FlagStoreInitializer;
import app.util2.FlagUtils;
import app.util2.MacAddressUtils;
import app.util2.MsaUtil;
import app.util2.UuidStore;
import app.util3.ViewScreenUtils;
import app.zp.datasource.ServiceBundle;
import com.squareup.moshi.Moshi;
import com.norritix.zp.NorriTixApplication;
import com.norritix.zp.data.api.ZpService;
import com.norritix.zp.data.database.ZpDatabase;
import com.norritix.zp.utils.moshi.DateFormatAdapter;
import com.norritix.zp.utils.moshi.SourceTypeAdapterFactory;
import com.norritix.zp.utils.share.ShareUtils;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import data.json.SafeJsonAdapterFactory;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.reflect.KProperty;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import zp.network.RequestUtils;

public final class AppComponent extends FragmentComponentBase {
    /**
     * DoubleCheck makes the first get() run SwitchingProvider.get() for that id and return the
     * same instance afterwards. Nothing is built at field initialization, so build order follows
     * the chain of get() calls, not the order of these fields or their ids.
     */
    public Provider<DataStore<Preferences>> dataStore = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    public Provider<FlagUtils> dataStoreHelper = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    public Provider<Context> appContext = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 4));
    public Provider<DeviceInfo> prefsHelper = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 3));
    public Provider<NorriTixApplication> applicationInstance = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 6));
    public Provider<HttpLoggingInterceptor> loggingInterceptor = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 11));
    public Provider<OkHttpClient> okHttpClient = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 10));
    public Provider<Moshi> moshi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 13));
    public Provider<MoshiConverterFactory> moshiConverterFactory = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 12));
    public Provider<Retrofit> retrofit = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 9));
    public Provider<ZpService> zpService = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 8));
    public Provider<UuidStore> resourceHelper = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 15));
    public Provider<RequestUtils> requestUtils = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 14));
    public Provider<ZpDatabase> zpDatabase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 16));
    public Provider<UserRepository> pageRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 7));
    public Provider<RemoteApiHolder> cacheRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 17));
    public Provider<CommentRepository> syncRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 18));
    public Provider<GoodsRepository> dataRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 19));
    public Provider<AppViewModel> repositoryHub = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 5));
    public Provider<AppStartupInitializer> settingsRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 0));
    public Provider<MacAddressUtils> connectivityChecker = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 20));
    public Provider<FlagStoreInitializer> dataSource = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 21));
    public Provider<ShareUtils> shareUtils = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 22));
    public Provider<AttachmentUploader> sessionManager = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 23));
    // The same providers under the names the view-model component (ViewModelFactories) reads.
    public final Provider<FlagUtils> dataStoreHelperProvider = dataStoreHelper;
    public final Provider<RemoteApiHolder> provideCacheRepositoryProvider = cacheRepository;
    public final Provider<GoodsRepository> provideDataRepositoryProvider = dataRepository;
    public final Provider<OkHttpClient> provideOkHttpClientProvider = okHttpClient;
    public final Provider<UserRepository> providePageRepositoryProvider = pageRepository;
    public final Provider<CommentRepository> provideSyncRepositoryProvider = syncRepository;
    public final Provider<ZpDatabase> provideZpDatabaseProvider = zpDatabase;
    public final Provider<RequestUtils> requestUtilsProvider = requestUtils;
    public final Provider<AttachmentUploader> sessionHelperProvider = sessionManager;
    public final ApplicationModule applicationModule;
    /**
     * SwitchingProvider reads the Application from this module in cases 2, 4, 6, 16 and 22.
     */
    public final ApplicationContextModule applicationHolder;
    public final ContextModule contextModule;
    public final app.module.RepositoryModule repositoryModule;
    public final NetworkModule networkModule;
    /**
     * Passed to the retained-component builder so subcomponents reach these singletons.
     */
    public final AppComponent appComponent = this;

    /**
     * Only stores the modules; the providers already exist from field initializers, and the first
     * object is built on the first get(), after this body has run.
     */
    public AppComponent(ApplicationContextModule applicationHolder, NetworkModule networkModule, ApplicationModule applicationModule, app.module.RepositoryModule repositoryModule, ContextModule contextModule) {
        this.applicationModule = applicationModule;
        this.applicationHolder = applicationHolder;
        this.contextModule = contextModule;
        this.repositoryModule = repositoryModule;
        this.networkModule = networkModule;
    }

    @Override
    public final void injectApplication(NorriTixApplication norriTixApplication) {
        norriTixApplication.thirdPartyUtils = this.settingsRepository.get();
        norriTixApplication.flagUtils = this.dataStoreHelper.get();
        norriTixApplication.requestUtils = this.requestUtils.get();
        norriTixApplication.zpDatabase = this.zpDatabase.get();
        norriTixApplication.signCheck2 = this.connectivityChecker.get();
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public final ApplicationSubcomponentBuilder retainedComponentBuilder() {
        // Returns a new builder on each call, all bound to this same component.
        return new ApplicationSubcomponentBuilder(appComponent);
    }

    public final ServiceBundle createRequestHelper() {
        // Not cached: each call makes a fresh ServiceBundle, but the ZpService and RequestUtils
        // inside it are the shared singletons. Cases 5, 7, 17, 18 and 19 each get their own bundle
        // this way.
        return new ServiceBundle(this.zpService.get(), this.requestUtils.get());
    }

    /** Creates the binding with the given id when it is first requested. */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent component;
        /**
         * Selects the case in get(); the fields above use every id from 0 to 23 once.
         */
        public final int id;

        public SwitchingProvider(AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        public final T get() {
            switch (this.id) {
                case 0:
                    // Requesting this also builds AppViewModel (id 5) and, through it, the network
                    // and database bindings.
                    return (T) new AppStartupInitializer(this.component.dataStoreHelper.get(), this.component.prefsHelper.get(), this.component.repositoryHub.get());
                case 1:
                    // Wraps the preferences DataStore from case 2; this one FlagUtils is shared
                    // with DeviceInfo, AppViewModel and the application.
                    return (T) new FlagUtils(this.component.dataStore.get());
                case 2: {
                    // Hilt's application context is unwrapped to the Application, whose
                    // preferences DataStore ViewScreenUtils keeps.
                    Application application = Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationHolder));
                    Preconditions.checkNotNullFromProvides(application);
                    return (T) ViewScreenUtils.dataStore(application);
                }
                case 3: {
                    // The MsaUtil helper and the FlagUtils field are set after construction, so
                    // the constructor itself only receives the application context.
                    DeviceInfo deviceInfo = new DeviceInfo(this.component.appContext.get());
                    deviceInfo.setHelper(new MsaUtil(this.component.appContext.get()));
                    deviceInfo.flagUtils = this.component.dataStoreHelper.get();
                    return (T) deviceInfo;
                }
                case 4: {
                    // Unwraps to the Application and then asks it for its application context.
                    // Preconditions throws a NullPointerException if either step yields null.
                    Context context = Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationHolder));
                    Preconditions.checkNotNullFromProvides(context);
                    Context applicationContext = context.getApplicationContext();
                    Preconditions.checkNotNullFromProvides(applicationContext);
                    return (T) applicationContext;
                }
                case 5: {
                    // Nine arguments, taken in constructor order. The ApiClientHolder is made here
                    // around its own ServiceBundle and is not shared with any other binding.
                    NorriTixApplication norriTixApplication = this.component.applicationInstance.get();
                    UserRepository pageRepository = this.component.pageRepository.get();
                    RemoteApiHolder spaceRepository = this.component.cacheRepository.get();
                    CommentRepository syncRepository = this.component.syncRepository.get();
                    GoodsRepository dataRepository = this.component.dataRepository.get();
                    ServiceBundle requestHelper = this.component.createRequestHelper();
                    ApiClientHolder jwtAuth = new ApiClientHolder(requestHelper);
                    RequestUtils requestUtils = this.component.requestUtils.get();
                    return (T) new AppViewModel(norriTixApplication, pageRepository, spaceRepository, syncRepository, dataRepository, jwtAuth, requestUtils, this.component.dataStoreHelper.get(), this.component.moshi.get());
                }
                case 6: {
                    Application application = Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationHolder));
                    Preconditions.checkNotNullFromProvides(application);
                    return (T) application;
                }
                case 7:
                    // Shares the static database instance from case 16 with GoodsRepository.
                    return (T) new UserRepository(this.component.createRequestHelper(), this.component.zpDatabase.get(), this.component.requestUtils.get());
                case 8: {
                    // Retrofit.create returns a dynamic proxy implementing ZpService; its methods
                    // turn into HTTP calls through the client and converter set up in case 9.
                    ZpService service = this.component.retrofit.get().create(ZpService.class);
                    Preconditions.checkNotNullFromProvides(service);
                    return (T) service;
                }
                case 9: {
                    OkHttpClient client = this.component.okHttpClient.get();
                    MoshiConverterFactory converterFactory = this.component.moshiConverterFactory.get();
                    // The system property zp.api.base points the app at another server (a test
                    // server on this machine); the base URL must end in '/'.
                    String baseUrl = System.getProperty("zp.api.base", "https://api.service.example:8443/");
                    // Retrofit's baseUrl() throws IllegalArgumentException when the URL's path
                    // does not end in '/', so a bad zp.api.base value fails on the first ZpService
                    // request.
                    return (T) new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(client)
                            .addConverterFactory(converterFactory)
                            .build();
                }
                case 10: {
                    Context context = this.component.appContext.get();
                    HttpLoggingInterceptor interceptor = this.component.loggingInterceptor.get();
                    // The response cache lives in a subdirectory of the app's cache directory,
                    // okhttp_cache.
                    String cachePath = context.getCacheDir().getPath() + File.separator + "okhttp_cache";
                    File cacheDir = new File(cachePath);
                    // The logging interceptor comes from case 11 and is set to Level.NONE, so it
                    // adds no output. Connect, write and read timeouts are 10 seconds each.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(interceptor);
                    TimeUnit unit = TimeUnit.SECONDS;
                    // 50 MiB response cache
                    OkHttpClient client = builder.connectTimeout(10L, unit).writeTimeout(10L, unit)
                            .readTimeout(10L, unit).cache(new Cache(cacheDir, 52428800L)).build();
                    // newBuilder keeps the cache and timeouts and appends CdnHostInterceptor after
                    // the logging interceptor, so application interceptors run in that order for
                    // each request.
                    client = client.newBuilder().addInterceptor(new CdnHostInterceptor()).build();
                    Preconditions.checkNotNullFromProvides(client);
                    return (T) client;
                }
                case 11: {
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    // NONE logs nothing; a higher level here would log every request made through
                    // the shared client.
                    httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
                    return (T) httpLoggingInterceptor;
                }
                case 12:
                    // Uses the same Moshi singleton that AppViewModel receives, so both parse JSON
                    // with the same adapters.
                    return (T) MoshiConverterFactory.create(this.component.moshi.get());
                case 13: {
                    // Moshi asks factories added with add() in the order they were added, before
                    // its built-in adapters. Reordering these three changes which adapter wins for
                    // a type.
                    Moshi.Builder builder = new Moshi.Builder();
                    builder.add(new DateFormatAdapter());
                    SafeJsonAdapterFactory safeJsonAdapterFactory = new SafeJsonAdapterFactory();
                    builder.add(safeJsonAdapterFactory);
                    builder.add(new SourceTypeAdapterFactory());
                    com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory lastAdapterFactory = new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory();
                    // addLast puts the reflective Kotlin factory after the built-in adapters, so
                    // it only handles types nothing earlier matched.
                    builder.addLast(lastAdapterFactory);
                    return (T) builder.build();
                }
                case 14:
                    // Combines the context, the UuidStore from case 15 and the DeviceInfo from
                    // case 3.
                    return (T) new RequestUtils(this.component.appContext.get(), this.component.resourceHelper.get(), this.component.prefsHelper.get());
                case 15:
                    return (T) new UuidStore(this.component.appContext.get());
                case 16: {
                    Application application = Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationHolder));
                    Preconditions.checkNotNullFromProvides(application);
                    // ZpDatabase.instance is a static field outside this component, so a database
                    // already built elsewhere is reused. The second read inside the lock keeps two
                    // threads that both saw null from building two databases.
                    ZpDatabase.Companion lock = ZpDatabase.LOCK;
                    ZpDatabase instance = ZpDatabase.instance;
                    if (instance == null) {
                        synchronized (lock) {
                            instance = ZpDatabase.instance;
                            if (instance == null) {
                                instance = ZpDatabase.instance = ZpDatabase.Companion.buildDatabase(application);
                            }
                        }
                    }
                    return (T) instance;
                }
                case 17:
                    // Cases 17, 18 and 19 each receive their own ServiceBundle, while the
                    // ZpService and RequestUtils inside are shared.
                    return (T) new RemoteApiHolder(this.component.createRequestHelper());
                case 18:
                    return (T) new CommentRepository(this.component.createRequestHelper());
                case 19:
                    return (T) new GoodsRepository(this.component.createRequestHelper(), this.component.zpDatabase.get());
                case 20:
                    return (T) new MacAddressUtils(this.component.appContext.get());
                case 21:
                    // Gets the same AppViewModel singleton as case 0.
                    return (T) new FlagStoreInitializer(this.component.repositoryHub.get());
                case 22: {
                    Application application = Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationHolder));
                    Preconditions.checkNotNullFromProvides(application);
                    return (T) new ShareUtils(application);
                }
                case 23: {
                    AttachmentUploader attachmentUploader = new AttachmentUploader();
                    // Makes sure the FlagUtils singleton is built before the uploader is handed
                    // out; the uploader itself is built with no arguments.
                    this.component.dataStoreHelper.get();
                    return (T) attachmentUploader;
                }
                default:
                    // Only reached for an id outside 0 to 23; the message carries that id.
                    throw new AssertionError(this.id);
            }
        }
    }
}
