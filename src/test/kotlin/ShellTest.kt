/*
 * Checks the shell around the pages: requests with and without a stored token, a guarded tab
 * before login, the double back press that exits, and the navigation bar's back icon.
 */
package uni.UNI9306966

import io.dcloud.uts.EventLoop
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ShellTest : AppHarness() {
    // apiUserInfo's data, or what it rejects with.
    private fun userInfo(): Any? {
        var out: Any? = null
        wrapUTSPromise<Unit, Unit> { out = try { await(apiUserInfo()).data } catch (e: Throwable) { e } }
        EventLoop.runUntilIdle()
        return out
    }

    @Test
    fun j26_requestSendsTokenOnlyWhenStoredAndUnwrapsData() {
        // Before login no token is stored, and Backend's 401 message becomes the UTSError message.
        assertEquals("登录已失效，请重新登录", (userInfo() as UTSError).message)
        login()
        assertEquals("13800000000", (userInfo() as UTSJSONObject)["mobile"])
    }

    @Test
    fun j3_protectedTabWithoutTokenOpensLogin() {
        tap("不同意")
        assertTrue(tap("推广").contains("placeholder=\"请输入手机号\""))
        assertEquals("pages/register/login/login", host.currentRoute)
    }

    @Test
    fun j4_backOnLastPageWarnsThenExits() {
        tap("不同意")
        // On the last page the first back press only warns; the second one exits.
        assertTrue(host.run("back").contains("[toast] 再按一次退出应用"))
        assertFalse(host.exited)
        host.run("back")
        assertTrue(host.exited)
    }

    @Test
    fun j25_navBarBackGoesBackOrRelaunchesHome() {
        login()
        tap("我的")
        tap("系统设置")
        tap("/static/icon/left.png")
        assertEquals("pages/user/user", host.currentRoute)
        tap("系统设置")
        tap("退出登录")
        host.run("ok")
        assertEquals("pages/register/login/login", host.currentRoute)
        // After logout the login page has no page behind it, so the back icon relaunches home.
        tap("/static/icon/left.png")
        assertEquals("pages/index/index", host.currentRoute)
    }
}
