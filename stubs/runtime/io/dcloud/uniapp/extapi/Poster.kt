// Stand-in for the app runtime: the canvas lookup, file system manager, env paths, save to album
// and system share the poster page calls. The album is a temp folder; saving and sharing print.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.runtime.hostPrint
import io.dcloud.uts.EventLoop
import java.io.File
import java.nio.file.Files
import uts.sdk.modules.DCloudUniCanvas.CanvasContext
import uts.sdk.modules.DCloudUniCanvas.CreateCanvasContextAsyncOptions
import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManager
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniMedia.SaveImageToPhotosAlbumOptions
import uts.sdk.modules.DCloudUniMedia.SaveImageToPhotosAlbumSuccess
import uts.sdk.modules.DCloudUniShareWithSystem.ShareWithSystemOptions
import uts.sdk.modules.DCloudUniShareWithSystem.ShareWithSystemSuccess

fun createCanvasContextAsync(options: CreateCanvasContextAsyncOptions) {
    EventLoop.post { options.success?.invoke(CanvasContext()) }
}

fun getFileSystemManager(): FileSystemManager = FileSystemManager()

object env {
    val CACHE_PATH: String = Files.createTempDirectory("cache").toString() + File.separator
}

private val album: File by lazy { Files.createTempDirectory("album").toFile() }

fun saveImageToPhotosAlbum(options: SaveImageToPhotosAlbumOptions) {
    val source = File(options.filePath)
    if (!source.isFile) {
        EventLoop.post { options.fail?.invoke(IMediaError(-1, "saveImageToPhotosAlbum:fail file not found")) }
        return
    }
    // This stub copies the file into a temporary folder and replaces any earlier file with the
    // same name, whereas the runtime saves it to the device's photo album.
    val saved = source.copyTo(File(album, source.name), true)
    hostPrint("[album] ${saved.path}")
    EventLoop.post { options.success?.invoke(SaveImageToPhotosAlbumSuccess(saved.path)) }
}

fun shareWithSystem(options: ShareWithSystemOptions) {
    hostPrint("[share] ${options.type} ${options.imageUrl}")
    EventLoop.post { options.success?.invoke(ShareWithSystemSuccess("shareWithSystem:ok")) }
}
