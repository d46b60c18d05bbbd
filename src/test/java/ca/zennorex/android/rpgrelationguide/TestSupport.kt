package ca.zennorex.android.rpgrelationguide

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import ca.zennorex.android.rpgrelationguide.models.DataSourceEntity
import guideserver.GuideDataServer
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import org.robolectric.shadows.ShadowCloseGuard
import java.nio.file.Path
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Each Robolectric test gets a new application and data folder, so the process-wide DbManager and
 * SettingsManager instances of an earlier test are dropped before a test starts.
 */
fun resetSingletons() {
    for (owner in listOf(DbManager::class.java, SettingsManager::class.java)) {
        for (field in owner.declaredFields) {
            if (field.type == owner && java.lang.reflect.Modifier.isStatic(field.modifiers)) {
                field.isAccessible = true
                field.set(null, null)
            }
        }
    }
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the block, then the main looper for about a second so background work comes back, and returns what crashed. */
fun crashesAfter(block: () -> Unit): List<Throwable> {
    val thread = Thread.currentThread()
    val handler = thread.uncaughtExceptionHandler
    val crashes = Collections.synchronizedList(mutableListOf<Throwable>())
    thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
    try {
        block()
        repeat(50) { idleMain(); Thread.sleep(20) }
    } finally {
        thread.uncaughtExceptionHandler = handler
    }
    return crashes
}

/** Runs the main looper, frames included, until the condition holds; background work goes on meanwhile. */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("Timed out waiting for $what")
}

/** The app's start screen, created and resumed. */
fun launchSearch(): SearchActivity =
    Robolectric.buildActivity(SearchActivity::class.java).setup().get().also { idleMain() }

/** Opens this screen's drawer at once: Robolectric never draws the frames that slide it in. */
fun Activity.openDrawer() {
    findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
    idleMain()
}

/** Taps the drawer entries with these texts and starts the screen that the last one asks for. */
fun Activity.fromDrawer(vararg entries: String): Activity {
    openDrawer()
    entries.forEach { findViewById<View>(R.id.navigation_drawer_container).withText(it).tap() }
    return startNext(this)
}

/** Starts the activity that the given one asked for last, as Android would. */
fun startNext(from: Activity): Activity {
    val intent = shadowOf(from).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get().also { idleMain() }
}

/** The texts of the TextViews shown under this view, in layout order. */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The shown view under this one whose own text is the given text. */
fun View.withText(text: String): View = find { it is TextView && it.isShown && it.text.toString() == text }
    ?: throw AssertionError("No view shows \"$text\" in ${texts()}")

/** A tap on this view: the click goes to it or to the nearest parent that listens for clicks. */
fun View.tap() {
    var view: View = this
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
    idleMain()
}

fun View.find(predicate: (View) -> Boolean): View? {
    if (predicate(this)) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(predicate)?.let { return it }
    return null
}

/** The dialog shown last, with its positive button pressed after the edit. */
fun confirmLatestDialog(edit: (AlertDialog) -> Unit = {}) {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    edit(dialog)
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idleMain()
}

/** Opens this details screen's "add to" dialog from the menu, ticks the named lists (and a new one when given) and presses Add. */
fun Activity.addToLists(menuItem: Int, tick: Map<String, Boolean> = emptyMap(), newList: String? = null) {
    shadowOf(this).clickMenuItem(menuItem)
    idleMain()
    confirmLatestDialog { dialog ->
        val container = dialog.findViewById<View>(R.id.dialog_fragment_add_to_list_container)!!
        tick.forEach { (name, checked) -> (container.withText(name) as CheckBox).isChecked = checked }
        if (newList != null) {
            dialog.findViewById<CheckBox>(R.id.dialog_fragment_add_to_list_new_checkbox)!!.isChecked = true
            dialog.findViewById<EditText>(R.id.dialog_fragment_add_to_list_new_text)!!.setText(newList)
        }
    }
}

/** Starts the stub guide data server (stubs/) on a port the system picks. */
fun startGuideServer(): GuideDataServer =
    GuideDataServer(Path.of("stubs/guide-data.json"), 0).also { it.start() }

fun dataSourceAt(port: Int, name: String = "Stub"): DataSourceEntity = DataSourceEntity().apply {
    this.name = name
    scheme = "http"
    hostname = "127.0.0.1"
    this.port = port
    directory = "guide"
}

/** A test that starts with the stub server's games, saved as a data source and loaded by DataLoader. */
@RunWith(RobolectricTestRunner::class)
abstract class LoadedGamesTest(private val gameIds: List<Int>) {
    protected lateinit var server: GuideDataServer

    @Before
    fun startServerAndLoadGames() {
        resetSingletons()
        server = startGuideServer()
        val source = dataSourceAt(server.port)
        DbManager.get(RuntimeEnvironment.getApplication()).saveDataSource(source)
        loadGames(RuntimeEnvironment.getApplication(), source, gameIds)
    }

    @After
    fun stopServer() = server.stop()
}

/** A server that, once the gate opens, answers every request with this body, or hangs up when it is null. */
fun answeringServer(body: String?, gate: CountDownLatch = CountDownLatch(0)): HttpServer =
    HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            gate.await()
            if (body != null) {
                exchange.sendResponseHeaders(200, 0)
                exchange.responseBody.write(body.toByteArray())
            }
            exchange.close()
        }
        start()
    }

/** How many cursors opened by this class are still open, as Robolectric's CloseGuard shadow tracks them. */
fun openCursorsFrom(className: String): Int = ShadowCloseGuard.getErrors().count { error ->
    "AbstractCursor.close" in error.message.orEmpty() && error.stackTrace.any { it.className == className }
}

/** A port that nothing listens on. */
fun closedPort(): Int = ServerSocket(0).use { it.localPort }

/** Runs DataLoader.loadData to its end and returns the progress values it reported. */
fun loadGames(context: Context, source: DataSourceEntity, gameIds: Collection<Int>): List<Double> {
    val progress = Collections.synchronizedList(mutableListOf<Double>())
    runBlocking {
        DataLoader(context).loadData(source, gameIds, object : DataLoader.Callback {
            override suspend fun handleDataProgress(progressPercent: Double) {
                progress += progressPercent
            }

            override suspend fun handleDataLoaded(loader: DataLoader) {}

            override suspend fun handleDataFailed(error: String) {
                progress += -1.0
            }
        })
    }
    return progress
}
