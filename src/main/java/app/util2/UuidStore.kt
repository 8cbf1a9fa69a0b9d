package app.util2

import android.content.Context
import java.io.File
import java.util.UUID

/**
 * Keeps one UUID for the app in a file named uuid inside the app's files directory and returns it,
 * creating and saving a new random one when the file is empty or holds text that does not parse as
 * a UUID.
 */
class UuidStore(val context: Context) {
    var cachedUuid: String? = null

    companion object {
        @JvmStatic
        fun uuidFile(context: Context): File {
            val cacheDir = context.filesDir.path + File.separator + "uuid"
            val file = File(cacheDir)
            if (!file.exists()) {
                file.createNewFile()
            } else if (file.isDirectory) {
                file.deleteRecursively()
                file.createNewFile()
            }
            return file
        }
    }

    fun loadOrCreateUuid(): Pair<String, String> {
        val uuid = cachedUuid ?: uuidFile(context).readText()
        val saveUuid: String
        // Content that UUID.fromString rejects is treated like an empty file and overwritten with
        // a fresh random UUID.
        if (uuid.isEmpty() || !runCatching { UUID.fromString(uuid).toString() }.isSuccess) {
            saveUuid = UUID.randomUUID().toString()
            uuidFile(context).writeText(saveUuid)
        } else {
            saveUuid = uuid
        }
        // Both halves of the pair carry the same UUID.
        return saveUuid to saveUuid
    }
}
