/*
 * Persisted quest-item association for items gathered in a quest, inheriting keys and count.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Entity;

@Entity
public abstract class QuestItemGatherAssociation extends QuestItemAssociationBase {
}
