/*
 * Builds one TokenRequest message, classifies it, and returns it with a token type and the source
 * the token came from. The invoke method increments a shared request counter, starts the host's
 * initializer if nobody has yet, and starts three lookups whose results are collected later. It
 * fills the builder from the optional TokenConfiguration, host providers, debug settings and an
 * SDK state snapshot. The awaited lookups and the fetched token then decide which session fields
 * and supplemental data are attached. Coherence fields are added only when the native
 * configuration's feature flags enable them.
 */
package unnamed

import com.unity3d.ads.TokenConfiguration
import com.unity3d.ads.UnityAds
import java.util.Collections
import java.util.UUID

class AdTokenRequestCoroutine(
    private val host: TokenProvider,
    private val configuration: TokenConfiguration?,
    private val requestType: Int
) {
    suspend operator fun invoke(scope: lo0): TokenRequestResult {
        val startTimestamp = zn2.a()
        // The selector receives null mediation info when no configuration was given; the id it
        // picks is passed to fetchToken near the end.
        val configId = host.tokenConfigSelector.select(configuration?.mediationInfo).id
        val sdkStateFlow = (host.sessionRepository as SessionRepositoryImpl).sdkStateFlow
        // This snapshot is read before the increment below, so the SdkStateMessage built later
        // carries the counts as they stood before this request.
        val sdkState = sdkStateFlow.l0() as SdkState
        // Count this token request in the shared state
        do {
            // The loop rereads the state and retries until k0 reports success for a copy built
            // from the value just read.
            val current = sdkStateFlow.l0() as SdkState
        } while (!sdkStateFlow.k0(current, current.copy(tokenRequestCount = current.tokenRequestCount + 1)))
        val initializer = host.initializer
        // compareAndSet lets only the caller that finds started false launch the initializer task;
        // later requests skip it.
        if (initializer.started.compareAndSet(false, true)) {
            h97.m(initializer.scope, null, InitializerTask(initializer, null, 1), 3)
        }
        // The primary and secondary lookups start in the caller's scope and are awaited only after
        // most fields are set, so they overlap that work.
        val primaryInfoDeferred = h97.e(scope, null, TokenProviderTask(host, null, 0), 3)
        val secondaryInfoDeferred = h97.e(scope, null, TokenProviderJob(host, null, 0), 3)
        // The supplemental lookup runs in the host's background scope instead, and the next line
        // registers a completion handler built around it on the caller's side.
        val supplementalDataDeferred = h97.e(host.backgroundScope, null, TokenProviderTask(host, null, 1), 3)
        qc5.k(scope.e()).invokeOnCompletion(CompletionHandler(supplementalDataDeferred, 5))
        var tokenSource: TokenSource = TokenSource.STORED
        val sessionBuilder = TokenRequest.newBuilder()
        val request = TokenRequestDsl(sessionBuilder)
        val requestId = UUID.randomUUID()
        val requestIdBytes = x17.A(requestId)
        // Every write follows the same two steps: d() on the builder, then a setter on its b
        // message cast to the message type; new fields keep that order.
        sessionBuilder.d()
        (sessionBuilder.b as TokenRequest).setRequestId(requestIdBytes)
        sessionBuilder.d()
        (sessionBuilder.b as TokenRequest).setRequestType(requestType)
        val networkState = host.networkStateProvider.getNetworkState()
        sessionBuilder.d()
        (sessionBuilder.b as TokenRequest).setNetworkState(networkState)
        // Without a configuration, no ad format, extras, mediation info, placement, ad unit or
        // banner size is set. Inside it, each optional value is set only when non-null.
        configuration?.let { cfg ->
            val adFormat = h97.q(cfg.getAdFormat())
            sessionBuilder.d()
            (sessionBuilder.b as TokenRequest).setAdFormat(adFormat)
            Collections.unmodifiableMap((sessionBuilder.b as TokenRequest).getExtrasMap())
            val extras = cfg.getExtras()
            sessionBuilder.d()
            (sessionBuilder.b as TokenRequest).getMutableExtrasMap().putAll(extras)
            cfg.getMediationInfo()?.let { info ->
                val mediationInfo = host.mediationInfoMapper.map(info)
                sessionBuilder.d()
                (sessionBuilder.b as TokenRequest).setMediationInfo(mediationInfo)
            }
            cfg.getPlacementId()?.let { placementId ->
                sessionBuilder.d()
                (sessionBuilder.b as TokenRequest).setPlacementId(placementId)
            }
            cfg.getMediationAdUnitId()?.let { adUnitId ->
                sessionBuilder.d()
                (sessionBuilder.b as TokenRequest).setMediationAdUnitId(adUnitId)
            }
            cfg.getBannerSize()?.let { size ->
                val sizeBuilder = BannerSizeMessage.newBuilder()
                sizeBuilder.d()
                (sizeBuilder.b as BannerSizeMessage).setWidth(size.width)
                sizeBuilder.d()
                (sizeBuilder.b as BannerSizeMessage).setHeight(size.height)
                val builtSize = sizeBuilder.b()
                sessionBuilder.d()
                (sessionBuilder.b as TokenRequest).setBannerSize(builtSize as BannerSizeMessage)
            }
        }
        val deviceInfo = host.deviceInfoProvider.getDeviceInfo()
        sessionBuilder.d()
        (sessionBuilder.b as TokenRequest).setDeviceInfo(deviceInfo)
        val userIdentifier = host.userIdProvider.getUserId()
        // Without a user id the field stays unset rather than holding empty bytes.
        if (userIdentifier != null) {
            val userIdBytes = u40.e(userIdentifier)
            sessionBuilder.d()
            (sessionBuilder.b as TokenRequest).setUserId(userIdBytes)
        }
        // The connectivity class is looked up lazily and queried reflectively; any failure counts as not connected
        val connected = runCatching {
            val connectivityClass = host.connectivityChecker.classHolder.connectivityClass.value as Class<*>?
            connectivityClass?.getDeclaredMethod("isConnected")?.invoke(null) as Boolean?
        }.getOrNull() ?: false
        request.builder.d()
        (request.builder.b as TokenRequest).setConnected(connected)
        // The identifier set through the public UnityAds API is attached separately, only when
        // non-null.
        val overrideUserId = UnityAds.getUserIdentifier()
        if (overrideUserId != null) {
            request.builder.d()
            (request.builder.b as TokenRequest).setOverrideUserId(overrideUserId)
        }
        val debugBuilder = DebugConfig.newBuilder()
        val settingsCache = host.debugSettings.cache
        // The value is loaded into loadedValues under ExchangeTestMode on first use and reused
        // after that. Any exception while loading or casting leaves it null.
        val debugMode = try {
            (settingsCache.loadedValues.getOrPut("ExchangeTestMode") {
                ck4.o(settingsCache.source, CacheEntryLoader(settingsCache, 10))
            } as r82).value as Int?
        } catch (e: Exception) {
            null
        }
        if (debugMode != null) {
            debugBuilder.d()
            (debugBuilder.b as DebugConfig).setExchangeTestMode(debugMode)
        }
        val debugConfig = debugBuilder.b() as DebugConfig
        // The debug config is attached only when it carries a test mode, so a request without one
        // has no debug config at all.
        if (debugConfig.hasExchangeTestMode()) {
            request.builder.d()
            (request.builder.b as TokenRequest).setDebugConfig(debugConfig)
        }
        val stateBuilder = SdkStateMessage.newBuilder()
        stateBuilder.d()
        (stateBuilder.b as SdkStateMessage).setTokenRequestCount(sdkState.tokenRequestCount)
        stateBuilder.d()
        (stateBuilder.b as SdkStateMessage).setLoadRequestCount(sdkState.loadRequestCount)
        stateBuilder.d()
        (stateBuilder.b as SdkStateMessage).setShowRequestCount(sdkState.showRequestCount)
        val sdkStateProto = stateBuilder.b()
        request.builder.d()
        (request.builder.b as TokenRequest).setSdkState(sdkStateProto as SdkStateMessage)
        // Primary info is awaited before secondary info. A failure in either propagates out of
        // invoke here.
        val primaryInfo = primaryInfoDeferred.await()
        request.builder.d()
        (request.builder.b as TokenRequest).setPrimaryInfo(primaryInfo)
        val secondaryInfo = secondaryInfoDeferred.await()
        request.builder.d()
        (request.builder.b as TokenRequest).setSecondaryInfo(secondaryInfo)
        // fetchToken gets a84 wrapping the start timestamp, plus the selected config id. It
        // returns a pair whose a is the token bytes and whose b is their source, replacing the
        // STORED default.
        val tokenResult = host.fetchToken(a84(startTimestamp), configId)
        val token = tokenResult.a as u40
        tokenSource = tokenResult.b as TokenSource
        val sessionStatus = (host.sessionRepository as SessionRepositoryImpl).sessionStatusFlow.l0()
        request.builder.d()
        (request.builder.b as TokenRequest).setSessionStatus(sessionStatus)
        val tokenData = host.tokenDataStore.getTokenData()
        request.builder.d()
        (request.builder.b as TokenRequest).setTokenData(tokenData)
        val repository = host.sessionRepository
        // A non-empty token sends the session token with cached supplemental data. An empty one
        // sends initial data or session data, plus the awaited background supplemental data.
        if (!token.isEmpty()) {
            val sessionToken = (repository as SessionRepositoryImpl).getSessionToken()
            request.builder.d()
            (request.builder.b as TokenRequest).setSessionToken(sessionToken)
            // A token is already available, so the pending supplemental data is not needed
            (supplementalDataDeferred as y22).cancel(null)
            val supplementalCache = host.tokenDataStore.supplementalCache
            // When nothing is cached the default value is used, so supplemental data is set on
            // this branch either way.
            val supplementalData = supplementalCache.cachedValue ?: supplementalCache.defaultValue.value
            request.builder.d()
            (request.builder.b as TokenRequest).setSupplementalData(supplementalData)
        } else {
            val sessionId = (repository as SessionRepositoryImpl).getSessionId()
            // Null and empty ids both count as no session; for example, an id of "" leads to
            // initial data.
            if (sessionId.isNullOrEmpty()) {
                val initialData = host.initialDataSource.fetchInitialData()
                request.builder.d()
                (request.builder.b as TokenRequest).setInitialData(initialData)
            } else {
                val sessionData = host.sessionDataSource.fetchSessionData()
                request.builder.d()
                (request.builder.b as TokenRequest).setSessionData(sessionData)
            }
            val supplementalData = supplementalDataDeferred.await()
            request.builder.d()
            (request.builder.b as TokenRequest).setSupplementalData(supplementalData)
        }
        val featureFlags = (host.sessionRepository as SessionRepositoryImpl).getNativeConfiguration().getFeatureFlags()
        if (featureFlags.getCoherenceDataEnabled()) {
            // Coherence data is attached only when the flag is on and getData(1) returns bytes.
            val coherenceData = host.coherenceLibrary.getData(1)
            if (coherenceData != null) {
                val coherenceBytes = u40.d(coherenceData, 0, coherenceData.size)
                request.builder.d()
                (request.builder.b as TokenRequest).setCoherenceData(coherenceBytes)
            }
        }
        if (featureFlags.getCoherenceWasmEnabled()) {
            val coherence = host.coherenceLibrary
            // The instance is read under the library's lock, but it runs outside the lock.
            val instance = synchronized(coherence.lock) { coherence.instance }
            // Without a loaded library an empty result is sent; a failed execution sends nothing
            val wasmResult: ByteArray? = if (instance == null) {
                ByteArray(0)
            } else {
                try {
                    val wasmStart = zn2.a()
                    val output = instance.b(ByteArray(0))
                    // The timing metric is recorded in milliseconds, and only when execution
                    // returns without throwing.
                    w45.J(
                        coherence.diagnostics,
                        "native_coherence_execute_wasm_time",
                        k51.y(a84.a(wasmStart), n51.MILLISECONDS),
                        null,
                        null,
                        null,
                        null,
                        null,
                        252
                    )
                    output
                } catch (e: Throwable) {
                    coherence.logger.error("CoherenceLibrary WASM execution failed", e)
                    null
                }
            }
            if (wasmResult != null) {
                val wasmBytes = u40.d(wasmResult, 0, wasmResult.size)
                request.builder.d()
                (request.builder.b as TokenRequest).setCoherenceWasmResult(wasmBytes)
            }
        }
        val builtRequest = request.builder.b() as TokenRequest
        // INIT takes precedence over LIMITED and FULL is the remainder; for example, a request
        // that is both init and limited is typed INIT.
        val configResult = if (builtRequest.isInitRequest()) {
            TokenType.INIT
        } else {
            if (builtRequest.isLimitedRequest()) TokenType.LIMITED else TokenType.FULL
        }
        return TokenRequestResult(builtRequest, configResult, tokenSource)
    }
}
