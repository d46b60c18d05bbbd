/*
 * Adapts a DataLoader into a zero-argument function that processes item-location relationships.
 */
package ca.zennorex.android.rpgrelationguide

internal class ProcessItemLocationRelationshipsStep(private val receiver: DataLoader) : Function0<Unit> {
    override fun invoke() {
        receiver.processItemLocationRelationships()
    }
}
