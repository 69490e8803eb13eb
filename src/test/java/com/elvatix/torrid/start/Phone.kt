package com.elvatix.torrid.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.util.AppSession
import com.elvatix.torrid.MyApplication.AppLifecycleObserver
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.SplashActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import javax.net.ssl.HttpsURLConnection
import server.branch.BranchServer
import server.granify.GranifyServer
import server.melrifen.MelrifenServer
import server.shop.ShopServer

/**
 * Runs the app under Robolectric as a phone would: the app's main looper keeps running while the
 * stand-in shop answers on its own threads.
 */
internal object Phone {

    /** The screens opened since the launch, the newest last. */
    private val screens = ArrayList<ActivityController<*>>()

    /**
     * Starts the stand-in shop, and every other stand-in server the app talks to (Branch's, the
     * outfit and campaign SDKs'), and points the app at them; called before Robolectric creates the
     * application, so MyApplication.onCreate reads the settings.
     */
    fun startShop(): ShopServer = ShopServer.start(0).also {
        sendsPatch()
        System.setProperty("shop.root", it.rootUrl())
        System.setProperty("firebase.remoteconfig.url", it.rootUrl() + "remoteConfig")
        startLinks()
        outfits = MelrifenServer.start(0)
        System.setProperty("melrifen.server", outfits.rootUrl())
        campaign = GranifyServer.start(0)
        System.setProperty("granify.server", campaign.rootUrl())
    }

    /**
     * The phone's HttpURLConnection sends PATCH (Volley's PATCH requests go out through it); the
     * JVM's refuses the method unless it is added to the methods it knows.
     */
    private fun sendsPatch() {
        val known = Class.forName("java.net.HttpURLConnection", true, null).getDeclaredField("methods")
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val methods = unsafe.getObject(unsafe.staticFieldBase(known), unsafe.staticFieldOffset(known)) as Array<String>
        @Suppress("DEPRECATION")
        if ("PATCH" !in methods) unsafe.putObject(unsafe.staticFieldBase(known), unsafe.staticFieldOffset(known), methods + "PATCH")
    }

    fun stopShop(shop: ShopServer) {
        System.clearProperty("shop.root")
        System.clearProperty("firebase.remoteconfig.url")
        shop.stop()
        System.clearProperty("branch.api")
        links.stop()
        System.clearProperty("melrifen.server")
        outfits.stop()
        System.clearProperty("granify.server")
        campaign.stop()
    }

    /** The outfit SDK's and the campaign SDK's stand-in servers, started with the shop. */
    lateinit var outfits: MelrifenServer
    lateinit var campaign: GranifyServer

    /** Branch's stand-in link server, started with the shop. */
    lateinit var links: BranchServer

    /** Starts Branch's stand-in and points the app at it; the phone trusts its certificate (Branch talks https only). */
    private fun startLinks() {
        links = BranchServer.start(0)
        HttpsURLConnection.setDefaultSSLSocketFactory(links.trustedSocketFactory())
        System.setProperty("branch.api", links.rootUrl())
    }

    /**
     * What a new process starts with: no sign-in in flight, no SDK keys or shopper's profile, the
     * splash's statics, and with [session] no session. The sign-in results that the ended process
     * kept go with it (a value that a new splash's observers would get at once, and open a screen
     * twice).
     */
    fun newProcess(session: Boolean = false) {
        freeAuthManager()
        MyApplication.isLoginInProgress = false
        // No SDK keys and no shopper's profile yet: the start fetches the keys (PaymentSteps waits
        // for that start's keys), the main screen the profile for a signed-in start.
        MyApplication.tokenizationModal = null
        BaseActivity.customerProfile = null
        SplashActivity.splashInitialized = false
        SplashActivity.splashTimerElapsed = true
        SplashActivity.tokenLiveData = androidx.lifecycle.MutableLiveData()
        // No address check's sheet held from an earlier process's checkout.
        com.elvatix.torrid.utils.GlobalFunctions.storedVerificationFragment = null
        app.auth.AuthManager::class.java.getDeclaredField("resultLiveData").apply { isAccessible = true }.set(app.auth.AuthManager.getInstance(), androidx.lifecycle.MutableLiveData<Boolean>())
        // The process's lifecycle as a new process has it: no screen started, the app not in the
        // foreground (a new process's first screen then starts it, and its observers hear ON_START).
        val process = ProcessLifecycleOwner.get() as ProcessLifecycleOwner
        listOf("startedCounter", "resumedCounter").forEach { ProcessLifecycleOwner::class.java.getDeclaredField(it).apply { isAccessible = true }.setInt(process, 0) }
        if (process.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) ProcessLifecycleOwner::class.java.getMethod("dispatchPauseIfNeeded\$lifecycle_process_release").invoke(process)
        if (process.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) ProcessLifecycleOwner::class.java.getMethod("dispatchStopIfNeeded\$lifecycle_process_release").invoke(process)
        if (session) {
            AppSession.basketId = ""
            AppSession.isLoggedIn = false
            AppSession.isLoginCompleted = false
            AppSession.isSessionActive = false
        }
    }

