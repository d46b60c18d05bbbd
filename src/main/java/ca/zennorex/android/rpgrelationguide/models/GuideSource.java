/*
 * Guide source model holding a name, url and author. fromJson copies those three values from a
 * parsed JSON source into a new GuideSourceEntity, and getModelType reports GUIDE_SOURCE.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;

@Entity
public abstract class GuideSource extends MainSubModel{


    String url;
    String author;


    public static GuideSourceEntity fromJson(JsonModels.GuideSource source){
        GuideSourceEntity ret = new GuideSourceEntity();
        ret.setName(source.getName());
        ret.setUrl(source.getUrl());
        ret.setAuthor(source.getAuthor());
        return ret;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.GUIDE_SOURCE;
    }
}
