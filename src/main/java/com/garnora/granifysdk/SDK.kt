/*
 * Public facade of the SDK: each tracking or settings call logs that it is queued and hands a
 * block to sdkProcessor, which runs it only after (or, for activateGranify, only before)
 * activation and gives it an ActivatedSDKContext. activateGranify builds that context from a
 * synchronously loaded site configuration, a shared State, the queuers and the requester, then
 * registers process lifecycle listeners and marks the processor activated. Most processed calls
 * send a START event, change State under its lock or queue a mutation on the shared match-request
 * mutator, and then send an END event. The subscribe and register methods change fields directly
 * on the caller's thread without going through sdkProcessor.
 */
package com.garnora.granifysdk

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner

import com.garnora.granifysdk.campaigns.calltoaction.CallToActionSubscriber
import com.garnora.granifysdk.config.GranifyConfiguration
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.config.SiteConfiguration
import com.garnora.granifysdk.helpers.LocalDataStore
import com.garnora.granifysdk.helpers.Notifier
import com.garnora.granifysdk.helpers.OfferCampaignStatusTracker
import com.garnora.granifysdk.helpers.OfferEventNotifier
import com.garnora.granifysdk.helpers.ThreadDispatcherExceptionNotifier
import com.garnora.granifysdk.listeners.BackgroundedListener
import com.garnora.granifysdk.listeners.ForegroundedListener
import com.garnora.granifysdk.listeners.handlers.ActivityTrackerForegroundedHandler
import com.garnora.granifysdk.listeners.handlers.CartClearingForegroundedHandler
import com.garnora.granifysdk.listeners.handlers.MatchQueuerBackgroundedHandler
import com.garnora.granifysdk.listeners.handlers.MatchQueuerForegroundedHandler
import com.garnora.granifysdk.listeners.handlers.OrientationChangedHandler
import com.garnora.granifysdk.listeners.handlers.SiteConfigurationLoadForegroundedHandler
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.metrics.Counter
import com.garnora.granifysdk.metrics.MetricCollector
import com.garnora.granifysdk.metrics.ScreenStatisticsUpdater
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.ErrorType
import com.garnora.granifysdk.models.Event
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.models.WishListItem
import com.garnora.granifysdk.mutators.ModelMutator
import com.garnora.granifysdk.mutators.ModelMutatorQueue
import com.garnora.granifysdk.periodic.MatchQueuer
import com.garnora.granifysdk.periodic.MetricRequestQueuer
import com.garnora.granifysdk.processor.SDKProcessor
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.requests.granify.config.DisabledFeature
import com.garnora.granifysdk.requests.granify.config.SiteConfigurationRequester
import com.garnora.granifysdk.requests.matching.events.EventTypes
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel
import com.garnora.granifysdk.requests.matching.offerEvents.OfferEventQueuer
import com.garnora.granifysdk.state.SessionInfo
import com.garnora.granifysdk.state.State
import com.garnora.granifysdk.util.ThreadDispatcher

import java.util.Date
import java.util.concurrent.Executors

/**
 * The one matchRequestMutator instance is handed to State, MatchQueuer and ActivatedSDKContext
 * during activation, so mutations queued by the public methods and those read by the match queuer
 * go through the same object.
 */
