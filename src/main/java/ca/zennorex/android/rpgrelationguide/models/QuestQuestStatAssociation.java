/*
 * Declares a quest–stat link keyed by the quest and stat pair; its int value is stored in a column
 * named statValue.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;

@Entity
public abstract class QuestQuestStatAssociation {

    @Key
    @ManyToOne
    @Index
    QuestEntity quest;

    @Key
    @ManyToOne
    @Index
    QuestStatEntity questStat;

    @Column(name = "statValue")
    int value;
}
