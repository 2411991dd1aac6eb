package ua.com.obderex.foldernotebook.model;

/**
 * One row of the ingredient-recipe table: the pair's id, the ingredient id, the recipe id and the
 * quantity text.
 */
public class IngRecPair {

    public long id;
    public long ingId;
    public long recId;
    public String quantity;
}
