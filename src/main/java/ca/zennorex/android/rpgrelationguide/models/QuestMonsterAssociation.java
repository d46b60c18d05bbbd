/*
 * Declares the quest–monster link, keyed by the quest and monster pair, with an int count.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Entity;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;

@Entity
public abstract class QuestMonsterAssociation {

    @Key
    @ManyToOne
    @Index
    QuestEntity quest;

    @Key
    @ManyToOne
    @Index
    MonsterEntity monster;

    int count;
}
