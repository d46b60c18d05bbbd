/*
 * Persisted quest-item association for reward items, inheriting keys and count.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Entity;

@Entity
public abstract class QuestItemRewardAssociation extends QuestItemAssociationBase {
}
