// Stand-in for the app runtime: the file system manager (writeFile only).
package uts.sdk.modules.DCloudUniFileSystemManager

import io.dcloud.uts.EventLoop
import java.io.File
import java.util.Base64

class WriteFileOptions(val filePath: String, val data: String, val encoding: String? = null, val success: ((FileManagerSuccessResult) -> Unit)? = null, val fail: ((IFileSystemManagerFail) -> Unit)? = null)
class FileManagerSuccessResult(val errMsg: String)
open class IFileSystemManagerFail(val errMsg: String)

class FileSystemManager {
    fun writeFile(options: WriteFileOptions) {
        val error = try {
            // Any encoding other than base64, such as hex, is ignored here and the text is written
            // as UTF-8, unlike the real manager, which honours each encoding it offers.
            File(options.filePath).writeBytes(if (options.encoding == "base64") Base64.getDecoder().decode(options.data) else options.data.toByteArray())
            null
        } catch (e: Exception) {
            e.toString()
        }
        EventLoop.post {
            if (error == null) options.success?.invoke(FileManagerSuccessResult("writeFile:ok"))
            else options.fail?.invoke(IFileSystemManagerFail("writeFile:fail $error"))
        }
    }
}
