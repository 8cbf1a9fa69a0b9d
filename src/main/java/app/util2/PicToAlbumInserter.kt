package app.util2

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Inserts a picture file into the gallery (FileUtils.insertPic2Album); its new Uri, or null. */
class PicToAlbumInserter(
    private val context: Context,
    private val file: File
) : suspend (CoroutineScope) -> Uri? {
    override suspend fun invoke(scope: CoroutineScope): Uri? = FileUtils.insertPic2Album(context, file)
}
