/*
 * Exposes the DataLoader's processQuestGameSectionRelationships call as a no-argument function
 * value.
 */
package ca.zennorex.android.rpgrelationguide

internal class RelationshipStepQuestGameSection(private val receiver: DataLoader) : () -> Unit {
  override fun invoke() {
    receiver.processQuestGameSectionRelationships()
  }
}
