/*
 * Gives the app one shared requery data store and the queries it runs against it. Its queries
 * cover data sources, games, items, categories, locations, monsters, quests, game sections, model
 * lists and crafting lists. Per-game lists go through the two private getModels helpers, which
 * filter by the owning game plus either a name pattern or a set of ids. Single-row lookups use
 * findByKey and return null when the key is absent. Each delete-by-id method looks the row up
 * first and does nothing if it is missing.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context

import ca.zennorex.android.rpgrelationguide.models.CraftingListEntity
import ca.zennorex.android.rpgrelationguide.models.DataSourceEntity
import ca.zennorex.android.rpgrelationguide.models.DisplayableMainSubModel
import ca.zennorex.android.rpgrelationguide.models.GameEntity
import ca.zennorex.android.rpgrelationguide.models.GameSectionEntity
import ca.zennorex.android.rpgrelationguide.models.ItemCategoryEntity
import ca.zennorex.android.rpgrelationguide.models.ItemEntity
import ca.zennorex.android.rpgrelationguide.models.LocationEntity
import ca.zennorex.android.rpgrelationguide.models.MainSubModel
import ca.zennorex.android.rpgrelationguide.models.ModelListEntity
import ca.zennorex.android.rpgrelationguide.models.MonsterEntity
import ca.zennorex.android.rpgrelationguide.models.QuestEntity
import ca.zennorex.android.rpgrelationguide.modelwrappers.Base
import ca.zennorex.android.rpgrelationguide.modelwrappers.WrapperFactory

import io.requery.Persistable
import io.requery.android.sqlite.DatabaseSource
import io.requery.meta.QueryAttribute
import io.requery.query.Result
import io.requery.sql.EntityDataStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the companion's get operator can build an instance, so every caller shares one
 * EntityDataStore.
 */
