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

/**
 * Requery model.
 */
@Entity
public abstract class QuestLocationAssociation {

    @Key
    @Generated
    int id;

    @ManyToOne
    @Index
    QuestEntity quest;

    @ManyToOne
    @Index
    LocationEntity location;

    // Constraints attached to this association, joined through QuestLocationAssociationConstraints.
    @JunctionTable(type = QuestLocationAssociationConstraints.class)
    @ManyToMany(mappedBy = "questLocationAssociations")
    MutableResult<ConstraintEntity> constraints;

    @Entity
    public static abstract class QuestLocationAssociationConstraints {
        @Key
        @Index
        @ForeignKey(references = QuestLocationAssociation.class, referencedColumn = "id")
        int questLocationAssociationId;

        @Key
        @Index
        @ForeignKey(references = Constraint.class, referencedColumn = "id")
        int constraintId;
    }
}