internal class SDK(
    internal val sdkProcessor: SDKProcessor,
    private val matchRequestMutator: ModelMutator<MatchRequestModel> = ModelMutatorQueue()
) {

    /**
     * Assigned only inside activateGranify after every component is built.
     * subscribeGroupAssigned's handler reads it without going through sdkProcessor, so using it
     * before activation throws UninitializedPropertyAccessException.
     */
    internal lateinit var activatedSDKContext: ActivatedSDKContext

    /**
     * Created on the first page view processed after activation and reused afterwards, with only
     * its navigator swapped on later page views.
     */
    internal var ctaSubscriber: CallToActionSubscriber? = null
    /**
     * Holds the wrapper built by subscribeErrorReporting, so it is null until that method runs;
     * createState's failure path calls it through a safe call, so nothing is reported when no
     * handler has been subscribed.
     */
    private var errorReportingCallback: ((ErrorType, String) -> Unit)? = null
    /**
     * Set from the site configuration by setDisabledFeatureSwitches during activation; the error
     * wrapper reads it each time it is invoked rather than when it is subscribed.
     */
    private var errorReportingCallbackDisabled = false
    /**
     * Written by setDisabledFeatureSwitches and read through the lambda given to
     * groupAssignedNotifier.
     */
    internal var groupAssignedCallbackDisabled = false
    /**
     * Stored by registerGroupAssignmentProvider and read once when activation builds
     * SDKConfiguration.
     */
    internal var groupAssignmentProvider: (() -> MatchingGroup?)? = null
    /**
     * Written by setDisabledFeatureSwitches and read through the lambda given to
     * messageShownNotifier.
     */
    internal var messageShownCallbackDisabled = false
    /**
     * The lambda reads the flag property each time it is invoked, so a value set during activation
     * is seen even though this notifier is built when SDK is constructed.
     */
    internal val groupAssignedNotifier = Notifier<MatchingGroup> { groupAssignedCallbackDisabled }
    internal val messageShownNotifier = Notifier<DisplayStatus> { messageShownCallbackDisabled }

    /**
     * Returns null instead of throwing when State's constructor raises IllegalArgumentException,
     * so the activation block can end early with an elvis return.
     */
    private fun createState(
        configuration: GranifyConfiguration,
        mutator: ModelMutator<MatchRequestModel>,
        function: () -> Unit
    ): State? {
        try {
            return State(
                configuration.applicationContext,
                mutator,
                configuration.siteId,
                configuration.childSiteId
            )
        } catch (e: IllegalArgumentException) {
            // Reaches the client only if subscribeErrorReporting ran before this activation block,
            // and only while error reporting is not switched off.
            errorReportingCallback?.invoke(ErrorType.SDK_SHUTDOWN, "Vendorly SDK unable to activate")
            Logger.write("Failed to retrieve UUID; unable to activate Vendorly.", Level.CRITICAL)
            // Caller-supplied action for the failure case; activation passes
            // SDKActivateGranifyStateClosure2x1 here.
            function()

            // Activation then returns before sdkProcessor.activate is reached, so this call leaves
            // the processor not activated; the requester and site configuration have already been
            // created and the feature switches already set.
            return null
        }
    }

    /**
     * Adds the SDK's observers to the process-wide lifecycle, so foreground and background
     * transitions of the whole app drive cart clearing, site configuration reloads, match queuer
     * start and stop, and activity tracking.
     */
    private fun registerLifecycleListeners(context: ActivatedSDKContext) {
        // One single-threaded scheduled executor is shared by every Foregrounded and Backgrounded
        // listener below, so their handlers run one at a time on that thread instead of on the
        // main thread.
        val executor = Executors.newSingleThreadScheduledExecutor()
        val foregroundedHandlerAction = CartClearingForegroundedHandler(this@SDK)
        // Observers are added on the main thread, as androidx Lifecycle requires for addObserver;
        // the work runs asynchronously, so the method returns before any observer is registered.
        ThreadDispatcher().runOnMain {
            Logger.write(SDKRegisterLifecycleListenersClosure1x1(this@SDK), Level.INFO)

            val lifecycle = ProcessLifecycleOwner.get().lifecycle
            // Only the cart-clearing listener is given a delay, taken from its own handler; the
            // others use the listener's default.
            lifecycle.addObserver(ForegroundedListener(foregroundedHandlerAction, executor, foregroundedHandlerAction.processingDelayMilliseconds))
            lifecycle.addObserver(ForegroundedListener(
                SiteConfigurationLoadForegroundedHandler(context),
                executor
            ))
            lifecycle.addObserver(ForegroundedListener(
                MatchQueuerForegroundedHandler(
                    context.matchQueuer
                ), executor
            ))
            // runSynced is evaluated once, here at registration, so the handler receives the value
            // the closure returns at this moment and not one read on each foreground.
            lifecycle.addObserver(ForegroundedListener(
                ActivityTrackerForegroundedHandler(
                    context.state.runSynced(SDKRegisterLifecycleListenersClosure1x2x1)
                ), executor
            ))
            lifecycle.addObserver(BackgroundedListener(
                MatchQueuerBackgroundedHandler(
                    context.matchQueuer
                ), executor
            ))

            // Screen statistics and orientation observers go straight onto the lifecycle and do
            // not use the shared executor.
            lifecycle.addObserver(ScreenStatisticsUpdater(
                context.sdkConfiguration.applicationContext
            ))

            lifecycle.addObserver(OrientationChangedHandler(
                context.sdkConfiguration.applicationContext, SDKRegisterLifecycleListenersClosure1x2x2(context)
            ))
            Logger.write(SDKRegisterLifecycleListenersClosure1x3(this@SDK), Level.INFO)
        }
    }

    /**
     * Each flag becomes true exactly when its feature is listed in disabledFeatures; a feature not
     * listed leaves its callback enabled, and a later call overwrites all three flags.
     */
    private fun setDisabledFeatureSwitches(configuration: SiteConfiguration) {
        errorReportingCallbackDisabled = configuration.disabledFeatures.contains(
            DisabledFeature.ERROR_REPORTING_CALLBACK)
        messageShownCallbackDisabled = configuration.disabledFeatures.contains(
            DisabledFeature.MESSAGE_SHOWN_CALLBACK)
        groupAssignedCallbackDisabled = configuration.disabledFeatures.contains(
            DisabledFeature.GROUP_ASSIGNED_CALLBACK)
    }

    /** Subscribes to offer events then queues requests for them */
    internal fun subscribeOfferEvents(queuer: OfferEventQueuer, state: State) {
        ThreadDispatcher().runOnMain {
            Logger.write(
                SDKSubscribeOfferEventsClosure1x1(this@SDK),
                Level.INFO
            )

            // Each offer event is handled under the State lock so that session, shopper and site
            // IDs are read together; an event is dropped when there is no session, the offer is
            // not active, or it has no widget data or campaign.
            OfferEventNotifier.subscribe { offerEventInfo ->
                state.runSynced {
                    Logger.write(
                        SDKSubscribeOfferEventsClosure1x2x1x1(offerEventInfo),
                        Level.INFO
                    )
                    // Retrieve the relevant widget so that we can determine whether a corresponding campaign exists
                    val widget = session?.getActiveOffer(offerEventInfo.offerId)

                    widget?.widgetData?.campaign?.let { campaign ->
                        Logger.write(
                            SDKSubscribeOfferEventsClosure1x2x1x2x1(campaign, offerEventInfo),
                            Level.INFO
                        )
                        // The shopper and both site IDs are those held by State when the event
                        // arrives, not those present at subscription time.
                        queuer.queueRequest(
                            offerEventInfo,
                            campaign,
                            shopper,
                            siteId,
                            childSiteId
                        )
                    }
                }
            }
            Logger.write(
                SDKSubscribeOfferEventsClosure1x3(this@SDK),
                Level.INFO
            )
        }
    }

    /**
     * Any exception reported through ThreadDispatcherExceptionNotifier shuts the SDK down via
     * sdkProcessor; the subscription is made on the main thread.
     */
    internal fun subscribeThreadDispatcherException() {
        ThreadDispatcher().runOnMain {
            Logger.write(
                SDKSubscribeThreadDispatcherExceptionClosure1x1(this@SDK),
                Level.INFO
            )

            ThreadDispatcherExceptionNotifier.subscribe { exception ->
                sdkProcessor.shutDownDueToException(exception)
            }

            Logger.write(
                SDKSubscribeThreadDispatcherExceptionClosure1x3(this@SDK),
                Level.INFO
            )
        }
    }

    // MARK: - Public API

    fun trackPageView(
        pageIdentifier: PageIdentifier,
        activity: FragmentActivity,
        navigator: Navigator,
        safeAreaCallback: (() -> SliderMargins?)? = null,
        view: ScrollableView? = null,
        pageRestrictionState: RestrictionState = RestrictionState.UNRESTRICTED
    ) {
        // Captured on the caller's thread before queuing, so the page view keeps the time of the
        // call even if the processor runs the block later.
        val date = Date()
        Logger.write({ "Queueing: ${"trackPageView"}" }, Level.INFO)

        // Counted on every call, including calls made before activation or calls whose block never
        // runs.
        Counter.count(Constants.Metrics.TRACKPAGEVIEW)

        // Posted to the main thread at once and does not wait for activation, unlike the block
        // that follows.
        ThreadDispatcher().runOnMain(SDKTrackPageViewClosure2(
            safeAreaCallback,
            this
        ))

        // Everything below runs only after activation and receives the activated context.
        sdkProcessor.invokeBlockIfActivated { context ->
            Logger.write(
                "Processing: trackPageView (" + pageIdentifier + ")",
                Level.INFO
            )

            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.TRACK_PAGE_VIEW_START,
                state =  context.state
            ), context)

            // All page parameters, including the date captured earlier, are applied to State in
            // one synchronized step, between the START and END events.
            context.state.runSynced(SDKTrackPageViewClosure3x2(
                pageIdentifier,
                context,
                date,
                activity,
                safeAreaCallback,
                view,
                pageRestrictionState,
                this
            ))

            Logger.write(SDKTrackPageViewClosure3x3, Level.INFO)

            // The first processed page view builds the subscriber around the current State; later
            // ones only replace the navigator, so the State instance it holds stays the one seen
            // first.
            if (ctaSubscriber == null) {
                ctaSubscriber = CallToActionSubscriber(navigator, context.state)
            } else {
                ctaSubscriber?.updateNavigator(navigator)
            }

            // Both queuers are started here after the page state has been updated, and this
            // happens again on every processed page view.
            context.matchQueuer.start()
            context.metricRequestQueuer.start()
            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.TRACK_PAGE_VIEW_END,
                state =  context.state
            ), context)

            Logger.write(SDKTrackPageViewClosure3x4(this), Level.INFO)
        }

    }

    /**
    Activates the SDK within your app

    @param configuration Instance of `GranifyConfiguration` used to provide values to the SDK
     */
    fun activateGranify(configuration: GranifyConfiguration) {
        Logger.write({ "Queueing: ${"activateGranify"}" }, Level.INFO)

        // The block runs only while the processor is not yet activated; the steps inside run in
        // order, and any that stops early leaves activation unfinished.
        sdkProcessor.invokeBlockIfNotActivated {
            Logger.write(
                "Processing: " + "activateGranify",
                Level.INFO
            )

            val requester = VolleyRequester.create(
                configuration.applicationContext,
                configuration.codeVersion
            )
            val siteConfigurationRequester = SiteConfigurationRequester(
                configuration.siteId,
                "https://cdn.vendorly.example",
                requester
            )
            // Blocks the processing thread until the site configuration is loaded, because the
            // feature switches and SDKConfiguration below depend on it.
            val siteConfiguration: SiteConfiguration = siteConfigurationRequester.loadSynchronous()
            // Switches are set before any callback can fire, so errors raised during activation
            // already respect a disabled error callback.
            setDisabledFeatureSwitches(siteConfiguration)
            // groupAssignmentProvider is read at this point, so a provider registered after this
            // block runs is not passed to SDKConfiguration.
            val sdkConfiguration = SDKConfiguration(
                configuration,
                siteConfiguration,
                groupAssignmentProvider
            )

            // A null State means the UUID could not be read; the error has already been reported
            // and the rest of activation is skipped.
            val state = createState(
                configuration,
                matchRequestMutator,
                SDKActivateGranifyStateClosure2x1(this)
            ) ?: return@invokeBlockIfNotActivated

            val offerEventQueuer = OfferEventQueuer.create(
                sdkConfiguration = sdkConfiguration,
                requester = requester
            )

            // Both subscriptions are made before the processor is activated, so offer events and
            // dispatcher exceptions are observed from this point on.
            subscribeOfferEvents(offerEventQueuer, state)
            subscribeThreadDispatcherException()

            Logger.configureLogEndpoints(sdkConfiguration, state, requester)
            val matchQueuer = MatchQueuer(
                sdkConfig = sdkConfiguration,
                state = state,
                requestMutator = matchRequestMutator,
                volleyRequester = requester
            )
            val metricCollector = MetricCollector(sdkConfiguration)
            // Counter receives the collector here; metric counts recorded later by trackPageView,
            // trackCart and trackProduct go through it.
            Counter.initialize(metricCollector)
            val metricRequestQueuer = MetricRequestQueuer(
                state = state,
                volleyRequester = requester,
                metricCollector = metricCollector
            )
            LocalDataStore.initialize(configuration.applicationContext)
            OfferCampaignStatusTracker.initialize()

            // Assigned only after every component exists, which satisfies the lateinit rule that
            // subscribeGroupAssigned's handler relies on.
            activatedSDKContext = ActivatedSDKContext(
                state = state,
                sdkConfiguration = sdkConfiguration,
                matchRequestMutator = matchRequestMutator,
                volleyRequester = requester,
                matchQueuer = matchQueuer,
                metricRequestQueuer = metricRequestQueuer,
                siteConfigRequester = siteConfigurationRequester,
                offerEventQueuer = offerEventQueuer
            )
            // Listeners receive the finished context, so their handlers can reach the queuers and
            // State.
            registerLifecycleListeners(activatedSDKContext)

            // Once activated, blocks queued with invokeBlockIfActivated become eligible to run.
            sdkProcessor.activate(activatedSDKContext)
            val event = Event.createEventWithMatchingGroup(
                EventTypes.ACTIVATED,
                state
            )
            // ACTIVATED is sent last, after the processor is activated, and like any event it is
            // dropped when the site configuration disables its type.
            sendEvent(event, activatedSDKContext)

            Logger.write(
                SDKActivateGranifyClosure2x2(this),
                Level.INFO
            )
        }
    }

    /**
    Clears the current shopper ID
     */
    fun clearShopperId() {
        Logger.write({ "Queueing: ${"clearShopperId"}" }, Level.INFO)

        sdkProcessor.invokeBlockIfActivated { context ->
            Logger.write(
                "Processing: " + "clearShopperId",
                Level.INFO
            )

            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.CLEAR_SHOPPER_ID_START,
                state =  context.state
            ), context)
            // The shopper ID is cleared by queuing a mutation on the match request rather than by
            // changing State directly.
            context.matchRequestMutator.addMutation(SDKClearShopperIdClosure2x2)
            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.CLEAR_SHOPPER_ID_END,
                state =  context.state
            ), context)

            Logger.write(
                SDKClearShopperIdClosure2x3(this),
                Level.INFO
            )
        }
    }

    /**
    Overrides the inline view's label

    @param defaultValue the label text
     */
    fun overrideInlineViewLabelString(defaultValue: String?) {
        // Queued through sdkProcessor, so it runs only once activation has finished.
        sdkProcessor.invokeBlockIfActivated { context ->
            context.state.runSynced(SDKOverrideInlineViewLabelStringClosure(defaultValue))
        }
    }

    /**
    Registers a closure providing an externally assigned A/B testing group

    @param provider closure providing an externally assigned A/B testing group
     */
    fun registerGroupAssignmentProvider(provider: () -> MatchingGroup?) {
        Logger.write(
            "Processing: " + "registerGroupAssignmentProvider",
            Level.INFO
        )
        // The latest call replaces any earlier provider, and only the provider present when
        // activation builds SDKConfiguration is used.
        groupAssignmentProvider = provider
        Logger.write(
            { "Completed: " + "registerGroupAssignmentProvider" },
            Level.INFO
        )
    }

    /**
    Resets session information
     */
    fun resetSession() {
        Logger.write({ "Queueing: ${"resetSession"}" }, Level.INFO)

        sdkProcessor.invokeBlockIfActivated { context ->
            Logger.write(
                "Processing: " + "resetSession",
                Level.INFO
            )

            // The forced campaign set by showCampaign is cleared first, so it does not carry over
            // into the reset session.
            SessionInfo.forceMatchCampaignHolder = null

            context.state.runSynced(SDKResetSessionClosure2x2)

            // The reset is applied in two places: State under its lock, then a mutation queued for
            // the next match request.
            context.matchRequestMutator.addMutation(SDKResetSessionClosure2x3)

            Logger.write(
                SDKResetSessionClosure2x4(this),
                Level.INFO
            )
        }
    }

    /**
    Sends an analytics event, unless the site configuration disables its type

    @param event analytics event
    @param context activated SDK context
     */
    fun sendEvent(event: Event, context: ActivatedSDKContext) {
        // Events whose type is switched off in the site configuration are dropped silently; the
        // others are handled under the State lock.
        if (context.sdkConfiguration.siteConfiguration.sendToEventsSwitches.shouldSendEvent(event.event)) {
            context.state.runSynced(SDKSendEventClosure(context, event))
        }
    }

    /**
    Sets a child site ID for this session

    @param id child site ID
     */
    fun setChildSiteId(id: SiteIdentifier?) {
        Logger.write({ "Queueing: setChildSiteId (childSiteId: $id)" }, Level.INFO)

        sdkProcessor.invokeBlockIfActivated { context ->
            Logger.write(
                "Processing: " + "setChildSiteId",
                Level.INFO
            )

            // Unlike the other setters, this method sends no START or END events.
            context.state.runSynced(SDKSetChildSiteIdClosure2x2(id))

            Logger.write(
                SDKSetChildSiteIdClosure2x3(this),
                Level.INFO
            )
        }
    }

    /**
    Sets the current product for the session

    @param sku                     SKU of the current product
    @param productId               product ID of the current product
     */
    fun setCurrentProduct(sku: String, productId: String) {
        Logger.write(
            { "Queueing: setCurrentProduct (sku: $sku, product id: $productId)" },
            Level.INFO
        )

        sdkProcessor.invokeBlockIfActivated { context ->
            Logger.write(
                "Processing: setCurrentProduct (sku: $sku, product id: $productId)",
                Level.INFO
            )
            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.SET_PRODUCT_START,
                state =  context.state
            ), context)

            // Goes through runSyncedWithSession with the method name as its label instead of plain
            // runSynced.
            context.state.runSyncedWithSession(
                "setCurrentProduct",
                SDKSetCurrentProductClosure2x3(sku, productId, context)
            )

            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.SET_PRODUCT_END,
                state =  context.state
            ), context)
            Logger.write(SDKSetCurrentProductClosure2x4(this, sku, productId), Level.INFO)
        }
    }

    /**
    Sets the restriction state of the page

    @param newValue the page's restriction state
     */
    fun setRestrictionState(newValue: RestrictionState) {
        Logger.write({ "Queueing: setRestrictionState (state: $newValue)" }, Level.INFO)

        sdkProcessor.invokeBlockIfActivated { context ->
            Logger.write("Processing: setRestrictionState (state: $newValue)", Level.INFO)
            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.SET_RESTRICTION_STATE_START,
                state =  context.state
            ), context)

            context.state.runSynced(SDKSetRestrictionStateClosure2x2(newValue))

            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.SET_RESTRICTION_STATE_END,
                state =  context.state
            ), context)
            Logger.write(SDKSetRestrictionStateClosure2x3(this, newValue), Level.INFO)
        }
    }

    /**
    Sets the shopper ID for the session

    @param shopperId String containing a shopper ID
     */
    fun setShopperId(shopperId: String) {
        Logger.write({ "Queueing: setShopperId (shopperId: $shopperId)" }, Level.INFO)

        sdkProcessor.invokeBlockIfActivated { context ->
            Logger.write("Processing: setShopperId (shopperId: $shopperId)", Level.INFO)
            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.SET_SHOPPER_ID_START,
                state =  context.state
            ), context)

            context.matchRequestMutator.addMutation(SDKSetShopperIdClosure2x2(shopperId))
            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.SET_SHOPPER_ID_END,
                state =  context.state
            ), context)
            Logger.write(SDKSetShopperIdClosure2x3(this, shopperId), Level.INFO)
        }
    }

    /**
    Triggers the provided campaign/offer ID to be displayed

    @param campaignId offer ID to display
     */
    fun showCampaign(campaignId: String) {
        Logger.write({ "Queueing: showCampaign (campaignId: $campaignId)" }, Level.INFO)

        sdkProcessor.invokeBlockIfActivated { context ->
            Logger.write("Processing: " + "showCampaign", Level.INFO)
            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.SHOW_CAMPAIGN_START,
                state =  context.state
            ), context)

            context.state.runSynced(SDKShowCampaignClosure2x2(campaignId))
            // Three separate effects: the campaign is applied to State, queued as a match-request
            // mutation, and stored in the global SessionInfo holder that resetSession clears.
            context.matchRequestMutator.addMutation(SDKShowCampaignClosure2x3(campaignId))
            SessionInfo.forceMatchCampaignHolder = campaignId
            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.SHOW_CAMPAIGN_END,
                state =  context.state
            ), context)
            Logger.write(SDKShowCampaignClosure2x4(this, campaignId), Level.INFO)
        }
    }

    /**
    Subscribes a callback to a stream of SDK errors

    @param handler callback invoked when an error occurs
     */
    fun subscribeErrorReporting(handler: (ErrorType, String) -> Unit) {
        Logger.write(
            "Processing: " + "subscribeErrorReporting",
            Level.INFO
        )
        // The wrapper checks errorReportingCallbackDisabled each time it is invoked, so a switch
        // set later by activation also mutes a handler subscribed earlier.
        val newHandler = { errorType: ErrorType, message: String ->
            if (!errorReportingCallbackDisabled) {
                handler(errorType, message)
            } else {
                Unit
            }
        }
        errorReportingCallback = newHandler

        // The same wrapper goes to sdkProcessor, so errors from the processor and activation
        // failures reach one handler; a later call replaces both.
        sdkProcessor.onError = newHandler
        Logger.write(
            { "Completed: " + "subscribeErrorReporting" },
            Level.INFO
        )
    }

    /**
    Subscribes a callback to a stream of matching groups

    @param handler callback invoked when a match occurs
     */
    fun subscribeGroupAssigned(handler: (MatchingGroup) -> Unit) {
        Logger.write("Processing: " + "subscribeGroupAssigned", Level.INFO)
        // When simpleMatchingGroups is on, the client receives group.simplify() instead of the
        // group itself.
        val newHandler: (MatchingGroup) -> Unit = { group ->
                if (activatedSDKContext.sdkConfiguration.siteConfiguration.simpleMatchingGroups) {
                    handler(group.simplify())
                } else {
                    handler(group)
                }
            }
        // Each call adds another subscription to the notifier, and whether it fires also depends
        // on groupAssignedCallbackDisabled.
        groupAssignedNotifier.subscribe { group -> newHandler(group) }
        Logger.write({ "Completed: " + "subscribeGroupAssigned" }, Level.INFO)
    }

    /**
    Subscribes a callback to a stream of displayed messages shown in the app

    @param handler callback invoked when a message is about to be shown
     */
    fun subscribeMessageShown(handler: (DisplayStatus) -> Unit) {
        Logger.write("Processing: " + "subscribeMessageShown", Level.INFO)
        // Each call adds one more subscriber; none of these handlers check activation state.
        messageShownNotifier.subscribe { status ->
            handler(status)
        }
        Logger.write({ "Completed: " + "subscribeMessageShown" }, Level.INFO)
    }

    /**
    Tracks a user's cart

    @param items Dictionary representing a user's cart
     */
    fun trackCart(items: Map<Product, Int>) {
        val date = Date()
        // The SKU list is built eagerly on the caller's thread and reused for both the queueing
        // and the processing log lines.
        val skuNames = items.keys.joinToString(", ", transform = SDKTrackCartSkusListClosure)
        Logger.write(
            { "Queueing: trackCart (skus: $skuNames)" },
            Level.INFO
        )

        Counter.count(Constants.Metrics.TRACKCART)

        sdkProcessor.invokeBlockIfActivated { context ->
            Logger.write(
                "Processing: trackCart (skus: $skuNames)",
                Level.INFO
            )

            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.TRACK_CART_START,
                state =  context.state
            ), context)

            // The cart is written under the State lock with the date taken at call time; an empty
            // map still runs the block and sends both events.
            context.state.runSynced(
                SDKTrackCartClosure2x2(
                    items,
                    date,
                    context
                )
            )

            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.TRACK_CART_END,
                state =  context.state
            ), context)

            Logger.write(SDKTrackCartClosure2x3(this, skuNames), Level.INFO)
        }
    }

    /**
    Tracks the current order's data

    @param details instance of `Order`
     */
    fun trackOrder(details: Order) {
        // Built eagerly from the order total and number so the same text can be used in the
        // queueing log and the processing closure.
        val description = "trackOrder (total: ${details.total}, Order ID: ${details.orderNumber})"
        Logger.write(SDKTrackOrderClosure(description), Level.INFO)

        // The whole processing step lives in SDKTrackOrderClosure2; unlike trackCart and
        // trackProduct, nothing is counted before queuing.
        sdkProcessor.invokeBlockIfActivated(
            SDKTrackOrderClosure2(
                description,
                this,
                details
            )
        )
    }

    /**
    Tracks the list of products

    @param products list of products
     */
    fun trackProduct(products: List<Product>, carter: Carter) {
        Logger.write({ "Queueing: ${"trackProduct"}" }, Level.INFO)

        Counter.count(Constants.Metrics.TRACKPRODUCT)

        sdkProcessor.invokeBlockIfActivated { context ->
            Logger.write(
                "Processing: trackProduct (products: $products)",
                Level.INFO
            )
            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.TRACK_PRODUCT_START,
                state =  context.state
            ), context)

            // Goes through runSyncedWithSession with a label, like setCurrentProduct, and passes
            // the carter together with the products.
            context.state.runSyncedWithSession("trackProduct", SDKTrackProductClosure2x3(
                carter,
                products
            ))

            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.TRACK_PRODUCT_END,
                state =  context.state
            ), context)

            Logger.write(SDKTrackProductClosure2x4(this), Level.INFO)
        }
    }

    /**
    Updates the current wish list

    @param listName The name of the wishlist to update
    @param listContents Contents of the current wish list
     */
    fun trackWishList(listName: String, listContents: List<WishListItem>) {
        Logger.write({ "Queueing: ${"trackWishList"}" }, Level.INFO)
        sdkProcessor.invokeBlockIfActivated { context ->
            Logger.write(
                "Processing: trackWishList (list name: $listName) : (contents: $listContents)",
                Level.INFO
            )
            
            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.TRACK_WISHLIST_START,
                state =  context.state
            ), context)

            // The wish list reaches only the match request, through a queued mutation; State
            // itself is not changed by this method.
            context.matchRequestMutator.addMutation(
                SDKTrackWishListClosure2x2(
                    listName,
                    listContents
                )
            )

            sendEvent(Event.createEventWithMatchingGroup(
                eventType = EventTypes.TRACK_WISHLIST_END,
                state =  context.state
            ), context)

            Logger.write(SDKTrackWishListClosure2x3(this), Level.INFO)
        }
    }
}
