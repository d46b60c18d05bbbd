/*
 * Models the rows of a game-guide data set as plain Kotlin data classes that Gson fills by
 * reflection, one class per table. Each class holds a TABLE_NAME constant in its companion object.
 * There are two kinds of class. Named entities carry id, name and usually gameId. Association
 * classes link ids and sometimes add a count or value. No parsing or lookup happens here; these
 * classes only fix the field-to-key mapping, and callers use TABLE_NAME to pick which class a
 * table's rows become.
 */
package ca.zennorex.android.rpgrelationguide

import com.google.gson.annotations.SerializedName

/**
 * JsonModels has no members of its own and only groups the models. They are nested rather than
 * inner classes, so they are built and named as JsonModels.Item without any JsonModels instance.
 */
class JsonModels {
    /**
     * Has no id of its own. Because it is a data class, two rows with the same three ids compare
     * equal and share a hash code, so duplicates collapse in a set.
     */
    data class ElementalAffinity(
        @SerializedName("monster_id") val monsterId: Int,
        @SerializedName("element_id") val elementId: Int,
        @SerializedName("elemental_strength_id") val elementalStrengthId: Int
    ) {
        /**
         * Each TABLE_NAME is a compile-time constant read as, for example,
         * JsonModels.ElementalAffinity.TABLE_NAME. The string has no tie to the class name, so
         * renaming the class leaves it unchanged, and editing it changes only what callers read.
         */
        companion object {
            const val TABLE_NAME = "elemental_affinities"
        }
    }

    data class ItemCategory(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int
    ) {
        companion object {
            const val TABLE_NAME = "item_categories"
        }
    }

    data class Element(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int
    ) {
        companion object {
            const val TABLE_NAME = "elements"
        }
    }

    data class ElementalStrength(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int
    ) {
        companion object {
            const val TABLE_NAME = "elemental_strengths"
        }
    }

    /**
     * Game is the one named model without a game_id key; in its place it carries developer.
     */
    data class Game(
        val id: Int,
        val name: String,
        val developer: String
    ) {
        companion object {
            const val TABLE_NAME = "games"
        }
    }

    /**
     * Constraint is the only model here with a description. The four classes at the end of the
     * file refer to it through their constraint_id key.
     */
    data class Constraint(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int,
        val description: String
    ) {
        companion object {
            const val TABLE_NAME = "constraints"
        }
    }

    data class GuideSource(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int,
        val url: String,
        val author: String,
    ) {
        companion object {
            const val TABLE_NAME = "guide_sources"
        }
    }

    data class Item(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int
    ) {
        companion object {
            const val TABLE_NAME = "items"
        }
    }

    /**
     * The default of 0 for value applies only when Kotlin code calls this constructor without it.
     * Gson usually creates the object without running this constructor because there is no
     * no-argument one. Even so, a missing "value" key still ends up as 0, since value is a
     * primitive Int.
     */
    data class ItemItemStatAssociation(
        @SerializedName("item_id") val itemId: Int,
        @SerializedName("item_stat_id") val itemStatId: Int,
        val value: Int = 0
    ) {
        companion object {
            const val TABLE_NAME = "item_item_stat_association"
        }
    }

    /**
     * Unlike ItemCategoryAssociation, this link carries its own id. Its name matches the
     * item_location_id key read by ItemLocationConstraintAssociation below.
     */
    data class ItemLocationAssociation(
        val id: Int,
        @SerializedName("item_id") val itemId: Int,
        @SerializedName("location_id") val locationId: Int
    ) {
        companion object {
            const val TABLE_NAME = "item_location_associations"
        }
    }

    /**
     * categoryId is read from the key "item_category_id". SynthesisCategoryAssociation reads its
     * categoryId from "category_id". The Kotlin names match but the JSON keys differ, so each
     * annotation must follow its own source.
     */
    data class ItemCategoryAssociation(
        @SerializedName("item_id") val itemId: Int,
        @SerializedName("item_category_id") val categoryId: Int
    ) {
        companion object {
            const val TABLE_NAME = "item_categories_association"
        }
    }

    data class Location(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int
    ) {
        companion object {
            const val TABLE_NAME = "locations"
        }
    }

    /**
     * Besides its own id, a synthesis names the item it yields and a count. Its inputs are listed
     * by the two association classes that follow, which match on synthesis_id.
     */
    data class Synthesis(
        val id: Int,
        @SerializedName("item_id") val itemId: Int,
        val count: Int
    ) {
        companion object {
            const val TABLE_NAME = "syntheses"
        }
    }

    /**
     * The table string "synthesis_item_category_associations" does not mirror this class name, so
     * searching by the class name alone will not find the table.
     */
    data class SynthesisCategoryAssociation(
        @SerializedName("synthesis_id") val synthesisId: Int,
        @SerializedName("category_id") val categoryId: Int,
        val count: Int
    ) {
        companion object {
            const val TABLE_NAME = "synthesis_item_category_associations"
        }
    }

    data class SynthesisItemAssociation(
        @SerializedName("synthesis_id") val synthesisId: Int,
        @SerializedName("item_id") val itemId: Int,
        val count: Int
    ) {
        companion object {
            const val TABLE_NAME = "synthesis_item_associations"
        }
    }

