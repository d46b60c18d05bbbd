/*
 * Adapts a DataLoader into a zero-argument function that processes synthesis-item relationships.
 */
package ca.zennorex.android.rpgrelationguide

internal class ProcessSynthesisItemRelationshipsStep(private val receiver: DataLoader) : Function0<Unit> {
    override fun invoke() {
        receiver.processSynthesisItemRelationships()
    }
}
