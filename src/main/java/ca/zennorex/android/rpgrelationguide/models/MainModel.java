package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.Persistable;
import io.requery.Superclass;

/** The abstract base of the main model entity classes. */
@Superclass
public abstract class MainModel implements Persistable {

    /** The generated id for all the entities. */
    @Key
    @Generated
    int id;

    /** The name of the entity. */
    @Index
    String name;

    public abstract int getId();

    public abstract String getName();
}
