/*
 * Copies a list of files into a zip stream with zip4j and can encrypt every entry.
 * zipOutputStreamExample gets one ZipParameters from buildZipParameters and reuses it for all
 * entries. Before each putNextEntry it changes only the entry name and, for STORE, the entry size.
 * initializeZipOutputStream chooses the ZipOutputStream constructor from shouldEncrypt, and the
 * use block closes that stream after the last entry or on an exception.
 */
package ua.com.obderex.foldernotebook.backupszip

import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

/**
 * ZipOutputStreamExample written to a stream (a picked document or a file): each listed file becomes
 * a top-level entry under its base name. Closing the zip stream closes outputStream too.
 */
class ZipOutputStreamActivKotlin {

    /**
     * An IOException from opening or reading a file, or from writing the stream, ends the loop at
     * that file, and use still closes the zip stream.
     */
    @Throws(IOException::class)
    fun zipOutputStreamExample(
        outputStream: OutputStream, filesToBeZipped: List<File>, password: CharArray,
        compressionMethod: CompressionMethod, shouldEncrypt: Boolean,
        encryptionMethod: EncryptionMethod, aesKeyStrength: AesKeyStrength
    ) {
        val zipParameters = buildZipParameters(compressionMethod, shouldEncrypt, encryptionMethod, aesKeyStrength)
        // One 4096-byte buffer serves every file, and each read fills at most that much. A
        // 10000-byte file goes in as writes of 4096, 4096 and 1808 bytes.
        val readBuff = ByteArray(4096)
        var readLen: Int
        initializeZipOutputStream(outputStream, shouldEncrypt, password).use { zos ->
            for (fileToBeZipped in filesToBeZipped) {
                // STORE entries need their size set before putNextEntry.
                if (zipParameters.compressionMethod == CompressionMethod.STORE) {
                    // The shared parameters would otherwise still hold the previous file's size,
                    // so length() is read again for each file.
                    zipParameters.entrySize = fileToBeZipped.length()
                }
                // Only the base name is used, so two files named a.txt in different folders both
                // become entries named a.txt.
                zipParameters.fileNameInZip = fileToBeZipped.name
                zos.putNextEntry(zipParameters)
                FileInputStream(fileToBeZipped).use { inputStream ->
                    while (inputStream.read(readBuff).also { readLen = it } != -1) {
                        // Only readLen bytes are written, because the last read of a file usually
                        // fills only part of the buffer.
                        zos.write(readBuff, 0, readLen)
                    }
                }
                // Finishes this entry before the next putNextEntry opens another; the entry's data
                // ends here.
                zos.closeEntry()
            }
        }
    }

    private fun initializeZipOutputStream(outputStream: OutputStream, shouldEncrypt: Boolean, password: CharArray): ZipOutputStream {
        // The password is passed only when encrypting, matching setEncryptFiles in buildZipParameters.
        return if (shouldEncrypt) ZipOutputStream(outputStream, password) else ZipOutputStream(outputStream)
    }

    private fun buildZipParameters(
        compressionMethod: CompressionMethod, shouldEncrypt: Boolean,
        encryptionMethod: EncryptionMethod, aesKeyStrength: AesKeyStrength
    ): ZipParameters {
        // A new ZipParameters on each call, so settings from one archive don't reach the next.
        val zipParameters = ZipParameters()
        zipParameters.compressionMethod = compressionMethod
        zipParameters.encryptionMethod = encryptionMethod
        zipParameters.aesKeyStrength = aesKeyStrength
        zipParameters.isEncryptFiles = shouldEncrypt
        return zipParameters
    }
}
