/*
 * Wraps the data store's batch insert in a function type, so callers can insert a group of
 * entities and receive the returned entities.
 */
package ca.zennorex.android.rpgrelationguide

import io.requery.Persistable
import io.requery.sql.EntityDataStore

internal class ItemLocationRelationshipsInserter(private val receiver: EntityDataStore<Persistable>) : (Iterable<Persistable>) -> Iterable<Persistable> {
  override fun invoke(entity: Iterable<Persistable>): Iterable<Persistable> {
    return receiver.insert(entity)
  }
}
