package ua.com.obderex.foldernotebook.recordings;

/**
 * One row of the recordings table (DbHelper): the file, its length in milliseconds and when it was added.
 */
public class RecordingItem {
    private int id;
    private String name;
    private String filePath;
    private int length;
    private long time;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
