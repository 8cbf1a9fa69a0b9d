package mapping

import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.data.model.Video

/**
 * The video of a goods item as a picked resource: its cover as the image, the file as the video,
 * with its GIF preview. Null unless the cover, file and GIF URLs are all given.
 */
fun Video.toResourceBean(): ResourceBean? {
    if (fileUrl.isEmpty() || coverUrl.isEmpty() || gifUrl.isEmpty()) return null
    return ResourceBean(
        imagePath = coverUrl,
        orientation = orientation,
        isVideo = true,
        videoPath = fileUrl,
        size = size,
        duration = duration,
        gifPath = gifUrl
    )
}
