/*
 * Turns a requery EntityDataStore into a function that updates a batch of entities and returns the
 * store's update result.
 */
package ca.zennorex.android.rpgrelationguide

import io.requery.Persistable
import io.requery.sql.EntityDataStore

internal class ItemCategoryRelationshipsUpdater(private val receiver: EntityDataStore<Persistable>) : (Iterable<Persistable>) -> Iterable<Persistable> {
  override fun invoke(entity: Iterable<Persistable>): Iterable<Persistable> {
    return receiver.update(entity)
  }
}
