/*
 * Adapts a DataLoader into a zero-argument function that processes elemental affinities.
 */
package ca.zennorex.android.rpgrelationguide

internal class ProcessElementalAffinitiesStep(private val receiver: DataLoader) : Function0<Unit> {
    override fun invoke() {
        receiver.processElementalAffinities()
    }
}
