/*
 * Describes a constraint record for requery: a name and description plus five many-to-many
 * collections whose join is defined on the other entities' side, and a conversion from the JSON
 * model.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.ManyToMany;
import io.requery.Table;
import io.requery.query.MutableResult;

@Entity
@Table(name = "constraints")
public abstract class Constraint extends MainSubModel {
    @ManyToMany(mappedBy = "constraints")
    MutableResult<MonsterLocationAssociationEntity> monsterLocationAssociations;

    @ManyToMany(mappedBy = "constraints")
    MutableResult<MonsterItemAssociationEntity> monsterItemAssociations;

    @ManyToMany(mappedBy = "constraints")
    MutableResult<ItemLocationAssociationEntity> itemLocationAssociations;

    @ManyToMany(mappedBy = "constraints")
    MutableResult<QuestLocationAssociationEntity> questLocationAssociations;

    @ManyToMany(mappedBy = "notes")
    MutableResult<QuestEntity> quests;

    String description;

    @Override
    public ModelType getModelType() {
        return ModelType.CONSTRAINT;
    }

    /**
     * Copies only name and description. The returned entity has no game and no links, and the id
     * stays unset until requery assigns it on insert, so any game must be set separately before
     * saving.
     */
    public static ConstraintEntity fromJson(JsonModels.Constraint constraint) {
        ConstraintEntity entity = new ConstraintEntity();
        entity.setName(constraint.getName());
        entity.setDescription(constraint.getDescription());
        return entity;
    }
}
