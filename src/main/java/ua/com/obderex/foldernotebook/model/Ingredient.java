/*
 * Holds an ingredient that Jackson builds from the JSON fields "id" and "name". The name is passed
 * through StringsUtils.capitalize and stored as caption, and equality depends on that stored
 * caption alone.
 */
package ua.com.obderex.foldernotebook.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import ua.com.obderex.foldernotebook.util.StringsUtils;

public class Ingredient{

    public long id;
    public String caption ;

    @JsonCreator
    public Ingredient(@JsonProperty("id") long id, @JsonProperty("name") final String caption) {
        this.id = id;

        this.caption=StringsUtils.capitalize(caption);
    }

    /**
     * Ids are ignored here, so two instances with different ids but the same capitalized caption
     * compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        if(o instanceof Ingredient) {
            return compareCaptions((Ingredient) o);
        }else return false;
    }

    private boolean compareCaptions(final Ingredient ingredient) {
        return ingredient.caption.equals(caption);
    }

    public interface IngredientClickListener {
        void onClick(Ingredient ingredient);
    }
}
