/*
 * Robolectric tests for fetching guide data from a local test server and storing it through
 * DbManager. Each test starts from reset singletons and a fresh server, and stops the server
 * afterwards. loadGames returns the progress values it reports, so a test can check both the
 * stored entities and the sequence of progress, where a final -1.0 marks a failure. Other tests
 * point sources at closed ports or at one-off servers with broken payloads. The last tests cover
 * stat sorting, name search and the fallback game, read from the stored data.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import org.robolectric.RuntimeEnvironment
import ca.zennorex.android.rpgrelationguide.models.DataSourceEntity
import ca.zennorex.android.rpgrelationguide.models.GameEntity
import ca.zennorex.android.rpgrelationguide.models.ItemStatEntity
import ca.zennorex.android.rpgrelationguide.models.MonsterStatEntity
import ca.zennorex.android.rpgrelationguide.models.QuestStatEntity
import guideserver.GuideDataServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLoadingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: GuideDataServer
    private lateinit var db: DbManager

    @Before
    fun setUp() {
        // Singletons are reset before the server starts, so that DbManager.get below builds a new
        // manager for this test.
        resetSingletons()
        server = startGuideServer()
        db = DbManager.get(context)
    }

    @After
    fun tearDown() = server.stop()

    private fun game(name: String): GameEntity = db.getGames().single { it.name == name }

    @Test
    fun loadDataStoresBothGamesWithEveryTable() {
        // Loads games 1 and 2 of the server into the database and returns every progress value
        // reported.
        val progress = loadGames(context, dataSourceAt(server.port), listOf(1, 2))

        // The two games report 21 progress values in all, and the last one is 100.
        assertEquals(21, progress.size)
        assertEquals(100.0, progress.last(), 0.001)
        assertEquals(listOf("Crystal Quest", "Iron Saga"), db.getGames().map { it.name })

        val crystal = game("Crystal Quest")
        assertEquals("Lumen Works", crystal.developer)
        assertEquals(7, crystal.items.toList().size)
        assertEquals("Ada Writer, Ben Editor", crystal.guideSources.single().author)

        val sword = crystal.items.single { it.name == "Iron Sword" }
        val recipe = sword.synthesizedBy.single()
        assertEquals(setOf("Iron Ingot" to 3, "Wood" to 1), recipe.consumedItems.map { it.item.name to it.count }.toSet())
        assertEquals("Metals", recipe.consumedCategories.single().category.name)
        assertEquals(listOf("Weapons"), sword.categories.map { it.name })
        assertEquals(setOf("Attack" to 12, "Weight" to 3), sword.itemStats.map { it.itemStat.name to it.value }.toSet())

        val ingot = crystal.items.single { it.name == "Iron Ingot" }
        assertEquals(listOf("Iron Ore" to 2), ingot.synthesizedBy.single().consumedItems.map { it.item.name to it.count })

        val cleanup = crystal.quests.single { it.name == "Slime Cleanup" }
        assertEquals(listOf("Slime" to 5), cleanup.monstersHunted.map { it.monster.name to it.count })
        assertEquals(listOf("Potion" to 2), cleanup.itemsRewarded.map { it.item.name to it.count })
        assertEquals(listOf("Chapter 1"), cleanup.gameSections.map { it.name })
        assertEquals(listOf("Rain"), cleanup.locations.single().constraints.map { it.name })
        assertEquals(listOf("After Chapter 1"), crystal.quests.single { it.name == "Smith's Request" }.notes.map { it.name })

        val forest = crystal.locations.single { it.name == "Green Forest" }
        val herb = forest.items.single { it.item.name == "Herb" }
        assertEquals(listOf("Rain"), herb.constraints.map { it.name })

        val troll = crystal.monsters.single { it.name == "Cave Troll" }
        assertEquals(setOf("HP" to 300, "Attack" to 40), troll.monsterStats.map { it.monsterStat.name to it.value }.toSet())
        assertEquals(listOf("Night"), troll.locations.single().constraints.map { it.name })
        assertEquals(listOf("Iron Ore"), troll.items.map { it.item.name })
        assertEquals(listOf("Ice" to "Resistant"), troll.elementalAffinities.map { it.element.name to it.elementalStrength.name })

        assertEquals(listOf("Leather"), game("Iron Saga").items.single { it.name == "Leather Armor" }
            .synthesizedBy.single().consumedItems.map { it.item.name })
    }

    @Test
    fun loadDataFromClosedPortReportsFailure() {
        // Nothing answers on a closed port.
        val progress = loadGames(context, dataSourceAt(closedPort()), listOf(1))

        // The failure comes after a 100.0: progress first reaches 100 and then reports -1.0.
        assertEquals(listOf(100.0, -1.0), progress)
        assertTrue(db.getGames().isEmpty())
    }

    @Test
    fun gameAlreadyStoredUnderItsNameIsStoredAsCopy() {
        val source = dataSourceAt(server.port)
        // Loading the same game twice stores a second copy, named with a "(2)" suffix, rather than
        // replacing or skipping the first. The copy holds all 7 items again.
        loadGames(context, source, listOf(1))
        loadGames(context, source, listOf(1))

        assertEquals(listOf("Crystal Quest", "Crystal Quest (2)"), db.getGames().map { it.name })
        assertEquals(7, game("Crystal Quest (2)").items.toList().size)
    }

    @Test
    fun gameListLoaderReportsGamesOfGoodSourceAndFailureOfClosedOrBrokenOnes() {
        val good = dataSourceAt(server.port, "Good")
        val closed = dataSourceAt(closedPort(), "Closed")
        // Both servers answer every request with a fixed body: one sends HTML and the other sends
        // nothing. This makes failure cases without a closed port.
        val notJson = answeringServer("<html>Not found</html>")
        val empty = answeringServer("")
        val loaded = mutableMapOf<String, List<String>>()
        val failed = mutableListOf<String>()
        var finished = false
        runBlocking {
            GameListLoader(listOf(good, closed, dataSourceAt(notJson.address.port, "Not JSON"),
                dataSourceAt(empty.address.port, "Empty")), object : GameListLoader.Callback {
                override suspend fun handleDataSourceLoaded(dataSource: DataSourceEntity, games: List<JsonModels.Game>) {
                    // The synchronized blocks serialise the writes, in case callbacks for several
                    // sources overlap.
                    synchronized(loaded) { loaded[dataSource.name] = games.map { it.name } }
                }

                override suspend fun handleDataSourceFailed(dataSource: DataSourceEntity, error: String) {
                    synchronized(failed) { failed += dataSource.name }
                }

                override suspend fun handleAllDataSourcesLoaded() {
                    finished = true
                }
            }).loadGames()
        }

        // Only the good source delivers games. The closed, non-JSON and empty ones each report a
        // failure, and the end callback still runs.
        assertEquals(mapOf("Good" to listOf("Crystal Quest", "Iron Saga")), loaded)
        assertEquals(setOf("Closed", "Not JSON", "Empty"), failed.toSet())
        assertTrue(finished)
        notJson.stop(0)
        empty.stop(0)
    }

    @Test
    fun loadDataOfCutOffOrOtherShapedPayloadReportsFailureAndStoresNothing() {
        // The payload is a valid start of an export cut off mid-object, and "[]" is a JSON value
        // of another shape.
        val cutOff = """{"export": {"games": [{"id": 1, "name": "Crystal Quest", "developer": "Lumen Works"}], """
        for (payload in listOf(cutOff, "[]")) {
            val broken = answeringServer(payload)
            // Each failing load reports 100/21 (about 4.76) and 100.0, then -1.0.
            assertEquals(listOf(100.0 / 21, 100.0, -1.0), loadGames(context, dataSourceAt(broken.address.port), listOf(1)))
            broken.stop(0)
        }
        // No game is stored from either failed load.
        assertTrue(db.getGames().isEmpty())
    }

    @Test
    fun statsWithoutPrioritySortAMissingNameFirst() {
        // A stat with a sortPriority sorts first, then stats without one, where a missing name
        // comes before any name. This gives Luck, then the unnamed stat, then Speed.
        assertEquals(listOf("Luck", null, "Speed"), listOf(QuestStatEntity().apply { name = "Speed" }, QuestStatEntity(),
            QuestStatEntity().apply { name = "Luck"; sortPriority = 1 }).sorted().map { it.name })
        assertEquals(listOf(null, "Weight"), listOf(ItemStatEntity().apply { name = "Weight" }, ItemStatEntity()).sorted().map { it.name })
        assertEquals(listOf(null, "HP"), listOf(MonsterStatEntity().apply { name = "HP" }, MonsterStatEntity()).sorted().map { it.name })
    }

    @Test
    fun nameSearchMatchesAnywhereAndGameFallsBackToFirstByName() {
        // With no games stored there is no fallback, so the result is null.
        assertNull(db.getGameOrDefault(1))
        loadGames(context, dataSourceAt(server.port), listOf(2, 1))
        val crystal = game("Crystal Quest")

        // Name search is case-insensitive and matches anywhere in the name, with results in name
        // order.
        assertEquals(listOf("Iron Ingot", "Iron Ore", "Iron Sword"), db.getItems(crystal, "iron").map { it.name })
        assertEquals(listOf("Green Forest"), db.getLocations(crystal, "fore").map { it.name })
        assertEquals(listOf("Crystal Quest"), db.getGames("STAL").map { it.name })
        // An unknown id falls back to the first game by name, so Crystal Quest comes before Iron
        // Saga even though game 2 was loaded first.
        assertEquals(crystal.id, db.getGameOrDefault(-5)!!.id)
        val saga = game("Iron Saga")
        assertEquals(saga.id, db.getGameOrDefault(saga.id)!!.id)
    }
}
