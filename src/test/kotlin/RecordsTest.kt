/*
 * Exercises the record list: paging by load-more and refresh, claiming brokerage to the balance or
 * to Alipay, the detail page, and a load-more that fails once.
 */
package uni.UNI9306966

import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RecordsTest : AppHarness() {
    // The seed gives every user 12 PIS records (10 a page); 张伟 is first with a pending ¥12.50.
    private fun openRecords(): String {
        login()
        tap("PIS")
        return tap("检测报告")
    }

    private fun loadMore() = host.run("fire ${host.find("上拉加载更多")} scrolltolower")

    private fun count(screen: String, text: String) = screen.split(text).size - 1

    @Test
    fun j19_recordsPageRefreshAndClaimBrokerage() {
        var s = openRecords()
        assertEquals(10, count(s, "查看详情"))
        s = loadMore()
        assertEquals(12, count(s, "查看详情"))
        assertTrue(s.contains("没有更多了"))
        s = host.run("fire ${host.find("张伟")} refresherrefresh")
        assertEquals(10, count(s, "查看详情"))
        // A refresh resets the list to the first 10 rows, four of them still pending.
        assertEquals(4, count(s, "待领取"))

        assertTrue(tap("领取佣金").contains("¥12.50"))
        s = tap("领取到余额")
        assertTrue(s.contains("[toast] 已领取¥12.50到余额"))
        assertEquals(3, count(s, "待领取"))

        assertTrue(tap("领取佣金").contains("¥15.00"))
        s = tap("提现到支付宝")
        assertTrue(s.contains("[toast] 请先绑定支付宝"))
        // With no Alipay bound the claim is refused before the record changes, so three rows stay
        // pending.
        assertEquals(3, count(s, "待领取"))

        host.run("back")
        host.run("back")
        // The 50.00 balance plus the claimed 12.50 gives 62.50.
        assertTrue(tap("我的").contains("62.50"))
    }

    @Test
    fun j20_detailOpensWebviewWithDecodedUrl() {
        openRecords()
        val s = tap("查看详情")
        assertEquals("pages/common/webview/webview", host.currentRoute)
        assertTrue(s, s.contains("http://127.0.0.1:${backend.port}/record?productType=pis&id=1"))
    }

    @Test
    fun failedLoadMoreThenGoodOneListsEveryRowOnce() {
        openRecords()
        val url = baseURL
        // Takes a free port and closes it, so requests sent there are refused.
        baseURL = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/prod-api"   // the network drops
        assertTrue(loadMore().contains("[toast] 加载失败"))
        baseURL = url
        val s = loadMore()
        assertEquals(12, count(s, "查看详情"))
        // The first and last rows each show once, so the failed page added nothing and the retry
        // listed no row twice.
        assertEquals(1, count(s, "张伟"))
        assertEquals(1, count(s, "孙杰"))
    }
}
