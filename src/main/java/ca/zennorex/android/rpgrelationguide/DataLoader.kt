/*
 * Downloads an export of one or more games from a data source, parses the streamed JSON and saves
 * it to the local requery store, reporting progress through a Callback. loadData fetches the
 * payload and then handleData runs three phases in order. parseJson fills SparseArrays keyed by
 * each row's JSON id, along with game-link maps and lists of raw association rows.
 * processGameNames renames games that clash with stored ones. processRelationships then runs each
 * entry of relationshipSteps, which resolve the raw rows' ids against the parsed entities, drop
 * rows whose targets are missing and write the results in chunked transactions.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray

import androidx.core.util.valueIterator

import ca.zennorex.android.rpgrelationguide.extensions.loadUrl
import ca.zennorex.android.rpgrelationguide.extensions.suspendCharStream
import ca.zennorex.android.rpgrelationguide.extensions.values
import ca.zennorex.android.rpgrelationguide.models.ConstraintEntity
import ca.zennorex.android.rpgrelationguide.models.DataSourceEntity
import ca.zennorex.android.rpgrelationguide.models.ElementEntity
import ca.zennorex.android.rpgrelationguide.models.ElementalAffinityEntity
import ca.zennorex.android.rpgrelationguide.models.ElementalStrengthEntity
import ca.zennorex.android.rpgrelationguide.models.GameEntity
import ca.zennorex.android.rpgrelationguide.models.GameSectionEntity
import ca.zennorex.android.rpgrelationguide.models.GuideSourceEntity
import ca.zennorex.android.rpgrelationguide.models.ItemCategoryEntity
import ca.zennorex.android.rpgrelationguide.models.ItemEntity
import ca.zennorex.android.rpgrelationguide.models.ItemItemStatAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.ItemLocationAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.ItemStatEntity
import ca.zennorex.android.rpgrelationguide.models.LocationEntity
import ca.zennorex.android.rpgrelationguide.models.MonsterEntity
import ca.zennorex.android.rpgrelationguide.models.MonsterItemAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.MonsterLocationAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.MonsterMonsterStatAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.MonsterStatEntity
import ca.zennorex.android.rpgrelationguide.models.QuestEntity
import ca.zennorex.android.rpgrelationguide.models.QuestItemGatherAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.QuestItemRewardAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.QuestLocationAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.QuestMonsterAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.QuestQuestStatAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.QuestStatEntity
import ca.zennorex.android.rpgrelationguide.models.SynthesisCategoryAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.SynthesisEntity
import ca.zennorex.android.rpgrelationguide.models.SynthesisItemAssociationEntity

import com.google.gson.Gson
import com.google.gson.stream.JsonReader

import io.requery.Persistable

import java.io.IOException
import java.io.Reader
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

/**
 * Holds every parsed entity and pending link for a load in instance fields. The entity maps are
 * not cleared after saving, so getSummary can still count them once handleDataLoaded fires.
 */
class DataLoader(context : Context) {
    companion object {
        private const val TAG = "DataLoader"
        private const val CHUNK_SIZE = 5000    // Number of entities to insert at a time
    }

    /**
     * All three methods suspend and are called from the loader's coroutine; once parsing starts
     * they run on Dispatchers.IO. Progress rises from just under 5 to 100 and is followed by
     * handleDataLoaded on success, or by handleDataFailed when an IOException ends the load.
     */
    interface Callback {
        suspend fun handleDataProgress(progressPercent : Double)
        suspend fun handleDataLoaded(loader: DataLoader)
        suspend fun handleDataFailed(error: String)
    }

    /**
     * Set by each loadData call and read by updateProgressStep and handleData; while null,
     * progress and results are simply not reported.
     */
    private var callback: Callback? = null
    /**
     * Counts finished steps toward getNumSteps and is reset to zero at the start of each load.
     */
    private var stepsCompleted = 0

    private val dbManager = DbManager.get(context)
    private val dataStore = dbManager.dataStore
    /**
     * Entity maps are keyed by the id each row carries in the JSON, so association rows can find
     * their targets by those ids. A repeated id replaces the earlier entity.
     */
    private val games = SparseArray<GameEntity>()
    private val guideSources = SparseArray<GuideSourceEntity>()
    private val monsters = SparseArray<MonsterEntity>()
    private val locations = SparseArray<LocationEntity>()
    private val items = SparseArray<ItemEntity>()
    private val categories = SparseArray<ItemCategoryEntity>()
    private val constraints = SparseArray<ConstraintEntity>()
    private val quests = SparseArray<QuestEntity>()
    /**
     * Synthesis rows stay raw until every table is read, because a SynthesisEntity needs its item
     * and the item table may come later in the payload; processSyntheses turns them into the
     * syntheses map.
     */
    private val rawSyntheses = mutableListOf<JsonModels.Synthesis>()
    private val syntheses = SparseArray<SynthesisEntity>()
    private val gameSections = SparseArray<GameSectionEntity>()
    private val elements = SparseArray<ElementEntity>()
    private val elementalStrengths = SparseArray<ElementalStrengthEntity>()
    /**
     * Each affinity refers to a monster, an element and a strength, so the rows are held raw until
     * all three tables have been parsed.
     */
    private val rawElementalAffinities = mutableListOf<JsonModels.ElementalAffinity>()
    private val monsterStats = SparseArray<MonsterStatEntity>()
    private val itemStats = SparseArray<ItemStatEntity>()
    private val questStats = SparseArray<QuestStatEntity>()

