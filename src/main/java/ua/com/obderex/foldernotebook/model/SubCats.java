/*
 * Stores the same data as RecipesList: a title, content text, an image link, top and sub category
 * ids, a favorite value and a last-edit time. It also has icon, like, number and image-path fields
 * that only setters give values. One full constructor takes a row id and the other does not. The
 * empty constructor sets nothing, so every field keeps its Java default.
 */
package ua.com.obderex.foldernotebook.model;

public class SubCats {
	private int _id;
	private String listTitle;
	private int imgIcon;
	private int imgLike;
	private int number;
	private String pathImage;
	private boolean isFolder;
	private int topcat_id;
	private int subcat_id;
	private String thecontent;
	private String image;
	private long lastedit;
	private int favorite;

	public SubCats() {
		super();
	}

	/**
	 * The imgIcon, imgLike, number and isFolder lines copy each field onto itself, since no
	 * parameter has those names, so they stay 0 or false.
	 */
	public SubCats(int id, String listTitle, String thecontent, int topcat_id, int favorite, int subcat_id, String image, long lastedit) {
		this.listTitle = listTitle;
		this.thecontent = thecontent;
		this.imgIcon = imgIcon;
		this.imgLike = imgLike;
		this.number = number;
		this._id = id;
		this.isFolder = isFolder;
		this.topcat_id = topcat_id;
		this.subcat_id = subcat_id;
		this.image=image;
		this.lastedit=lastedit;
		this.favorite=favorite;
	}
	/**
	 * Without an id parameter, _id stays 0, and no setter exists to change it later.
	 */
	public SubCats(String listTitle, String thecontent, int topcat_id, int favorite, int subcat_id, String image, long lastedit) {
		this.listTitle = listTitle;
		this.thecontent = thecontent;
		this.imgIcon = imgIcon;
		this.imgLike = imgLike;
		this.number = number;
		this.isFolder = isFolder;
		this.topcat_id = topcat_id;
		this.subcat_id = subcat_id;
		this.image=image;
		this.lastedit=lastedit;
		this.favorite=favorite;
	}
	public String getImagelink() {return this.image;}
	/**
	 * The int field is returned widened to long.
	 */
	public long getFavorite() {return this.favorite;}
	public long getLastEdit() {return this.lastedit;}
	public void setLastedit(long lastedit){this.lastedit=lastedit;}
	public void setListTitle(String listTitle) {
		this.listTitle = listTitle;
	}

	public String getListTitle() {
		return this.listTitle;
	}

	public String getContent() {
		return this.thecontent;
	}

	public void setContent(String thecontent) {
		this.thecontent = thecontent;
	}

	public int getImgIcon() {
		return this.imgIcon;
	}

	public void setImgIcon(int imgIcon) {
		this.imgIcon = imgIcon;
	}

	public int getImgLike() {
		return this.imgLike;
	}

	public void setImgLike(int imgLike) {
		this.imgLike = imgLike;
	}

	public int getNumber() {
		return this.number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getPathImage() {
		return this.pathImage;
	}

	public void setPathImage(String pathImage) {
		this.pathImage = pathImage;
	}

	public int getItemId() {
		return this._id;
	}

	public int getTopCatId() {
		return this.topcat_id;
	}

	public int getSubCatId() {
		return this.subcat_id;
	}

	/**
	 * Nothing assigns isFolder except a copy of itself, so every instance returns false here.
	 */
	public boolean getTypeItem() {
		return this.isFolder;
	}

}
