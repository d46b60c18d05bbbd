/*
 * Adapts a DataLoader into a zero-argument function that processes monster-item relationships.
 */
package ca.zennorex.android.rpgrelationguide

internal class ProcessMonsterItemRelationshipsStep(private val receiver: DataLoader) : Function0<Unit> {
    override fun invoke() {
        receiver.processMonsterItemRelationships()
    }
}