    /** The user leaves the app: its screens stop, the app goes to the background. */
    fun close() {
        screens.forEach { it.pause().stop() }
        screens.clear()
        look(1)
    }

    /** The account's and the store locator's statics, as a new process has them. */
    fun forgetStores() {
        StoreLocationActivity.storeId = null
        StoreLocationActivity.pickupInterfaceRef = null
        AppSession.defaultStore = null
        MyApplication.defaultStore = null
        playservices.PlayServices.position = null
        playservices.PlayServices.place = null
        com.google.android.gms.maps.internal.CreatorImpl.maps.clear()
    }

    /**
     * Google Play services installed on the phone (the stand-in in stubs/playservices), for a class
     * whose jobs use the map; the services' other clients (advertising id, measurement) would then
     * bind to services the stand-in does not have.
     */
    fun playServices() {
        val app = RuntimeEnvironment.getApplication()
        playservices.PlayServices.packages().forEach { shadowOf(app.packageManager).installPackage(it) }
    }

    /** Lets 20 ms pass, on the app's clock as on the wall clock. */
    private fun tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    /**
     * The shopper's finger on the screen (performClick leaves the window's touches out; the campaign SDK
     * counts a shopper idle 5 s after the last touch and sends nothing then, and a loaded machine's
     * steps can take that long on the test's clock: the start to the home tab as well).
     */
    fun touch(screen: Activity) {
        val at = SystemClock.uptimeMillis()
        screen.window.callback.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 540f, 1200f, 0))
        screen.window.callback.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 540f, 1200f, 0))
    }

    /** The finger on [view]'s middle, as [row] (its parent unless given) hands the touch on: the view, if it takes a touch, else the row, gets it. */
    fun touch(view: View, row: View = view.parent as View) {
        val (at, from) = IntArray(2).also { view.getLocationInWindow(it) } to IntArray(2).also { row.getLocationInWindow(it) }
        val (x, y) = at[0] - from[0] + view.width / 2f to at[1] - from[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * action, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The shopper's finger on [view]: the screen is first scrolled to bring it into the window, as a
     * finger scrolls; it reaches only a view that is shown, enabled, of some width and height and
     * then inside the window (performClick clicks a hidden, disabled, 0-size or unseen view too), and clicks it.
     */
    @JvmStatic
    fun tap(view: View): Boolean = tapFound { view }

    /** As [tap], on the view that [find] picks once the looper is idle: the screen as the finger lands (a list that rebinds its rows as its data arrives may hold a text in another row by then). */
    fun tapFound(find: () -> View): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        find().let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        shadowOf(Looper.getMainLooper()).idle()
        var view = find()
        // A scroll that moves on the frames the phone draws (a pager's page change) reaches the view;
        // where its page's scroll left it under the page's padded edge, the finger drags on.
        repeat(40) {
            if (view.isShown && view.width > 0 && view.height > 0 && !view.getGlobalVisibleRect(Rect())) {
                drag(view)
                frame(view.rootView)
                view = find()
            }
        }
        assertTrue("tapped a view that is not shown: $view", view.isShown)
        assertTrue("tapped a disabled view: $view", view.isEnabled)
        assertTrue("tapped a view with no room (${view.width}x${view.height}): $view", view.width > 0 && view.height > 0)
        assertTrue("tapped a view outside the window: " + generateSequence(view) { it.parent as? View }.joinToString(" in ") {
            "${it.javaClass.simpleName}(${it.id}) at ${IntArray(2).also { at -> it.getLocationInWindow(at) }.toList()} ${it.width}x${it.height}"
        }, view.getGlobalVisibleRect(Rect()))
        // The eye reads the window before the finger lands; the finger lands at the middle of the
        // view's shown part, on what is drawn on top there and takes touches.
        readable(view.rootView)
        val middle = Rect().also { view.getGlobalVisibleRect(it) }
        val top = drawn(view.rootView).lastOrNull { it.takesTouch() && Rect().also { r -> it.getGlobalVisibleRect(r) }.contains(middle.centerX(), middle.centerY()) }
        assertTrue("tapped ${named(view)}, but the finger at (${middle.centerX()}, ${middle.centerY()}) lands on ${top?.let(::named) ?: "nothing that takes a touch"}",
            top != null && (top.holds(view) || view.holds(top)))
        return view.performClick()
    }

    /** [root]'s window as the phone draws it, each view before its children, children by index and a higher Z later: views not VISIBLE, see-through (alpha 0), scaled to nothing or clipped out all left out, with what they hold. */
    private fun drawn(root: View): List<View> = ArrayList<View>().also { views ->
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE || v.alpha == 0f || v.scaleX == 0f || v.scaleY == 0f || !v.getGlobalVisibleRect(Rect())) return
            views.add(v)
            if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt).sortedBy { it.z }.forEach(::walk)
        }
        walk(root)
    }

    /** Whether a touch stops at this view: it is clickable, long-clickable or has a touch listener. */
    private fun View.takesTouch() = isClickable || isLongClickable ||
        View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(this)
            ?.let { info -> info.javaClass.getDeclaredField("mOnTouchListener").apply { isAccessible = true }.get(info) } != null

    /** Whether [view] is this view or one of those it holds. */
    private fun View.holds(view: View) = generateSequence(view) { it.parent as? View }.any { it === this }

    /** A view for a message: its class, id, words and the parents that hold it (the layout it stands in). */
    private fun named(view: View) = generateSequence(view) { it.parent as? View }.take(4).joinToString(" in ") { v ->
        v.javaClass.simpleName + (if (v.id != View.NO_ID) "(" + runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}") + ")" else "") +
            ((v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "")
    }

    /**
     * Fails where two texts of [root]'s window that a user sees lie on each other, by more than 2 px
     * each way: texts (buttons, boxes and fields too) with words or a hint, where their words are
     * drawn (a field's or box's whole box), as the window draws them (see [drawn]); a text whose
     * middle a view drawn after it covers with a background of its own (a screen added over another)
     * is hidden.
     */
    private fun readable(root: View) {
        val views = drawn(root)
        val seen = views.withIndex().filter { (_, v) -> v is TextView && (!v.text.isNullOrBlank() || v.text.isNullOrEmpty() && !v.hint.isNullOrBlank()) }.mapNotNull { (i, v) ->
            val at = words(v as TextView)
            (v to at).takeIf { !at.isEmpty && views.drop(i + 1).none { it.background.hides() && Rect().also { r -> it.getGlobalVisibleRect(r) }.contains(at.centerX(), at.centerY()) } }
        }
        for ((i, a) in seen.withIndex()) for (b in seen.drop(i + 1)) {
            val both = Rect(a.second)
            assertTrue("words on top of each other: ${named(a.first)} at ${a.second} and ${named(b.first)} at ${b.second}",
                !both.intersect(b.second) || both.width() <= 2 || both.height() <= 2)
        }
    }

    /** Where [text]'s words stand in its window: its lines' extent past its compound paddings and gravity's offset, within its shown part (a field's or box's shown box). */
    private fun words(text: TextView): Rect {
        val (shown, at) = Rect() to android.graphics.Point()
        val layout = text.layout
        if (!text.getGlobalVisibleRect(shown, at) || text is android.widget.EditText || text is android.widget.CompoundButton || layout == null || text.text.isEmpty()) return shown
        val (x, y, lines) = Triple(at.x + text.totalPaddingLeft, at.y + text.totalPaddingTop, 0 until layout.lineCount)
        val r = Rect(x + lines.minOf { layout.getLineLeft(it) }.toInt(), y + layout.getLineTop(0), x + kotlin.math.ceil(lines.maxOf { layout.getLineRight(it) }).toInt(), y + layout.getLineBottom(layout.lineCount - 1))
        return if (r.intersect(shown)) r else Rect()
    }

    /** Whether a background hides what lies under it: it draws some colour (a ripple only when touched, a clear colour never). */
    private fun android.graphics.drawable.Drawable?.hides(): Boolean = when (this) {
        null -> false
        is android.graphics.drawable.ColorDrawable -> alpha > 0 && android.graphics.Color.alpha(color) > 0
        is android.graphics.drawable.RippleDrawable -> (0 until numberOfLayers).any { getId(it) != android.R.id.mask && getDrawable(it).hides() }
        is android.graphics.drawable.LayerDrawable -> (0 until numberOfLayers).any { getDrawable(it).hides() }
        is android.graphics.drawable.DrawableContainer -> current.hides()
        is android.graphics.drawable.InsetDrawable -> drawable.hides()
        is android.graphics.drawable.GradientDrawable -> alpha > 0 && (colors != null || color?.let { android.graphics.Color.alpha(it.defaultColor) > 0 } == true)
        // A shape's fill (black when none is set) in its tint's colour, where it has one (a button's).
        is com.google.android.material.shape.MaterialShapeDrawable -> alpha > 0 && listOfNotNull(fillColor, tintList).all { android.graphics.Color.alpha(it.defaultColor) > 0 }
        else -> alpha > 0
    }

    /** The finger drags the page that scrolls [view] 16 px toward it, where the view lies above or below the page's shown part (within its padding). */
    private fun drag(view: View) {
        val page = generateSequence(view.parent as? View) { it.parent as? View }.firstOrNull { it.canScrollVertically(1) || it.canScrollVertically(-1) } ?: return
        val (at, shown) = IntArray(2).also { view.getLocationInWindow(it) } to Rect().also { page.getGlobalVisibleRect(it) }
        if (at[1] + view.height > shown.bottom - page.paddingBottom) page.scrollBy(0, 16) else if (at[1] < shown.top + page.paddingTop) page.scrollBy(0, -16)
    }

    /** One frame of [root]'s window, drawn as the phone draws it, 16 ms on. */
    private fun frame(root: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    fun pumpUntil(what: String, seconds: Int = 30, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < deadline) tick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("waited $seconds s in vain for $what (screens ${screens.map { it.get().javaClass.simpleName }}, next ${shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()})", condition())
    }

    /**
     * The guest looks at the sign-in screen until the start's guest session has its token ("start
     * browsing" then opens the main screen with that session; without it, with a new guest token).
     */
    fun guestSessionReady() = pumpUntil("the start's guest session") { AppSession.lastLoginTime != 0L }

    /**
     * As in a new process, AuthManager's lock is free: a sign-in that an earlier test's screens
     * left waiting for that test's looper would hold it.
     */
    fun freeAuthManager() {
        val manager = app.auth.AuthManager.getInstance()
        val mutex = app.auth.AuthManager::class.java.getDeclaredField("authMutex").apply { isAccessible = true }
        // A sign-in still on its way when a test ends (its answer comes on this looper) ends first, as a process's last calls do.
        val deadline = System.currentTimeMillis() + 5000
        while (((mutex.get(manager) as kotlinx.coroutines.sync.Mutex).isLocked || MyApplication.isLoginInProgress) && System.currentTimeMillis() < deadline) tick()
        mutex.set(manager, kotlinx.coroutines.sync.Mutex())
        app.auth.AuthManager::class.java.getDeclaredField("authJob").apply { isAccessible = true }.set(manager, null)
    }

    /** The campaign SDK lives as long as the process: as in a new process, the next start activates it afresh. */
    fun newCampaignSdk() {
        val granify = com.garnora.granifysdk.Granify.instance
        runCatching { granify.activatedSDKContext }.getOrNull()?.let {
            it.matchQueuer.stop()
            it.metricRequestQueuer.stop()
        }
        com.garnora.granifysdk.processor.SDKProcessor::class.java.getDeclaredField("activationState").apply { isAccessible = true }
            .set(granify.sdkProcessor, com.garnora.granifysdk.processor.SDKActivationState.INACTIVE)
    }

    /** The user looks at the screen for a while; the app goes on meanwhile. */
    fun look(seconds: Int) {
        repeat(seconds * 50) { tick() }
    }

    /** The application whose start-up provider ran (a process runs it once). */
    private var startedApp: Application? = null

    /** Taps the app's launcher icon: SplashActivity with the launcher intent (or with a tapped [link]'s intent). */
    fun launch(link: Intent? = null): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        // What an installed app has and Robolectric leaves out: a signing certificate, a network
        // that reaches the internet, and the manifest's start-up provider run (it attaches
        // ProcessLifecycleOwner, whose ON_START tells the splash the session is ready).
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("0123456789abcdef"))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        // The phone's clock at today's date (Robolectric's own starts in 1970; the framework's
        // calendars read it).
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        if (startedApp !== app) {
            // A new process: its lifecycle has its own application's observer only (the newest),
            // and its start-up runs its initializers anew for its application.
            val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
            @Suppress("UNCHECKED_CAST")
            val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(registry) as Iterable<Map.Entry<LifecycleObserver, *>>
            observers.map { it.key }.filterIsInstance<AppLifecycleObserver>().dropLast(1).forEach { registry.removeObserver(it) }
            AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            startedApp = app
        }
        val intent = link ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, SplashActivity::class.java)
        screens.clear()
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().also { screens.add(it) }.get()
    }

    /** The next screen the app asks for, once it has asked for one. */
    fun nextScreen(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        pumpUntil("the next screen", 60) { app.peekNextStartedActivity() != null }
        var next = app.nextStartedActivity
        // A screen asked for on a cleared task before the last one could show replaces it, as the
        // system does (the splash hears a signed-in start's results more than once).
        while (app.peekNextStartedActivity()?.let { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 } == true) next = app.nextStartedActivity
        return next
    }

    /** The next screen of the app, past any system screen (a permission prompt) asked for first. */
    fun nextAppScreen(): Intent {
        var next = nextScreen()
        while (next.component == null) next = nextScreen()
        return next
    }

    /** Opens the screen an intent asks for, as the system would: screens that finished are destroyed. */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        screens.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); screens.remove(it) }
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().also { screens.add(it) }.get()
    }

    /** The texts a screen shows, in layout order. */
    fun shown(activity: Activity): List<String> {
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) texts.add(v.text.toString().trim())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        readable(activity.window.decorView)
        return texts
    }
}