class DbManager private constructor(context: Context) {
    companion object {
        @Volatile
        private var INSTANCE: DbManager? = null

        /**
         * Double-checked locking: the unsynchronized read serves the common case, and the second
         * check inside the lock keeps two racing first callers from each building a store. Only
         * the first caller's context is ever used.
         */
        operator fun get(context: Context): DbManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: DbManager(context).also { INSTANCE = it }
            }
        }
    }

    val dataStore: EntityDataStore<Persistable>

    init {
        // The application context is passed so the source does not hold on to whichever activity
        // happened to call first; 1 is the schema version handed to the source.
        val source = DatabaseSource(context.applicationContext, Models.DEFAULT, 1)
        dataStore = EntityDataStore(source.configuration)
    }

    fun getDataSources(): List<DataSourceEntity> {
        return dataStore.select(DataSourceEntity::class.java).get().toList()
    }

    fun getDataSource(id: Int): DataSourceEntity? {
        return dataStore.findByKey(DataSourceEntity::class.java, id)
    }

    fun saveDataSource(dataSource: DataSourceEntity) {
        // upsert inserts a new row or updates the existing one, so one method serves both create
        // and edit.
        dataStore.upsert(dataSource)
    }

    fun deleteDataSource(id: Int) {
        // If no row has this id, nothing is deleted and no error is raised.
        getDataSource(id)?.also { ds ->
            deleteDataSource(ds)
        }
    }

    fun deleteDataSource(dataSource: DataSourceEntity) {
        dataStore.delete(dataSource)
    }
    
    /**
     * The overload with no argument uses an empty search, giving the pattern "%%", which matches
     * every game with a non-null name.
     */
    @JvmOverloads
    fun getGames(search: String = ""): List<GameEntity> {
        // The search text goes inside LIKE unescaped, so any % or _ it contains acts as a
        // wildcard. For example, "ring" becomes "%ring%" and matches any name containing "ring".
        return dataStore
            .select(GameEntity::class.java)
            .where(GameEntity.NAME.like("%$search%"))
            .orderBy(GameEntity.NAME.asc())
            .get()
            .toList()
    }

    fun getGame(id: Int): GameEntity? {
        return dataStore.findByKey(GameEntity::class.java, id)
    }

    /**
     * Falls back to the alphabetically first game when the id does not match, so the result is
     * null only when there are no games at all.
     */
    fun getGameOrDefault(id: Int): GameEntity? {
        return getGame(id) ?:
            dataStore
                .select(GameEntity::class.java)
                .orderBy(GameEntity.NAME.asc())
                .get()
                .firstOrNull()
    }

    fun updateGame(game: GameEntity) {
        dataStore.update(game)
    }

    /**
     * The lookup runs on the caller's dispatcher; only the delete itself is moved to
     * Dispatchers.IO.
     */
    suspend fun deleteGame(id: Int) {
        getGame(id)?.also { g ->
            deleteGame(g)
        }
    }

    suspend fun deleteGame(game: GameEntity) {
        withContext(Dispatchers.IO) {
            dataStore.delete(game)
        }
    }

    /**
     * Picks the finder that matches the model type, then wraps the entity. Types with no branch
     * here, and ids with no row, both give null without calling WrapperFactory.
     */
    fun getWrappedModel(type: MainSubModel.ModelType, id: Int): Base<DisplayableMainSubModel>? {
        return when (type) {
            MainSubModel.ModelType.ITEM -> getItem(id)
            MainSubModel.ModelType.ITEMCATEGORY -> getCategory(id)
            MainSubModel.ModelType.LOCATION -> getLocation(id)
            MainSubModel.ModelType.MONSTER -> getMonster(id)
            MainSubModel.ModelType.QUEST -> getQuest(id)
            MainSubModel.ModelType.GAME_SECTION -> getGameSection(id)
            else -> null
        }?.let { model ->
            WrapperFactory.getWrapper(model)
        }
    }

    /**
     * These per-game list methods return the requery Result rather than a List, leaving it to the
     * caller how to consume the rows.
     */
    fun getItems(game: GameEntity, search: String): Result<ItemEntity> {
        return getModels(ItemEntity.GAME, ItemEntity.NAME, game, search)
    }

    fun getItems(game: GameEntity, ids: Collection<Int>): Result<ItemEntity> {
        return getModels(ItemEntity.GAME, ItemEntity.ID, game, ids)
    }

    fun getItem(id: Int): ItemEntity? {
        return dataStore.findByKey(ItemEntity::class.java, id)
    }

    fun getCategories(game: GameEntity, search: String): Result<ItemCategoryEntity> {
        return getModels(ItemCategoryEntity.GAME, ItemCategoryEntity.NAME, game, search)
    }

    fun getCategory(id: Int): ItemCategoryEntity? {
        return dataStore.findByKey(ItemCategoryEntity::class.java, id)
    }

    fun getLocations(game: GameEntity, search: String): Result<LocationEntity> {
        return getModels(LocationEntity.GAME, LocationEntity.NAME, game, search)
    }

    fun getLocation(id: Int): LocationEntity? {
        return dataStore.findByKey(LocationEntity::class.java, id)
    }

    fun getMonsters(game: GameEntity, search: String): Result<MonsterEntity> {
        return getModels(MonsterEntity.GAME, MonsterEntity.NAME, game, search)
    }

    fun getMonster(id: Int): MonsterEntity? {
        return dataStore.findByKey(MonsterEntity::class.java, id)
    }

    fun getQuests(game: GameEntity, search: String): Result<QuestEntity> {
        return getModels(QuestEntity.GAME, QuestEntity.NAME, game, search)
    }

    fun getGameSection(id: Int): GameSectionEntity? {
        return dataStore.findByKey(GameSectionEntity::class.java, id)
    }

    fun getGameSections(game: GameEntity, search: String): Result<GameSectionEntity> {
        return getModels(GameSectionEntity.GAME, GameSectionEntity.NAME, game, search)
    }

    /**
     * inline with reified T is required so that T::class.java can name the entity class at each
     * call site.
     */
    private inline fun <reified T> getModels(
        gameCol: QueryAttribute<T, GameEntity>,
        nameCol: QueryAttribute<T, String>,
        game: GameEntity,
        search: String
    ): Result<T> where T : Persistable {
        // Both conditions must hold: the row belongs to the given game, and its name contains the
        // search text. Rows come back in ascending name order.
        return dataStore.select(T::class.java)
            .where(gameCol.eq(game).and(nameCol.like("%$search%")))
            .orderBy(nameCol.asc())
            .get()
    }

    /**
     * This overload is chosen when the last argument is a Collection<Int> instead of a String.
     * Unlike the search overload, it applies no ordering.
     */
    private inline fun <reified T> getModels(
        gameCol: QueryAttribute<T, GameEntity>,
        idCol: QueryAttribute<T, Int>,
        game: GameEntity,
        ids: Collection<Int>
    ): Result<T> where T : Persistable {
        return dataStore.select(T::class.java)
            .where(gameCol.eq(game).and(idCol.`in`(ids)))
            .get()
    }

    fun getQuest(id: Int): QuestEntity? {
        return dataStore.findByKey(QuestEntity::class.java, id)
    }

    fun getModelLists(game: GameEntity): List<ModelListEntity> {
        return dataStore
            .select(ModelListEntity::class.java)
            .where(ModelListEntity.GAME.eq(game))
            .orderBy(ModelListEntity.NAME.asc())
            .get()
            .toList()
    }

    fun getModelList(id: Int): ModelListEntity? {
        return dataStore.findByKey(ModelListEntity::class.java, id)
    }

    fun saveModelList(modelList: ModelListEntity) {
        dataStore.upsert(modelList)
    }

    fun deleteModelList(id: Int) {
        getModelList(id)?.also { ml ->
            deleteModelList(ml)
        }
    }

    fun deleteModelList(modelList: ModelListEntity) {
        dataStore.delete(modelList)
    }

    fun getCraftingList(id: Int): CraftingListEntity? {
        return dataStore.findByKey(CraftingListEntity::class.java, id)
    }

    /**
     * Unlike getModelLists, no order is requested here, so callers should not rely on the row
     * order.
     */
    fun getCraftingLists(game: GameEntity): List<CraftingListEntity> {
        return dataStore
            .select(CraftingListEntity::class.java)
            .where(
                CraftingListEntity.GAME.eq(game)
            )
            .get()
            .toList()
    }

    /**
     * Filters by id only, without any game condition, so the lists returned can belong to any
     * game.
     */
    fun getCraftingLists(ids: Collection<Int>): List<CraftingListEntity> {
        return dataStore
            .select(CraftingListEntity::class.java)
            .where(
                CraftingListEntity.ID.`in`(ids)
            )
            .get()
            .toList()
    }

    fun saveCraftingList(craftingList: CraftingListEntity) {
        dataStore.upsert(craftingList)
    }

    fun deleteCraftingList(craftingList: CraftingListEntity) {
        dataStore.delete(craftingList)
    }

    fun deleteCraftingList(id: Int) {
        getCraftingList(id)?.also { cl ->
            deleteCraftingList(cl)
        }
    }
}
