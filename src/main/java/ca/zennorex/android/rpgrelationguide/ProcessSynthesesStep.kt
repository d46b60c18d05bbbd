/*
 * Adapts a DataLoader into a zero-argument function that processes its syntheses.
 */
package ca.zennorex.android.rpgrelationguide

internal class ProcessSynthesesStep(private val receiver: DataLoader) : Function0<Unit> {
    override fun invoke() {
        receiver.processSyntheses()
    }
}
