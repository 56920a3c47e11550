/*
 * Drives the app shell through AppHarness. It covers the launch with its consent dialog, what
 * agreeing or refusing stores, the documents reached from login, and the home and share entries.
 * Each test starts from a fresh launch and a new Backend, and tests that need a token call login()
 * first.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.runtime.HostSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AppShellTest : AppHarness() {
    /**
     * Title of the consent dialog; finding it in a screen dump shows that the dialog is open.
     */
    private val dialog = "个人信息保护指引"

    @Test
    fun j1_launchShowsHomeAndTheConsentDialog() {
        val s = host.screen()
        assertEquals("pages/index/index", host.currentRoute)
        assertTrue(s.contains("司法降级"))
        assertTrue(s.contains(dialog))
    }

    @Test
    fun j2_agreeAsksNotificationAndStoresPushId() {
        assertFalse(tap("同意").contains(dialog))
        assertEquals("agreed", getStorageSync("privacyConsentStatus"))
        assertTrue((getStorageSync("pushClientId") as String).isNotEmpty())
    }

    @Test
    fun j2_disagreeIsRememberedAtNextLaunch() {
        tap("不同意")
        assertEquals("rejected", getStorageSync("privacyConsentStatus"))
        // host.start() relaunches the app and returns the new screen, so the stored refusal keeps
        // the dialog from showing again.
        assertFalse(host.start().contains(dialog))
    }

    @Test
    fun j2_deniedNotificationStoresTheRefusal() {
        // Set before agreeing, so the notification prompt comes back denied; the refusal is stored
        // as "true" and no push id is stored.
        HostSettings.notificationPermission = "denied"
        tap("同意")
        assertEquals("true", getStorageSync("notificationAutoRequestRejected"))
        assertNull(getStorageSync("pushClientId"))
    }

    @Test
    fun j6_documentsOpenFromLogin() {
        tap("不同意")
        tap("PIS")   // guarded without a token: login opens
        assertTrue(tap("《用户协议》").contains("本页为本应用的用户协议。"))
        host.run("back")
        assertTrue(tap("《隐私政策》").contains("本页为本应用的隐私政策。"))
        assertEquals("pages/common/privacyPolicy/privacyPolicy", host.currentRoute)
    }

    @Test
    fun j7_homeEntryOpensSetPriceWithItsType() {
        login()
        assertTrue(tap("企业征信").contains("价格范围 ¥49 ~ ¥299"))
        assertEquals("pages/setPrice/setPrice", host.currentRoute)
    }

    @Test
    fun j8_shareTabOpensSharePosters() {
        login()
        tap("推广")
        tap("生成推广海报")
        assertEquals("pages/poster/poster", host.currentRoute)
        val s = host.run("wait 800")
        assertEquals(3, s.split("/static/poster/share/share.jpg").size - 1)
        assertTrue(s.contains("data:image/png;base64,"))
    }
}
