/*
 * Adapts a DataLoader into a zero-argument function that processes monster-location relationships.
 */
package ca.zennorex.android.rpgrelationguide

internal class ProcessMonsterLocationRelationshipsStep(private val receiver: DataLoader) : Function0<Unit> {
    override fun invoke() {
        receiver.processMonsterLocationRelationships()
    }
}
