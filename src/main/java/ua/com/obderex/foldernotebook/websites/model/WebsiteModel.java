/*
 * Plain holder for one website row, with getters and setters only. The setters do no checks, so
 * null can still be stored in a text field despite the "" defaults.
 */
package ua.com.obderex.foldernotebook.websites.model;

/**
 * One row of the websites table (DbHelper). Text fields default to "" so a new website stores no nulls.
 */
public class WebsiteModel {
    /**
     * Stays 0 until set, so a website that was never saved or loaded reads id 0.
     */
    private int id;
    private String name = "";
    private String description = "";
    private String weblink = "";
    private String picture = "";
    private String option = "";
    private String optiontwo = "";
    /**
     * Also stays 0 until set; nothing here fills it in automatically.
     */
    private long lastedit;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getWeblink() { return weblink; }
    public void setWeblink(String weblink) { this.weblink = weblink; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public String getOption() { return option; }
    public void setOption(String option) { this.option = option; }
    public String getOptiontwo() { return optiontwo; }
    public void setOptiontwo(String optiontwo) { this.optiontwo = optiontwo; }
    public long getLastedit() { return lastedit; }
    public void setLastedit(long lastedit) { this.lastedit = lastedit; }
}