    /**
     * Counts what was parsed into memory, not what is stored. Syntheses counts only those whose
     * item was found, and every count is zero before a load.
     */
    fun getSummary() : String {
        return """Games: ${games.size()}
Syntheses: ${syntheses.size()}
Monsters: ${monsters.size()}
Locations: ${locations.size()}
Items: ${items.size()}
Categories: ${categories.size()}
Constraints: ${constraints.size()}
Quests: ${quests.size()}
"""
    }

    // These map the index of the object on the left (i.e. the ID as found in the data store
    // for that object) to the index of the game entity on the right. These represent
    // relationships to be established later.
    private val guideSourceGameLink = SparseIntArray()
    /**
     * Entries are appended while rows are parsed, so a row may arrive before its game;
     * processMainModelRelationships resolves both sides once parsing is complete.
     */
    private val monsterGameLink = SparseIntArray()
    private val locationGameLink = SparseIntArray()
    private val itemGameLink = SparseIntArray()
    private val categoryGameLink = SparseIntArray()
    private val constraintGameLink = SparseIntArray()
    private val questGameLink = SparseIntArray()
    private val gameSectionGameLink = SparseIntArray()
    private val elementGameLink = SparseIntArray()
    private val elementalStrengthGameLink = SparseIntArray()
    private val monsterStatGameLink = SparseIntArray()
    private val itemStatGameLink = SparseIntArray()
    private val questStatGameLink = SparseIntArray()

    /**
     * processRelationships runs these in this order. processMainModelRelationships comes first
     * because it saves the games with the entities that later steps link to or update.
     * processSyntheses must precede the synthesis-item and synthesis-category steps, which look up
     * the syntheses map that only it fills.
     */
    private val relationshipSteps = listOf(
            ::processMainModelRelationships
            , ::processSyntheses
            , ::processElementalAffinities
            , ::processItemCategoryRelationships
            , ::processQuestConstraintRelationships
            , ::processMonsterLocationRelationships
            , ::processItemLocationRelationships
            , ::processMonsterItemRelationships
            , ::processQuestLocationRelationships
            , ::processQuestGameSectionRelationships
            , ::processQuestItemRewardRelationships
            , ::processQuestItemGatherRelationships
            , ::processSynthesisItemRelationships
            , ::processQuestMonsterRelationships
            , ::processSynthesisCategoryRelationships
            , ::processMonsterMonsterStatRelationShips
            , ::processItemItemStatRelationShips
            , ::processQuestQuestStatRelationShips
    )

    /**
     * Three fixed steps (download, parse, renaming) plus one per relationship step. With the 18
     * steps listed above this gives 21.
     */
    private fun getNumSteps() = 3 + relationshipSteps.size
    /**
     * Example: after the download, 1 * 100.0 / 21 ≈ 4.76; after the last relationship step, 21 *
     * 100.0 / 21 = 100.0.
     */
    private suspend fun updateProgressStep() {
        stepsCompleted++
        val completionRatio = stepsCompleted * 100.0 / getNumSteps()
        callback?.handleDataProgress(completionRatio)
    }

    /**
     * Stores the callback for the whole run and restarts stepsCompleted at zero, so progress from
     * an earlier call is not carried over.
     */
    suspend fun loadData(dataSource: DataSourceEntity, gameIds : Collection<Int>, callback: Callback?) {
        this.callback = callback
        stepsCompleted = 0

        // A fresh client is built for each load, allowing up to 60 seconds each for connecting,
        // writing and reading.
        val okClient = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()

        try {
            // The data source builds the export URL from the requested game ids.
            val url = dataSource.getExportEndpoint(gameIds)

            val response = okClient.loadUrl(url)
            // Counts as the first progress step once the response has arrived.
            updateProgressStep()

            // With no response body the method returns here without calling handleDataLoaded or
            // handleDataFailed. The use block closes the reader even when handleData throws.
            val data = response.body?.suspendCharStream() ?: return
            // Closing the stream releases the response
            data.use { handleData(it) }
        } catch (e : IOException) {
            // An IOException from the download or, wrapped, from parsing lands here. Progress is
            // set to 100 before the failure is reported, whatever step had been reached.
            this.callback?.handleDataProgress(100.0)
            this.callback?.handleDataFailed(e.localizedMessage ?: "")
        }
    }

    /** Parse JSON data and store it. */
    private suspend fun handleData(data : Reader) = withContext(Dispatchers.IO) {
        // The phases must run in this order. Renaming needs the parsed games, and the relationship
        // steps need both the parsed maps and the final names on the games they are about to
        // insert.
        parseJson(data)
        updateProgressStep()
        processGameNames()
        updateProgressStep()
        processRelationships()
        Log.d(TAG, "Done parsing data")
        // Reached only after every step has saved its data, and called on the IO dispatcher.
        callback?.handleDataLoaded(this@DataLoader)
    }

