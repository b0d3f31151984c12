/*
 * Builds one process-wide service registry when the class is first initialized and fills it from a
 * long table of bindings. Each binding maps a key, made of a qualifier string and a type reference
 * from TypeReferences.of, to a provider that wraps a definitions object. That provider comes
 * either from Providers.single or from ScopedProviders.scoped. A small set of definitions classes
 * is reused many times with different byte arguments, and many of them also receive the registry
 * being filled and, in the earlier entries, one shared ModuleContext. Callers read the finished
 * registry through the static registry field, which is assigned only after registerServices
 * returns.
 */
package unnamed;

import com.unity3d.ads.core.data.datasource.AndroidLifecycleDataSource;

/**
 * Keeps the populated registry in a static field. The class has no other state, and its one method
 * is the static registerServices, so the instance field only gives access to an object with
 * nothing to hold.
 */
public final class ServiceRegistrar {
    /**
     * Assigned once, in the static block below, after every binding has been added. Java finishes
     * class initialization before other threads can use the class, so they never see a partly
     * filled registry. Code on the initializing thread that runs while registerServices is still
     * working, such as a definitions constructor, would still find this field null.
     */
    public static final ServiceRegistry registry;
    /**
     * Static fields initialize in textual order, so this object is created before the static block
     * runs, while registry is still null. The implicit constructor reads nothing, so the order has
     * no effect now. A constructor that read registry would see null.
     */
    public static final ServiceRegistrar instance = new ServiceRegistrar();

    static {
        // The registry is built in a local and stored in the field only after registerServices
        // returns, so the field's single assignment comes last. The byte argument is passed to the
        // constructor unchanged.
        ServiceRegistry serviceRegistry = new ServiceRegistry((byte) 18);
        // If any registration throws here, the static block fails and class initialization ends
        // with an ExceptionInInitializerError. Every later use of ServiceRegistrar then fails with
        // NoClassDefFoundError, so one definition that throws disables the whole registrar, not
        // just its own key.
        registerServices(serviceRegistry);
        registry = serviceRegistry;
    }

