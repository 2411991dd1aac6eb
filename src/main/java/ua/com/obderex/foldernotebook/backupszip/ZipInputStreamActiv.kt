package ua.com.obderex.foldernotebook.backupszip

import android.content.Context
import net.lingala.zip4j.io.inputstream.ZipInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * ZipInputStreamExample read from a stream (a picked document or a downloaded file): every entry is
 * written into the app's Foldernotes/ folder. An entry whose path would leave that folder stops the
 * extraction with an IOException.
 */
class ZipInputStreamActiv {

    /**
     * [encrypted] says whether the zip was written with [password]; without it no password is used.
     */
    @Throws(IOException::class)
    fun extractWithZipInputStream(context: Context, inputStream: InputStream, password: CharArray, encrypted: Boolean) {
        val buffer = ByteArray(4096)
        val baseDir = context.getExternalFilesDir("Foldernotes/")!!.canonicalFile
        val zipInputStream = if (encrypted) ZipInputStream(inputStream, password) else ZipInputStream(inputStream)
        zipInputStream.use {
            while (true) {
                val localFileHeader = zipInputStream.nextEntry ?: break
                val extractedFile = resolveEntry(baseDir, localFileHeader.fileName)
                // A folder entry only makes its folder; a file entry's folders are made before it.
                if (localFileHeader.isDirectory) {
                    extractedFile.mkdirs()
                    continue
                }
                extractedFile.parentFile!!.mkdirs()
                FileOutputStream(extractedFile).use { outputStream ->
                    var readLen: Int
                    // read returns -1 at the end of the current entry; nextEntry then moves on.
                    while (zipInputStream.read(buffer).also { readLen = it } != -1) {
                        outputStream.write(buffer, 0, readLen)
                    }
                }
            }
        }
    }

    /**
     * Rejects entry names whose canonical path leaves baseDir, including names with ".." segments.
     */
    @Throws(IOException::class)
    private fun resolveEntry(baseDir: File, entryName: String): File {
        val target = File(baseDir, entryName)
        var basePath = baseDir.canonicalPath
        // The trailing separator keeps a base of "/a/b" from accepting "/a/bc/x" by prefix match.
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator
        }
        if (!target.canonicalPath.startsWith(basePath)) {
            throw IOException("Entry is outside of the target directory: $entryName")
        }
        return target
    }
}
