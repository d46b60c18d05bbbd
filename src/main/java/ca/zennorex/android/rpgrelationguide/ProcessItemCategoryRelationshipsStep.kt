/*
 * Adapts a DataLoader into a zero-argument function that processes item-category relationships.
 */
package ca.zennorex.android.rpgrelationguide

internal class ProcessItemCategoryRelationshipsStep(private val receiver: DataLoader) : Function0<Unit> {
    override fun invoke() {
        receiver.processItemCategoryRelationships()
    }
}