    // Binds every service definition to its qualified type key in the given registry.
    public static final void registerServices(ServiceRegistry serviceRegistry) {
        // One ModuleContext is created per call and shared by every definition built with it, so
        // all of those entries hold the same object. It is passed only in the first block of
        // entries, up to the NetworkMonitor binding. Later entries get the registry, a byte, or a
        // byte alone.
        ModuleContext moduleContext = new ModuleContext((byte) 5);
        // Keys combine a qualifier with a type, so several entries can share a type as long as
        // their qualifiers differ, as the dispatcher, scope and proto entries below do. This first
        // entry's DispatcherDefinitions gets only a byte: no context and no registry.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(SdkEnvironment.class)), Providers.single(new DispatcherDefinitions((byte) 17)));
        // Three AppDispatcher bindings share one type and differ only by qualifier. A lookup for
        // AppDispatcher with io_dispatcher, for example, matches the third of them and not the
        // other two. All three wrap DispatcherDefinitions built with the shared moduleContext.
        serviceRegistry.register(new QualifiedTypeKey("main_dispatcher", TypeReferences.of(AppDispatcher.class)), Providers.single(new DispatcherDefinitions(moduleContext, (byte) 18)));
        serviceRegistry.register(new QualifiedTypeKey("default_dispatcher", TypeReferences.of(AppDispatcher.class)), Providers.single(new DispatcherDefinitions(moduleContext, (byte) 24)));
        serviceRegistry.register(new QualifiedTypeKey("io_dispatcher", TypeReferences.of(AppDispatcher.class)), Providers.single(new DispatcherDefinitions(moduleContext, (byte) 28)));
        // LifecycleDefinitions has two constructor forms in this table. This one takes
        // moduleContext alone, while every later one takes a byte alone. Changing which form an
        // entry uses changes what that definition object is handed at registration.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(RuntimeMonitor.class)), Providers.single(new LifecycleDefinitions(moduleContext)));
        // Named ServiceScope entries start here. These go through ScopedProviders.scoped, and
        // their definitions receive the registry being filled. The registry therefore ends up
        // holding definition objects that keep a reference back to itself.
        serviceRegistry.register(new QualifiedTypeKey("init_scope", TypeReferences.of(ServiceScope.class)), ScopedProviders.scoped(new InitScopeDefinitions(moduleContext, serviceRegistry, (byte) 4)));
        // load_scope and ad_refresh_scope reuse InitScopeDefinitions with the same context and
        // registry as init_scope. Only the byte argument separates the three objects, so swapping
        // bytes between these lines would swap what each key is bound to.
        serviceRegistry.register(new QualifiedTypeKey("load_scope", TypeReferences.of(ServiceScope.class)), ScopedProviders.scoped(new InitScopeDefinitions(moduleContext, serviceRegistry, (byte) 13)));
        serviceRegistry.register(new QualifiedTypeKey("ad_refresh_scope", TypeReferences.of(ServiceScope.class)), ScopedProviders.scoped(new InitScopeDefinitions(moduleContext, serviceRegistry, (byte) 22)));
        // ShowScopeDefinitions, like InitScopeDefinitions, appears in two forms: with
        // moduleContext and registry for the scope entries here, and with only the registry in the
        // long block further down.
        serviceRegistry.register(new QualifiedTypeKey("show_scope", TypeReferences.of(ServiceScope.class)), ScopedProviders.scoped(new ShowScopeDefinitions(moduleContext, serviceRegistry, (byte) 2)));
        serviceRegistry.register(new QualifiedTypeKey("transaction_scope", TypeReferences.of(ServiceScope.class)), ScopedProviders.scoped(new ShowScopeDefinitions(moduleContext, serviceRegistry, (byte) 11)));
        // ilrd_scope is the only scope built from IlrdScopeDefinitions with moduleContext. Two
        // proto-related entries below also use that context-taking form.
        serviceRegistry.register(new QualifiedTypeKey("ilrd_scope", TypeReferences.of(ServiceScope.class)), ScopedProviders.scoped(new IlrdScopeDefinitions(moduleContext, serviceRegistry, (byte) 19)));
        // lifecycle_scope returns to InitScopeDefinitions even though it is registered after
        // show_scope and ilrd_scope. The class and byte on each line, not the line's position,
        // decide which definition a key gets.
        serviceRegistry.register(new QualifiedTypeKey("lifecycle_scope", TypeReferences.of(ServiceScope.class)), ScopedProviders.scoped(new InitScopeDefinitions(moduleContext, serviceRegistry, (byte) 29)));
        serviceRegistry.register(new QualifiedTypeKey("get_token_scope", TypeReferences.of(ServiceScope.class)), ScopedProviders.scoped(new ShowScopeDefinitions(moduleContext, serviceRegistry, (byte) 23)));
        // offerwall_scope, coherence_scope and omid_scope all come from OfferwallScopeDefinitions
        // with moduleContext. These three close the run of named scopes, from init_scope to
        // omid_scope, that all use ScopedProviders.scoped.
        serviceRegistry.register(new QualifiedTypeKey("offerwall_scope", TypeReferences.of(ServiceScope.class)), ScopedProviders.scoped(new OfferwallScopeDefinitions(moduleContext, serviceRegistry, (byte) 5)));
        serviceRegistry.register(new QualifiedTypeKey("coherence_scope", TypeReferences.of(ServiceScope.class)), ScopedProviders.scoped(new OfferwallScopeDefinitions(moduleContext, serviceRegistry, (byte) 17)));
        serviceRegistry.register(new QualifiedTypeKey("omid_scope", TypeReferences.of(ServiceScope.class)), ScopedProviders.scoped(new OfferwallScopeDefinitions(moduleContext, serviceRegistry, (byte) 27)));
        // public_job is the only ServiceJob binding. Like the named scopes, it is wrapped by
        // ScopedProviders.scoped, and its definitions get both the shared context and the
        // registry.
        serviceRegistry.register(new QualifiedTypeKey("public_job", TypeReferences.of(ServiceJob.class)), ScopedProviders.scoped(new PublicJobDefinitions(moduleContext, serviceRegistry, (byte) 8)));
        // Keys ending in .pb come in pairs, a ProtoDataStore and a ProtoDataSource under the same
        // qualifier, told apart by type. There are two exceptions: gateway_cache.pb has only this
        // ProtoDataSource, built from the registry without moduleContext, and webview_config.pb
        // has only a ProtoDataStore.
        serviceRegistry.register(new QualifiedTypeKey("gateway_cache.pb", TypeReferences.of(ProtoDataSource.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 19)));
        // The two halves of the privacy.pb pair come from different classes: PublicJobDefinitions
        // builds the store and IlrdScopeDefinitions builds the source. A change to one side means
        // finding its class and byte on its own line, not next to its partner.
        serviceRegistry.register(new QualifiedTypeKey("privacy.pb", TypeReferences.of(ProtoDataStore.class)), Providers.single(new PublicJobDefinitions(moduleContext, serviceRegistry, (byte) 29)));
        serviceRegistry.register(new QualifiedTypeKey("privacy.pb", TypeReferences.of(ProtoDataSource.class)), Providers.single(new IlrdScopeDefinitions(moduleContext, serviceRegistry, (byte) 11)));
        // privacy_fsm.pb follows the same pattern, with the store before the source, and again
        // splits the two halves across definitions classes: IlrdScopeDefinitions for the store and
        // PrivacyFsmDefinitions for the source.
        serviceRegistry.register(new QualifiedTypeKey("privacy_fsm.pb", TypeReferences.of(ProtoDataStore.class)), Providers.single(new IlrdScopeDefinitions(moduleContext, serviceRegistry, (byte) 22)));
        serviceRegistry.register(new QualifiedTypeKey("privacy_fsm.pb", TypeReferences.of(ProtoDataSource.class)), Providers.single(new PrivacyFsmDefinitions(moduleContext, serviceRegistry, (byte) 4)));
        // For native_configuration.pb, glinfo.pb and iap_transaction.pb, both halves of each pair
        // come from the same definitions class. Only the byte differs, for example 15 and 26 here
        // for PrivacyFsmDefinitions.
        serviceRegistry.register(new QualifiedTypeKey("native_configuration.pb", TypeReferences.of(ProtoDataStore.class)), Providers.single(new PrivacyFsmDefinitions(moduleContext, serviceRegistry, (byte) 15)));
        serviceRegistry.register(new QualifiedTypeKey("native_configuration.pb", TypeReferences.of(ProtoDataSource.class)), Providers.single(new PrivacyFsmDefinitions(moduleContext, serviceRegistry, (byte) 26)));
        // The glinfo.pb pair is separate from the GlInfoStore binding further down, which uses the
        // plain qualifier glinfo. The strings differ and so do the types, so these keys never
        // collide.
        serviceRegistry.register(new QualifiedTypeKey("glinfo.pb", TypeReferences.of(ProtoDataStore.class)), Providers.single(new GlInfoDefinitions(moduleContext, serviceRegistry, (byte) 1)));
        serviceRegistry.register(new QualifiedTypeKey("glinfo.pb", TypeReferences.of(ProtoDataSource.class)), Providers.single(new GlInfoDefinitions(moduleContext, serviceRegistry, (byte) 2)));
        // StoreMigration sits between the glinfo.pb and iap_transaction.pb pairs but, unlike its
        // neighbours, is built without moduleContext. Only the registry and a byte reach its
        // definitions.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(StoreMigration.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 3)));
        serviceRegistry.register(new QualifiedTypeKey("iap_transaction.pb", TypeReferences.of(ProtoDataStore.class)), Providers.single(new GlInfoDefinitions(moduleContext, serviceRegistry, (byte) 4)));
        serviceRegistry.register(new QualifiedTypeKey("iap_transaction.pb", TypeReferences.of(ProtoDataSource.class)), Providers.single(new GlInfoDefinitions(moduleContext, serviceRegistry, (byte) 5)));
        // webview_config.pb is registered only as a ProtoDataStore. No ProtoDataSource key with
        // this qualifier exists in this table.
        serviceRegistry.register(new QualifiedTypeKey("webview_config.pb", TypeReferences.of(ProtoDataStore.class)), Providers.single(new GlInfoDefinitions(moduleContext, serviceRegistry, (byte) 6)));
        // Three KeyValueStorage bindings differ only by the qualifiers PUBLIC, PRIVATE and MEMORY.
        // These are spelled in upper case, unlike the lower-case qualifiers elsewhere, so code
        // that looks them up has to use the same spelling.
        serviceRegistry.register(new QualifiedTypeKey("PUBLIC", TypeReferences.of(KeyValueStorage.class)), Providers.single(new GlInfoDefinitions(moduleContext, serviceRegistry, (byte) 7)));
        serviceRegistry.register(new QualifiedTypeKey("PRIVATE", TypeReferences.of(KeyValueStorage.class)), Providers.single(new GlInfoDefinitions(moduleContext, serviceRegistry, (byte) 8)));
        serviceRegistry.register(new QualifiedTypeKey("MEMORY", TypeReferences.of(KeyValueStorage.class)), Providers.single(new GlInfoDefinitions(moduleContext, serviceRegistry, (byte) 10)));
        // NetworkMonitor is the last entry that receives moduleContext. Every entry after it is
        // built from the registry and a byte, or from a byte alone.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(NetworkMonitor.class)), Providers.single(new DispatcherDefinitions(moduleContext, (byte) 25)));
        // ClockSource, IdGenerator and, further on, TimeFormatter, InputEncoder, EncodingService,
        // TokenIssuer and LoggingGate use the byte-only DispatcherDefinitions form. Their
        // definitions are handed neither the context nor the registry.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ClockSource.class)), Providers.single(new DispatcherDefinitions((byte) 26)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(IdGenerator.class)), Providers.single(new DispatcherDefinitions((byte) 27)));
        // Most keys from here on share one qualifier, so the type alone separates them. Two
        // bindings of the same type in this part of the table would need different qualifiers, as
        // ConfigSource and RequestPolicy have.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(LogSink.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 11)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(JsonParser.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 12)));
        // MetricsCollector is one of the few single-type entries wrapped by ScopedProviders.scoped
        // rather than Providers.single. Moving a type between the two wrappers changes which
        // factory builds its provider.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(MetricsCollector.class)), ScopedProviders.scoped(new GlInfoDefinitions(serviceRegistry, (byte) 13)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ConfigurationLoader.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 14)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(TimeFormatter.class)), Providers.single(new DispatcherDefinitions((byte) 29)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(TokenProvider.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 16)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(SessionCounter.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 17)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(SessionTracker.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 18)));
        // EventSerializer is the only entry built from SupportDefinitions. It takes the registry
        // and a byte like its GlInfoDefinitions neighbours.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(EventSerializer.class)), Providers.single(new SupportDefinitions(serviceRegistry, (byte) 8)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(TimerRegistry.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 19)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(PayloadEncoder.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 20)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(RequestBuilder.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 21)));
        // AdCache starts a run of byte-only LifecycleDefinitions entries scattered through the
        // rest of the table. All of them use Providers.single.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(AdCache.class)), Providers.single(new LifecycleDefinitions((byte) 0)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(LoadRequestFactory.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 22)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ViewabilityTracker.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 23)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(FileCache.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 25)));
        // AndroidLifecycleDataSource is the one type imported from outside this package, and this
        // line is its only use. It is keyed like any other type, with no special qualifier.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(AndroidLifecycleDataSource.class)), Providers.single(new LifecycleDefinitions((byte) 2)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(HostResolver.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 26)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ForegroundTracker.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 27)));
        // ConfigSource has two bindings: local here and remote a few entries below. They are built
        // from different classes, GlInfoDefinitions and InitScopeDefinitions, so each source is
        // configured on its own line.
        serviceRegistry.register(new QualifiedTypeKey("local", TypeReferences.of(ConfigSource.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 28)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(GameIdProvider.class)), Providers.single(new LifecycleDefinitions((byte) 3)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(PlacementStore.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 29)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(AssetLoader.class)), Providers.single(new LifecycleDefinitions((byte) 4)));
        // InitScopeDefinitions switches to its registry-only form here. The same class also
        // supplies the context-taking scope entries at the top, so an edit to that class affects
        // both groups.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(NetworkInterceptor.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 0)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(PrivacyPolicy.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 1)));
        serviceRegistry.register(new QualifiedTypeKey("remote", TypeReferences.of(ConfigSource.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 5)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(EventLogger.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 6)));
        // GlInfoStore is keyed by glinfo, a different string from the glinfo.pb qualifier on the
        // proto pair above. Keep the two apart when looking either one up.
        serviceRegistry.register(new QualifiedTypeKey("glinfo", TypeReferences.of(GlInfoStore.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 7)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(StoreUpdater.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 8)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(QueueProcessor.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 9)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(FeatureFlags.class)), Providers.single(new LifecycleDefinitions((byte) 5)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ConsentKeeper.class)), Providers.single(new LifecycleDefinitions((byte) 6)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(FlushScheduler.class)), Providers.single(new LifecycleDefinitions((byte) 7)));
        // optimistic_scope and device_info_scope share the ServiceScope type with the named scopes
        // at the top but use Providers.single, not ScopedProviders.scoped. Their providers are
        // therefore built the same way as ordinary services, and unlike those scope entries their
        // definitions get no moduleContext.
        serviceRegistry.register(new QualifiedTypeKey("optimistic_scope", TypeReferences.of(ServiceScope.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 10)));
        serviceRegistry.register(new QualifiedTypeKey("device_info_scope", TypeReferences.of(ServiceScope.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 12)));
        // This InitScopeDefinitions run, through OutcomeInspector, is interleaved with byte-only
        // LifecycleDefinitions entries such as BatchBuffer, OrientationObserver, OperationObserver
        // and GestureHandler.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(SyncLoop.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 14)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(NotificationHub.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 15)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ExecutorPool.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 16)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(HeartbeatHandler.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 17)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(UploadAgent.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 18)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(BatchBuffer.class)), Providers.single(new LifecycleDefinitions((byte) 8)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ZipCompressor.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 19)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(OrientationObserver.class)), Providers.single(new LifecycleDefinitions((byte) 9)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(OperationObserver.class)), Providers.single(new LifecycleDefinitions((byte) 10)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(DataDeduplicator.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 21)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(MediationDispatcher.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 23)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(OpportunityDetector.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 24)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(RetryDecider.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 25)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(GatewayInvoker.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 26)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(GestureHandler.class)), Providers.single(new LifecycleDefinitions((byte) 11)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(FallbackHandler.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 27)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(OutcomeInspector.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 28)));
        // ShowScopeDefinitions in its registry-only form supplies this entry and most of the block
        // that follows. It is interleaved with LifecycleDefinitions entries for KeepAliveLoop,
        // ZoneBinder, PreviewValidator and DiagnosticFilter.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(GatewayJournal.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 0)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(NetworkStatus.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 1)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(KeepAliveLoop.class)), Providers.single(new LifecycleDefinitions((byte) 12)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ZoneBinder.class)), Providers.single(new LifecycleDefinitions((byte) 13)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(PreviewValidator.class)), Providers.single(new LifecycleDefinitions((byte) 14)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(FetchExecutor.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 3)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(DiagnosticFilter.class)), Providers.single(new LifecycleDefinitions((byte) 15)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(EventKeeper.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 4)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(FrequencyQuota.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 5)));
        // AdPlayer, HandshakeHelper, InitJournal and EventDispatcher are the scoped entries in
        // this ShowScopeDefinitions block. Each definitions object is still created once per
        // registerServices call, here at registration.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(AdPlayer.class)), ScopedProviders.scoped(new ShowScopeDefinitions(serviceRegistry, (byte) 7)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(HandshakeHelper.class)), ScopedProviders.scoped(new ShowScopeDefinitions(serviceRegistry, (byte) 8)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(InitJournal.class)), ScopedProviders.scoped(new ShowScopeDefinitions(serviceRegistry, (byte) 9)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(EventDispatcher.class)), ScopedProviders.scoped(new ShowScopeDefinitions(serviceRegistry, (byte) 10)));
        // ExperimentJudge goes back to InitScopeDefinitions in the middle of the
        // ShowScopeDefinitions entries, so the class on each line has to be read, not inferred
        // from the neighbouring lines.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ExperimentJudge.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 3)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(GateKeeper.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 19)));
        // OfferwallScopeDefinitions in its registry-only form first appears here, for PendingQueue
        // and IdentityKeeper. It returns later for a long block starting at init_req.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(PendingQueue.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 0)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(IdentityKeeper.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 11)));
        // ExtensionKit is scoped while the two OfferwallScopeDefinitions entries before it are
        // single.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ExtensionKit.class)), ScopedProviders.scoped(new OfferwallScopeDefinitions(serviceRegistry, (byte) 22)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(BridgeGateway.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 1)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(DeviceGauge.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 11)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(MemoryGauge.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 21)));
        // StorageGauge comes from AuxiliaryDefinitions, which is used by only two entries: this
        // one and OutputHandler. Unlike its PublicJobDefinitions neighbours, it is scoped.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(StorageGauge.class)), ScopedProviders.scoped(new AuxiliaryDefinitions(serviceRegistry, (byte) 0)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ExchangeGateway.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 10)));
        // NativeCallbacks and PowerHandler are scoped while the PrivacyFsmDefinitions entries for
        // WebFrame and NavigationHandler right after them are single. The wrapper varies within
        // one definitions class.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(NativeCallbacks.class)), ScopedProviders.scoped(new PrivacyFsmDefinitions(serviceRegistry, (byte) 0)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(PowerHandler.class)), ScopedProviders.scoped(new PrivacyFsmDefinitions(serviceRegistry, (byte) 11)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(WebFrame.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 21)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(NavigationHandler.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 29)));
        // UrlLauncher is scoped, but the GlInfoDefinitions entries for CampaignGuard and
        // TrackingGateway after it are single.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(UrlLauncher.class)), ScopedProviders.scoped(new GlInfoDefinitions(serviceRegistry, (byte) 9)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(CampaignGuard.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 15)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(TrackingGateway.class)), Providers.single(new GlInfoDefinitions(serviceRegistry, (byte) 24)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(VolumeGauge.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 2)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(LocaleHandler.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 11)));
        // RequestPolicy is bound four times, under ad_req, init_req, op_event_req and other_req.
        // ad_req comes from InitScopeDefinitions and the other three from
        // OfferwallScopeDefinitions, so a caller that asks for RequestPolicy has to name which
        // one.
        serviceRegistry.register(new QualifiedTypeKey("ad_req", TypeReferences.of(RequestPolicy.class)), Providers.single(new InitScopeDefinitions(serviceRegistry, (byte) 20)));
        // A block of registry-only ShowScopeDefinitions entries follows, from FieldFormatter to
        // BannerHandler. All of them use Providers.single.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(FieldFormatter.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 6)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(PayloadFactory.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 13)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(HeaderFactory.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 14)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(JsonFormatter.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 15)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(LimitFilter.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 16)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ResponseFilter.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 17)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(UrlFactory.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 18)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(RetryFactory.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 20)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(JobGroup.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 21)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(KeyGenerator.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 22)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(MessageGate.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 24)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(OriginGuard.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 25)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(QueryGenerator.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 26)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(SignalGate.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 27)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(SignalObserver.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 28)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(BannerHandler.class)), Providers.single(new ShowScopeDefinitions(serviceRegistry, (byte) 29)));
        // init_req opens the long OfferwallScopeDefinitions block. It holds two more RequestPolicy
        // bindings, op_event_req and other_req, between single-type entries.
        serviceRegistry.register(new QualifiedTypeKey("init_req", TypeReferences.of(RequestPolicy.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 1)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(GatewayPipeline.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 2)));
        serviceRegistry.register(new QualifiedTypeKey("op_event_req", TypeReferences.of(RequestPolicy.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 3)));
        serviceRegistry.register(new QualifiedTypeKey("other_req", TypeReferences.of(RequestPolicy.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 4)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(MessagePipeline.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 6)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(DataPipeline.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 7)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(EventGate.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 8)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(KeyDecoder.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 9)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(BannerHost.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 10)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(InitializationJudge.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 12)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(DownloadHelper.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 13)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(LoadManager.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 14)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(VideoHelper.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 15)));
        // CacheAuditor is the only scoped entry in this OfferwallScopeDefinitions block. The rest
        // use Providers.single.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(CacheAuditor.class)), ScopedProviders.scoped(new OfferwallScopeDefinitions(serviceRegistry, (byte) 16)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(TaskQueue.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 18)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(MediaLoader.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 19)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(StatusBroadcaster.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 20)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(VersionChecker.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 21)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(AttributionBridge.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 23)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(NetworkGate.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 24)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ZoneGauge.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 25)));
        // NonceFactory, AdPipeline and later AdHost and QuotaHandler break the
        // OfferwallScopeDefinitions and PublicJobDefinitions runs with byte-only
        // LifecycleDefinitions entries.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(NonceFactory.class)), Providers.single(new LifecycleDefinitions((byte) 16)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(CookieStore.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 26)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(AdPipeline.class)), Providers.single(new LifecycleDefinitions((byte) 17)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(BidPipeline.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 28)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(JournalPipeline.class)), Providers.single(new OfferwallScopeDefinitions(serviceRegistry, (byte) 29)));
        // Registry-only PublicJobDefinitions supplies most entries from here to HashCalculator.
        // The breaks are LifecycleDefinitions lines and the two PrivacyRules bindings.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(RequestQueue.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 0)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(LoadPipeline.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 2)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(AdHost.class)), Providers.single(new LifecycleDefinitions((byte) 18)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(OverlayViewer.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 3)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ScaleAdapter.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 4)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(WebViewBridge.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 5)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(AdBroker.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 6)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(JobOrchestrator.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 7)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(TransactionInspector.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 9)));
        // UserInterfaceBridge is scoped while its PublicJobDefinitions neighbours are single.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(UserInterfaceBridge.class)), ScopedProviders.scoped(new PublicJobDefinitions(serviceRegistry, (byte) 10)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(WindowInspector.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 12)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(QuotaHandler.class)), Providers.single(new LifecycleDefinitions((byte) 19)));
        // EventChannel has three scoped bindings, universal, diagnostics and operative, told apart
        // only by qualifier. All three come from PublicJobDefinitions.
        serviceRegistry.register(new QualifiedTypeKey("universal", TypeReferences.of(EventChannel.class)), ScopedProviders.scoped(new PublicJobDefinitions(serviceRegistry, (byte) 13)));
        serviceRegistry.register(new QualifiedTypeKey("diagnostics", TypeReferences.of(EventChannel.class)), ScopedProviders.scoped(new PublicJobDefinitions(serviceRegistry, (byte) 14)));
        serviceRegistry.register(new QualifiedTypeKey("operative", TypeReferences.of(EventChannel.class)), ScopedProviders.scoped(new PublicJobDefinitions(serviceRegistry, (byte) 15)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(AdJournal.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 16)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(CampaignJournal.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 17)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(EventJournal.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 18)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(WebGauge.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 20)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ErrorHandler.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 22)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ExposureHelper.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 23)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(FreezeDetector.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 24)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(GameDataReader.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 25)));
        // Two PrivacyRules bindings, dev_consent_privacy_rules and legacy_privacy_rules, come from
        // byte-only LifecycleDefinitions. They are the last entries of that class in the table.
        serviceRegistry.register(new QualifiedTypeKey("dev_consent_privacy_rules", TypeReferences.of(PrivacyRules.class)), Providers.single(new LifecycleDefinitions((byte) 20)));
        serviceRegistry.register(new QualifiedTypeKey("legacy_privacy_rules", TypeReferences.of(PrivacyRules.class)), Providers.single(new LifecycleDefinitions((byte) 21)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ReportExtractor.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 26)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(QueueStatistics.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 27)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(HashCalculator.class)), Providers.single(new PublicJobDefinitions(serviceRegistry, (byte) 28)));
        // Registry-only IlrdScopeDefinitions entries run from LogLevelGauge to VerificationKit,
        // and many of them are scoped.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(LogLevelGauge.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 0)));
        // SdkContext is the only key with the qualifier sdk.
        serviceRegistry.register(new QualifiedTypeKey("sdk", TypeReferences.of(SdkContext.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 1)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(DownloadNotifier.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 2)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(FileCleaner.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 3)));
        // AdSession through UploadScheduler form an unbroken run of scoped IlrdScopeDefinitions
        // entries. NetworkGauge, ZoneGuard and several later ones are scoped too.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(AdSession.class)), ScopedProviders.scoped(new IlrdScopeDefinitions(serviceRegistry, (byte) 4)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(UsageGuard.class)), ScopedProviders.scoped(new IlrdScopeDefinitions(serviceRegistry, (byte) 5)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(JobInspector.class)), ScopedProviders.scoped(new IlrdScopeDefinitions(serviceRegistry, (byte) 6)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(RevenueForecaster.class)), ScopedProviders.scoped(new IlrdScopeDefinitions(serviceRegistry, (byte) 7)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(DisplayHandler.class)), ScopedProviders.scoped(new IlrdScopeDefinitions(serviceRegistry, (byte) 8)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(UploadScheduler.class)), ScopedProviders.scoped(new IlrdScopeDefinitions(serviceRegistry, (byte) 9)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(NetworkGauge.class)), ScopedProviders.scoped(new IlrdScopeDefinitions(serviceRegistry, (byte) 12)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(CacheDirectory.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 13)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ZoneGuard.class)), ScopedProviders.scoped(new IlrdScopeDefinitions(serviceRegistry, (byte) 14)));
        // InstallSource is the only entry built without the registry or moduleContext that is
        // wrapped by ScopedProviders.scoped. It comes from byte-only DispatcherDefinitions, inside
        // the IlrdScopeDefinitions run.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(InstallSource.class)), ScopedProviders.scoped(new DispatcherDefinitions((byte) 19)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(VisibilityJudge.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 15)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(PlaybackMonitor.class)), ScopedProviders.scoped(new IlrdScopeDefinitions(serviceRegistry, (byte) 16)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(DeviceSource.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 17)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ClickAction.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 18)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(LifecycleDispatcher.class)), ScopedProviders.scoped(new IlrdScopeDefinitions(serviceRegistry, (byte) 20)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ZoneMapper.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 21)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(FocusGauge.class)), ScopedProviders.scoped(new IlrdScopeDefinitions(serviceRegistry, (byte) 23)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(KeyboardHandler.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 24)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(QualityGauge.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 25)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(RotationHandler.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 26)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ResourceInspector.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 27)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(VerificationKit.class)), Providers.single(new IlrdScopeDefinitions(serviceRegistry, (byte) 28)));
        // OutputHandler is the second and last AuxiliaryDefinitions entry. After it, registry-only
        // PrivacyFsmDefinitions supplies almost all remaining keys, all through Providers.single.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(OutputHandler.class)), Providers.single(new AuxiliaryDefinitions(serviceRegistry, (byte) 1)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ConnectionGauge.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 1)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(KeyStoreAccess.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 2)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(CallbackBus.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 3)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ImpressionRecorder.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 5)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(DeviceGuard.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 6)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(HistoryGate.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 7)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ExportGate.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 8)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ExternalTracker.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 9)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ImpressionInspector.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 10)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(SessionDispatcher.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 12)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(EventPipeline.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 13)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(VideoDecoder.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 14)));
        // InputEncoder, EncodingService, TokenIssuer and LoggingGate use byte-only
        // DispatcherDefinitions, interleaved with the PrivacyFsmDefinitions entries. Their
        // definitions get neither the registry nor the context.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(InputEncoder.class)), Providers.single(new DispatcherDefinitions((byte) 20)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(BannerAdapter.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 16)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ZoneAllocator.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 17)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(InstallWatcher.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 18)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(ScreenAdapter.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 19)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(CallbackCenter.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 20)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(OfferLoader.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 22)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(CampaignInspector.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 23)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(VersionGate.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 24)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(StateInspector.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 25)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(EncodingService.class)), Providers.single(new DispatcherDefinitions((byte) 21)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(KeyHolder.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 27)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(TokenIssuer.class)), Providers.single(new DispatcherDefinitions((byte) 22)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(NativeLoader.class)), Providers.single(new PrivacyFsmDefinitions(serviceRegistry, (byte) 28)));
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(LoggingGate.class)), Providers.single(new DispatcherDefinitions((byte) 23)));
        // BackgroundKeeper is the last binding and is scoped, built from GlInfoDefinitions. When
        // registerServices returns after it, the static block stores the registry in the field
        // with this entry included.
        serviceRegistry.register(new QualifiedTypeKey("", TypeReferences.of(BackgroundKeeper.class)), ScopedProviders.scoped(new GlInfoDefinitions(serviceRegistry, (byte) 0)));
    }
}
