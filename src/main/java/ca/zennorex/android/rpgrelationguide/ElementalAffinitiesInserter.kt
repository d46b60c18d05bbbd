/*
 * Turns a requery EntityDataStore into a function that inserts a batch of entities and returns the
 * store's insert result.
 */
package ca.zennorex.android.rpgrelationguide

import io.requery.Persistable
import io.requery.sql.EntityDataStore

internal class ElementalAffinitiesInserter(private val receiver: EntityDataStore<Persistable>) : (Iterable<Persistable>) -> Iterable<Persistable> {
  override fun invoke(entity: Iterable<Persistable>): Iterable<Persistable> {
    return receiver.insert(entity)
  }
}