    /**
     * Expects an outer object whose first member holds an object of named tables, each table an
     * array of rows. Rows are read one at a time, so the payload is never held as a whole tree.
     */
    private fun parseJson(data : Reader) {
        val reader = JsonReader(data)
        val gson = Gson()

        try {
            reader.beginObject()
            reader.nextName()   // The name of the wrapping object is ignored
            reader.beginObject()

            while (reader.hasNext()) {
                val tableName = reader.nextName()
                // A null handler means this loader does not handle the table.
                val parser = getJsonTableHandler(tableName)
                if (parser != null) {
                    // Each handler call consumes exactly one array element, so the inner loop
                    // stops at the array's closing bracket.
                    reader.beginArray()
                    while (reader.hasNext()) {
                        parser(reader, gson)
                    }
                    reader.endArray()
                } else {
                    // Extraneous data
                    Log.d(TAG, "Found extra table $tableName")
                    // skipValue passes over the whole unknown table, however deeply it is nested.
                    reader.skipValue()
                }
            }
            reader.endObject()

            reader.endObject()
        } catch (e : Exception) {
            // A malformed payload, another shape or a row that can't be mapped fails the load, so
            // nothing is saved from it.
            Log.d(TAG, "Error while parsing JSON: $e")
            // Every failure leaves as an IOException so that loadData's catch handles it. An
            // IOException is rethrown as it is, and anything else is wrapped.
            throw e as? IOException ?: IOException(e)
        }
    }

    /**
     * Turns a row handler into a parser that reads one JSON value from the reader into T with Gson
     * and passes it on. reified keeps T available at runtime for T::class.java, and noinline is
     * required because f is captured by the returned lambda.
     */
    private inline fun <reified T : Any> exJson(noinline f : (T) -> Unit) : ((JsonReader, Gson) -> Unit) {
        return { reader: JsonReader, gson: Gson ->
            val obj = gson.fromJson<T>(reader, T::class.java)
            f(obj)
        }
    }

    /**
     * Maps a table name to its row parser, or to null for any other name. Main entities go
     * straight into their SparseArray and record their game id in a link map. Synthesis, affinity
     * and association rows are only collected for the relationship steps.
     */
    private fun getJsonTableHandler(tableName: String) = when (tableName) {
        JsonModels.Game.TABLE_NAME -> exJson<JsonModels.Game> {
            games.append(it.id, GameEntity.fromJson(it))
        }
        JsonModels.GuideSource.TABLE_NAME -> exJson<JsonModels.GuideSource> {
            guideSources.append(it.id, GuideSourceEntity.fromJson(it))
            guideSourceGameLink.append(it.id, it.gameId)
        }
        JsonModels.Monster.TABLE_NAME -> exJson<JsonModels.Monster> {
            monsters.append(it.id, MonsterEntity.fromJson(it))
            monsterGameLink.append(it.id, it.gameId)
        }
        JsonModels.Location.TABLE_NAME -> exJson<JsonModels.Location> {
            locations.append(it.id, LocationEntity.fromJson(it))
            locationGameLink.append(it.id, it.gameId)
        }
        JsonModels.Item.TABLE_NAME -> exJson<JsonModels.Item> {
            items.append(it.id, ItemEntity.fromJson(it))
            itemGameLink.append(it.id, it.gameId)
        }
        JsonModels.ItemCategory.TABLE_NAME -> exJson<JsonModels.ItemCategory> {
            categories.append(it.id, ItemCategoryEntity.fromJson(it))
            categoryGameLink.append(it.id, it.gameId)
        }
        JsonModels.Constraint.TABLE_NAME -> exJson<JsonModels.Constraint> {
            constraints.append(it.id, ConstraintEntity.fromJson(it))
            constraintGameLink.append(it.id, it.gameId)
        }
        JsonModels.Quest.TABLE_NAME -> exJson<JsonModels.Quest> {
            quests.append(it.id, QuestEntity.fromJson(it))
            questGameLink.append(it.id, it.gameId)
        }
        JsonModels.Synthesis.TABLE_NAME -> exJson(rawSyntheses::add)
        JsonModels.GameSection.TABLE_NAME -> exJson<JsonModels.GameSection> {
            gameSections.append(it.id, GameSectionEntity.fromJson(it))
            gameSectionGameLink.append(it.id, it.gameId)
        }
        JsonModels.Element.TABLE_NAME -> exJson<JsonModels.Element> {
            elements.append(it.id, ElementEntity.fromJson(it))
            elementGameLink.append(it.id, it.gameId)
        }
        JsonModels.ElementalStrength.TABLE_NAME -> exJson<JsonModels.ElementalStrength> {
            elementalStrengths.append(it.id, ElementalStrengthEntity.fromJson(it))
            elementalStrengthGameLink.append(it.id, it.gameId)
        }
        JsonModels.ElementalAffinity.TABLE_NAME -> exJson(rawElementalAffinities::add)
        // Association rows are stored as read and their ids are resolved only after all tables are
        // parsed, so the order of tables in the payload does not matter.
        JsonModels.ItemCategoryAssociation.TABLE_NAME -> exJson(itemCategoryAssociations::add)
        JsonModels.QuestConstraintAssociation.TABLE_NAME -> exJson(questConstraintAssociations::add)
        JsonModels.QuestGameSectionAssociation.TABLE_NAME ->
            exJson(questGameSectionAssociations::add)
        JsonModels.QuestMonsterAssociation.TABLE_NAME -> exJson(questMonsterAssociations::add)
        JsonModels.QuestLocationAssociation.TABLE_NAME -> exJson(rawQuestLocationAssociations::add)
        JsonModels.QuestLocationConstraintAssociation.TABLE_NAME ->
            exJson(questLocationConstraintAssociations::add)
        JsonModels.QuestItemRewardAssociation.TABLE_NAME -> exJson(questItemRewardAssociations::add)
        JsonModels.QuestItemGatherAssociation.TABLE_NAME -> exJson(questItemGatherAssociations::add)
        JsonModels.SynthesisCategoryAssociation.TABLE_NAME ->
            exJson<JsonModels.SynthesisCategoryAssociation>(synthesisCategoryAssociations::add)
        JsonModels.SynthesisItemAssociation.TABLE_NAME -> exJson(synthesisItemAssociations::add)
        JsonModels.MonsterLocationAssociation.TABLE_NAME ->
            exJson(rawMonsterLocationAssociations::add)
        JsonModels.MonsterLocationConstraintAssociation.TABLE_NAME ->
            exJson(monsterLocationConstraintAssociations::add)
        JsonModels.ItemLocationAssociation.TABLE_NAME -> exJson(rawItemLocationAssociations::add)
        JsonModels.ItemLocationConstraintAssociation.TABLE_NAME ->
            exJson(itemLocationConstraintAssociations::add)
        JsonModels.MonsterItemAssociation.TABLE_NAME -> exJson(rawMonsterItemAssociations::add)
        JsonModels.MonsterItemConstraintAssociation.TABLE_NAME ->
            exJson(monsterItemConstraintAssociations::add)
        JsonModels.MonsterStat.TABLE_NAME -> exJson<JsonModels.MonsterStat> {
            monsterStats.append(it.id, MonsterStatEntity.fromJson(it))
            monsterStatGameLink.append(it.id, it.gameId)
        }
        JsonModels.ItemStat.TABLE_NAME -> exJson<JsonModels.ItemStat> {
            itemStats.append(it.id, ItemStatEntity.fromJson(it))
            itemStatGameLink.append(it.id, it.gameId)
        }
        JsonModels.QuestStat.TABLE_NAME -> exJson<JsonModels.QuestStat> {
            questStats.append(it.id, QuestStatEntity.fromJson(it))
            questStatGameLink.append(it.id, it.gameId)
        }
        JsonModels.MonsterMonsterStatAssociation.TABLE_NAME ->
            exJson(monsterMonsterStatAssociations::add)
        JsonModels.ItemItemStatAssociation.TABLE_NAME -> exJson(itemItemStatAssociations::add)
        JsonModels.QuestQuestStatAssociation.TABLE_NAME -> exJson(questQuestStatAssociations::add)
        else -> null
    }

