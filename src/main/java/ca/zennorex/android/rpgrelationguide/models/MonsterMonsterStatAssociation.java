/*
 * Declares for requery the link between a monster and a stat: a composite key of the two, plus an
 * int value stored in column statValue.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;

@Entity
public abstract class MonsterMonsterStatAssociation {
    @ManyToOne
    @Key
    @Index
    MonsterEntity monster;
    @ManyToOne
    @Key
    @Index
    MonsterStatEntity monsterStat;
    @Column(name="statValue")
    int value;
}
