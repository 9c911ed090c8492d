package com.wt.smart_village.pro

import android.os.Environment
import com.wt.smart_village.app.App
import java.io.File

/**
 * Folders on storage. Photos taken by the camera and saved images go to BASE_ALBUM_IMG_PATH, the
 * app's own external Pictures folder (internal files when external storage is absent); the
 * FileProvider paths (xml/file_paths) cover it.
 */
object BaseSDPath {

    @JvmField
    val BASE_ALBUM_IMG_PATH: String = File(
        App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(App.getInstance().filesDir, Environment.DIRECTORY_PICTURES), "album"
    ).path
}
