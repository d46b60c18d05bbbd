/*
 * Adapts a DataLoader into a zero-argument function that processes quest-constraint relationships.
 */
package ca.zennorex.android.rpgrelationguide

internal class ProcessQuestConstraintRelationshipsStep(private val receiver: DataLoader) : Function0<Unit> {
    override fun invoke() {
        receiver.processQuestConstraintRelationships()
    }
}