    /**
     * The comparison ignores case, so "foo" conflicts with a stored "Foo".
     */
    private fun nameConflicts(gameName : String, existingGames : List<GameEntity>) : Boolean {
        return existingGames.any { gameName.equals(it.name, true) }
    }

    /**
     * A nameNum of 1 or less keeps the name unchanged; 3 gives "Name (3)".
     */
    private fun getCopyName(name : String, nameNum: Int) : String {
        return if (nameNum <= 1) name else "$name ($nameNum)"
    }

    /**
     * Append numbers to the names of games which already exist in our database with the same
     * name.
     */
    private fun processGameNames() {
        games.values().forEach {
            val nameAtTop = it.name
            // Looked up once per game with the unsuffixed name. Every candidate name is compared
            // only against this list.
            val conflictsWith = dbManager.getGames(nameAtTop)

            // Tries the plain name first, then (2), (3) and so on until nothing in the list
            // matches. Example: if the list holds "Foo" and "FOO (2)", the candidates are Foo, Foo
            // (2) and Foo (3), and the game becomes "Foo (3)".
            var nameNum = 1
            var copyName: String
            do {
                copyName = getCopyName(it.name, nameNum++)
            } while (nameConflicts(copyName, conflictsWith))
            it.name = copyName
        }
    }

