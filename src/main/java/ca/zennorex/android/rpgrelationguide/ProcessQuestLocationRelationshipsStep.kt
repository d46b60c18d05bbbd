/*
 * Adapts a DataLoader into a zero-argument function that processes quest-location relationships.
 */
package ca.zennorex.android.rpgrelationguide

internal class ProcessQuestLocationRelationshipsStep(private val receiver: DataLoader) : Function0<Unit> {
    override fun invoke() {
        receiver.processQuestLocationRelationships()
    }
}
