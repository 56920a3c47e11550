/*
 * Checks the price page and posters end to end, and checks the qrcodeX encoder against the QR
 * layout. The poster test rebuilds the expected symbol and compares each cell with the saved
 * image.
 */
package uni.UNI9306966

import java.io.File
import javax.imageio.ImageIO
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uts.sdk.modules.qrcodeX.XGQRCodeOptions
import uts.sdk.modules.qrcodeX.createQrCellsWithOptions

class PosterTest : AppHarness() {
    private fun qr(text: String) = createQrCellsWithOptions(text, XGQRCodeOptions("M", 1, 12))

    @Test
    fun j9_setPriceGeneratesLinkAndOpensHistory() {
        login()
        var s = tap("PM")   // productMatch: 9.9 ~ 99, default 39
        assertTrue(s.contains("价格范围 ¥9.9 ~ ¥99"))
        assertTrue(s.contains("¥27.06"))   // (39 - 9.9) * 0.93
        // Each shown sum is (price - 9.9) * 0.93 to two places: 69.9 gives 60 * 0.93 = 55.80, and
        // 50 gives 40.1 * 0.93 = 37.293, shown as ¥37.29.
        assertTrue(tap("69.9").contains("¥55.80"))
        assertTrue(type("请输入价格", "50").contains("¥37.29"))
        tap("点击生成")
        assertEquals("pages/poster/poster", host.currentRoute)
        host.run("back")
        tap("免费体验")
        tap("点击生成")   // spends the one free use
        assertEquals("pages/poster/poster", host.currentRoute)
        host.run("back")
        assertTrue(tap("点击生成").contains("[toast] 无可用免费次数"))
        assertTrue(tap("检测报告").contains("胡军"))
        assertEquals("pages/common/record/record", host.currentRoute)
    }

    @Test
    fun j10_posterPreviewSaveAndShare() {
        login()
        tap("驳查")
        tap("点击生成")
        assertTrue(host.run("wait 800").contains("data:image/png;base64,"))
        tap("保存海报")
        var s = host.run("wait 500")
        assertTrue(s.contains("[toast] 已保存到相册"))
        val png = ImageIO.read(File(Regex("\\[album] (\\S+)").find(s)!!.groupValues[1]))
        assertEquals(1080, png.width)
        assertEquals(1920, png.height)
        // The QR is drawn at (680, 1480), 340 px wide with 4 quiet cells a side; each cell's centre is read.
        val code = qr("http://127.0.0.1:${backend.port}/apply?product=reject&agent=1&price=69.00")
        val n = code.size.toInt()
        // The symbol and its 8 quiet cells span 340 px. For n = 21 a cell is 340 / 29 ≈ 11.72 px,
        // and the first centre lies at 680 + 4.5 * 11.72 ≈ 732.
        val cell = 340.0 / (n + 8)
        for (i in 0 until n * n) {
            val rgb = png.getRGB((680 + (i % n + 4.5) * cell).toInt(), (1480 + (i / n + 4.5) * cell).toInt())
            // The infix and binds tighter than <, so the pixel's low byte, its blue channel, reads
            // as dark when it is below 128.
            assertEquals(code.cells[i].dark, rgb and 0xFF < 128)
        }
        tap("分享海报")
        s = host.run("wait 500")
        assertTrue(Regex("\\[share] image \\S+poster_\\d+\\.png").containsMatchIn(s))
    }

    @Test
    fun j11_qrcodeXEncodesStandardSymbol() {
        val code = qr("hello")
        assertEquals(1, code.version.toInt())
        val n = code.size.toInt()
        assertEquals(21, n)
        fun dark(r: Int, c: Int) = code.cells[r * n + c].dark
        for (r in 0..6) for (c in 0..6) {   // the three finder patterns
            // Cells at Chebyshev distance 2 from the centre (3, 3) are light and the rest are
            // dark: (1, 1) is light and (0, 4) is dark.
            val on = maxOf(abs(r - 3), abs(c - 3)) != 2
            assertTrue(on == dark(r, c) && on == dark(r, n - 7 + c) && on == dark(n - 7 + r, c))
        }
        for (c in 8..n - 9) assertEquals(c % 2 == 0, dark(6, c))   // timing
        assertTrue(dark(n - 8, 8))
        // Both copies of the format information: level M, with a valid BCH code.
        fun read(p: List<Pair<Int, Int>>) = p.withIndex().sumOf { (i, q) -> if (dark(q.first, q.second)) 1 shl i else 0 }
        // Bit i is the i-th listed cell: down column 8, then left along row 8, skipping row and
        // column 6 where the timing lines run. The second copy takes row 8 leftward from the right
        // edge, then column 8 down to the bottom.
        val format = read((0..5).map { it to 8 } + listOf(7 to 8, 8 to 8, 8 to 7) + (9..14).map { 8 to 14 - it })
        assertEquals(format, read((0..7).map { 8 to n - 1 - it } + (8..14).map { n - 15 + it to 8 }))
        val data = (format xor 0x5412) shr 10
        assertEquals(0, data shr 3)
        var rem = data
        // Recomputes the 10-bit BCH remainder of the 5 data bits, whose top two bits 00 mean level
        // M. After each shift that sets bit 10, XOR with 0x537 clears it again.
        repeat(10) { rem = (rem shl 1) xor ((rem shr 9) * 0x537) }
        assertEquals(format, (data shl 10 or rem) xor 0x5412)
        // 14 bytes fit version 1-M, 15 need version 2; 300 exceed version 12.
        assertEquals(1, qr("a".repeat(14)).version.toInt())
        assertEquals(2, qr("a".repeat(15)).version.toInt())
        val e = runCatching { qr("a".repeat(300)) }.exceptionOrNull()
        assertEquals("QR data is too long for the selected version range.", e?.message)
    }
}
