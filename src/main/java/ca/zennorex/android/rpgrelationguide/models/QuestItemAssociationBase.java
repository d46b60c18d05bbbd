package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.Superclass;

/**
 * Shared fields for quest-item join entities. Quest and item together form the key.
 */
@Superclass
public abstract class QuestItemAssociationBase {
    @Key @Index @ManyToOne
    QuestEntity quest;

    @Key @Index @ManyToOne
    ItemEntity item;

    int count; // # of items that are gathered for a quest, # of items gotten as reward
}
