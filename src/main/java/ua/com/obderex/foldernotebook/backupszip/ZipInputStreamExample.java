/*
 * Extracts every entry of a zip archive, which may be password protected, into the process's
 * working directory using zip4j's streaming reader. Each entry's resolved path is checked before
 * anything is written.
 */
package ua.com.obderex.foldernotebook.backupszip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.model.LocalFileHeader;

public class ZipInputStreamExample {

  public void extractWithZipInputStream(File zipFile, char[] password) throws IOException {
    byte[] buffer = new byte[4096];
    File baseDir = new File("").getCanonicalFile();
    try (FileInputStream fis = new FileInputStream(zipFile)) {
      try (ZipInputStream zipInputStream = new ZipInputStream(fis, password)) {
        LocalFileHeader localFileHeader = null;
        while ((localFileHeader = zipInputStream.getNextEntry()) != null) {
          // Entries are written relative to the working directory
          File extractedFile = resolveEntry(baseDir, localFileHeader.getFileName());
          // A folder entry only makes its folder; a file entry's folders are made before it.
          if (localFileHeader.isDirectory()) {
            extractedFile.mkdirs();
            continue;
          }
          extractedFile.getAbsoluteFile().getParentFile().mkdirs();
          try (OutputStream outputStream = new FileOutputStream(extractedFile)) {
            int readLen = -1;
            // Reading stops at -1, which marks the end of the current entry, not of the archive.
            while ((readLen = zipInputStream.read(buffer)) != -1) {
              outputStream.write(buffer, 0, readLen);
            }
          }
        }
      }
    }
  }

  /**
   * Resolves entryName against the working directory and rejects it when its canonical path leaves
   * baseDir. For example, with base /data, "a/b.txt" becomes /data/a/b.txt and passes, while
   * "../x" becomes /x and throws.
   */
  private File resolveEntry(File baseDir, String entryName) throws IOException {
    File target = new File(entryName);
    String basePath = baseDir.getCanonicalPath();
    // The trailing separator keeps a sibling such as /database from passing the prefix test for
    // /data.
    if (!basePath.endsWith(File.separator)) {
      basePath = basePath + File.separator;
    }
    if (!target.getCanonicalPath().startsWith(basePath)) {
      throw new IOException("Entry is outside of the target directory: " + entryName);
    }
    return target;
  }

}