    /**
     * Attaches each main entity to its game through the link maps, then inserts all games in one
     * transaction. relationshipSteps runs it first.
     */
    internal fun processMainModelRelationships() {
        Log.d(TAG, "Populating main models")

        // keyAt gives the entity's JSON id and valueAt the id of its game, and both are looked up
        // in the maps filled by parseJson.
        for (i in 0 until guideSourceGameLink.size()) {
            val obj = guideSources[guideSourceGameLink.keyAt(i)]
            games[guideSourceGameLink.valueAt(i)].guideSources.add(obj)
        }
        for (i in 0 until monsterGameLink.size()) {
            val obj = monsters[monsterGameLink.keyAt(i)]
            games[monsterGameLink.valueAt(i)].monsters.add(obj)
        }
        for (i in 0 until locationGameLink.size()) {
            val obj = locations[locationGameLink.keyAt(i)]
            games[locationGameLink.valueAt(i)].locations.add(obj)
        }
        for (i in 0 until itemGameLink.size()) {
            val obj = items[itemGameLink.keyAt(i)]
            games[itemGameLink.valueAt(i)].items.add(obj)
        }
        for (i in 0 until categoryGameLink.size()) {
            val obj = categories[categoryGameLink.keyAt(i)]
            games[categoryGameLink.valueAt(i)].categories.add(obj)
        }
        for (i in 0 until constraintGameLink.size()) {
            val obj = constraints[constraintGameLink.keyAt(i)]
            games[constraintGameLink.valueAt(i)].constraints.add(obj)
        }
        for (i in 0 until questGameLink.size()) {
            val obj = quests[questGameLink.keyAt(i)]
            games[questGameLink.valueAt(i)].quests.add(obj)
        }
        for (i in 0 until gameSectionGameLink.size()) {
            val obj = gameSections[gameSectionGameLink.keyAt(i)]
            games[gameSectionGameLink.valueAt(i)].gameSections.add(obj)
        }
        for (i in 0 until elementGameLink.size()) {
            val obj = elements[elementGameLink.keyAt(i)]
            games[elementGameLink.valueAt(i)].elements.add(obj)
        }
        for (i in 0 until elementalStrengthGameLink.size()) {
            val obj = elementalStrengths[elementalStrengthGameLink.keyAt(i)]
            games[elementalStrengthGameLink.valueAt(i)].elementalStrengths.add(obj)
        }
        for (i in 0 until monsterStatGameLink.size()) {
            val obj = monsterStats[monsterStatGameLink.keyAt(i)]
            games[monsterStatGameLink.valueAt(i)].monsterStats.add(obj)
        }
        for (i in 0 until itemStatGameLink.size()) {
            val obj = itemStats[itemStatGameLink.keyAt(i)]
            games[itemStatGameLink.valueAt(i)].itemStats.add(obj)
        }
        for (i in 0 until questStatGameLink.size()) {
            val obj = questStats[questStatGameLink.keyAt(i)]
            games[questStatGameLink.valueAt(i)].questStats.add(obj)
        }

        Log.d(TAG, "Saving...")
        dataStore.runInTransaction {
            dataStore.insert(games.values())
        }
    }

