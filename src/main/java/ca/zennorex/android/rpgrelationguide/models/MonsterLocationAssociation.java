package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.Generated;
import io.requery.Index;
import io.requery.JunctionTable;
import io.requery.Key;
import io.requery.ManyToMany;
import io.requery.ManyToOne;
import io.requery.query.MutableResult;

@Entity
public abstract class MonsterLocationAssociation {
    @Key
    @Generated
    int id;

    @ManyToOne
    @Index
    MonsterEntity monster;
    @ManyToOne
    @Index
    LocationEntity location;

    @JunctionTable(type = MonsterLocationAssociationConstraints.class)
    @ManyToMany(mappedBy = "monsterLocationAssociations")
    MutableResult<ConstraintEntity> constraints;

    @Entity
    public static abstract class MonsterLocationAssociationConstraints {
        @Key
        @Index
        @ForeignKey(referencedColumn = "id", references = Constraint.class)
        int constraintId;

        @Key
        @Index
        @ForeignKey(referencedColumn = "id", references = MonsterLocationAssociation.class)
        int monsterLocationAssociationId;
    }
}
