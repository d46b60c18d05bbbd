/*
 * Turns a displayable entity into its matching wrapper, choosing the class by runtime type and
 * passing the entity to its constructor.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

import ca.zennorex.android.rpgrelationguide.models.DisplayableMainSubModel
import ca.zennorex.android.rpgrelationguide.models.GameSectionEntity
import ca.zennorex.android.rpgrelationguide.models.ItemCategoryEntity
import ca.zennorex.android.rpgrelationguide.models.ItemEntity
import ca.zennorex.android.rpgrelationguide.models.LocationEntity
import ca.zennorex.android.rpgrelationguide.models.MonsterEntity
import ca.zennorex.android.rpgrelationguide.models.QuestEntity

class WrapperFactory {
    companion object {

        /**
         * Called through the companion object without an instance, and never returns null.
         */
        fun getWrapper(entity: DisplayableMainSubModel): Base<DisplayableMainSubModel> {
            // Cases are tested top to bottom and the first match wins, so an ItemEntity becomes an
            // Item. Any unlisted subtype throws IllegalArgumentException.
            return when(entity) {
                is ItemEntity -> Item(entity)
                is ItemCategoryEntity -> ItemCategory(entity)
                is LocationEntity -> Location(entity)
                is MonsterEntity -> Monster(entity)
                is QuestEntity -> Quest(entity)
                is GameSectionEntity -> GameSection(entity)
                else -> throw IllegalArgumentException("Invalid model!")
            }
        }
    }
}
