/*
 * Writes a list of files into a new zip archive through zip4j's streaming writer, with one set of
 * compression and encryption settings for every entry. buildZipParameters fixes those settings
 * once and initializeZipOutputStream opens the target file. The loop then adds each file as an
 * entry, copying it in 4096-byte chunks between putNextEntry and closeEntry.
 */
package ua.com.obderex.foldernotebook.backupszip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class ZipOutputStreamExample {

  public void zipOutputStreamExample(File outputZipFile, List<File> filesToBeZipped, char[] password,
                                     CompressionMethod compressionMethod, boolean shouldEncrypt,
                                     EncryptionMethod encryptionMethod, AesKeyStrength aesKeyStrength) throws IOException {
    ZipParameters zipParameters = buildZipParameters(compressionMethod, shouldEncrypt, encryptionMethod, aesKeyStrength);
    byte[] readBuff = new byte[4096];
    int readLen = -1;
    try (ZipOutputStream zos = initializeZipOutputStream(outputZipFile, shouldEncrypt, password)) {
      for (File fileToBeZipped : filesToBeZipped) {
        // The same ZipParameters object is reused for every entry, so its name and, for STORE, its
        // size are overwritten per file and must be set before putNextEntry.
        if(zipParameters.getCompressionMethod() == CompressionMethod.STORE){
          zipParameters.setEntrySize(fileToBeZipped.length());
        }
        // Only the bare file name is stored, so entries carry no folder paths.
        zipParameters.setFileNameInZip(fileToBeZipped.getName());
        zos.putNextEntry(zipParameters);
        try(
             InputStream is = new FileInputStream(fileToBeZipped);
        ) {
          while ((readLen = is.read(readBuff)) != -1) {
            zos.write(readBuff, 0, readLen);
          }
        }
        zos.closeEntry();
      }
    }
  }

  private ZipOutputStream initializeZipOutputStream(File outputZipFile, boolean shouldEncrypt, char[] password)
      throws IOException {
    FileOutputStream fos = new FileOutputStream(outputZipFile);
    // The password is passed to the stream only when encryption is on; otherwise it is ignored.
    if (shouldEncrypt) {
      return new ZipOutputStream(fos,password);
    }
    return new ZipOutputStream(fos);
  }

  private ZipParameters buildZipParameters(CompressionMethod compressionMethod, boolean shouldEncrypt, EncryptionMethod encryptionMethod, AesKeyStrength aesKeyStrength) {
    ZipParameters zipParameters = new ZipParameters();
    zipParameters.setCompressionMethod(compressionMethod);
    zipParameters.setEncryptionMethod(encryptionMethod);
    zipParameters.setAesKeyStrength(aesKeyStrength);
    zipParameters.setEncryptFiles(shouldEncrypt);
    return zipParameters;
  }

}
