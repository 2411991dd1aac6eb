package ua.com.obderex.foldernotebook.model;

/**
 * One row of the folder and note list (adapter/ListAdapter). imgIcon 0 marks a folder, 1 a note;
 * number is a folder's note count; imgLike 0 hides the like icon; pathImage is a note's picture
 * (a file path or a content:// Uri); lastEdit is epoch milliseconds. id is the row's database id.
 */
public class ListData {
	private int _id;
	private String listTitle;
	private String listSubTitle;
	private int imgIcon;
	private int imgLike;
	private int number;
	private String pathImage;
	private long lastEdit;

	public ListData(int id, String listTitle, String listSubTitle, int imgIcon, int imgLike, int number, String pathImage, long lastEdit) {
		this._id = id;
		this.listTitle = listTitle;
		this.listSubTitle = listSubTitle;
		this.imgIcon = imgIcon;
		this.imgLike = imgLike;
		this.number = number;
		this.pathImage = pathImage;
		this.lastEdit = lastEdit;
	}

	public int getItemId() {
		return this._id;
	}

	public String getListTitle() {
		return this.listTitle;
	}

	public String getListSubTitle() {
		return this.listSubTitle;
	}

	public int getImgIcon() {
		return this.imgIcon;
	}

	public int getImgLike() {
		return this.imgLike;
	}

	public int getNumber() {
		return this.number;
	}

	public String getPathImage() {
		return this.pathImage;
	}

	public long getLastEdit() {
		return this.lastEdit;
	}
}