/**
 * A test class's stand-in shop and the app's other stand-in servers ([Phone.startShop]), started
 * before Robolectric creates the application (so that MyApplication.onCreate reads their settings)
 * and stopped after the class.
 */
abstract class WithShop {
    companion object {
        lateinit var shop: ShopServer

        @BeforeClass
        @JvmStatic
        fun startShop() {
            shop = Phone.startShop()
        }

        @AfterClass
        @JvmStatic
        fun stopShop() = Phone.stopShop(shop)
    }

    /** The requests the shop had that hold [part]. */
    fun asked(part: String) = synchronized(shop.requests) { shop.requests.filter { it.contains(part) } }

    /** After each test, as after a process: the splash's statics, no maintenance notice, the shop's requests forgotten. */
    @After
    fun endProcess() {
        Phone.newProcess()
        MyApplication.maintenanceConfig = null
        shop.requests.clear()
        shop.sent.clear()
    }
}

/** [WithShop], whose start has the outfit SDK's stand-in server too. */
abstract class WithOutfits : WithShop() {
    companion object {
        val outfits: MelrifenServer get() = Phone.outfits
    }
}

/** [WithShop], whose start has the campaign SDK's stand-in server too (up before the application starts the SDK). */
abstract class WithCampaign : WithShop() {
    companion object {
        val granify: GranifyServer get() = Phone.campaign
    }
}