    data class MonsterMonsterStatAssociation(
        @SerializedName("monster_id") val monsterId: Int,
        @SerializedName("monster_stat_id") val monsterStatId: Int,
        val value: Int
    ){
        companion object {
            const val TABLE_NAME = "monster_monster_stat_association"
        }
    }

    data class MonsterStat(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int,
        val sortPriority: Int,
    ) {
        companion object {
            const val TABLE_NAME = "monster_stats"
        }
    }

    data class ItemStat(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int,
        val sortPriority: Int,
    ) {
        companion object {
            const val TABLE_NAME = "item_stats"
        }
    }

    data class Monster(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int,
    ) {
        companion object {
            const val TABLE_NAME = "monsters"
        }
    }

    data class MonsterItemAssociation(
        val id: Int,
        @SerializedName("monster_id") val monsterId: Int,
        @SerializedName("item_id") val itemId: Int,
    ) {
        companion object {
            const val TABLE_NAME = "monster_item_associations"
        }
    }

    data class MonsterLocationAssociation(
        val id: Int,
        @SerializedName("monster_id") val monsterId: Int,
        @SerializedName("location_id") val locationId: Int,
    ) {
        companion object {
            const val TABLE_NAME = "monster_location_associations"
        }
    }

    data class Quest(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int,
    ) {
        companion object {
            const val TABLE_NAME = "quests"
        }
    }

    /**
     * Gather and reward rows have the same shape, and only TABLE_NAME tells their sources apart. A
     * gather row and a reward row with equal values are still unequal, because data-class equality
     * also checks the class.
     */
    data class QuestItemGatherAssociation(
        @SerializedName("quest_id") val questId: Int,
        @SerializedName("item_id") val itemId: Int,
        val count: Int,
    ) {
        companion object {
            const val TABLE_NAME = "quest_item_gather_associations"
        }
    }

    data class QuestItemRewardAssociation(
        @SerializedName("quest_id") val questId: Int,
        @SerializedName("item_id") val itemId: Int,
        val count: Int,
    ) {
        companion object {
            const val TABLE_NAME = "quest_item_reward_associations"
        }
    }

    data class QuestLocationAssociation(
        val id: Int,
        @SerializedName("quest_id") val questId: Int,
        @SerializedName("location_id") val locationId: Int,
    ) {
        companion object {
            const val TABLE_NAME = "quest_location_associations"
        }
    }

    data class QuestMonsterAssociation(
        @SerializedName("quest_id") val questId: Int,
        @SerializedName("monster_id") val monsterId: Int,
        val count: Int,
    ) {
        companion object {
            const val TABLE_NAME = "quest_monster_associations"
        }
    }

    data class QuestQuestStatAssociation(
        @SerializedName("quest_id") val questId: Int,
        @SerializedName("quest_stat_id") val questStatId: Int,
        val value: Int,
    ) {
        companion object {
            const val TABLE_NAME = "quest_quest_stat_association"
        }
    }

    data class QuestStat(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int,
        val sortPriority: Int,
    ) {
        companion object {
            const val TABLE_NAME = "quest_stats"
        }
    }

    /**
     * Holds only the pair of ids, with no count or value.
     */
    data class QuestGameSectionAssociation(
        @SerializedName("quest_id") val questId: Int,
        @SerializedName("game_section_id") val gameSectionId: Int,
    ) {
        companion object {
            const val TABLE_NAME = "quest_game_section_association"
        }
    }

    data class GameSection(
        val id: Int,
        val name: String,
        @SerializedName("game_id") val gameId: Int,
    ) {
        companion object {
            const val TABLE_NAME = "game_sections"
        }
    }

    /**
     * Each of the four constraint links pairs a constraint_id with a key named after one of the
     * id-carrying links: quest_location, monster_item, monster_location or item_location. None of
     * the four has an id or count of its own.
     */
    data class QuestLocationConstraintAssociation(
        @SerializedName("quest_location_id") val questLocationId: Int,
        @SerializedName("constraint_id") val constraintId: Int,
    ) {
        companion object {
            const val TABLE_NAME = "quest_location_constraint_association"
        }
    }

    data class QuestConstraintAssociation(
        @SerializedName("quest_id") val questId: Int,
        @SerializedName("constraint_id") val constraintId: Int,
    ) {
        companion object {
            const val TABLE_NAME = "quest_constraint_association"
        }
    }

    data class MonsterItemConstraintAssociation(
        @SerializedName("monster_item_id") val monsterItemId: Int,
        @SerializedName("constraint_id") val constraintId: Int,
    ) {
        companion object {
            const val TABLE_NAME = "monster_item_constraint_association"
        }
    }

    data class MonsterLocationConstraintAssociation(
        @SerializedName("monster_location_id") val monsterLocationId: Int,
        @SerializedName("constraint_id") val constraintId: Int,
    ) {
        companion object {
            const val TABLE_NAME = "monster_location_constraint_association"
        }
    }

    /**
     * Like the other three constraint links, equal pairs compare equal, so repeated rows for the
     * same location link and constraint collapse when collected into a set.
     */
    data class ItemLocationConstraintAssociation(
        @SerializedName("item_location_id") val itemLocationId: Int,
        @SerializedName("constraint_id") val constraintId: Int,
    ) {
        companion object {
            const val TABLE_NAME = "item_location_constraint_association"
        }
    }
}
