// Stand-in for the app runtime: the media module's save-to-album option and result types.
package uts.sdk.modules.DCloudUniMedia

class SaveImageToPhotosAlbumOptions(val filePath: String, val success: ((SaveImageToPhotosAlbumSuccess) -> Unit)? = null, val fail: ((IMediaError) -> Unit)? = null)
class SaveImageToPhotosAlbumSuccess(val path: String)
open class IMediaError(val errCode: Number, val errMsg: String)
