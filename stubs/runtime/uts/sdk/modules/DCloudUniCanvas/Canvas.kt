// Stand-in for the app runtime: the canvas module. A 2d context draws for real on a
// java.awt.image.BufferedImage (headless); images load from the app's static files or data: URLs.
package uts.sdk.modules.DCloudUniCanvas

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.EventLoop
import java.awt.Color
import java.awt.Graphics2D
import java.awt.geom.Rectangle2D
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.Base64
import javax.imageio.ImageIO

class CreateCanvasContextAsyncOptions(val id: String, val component: VueComponent? = null, val success: ((CanvasContext) -> Unit)? = null, val fail: ((UniError) -> Unit)? = null)

/** The canvas element; setting width or height gives it a fresh, cleared bitmap, as in a browser. */
class UniCanvasElement {
    internal var bitmap = BufferedImage(300, 150, BufferedImage.TYPE_INT_ARGB)
    internal var graphics: Graphics2D = bitmap.createGraphics()
    var width: Number
        get() = bitmap.width
        set(value) = resize(value.toInt(), bitmap.height)
    var height: Number
        get() = bitmap.height
        set(value) = resize(bitmap.width, value.toInt())
    private fun resize(w: Int, h: Int) {
        bitmap = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        graphics = bitmap.createGraphics()
    }
}

class CanvasRenderingContext2D internal constructor(val canvas: UniCanvasElement) {
    var fillStyle: String = "#000000"
    fun scale(x: Number, y: Number) = canvas.graphics.scale(x.toDouble(), y.toDouble())
    fun fillRect(x: Number, y: Number, width: Number, height: Number) {
        canvas.graphics.color = Color.decode(fillStyle)
        canvas.graphics.fill(Rectangle2D.Double(x.toDouble(), y.toDouble(), width.toDouble(), height.toDouble()))
    }
    fun drawImage(image: Image, sx: Number, sy: Number, sw: Number, sh: Number, dx: Number, dy: Number, dw: Number, dh: Number) {
        val source = image.bitmap ?: return
        val (x, y) = sx.toDouble() to sy.toDouble()
        canvas.graphics.drawImage(source, dx.toInt(), dy.toInt(), (dx.toDouble() + dw.toDouble()).toInt(), (dy.toDouble() + dh.toDouble()).toInt(),
            x.toInt(), y.toInt(), (x + sw.toDouble()).toInt(), (y + sh.toDouble()).toInt(), null)
    }
}

/** An image made by createImage(): setting src loads it as a loop task, then onload or onerror runs. */
class Image internal constructor() {
    internal var bitmap: BufferedImage? = null
    var width: Number = 0
    var height: Number = 0
    var onload: (() -> Unit)? = null
    var onerror: (() -> Unit)? = null
    var src: String = ""
        set(value) {
            field = value
            EventLoop.post { load(value) }
        }
    private fun load(src: String) {
        val loaded = try { open(src)?.use { ImageIO.read(it) } } catch (e: Exception) { null }
        bitmap = loaded
        if (loaded == null) {
            onerror?.invoke()
            return
        }
        width = loaded.width
        height = loaded.height
        onload?.invoke()
    }
    // "/static/..." is the file under src/main/static (from the working dir) or the class path resource static/...
    private fun open(src: String): InputStream? = when {
        src.startsWith("data:") -> Base64.getDecoder().decode(src.substringAfter(",")).inputStream()
        src.startsWith("/static/") -> File("src/main/static" + src.removePrefix("/static")).takeIf { it.isFile }?.inputStream()
            ?: Image::class.java.classLoader.getResourceAsStream(src.removePrefix("/"))
        else -> null
    }
}

class CanvasContext internal constructor() {
    private val context = CanvasRenderingContext2D(UniCanvasElement())
    fun getContext(type: String): CanvasRenderingContext2D? = if (type == "2d") context else null
    fun createImage(): Image = Image()
    fun toDataURL(): String {
        val png = ByteArrayOutputStream()
        ImageIO.write(context.canvas.bitmap, "png", png)
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray())
    }
}