    /**
     * Builds an affinity only when its monster, element and strength were all parsed; any other
     * row is dropped without logging.
     */
    internal fun processElementalAffinities() {
        Log.d(TAG, "Populating elemental affinities (${rawElementalAffinities.size})")
        // The sequence is lazy, so entities are created as runChunkedInTransaction pulls each
        // chunk inside the transaction.
        val elementalAffinities = rawElementalAffinities.asSequence()
                .mapNotNull { ea ->
                    val mon = monsters[ea.monsterId]
                    val elem = elements[ea.elementId]
                    val eStrength = elementalStrengths[ea.elementalStrengthId]
                    if (mon != null && elem != null && eStrength != null) {
                        ElementalAffinityEntity().also {
                            it.monster = mon
                            it.element = elem
                            it.elementalStrength = eStrength
                        }
                    } else {
                        null
                    }
                }

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, elementalAffinities)
        // Cleared after saving, so the raw rows are not kept for the rest of the load.
        rawElementalAffinities.clear()
    }

    /**
     * Turns raw syntheses into entities keyed by their JSON id and skips any whose item is
     * missing. The syntheses map is kept after saving because the synthesis-item and
     * synthesis-category steps look synthesis ids up in it.
     */
    internal fun processSyntheses() {
        Log.d(TAG, "Populating syntheses (${rawSyntheses.size})")
        rawSyntheses.forEach {
            val item = items[it.itemId] ?: return@forEach
            val synthesis = SynthesisEntity()
            synthesis.item = item
            synthesis.count = it.count
            syntheses.append(it.id, synthesis)
        }

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, syntheses.valueIterator())
    }

    private val itemCategoryAssociations = mutableListOf<JsonModels.ItemCategoryAssociation>()
    /**
     * Adds each resolvable category to its item's collection, then issues an update for every
     * parsed item, not only those that gained a category. Rows whose item or category is missing
     * are skipped.
     */
    internal fun processItemCategoryRelationships() {
        Log.d(TAG, "Populating item-category links (${itemCategoryAssociations.size})")
        itemCategoryAssociations.forEach {
            val item = items[it.itemId]
            val category = categories[it.categoryId]
            if (item == null || category == null) return@forEach

            item.categories.add(category)
        }
        itemCategoryAssociations.clear()

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.update(it)}, items.valueIterator())
    }

    private val questConstraintAssociations = mutableListOf<JsonModels.QuestConstraintAssociation>()
    /**
     * Constraints linked to a quest go into its notes collection. As in the item-category step,
     * every parsed quest is then updated.
     */
    internal fun processQuestConstraintRelationships() {
        Log.d(TAG, "Populating quest-constraint links (${questConstraintAssociations.size})")
        questConstraintAssociations.forEach {
            val quest = quests[it.questId]
            val constraint = constraints[it.constraintId]
            if (quest == null || constraint == null) return@forEach

            quest.notes.add(constraint)
        }
        questConstraintAssociations.clear()

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.update(it)}, quests.valueIterator())
    }

    private val rawQuestLocationAssociations = mutableListOf<JsonModels.QuestLocationAssociation>()
    /**
     * Keyed by the association row's own JSON id, which the constraint rows use to refer to it.
     */
    private val questLocationAssociations = SparseArray<QuestLocationAssociationEntity>()
    private val questLocationConstraintAssociations = mutableListOf<JsonModels.QuestLocationConstraintAssociation>()
    /**
     * Works in two passes. The first builds quest-location associations for rows whose quest and
     * location both exist. The second attaches constraints by the association id each constraint
     * row names. A constraint row is dropped if its association was dropped in the first pass or
     * its constraint is missing.
     */
    internal fun processQuestLocationRelationships() {
        Log.d(TAG, "Populating quest-location-constraint links (${rawQuestLocationAssociations.size + questLocationConstraintAssociations.size})")
        rawQuestLocationAssociations.forEach {
            val quest = quests[it.questId]
            val location = locations[it.locationId]
            if (quest == null || location == null) return@forEach

            val qla = QuestLocationAssociationEntity()
            qla.quest = quest
            qla.location = location

            questLocationAssociations.append(it.id, qla)
        }

        // Must come after the first pass, since it looks up the associations built there.
        questLocationConstraintAssociations.forEach {
            val qla = questLocationAssociations[it.questLocationId]
            val constraint = constraints[it.constraintId]
            if (qla == null || constraint == null) return@forEach

            qla.constraints.add(constraint)
        }

        rawQuestLocationAssociations.clear()
        questLocationConstraintAssociations.clear()

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, questLocationAssociations.valueIterator())
        // Cleared after insert, since no later step reads these associations.
        questLocationAssociations.clear()
    }

    private val rawMonsterLocationAssociations = mutableListOf<JsonModels.MonsterLocationAssociation>()
    private val monsterLocationAssociations = SparseArray<MonsterLocationAssociationEntity>()
    private val monsterLocationConstraintAssociations = mutableListOf<JsonModels.MonsterLocationConstraintAssociation>()
    /**
     * Follows the same two-pass scheme as processQuestLocationRelationships: first
     * monster-location links, then constraints attached to those links by monsterLocationId.
     * Missing monsters, locations, links or constraints drop the row.
     */
    internal fun processMonsterLocationRelationships() {
        Log.d(TAG, "Populating monster-location-constraint links (${rawMonsterLocationAssociations.size + monsterLocationConstraintAssociations.size})")
        rawMonsterLocationAssociations.forEach {
            val monster = monsters[it.monsterId]
            val location = locations[it.locationId]
            if (monster == null || location == null) return@forEach

            val mla = MonsterLocationAssociationEntity()
            mla.monster = monster
            mla.location = location

            monsterLocationAssociations.append(it.id, mla)
        }

        monsterLocationConstraintAssociations.forEach {
            val mla = monsterLocationAssociations[it.monsterLocationId]
            val constraint = constraints[it.constraintId]
            if (mla == null || constraint == null) return@forEach

            mla.constraints.add(constraint)
        }

        rawMonsterLocationAssociations.clear()
        monsterLocationConstraintAssociations.clear()

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, monsterLocationAssociations.valueIterator())
        monsterLocationAssociations.clear()
    }

    private val rawItemLocationAssociations = mutableListOf<JsonModels.ItemLocationAssociation>()
    private val itemLocationAssociations = SparseArray<ItemLocationAssociationEntity>()
    private val itemLocationConstraintAssociations = mutableListOf<JsonModels.ItemLocationConstraintAssociation>()
    /**
     * Follows the same two-pass scheme: first item-location links, then constraints attached
     * through itemLocationId, with rows skipped when any side does not resolve.
     */
    internal fun processItemLocationRelationships() {
        Log.d(TAG, "Populating item-location-constraint links (${rawItemLocationAssociations.size + itemLocationConstraintAssociations.size})")
        rawItemLocationAssociations.forEach {
            val item = items[it.itemId]
            val location = locations[it.locationId]
            if (item == null || location == null) return@forEach

            val ila = ItemLocationAssociationEntity()
            ila.item = item
            ila.location = location

            itemLocationAssociations.append(it.id, ila)
        }

        itemLocationConstraintAssociations.forEach {
            val ila = itemLocationAssociations[it.itemLocationId]
            val constraint = constraints[it.constraintId]
            if (ila == null || constraint == null) return@forEach

            ila.constraints.add(constraint)
        }

        rawItemLocationAssociations.clear()
        itemLocationConstraintAssociations.clear()

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, itemLocationAssociations.valueIterator())
        itemLocationAssociations.clear()
    }

    private val rawMonsterItemAssociations = mutableListOf<JsonModels.MonsterItemAssociation>()
    private val monsterItemAssociations = SparseArray<MonsterItemAssociationEntity>()
    private val monsterItemConstraintAssociations = mutableListOf<JsonModels.MonsterItemConstraintAssociation>()
    /**
     * Follows the same two-pass scheme: first monster-item links, then constraints attached
     * through monsterItemId. A row with a missing item, monster, link or constraint is skipped.
     */
    internal fun processMonsterItemRelationships() {
        Log.d(TAG, "Populating monster-item links (${rawMonsterItemAssociations.size + monsterItemConstraintAssociations.size})")
        rawMonsterItemAssociations.forEach {
            val item = items[it.itemId]
            val monster = monsters[it.monsterId]
            if (item == null || monster == null) return@forEach

            val mia = MonsterItemAssociationEntity()
            mia.item = item
            mia.monster = monster

            monsterItemAssociations.append(it.id, mia)
        }

        monsterItemConstraintAssociations.forEach {
            val mia = monsterItemAssociations[it.monsterItemId]
            val constraint = constraints[it.constraintId]
            if (mia == null || constraint == null) return@forEach

            mia.constraints.add(constraint)
        }

        rawMonsterItemAssociations.clear()
        monsterItemConstraintAssociations.clear()

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, monsterItemAssociations.valueIterator())
        monsterItemAssociations.clear()
    }

    private val synthesisItemAssociations = mutableListOf<JsonModels.SynthesisItemAssociation>()
    /**
     * Creates one association for each row whose synthesis and item both resolve, carrying the
     * row's count. Syntheses come from processSyntheses, so a row whose synthesis was skipped
     * there for lacking an item is dropped here too.
     */
    internal fun processSynthesisItemRelationships() {
        Log.d(TAG, "Populating synthesis-item links (${synthesisItemAssociations.size})")

        val assocs = synthesisItemAssociations.asSequence()
                .mapNotNull { assoc ->
                    val synthesis = syntheses[assoc.synthesisId]
                    val item = items[assoc.itemId]
                    if (synthesis == null || item == null) return@mapNotNull null

                    val sia = SynthesisItemAssociationEntity()
                    sia.synthesis = synthesis
                    sia.item = item
                    sia.count = assoc.count

                    return@mapNotNull sia
                }

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, assocs)
        synthesisItemAssociations.clear()
    }

    private val synthesisCategoryAssociations = mutableListOf<JsonModels.SynthesisCategoryAssociation>()
    /**
     * Works like the synthesis-item step but links syntheses to item categories, again with the
     * row's count and the same dependence on processSyntheses.
     */
    internal fun processSynthesisCategoryRelationships() {
        Log.d(TAG, "Populating synthesis-category links (${synthesisCategoryAssociations.size})")

        val assocs = synthesisCategoryAssociations.asSequence()
                .mapNotNull { assoc ->
                    val synthesis = syntheses[assoc.synthesisId]
                    val category = categories[assoc.categoryId]
                    if (synthesis == null || category == null) return@mapNotNull null

                    val sCa = SynthesisCategoryAssociationEntity()
                    sCa.synthesis = synthesis
                    sCa.category = category
                    sCa.count = assoc.count

                    return@mapNotNull sCa
                }

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, assocs)
        synthesisCategoryAssociations.clear()
    }

    private val questMonsterAssociations = mutableListOf<JsonModels.QuestMonsterAssociation>()
    /**
     * Links quests to monsters with the row's count. Rows whose quest or monster was not parsed
     * are skipped.
     */
    internal fun processQuestMonsterRelationships() {
        Log.d(TAG, "Populating quest-monster links (${questMonsterAssociations.size})")
        val assocs = questMonsterAssociations.asSequence()
                .mapNotNull { assoc ->
                    val quest = quests[assoc.questId]
                    val monster = monsters[assoc.monsterId]
                    if (quest == null || monster == null) return@mapNotNull null

                    val qma = QuestMonsterAssociationEntity()
                    qma.quest = quest
                    qma.monster = monster
                    qma.count = assoc.count

                    return@mapNotNull qma
                }

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, assocs)
        questMonsterAssociations.clear()
    }

    private val questItemGatherAssociations = mutableListOf<JsonModels.QuestItemGatherAssociation>()
    /**
     * Builds gather links between quests and items with counts, skipping rows whose quest or item
     * is missing.
     */
    internal fun processQuestItemGatherRelationships() {
        Log.d(TAG, "Populating quest-item gather links (${questItemGatherAssociations.size})")
        val assocs = questItemGatherAssociations.asSequence()
                .mapNotNull { assoc ->
                    val quest = quests[assoc.questId]
                    val item = items[assoc.itemId]
                    if (quest == null || item == null) return@mapNotNull null

                    val qia = QuestItemGatherAssociationEntity()
                    qia.quest = quest
                    qia.item = item
                    qia.count = assoc.count

                    return@mapNotNull qia
                }

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, assocs)
        questItemGatherAssociations.clear()
    }

    private val questItemRewardAssociations = mutableListOf<JsonModels.QuestItemRewardAssociation>()
    /**
     * Builds reward links between quests and items with counts. The rows go through the same
     * checks as gather rows but become a different entity type.
     */
    internal fun processQuestItemRewardRelationships() {
        Log.d(TAG, "Populating quest-item reward links (${questItemRewardAssociations.size})")
        val assocs = questItemRewardAssociations.asSequence()
                .mapNotNull { assoc ->
                    val quest = quests[assoc.questId]
                    val item = items[assoc.itemId]
                    if (quest == null || item == null) return@mapNotNull null

                    val qia = QuestItemRewardAssociationEntity()
                    qia.quest = quest
                    qia.item = item
                    qia.count = assoc.count

                    return@mapNotNull qia
                }

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, assocs)
        questItemRewardAssociations.clear()
    }

    private val questGameSectionAssociations = mutableListOf<JsonModels.QuestGameSectionAssociation>()
    /**
     * Adds game sections to the quests' collections, then updates every parsed quest, as the
     * quest-constraint step does.
     */
    internal fun processQuestGameSectionRelationships() {
        Log.d(TAG, "Populating quest-game section links (${questGameSectionAssociations.size})")
        questGameSectionAssociations.forEach {
            val quest = quests[it.questId]
            val gameSection = gameSections[it.gameSectionId]
            if (quest == null || gameSection == null) return@forEach

            quest.gameSections.add(gameSection)
        }
        questGameSectionAssociations.clear()

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.update(it)}, quests.valueIterator())
    }

    private val monsterMonsterStatAssociations = mutableListOf<JsonModels.MonsterMonsterStatAssociation>()
    /**
     * Links monsters to their stats, carrying each row's value. Rows missing either side are
     * skipped.
     */
    internal fun processMonsterMonsterStatRelationShips() {
        Log.d(TAG, "Populating monster-monster stat links (${monsterMonsterStatAssociations.size})")

        val assocs = monsterMonsterStatAssociations.asSequence()
                .mapNotNull { assoc ->
                    val monsterStat = monsterStats[assoc.monsterStatId]
                    val monster = monsters[assoc.monsterId]
                    if (monsterStat == null || monster == null) return@mapNotNull null

                    val mmsa = MonsterMonsterStatAssociationEntity()
                    mmsa.monsterStat = monsterStat
                    mmsa.monster = monster
                    mmsa.value = assoc.value

                    return@mapNotNull mmsa
                }

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, assocs)
        monsterMonsterStatAssociations.clear()
    }

    private val itemItemStatAssociations = mutableListOf<JsonModels.ItemItemStatAssociation>()
    /**
     * Links items to their stats with the row's value, and skips rows whose item or stat was not
     * parsed.
     */
    internal fun processItemItemStatRelationShips() {
        Log.d(TAG, "Populating item-item stat links (${itemItemStatAssociations.size})")

        val assocs = itemItemStatAssociations.asSequence()
                .mapNotNull { assoc ->
                    val itemStat = itemStats[assoc.itemStatId]
                    val item = items[assoc.itemId]
                    if (itemStat == null || item == null) return@mapNotNull null

                    val iisa = ItemItemStatAssociationEntity()
                    iisa.itemStat = itemStat
                    iisa.item = item
                    iisa.value = assoc.value

                    return@mapNotNull iisa
                }

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, assocs)
        itemItemStatAssociations.clear()
    }

    private val questQuestStatAssociations = mutableListOf<JsonModels.QuestQuestStatAssociation>()
    /**
     * Links quests to their stats with the row's value, and skips rows whose quest or stat was not
     * parsed.
     */
    internal fun processQuestQuestStatRelationShips() {
        Log.d(TAG, "Populating quest-quest stat links (${questQuestStatAssociations.size})")

        val assocs = questQuestStatAssociations.asSequence()
                .mapNotNull { assoc ->
                    val questStat = questStats[assoc.questStatId]
                    val quest = quests[assoc.questId]
                    if (questStat == null || quest == null) return@mapNotNull null

                    val qqsa = QuestQuestStatAssociationEntity()
                    qqsa.questStat = questStat
                    qqsa.quest = quest
                    qqsa.value = assoc.value

                    return@mapNotNull qqsa
                }

        Log.d(TAG, "Saving...")
        runChunkedInTransaction({dataStore.insert(it)}, assocs)
        questQuestStatAssociations.clear()
    }

    private suspend fun processRelationships() {
        // Run each step on its own, reporting progress after each one.
        relationshipSteps.forEach {
            // An exception from any step stops the remaining steps. Unless it is an IOException,
            // loadData does not turn it into handleDataFailed.
            it()
            updateProgressStep()
        }
    }

    /**
     * Runs every chunk in a single transaction and hands func at most CHUNK_SIZE entities per
     * call; func's return value is ignored. Example: 12,000 entities give calls of 5000, 5000 and
     * 2000. Because items is pulled lazily, any mapping in the caller's sequence also runs inside
     * the transaction.
     */
    private fun runChunkedInTransaction(func: (Iterable<Persistable>) -> Iterable<Persistable>, items: Sequence<Persistable>) {
        dataStore.runInTransaction {
            items.chunked(CHUNK_SIZE).forEach {
                func(it)
            }
        }
    }

    /**
     * Adapts the iterators from valueIterator. The resulting sequence can be consumed only once.
     */
    private fun runChunkedInTransaction(func: (Iterable<Persistable>) -> Iterable<Persistable>, items: Iterator<Persistable>) {
        runChunkedInTransaction(func, items.asSequence())
    }
}
