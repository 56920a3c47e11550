/*
 * Calls app functions directly: the route guard and token source, the consent and push gates, the
 * request layer, poster and bank fallbacks, and the row formatters. Results arrive only as
 * EventLoop runs, so settle and push run the loop until idle before reading the outcome.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.EventLoop
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uts.sdk.modules.DCloudUniNetwork.RequestFail

class RulesTest : AppHarness() {
    /**
     * Returns the resolved value or the Throwable the promise rejected with, so tests can assert
     * on either.
     */
    private fun settle(api: () -> UTSPromise<HttpResponse> = ::apiGetAlipayBind): Any? {
        var out: Any? = null
        wrapUTSPromise<Unit, Unit> { out = try { await(api()) } catch (e: Throwable) { e } }
        EventLoop.runUntilIdle()
        return out
    }

    private fun push(skip: Boolean): Any? {
        requestPushClientId(skip)
        EventLoop.runUntilIdle()
        return getStorageSync("pushClientId")
    }

    @Test
    fun routeGuardMatchesTheExactPathAndOneTokenSource() {
        // The path ends at the first '?', and its '#' part is kept.
        assertEquals("/a#b", extractPath("/a#b?x=1?y"))
        assertTrue(isInWhiteList("/pages/index/index?from=x"))
        setStorageSync("token", "")   // an empty token is no token
        assertFalse(authGuard("pages/index/index"))   // without the slash it is not whitelisted
        EventLoop.runUntilIdle()
        assertEquals("pages/register/login/login", host.currentRoute)
        setStorageSync("token", "abc")
        try {
            // Storage still holds "abc", yet this getter's null means no token.
            tokenGetter = { null }   // once set, the getter decides alone
            assertFalse(hasToken())
            tokenGetter = { "t" }
            removeStorageSync("token")
            assertTrue(authGuard("/pages/user/user"))
        } finally {
            tokenGetter = null
        }
    }

    @Test
    fun consentAndPushGatesInOrder() {
        savePrivacyConsent(true)
        assertNull(push(false))   // native privacy not yet authorized
        assertNull(getStorageSync("isPushNotify"))
        tap("同意")
        removeStorageSync("pushClientId")
        // getPrivacyConsentStatus gives "" for the upper-case value, and push then fetches no id.
        setStorageSync(PRIVACY_CONSENT_STORAGE_KEY, "AGREED")   // unknown value: no consent
        assertEquals("", getPrivacyConsentStatus())
        assertNull(push(false))
        savePrivacyConsent(true)
        setStorageSync("isPushNotify", "false")   // counts as configured
        assertNull(push(true))
        assertNotNull(push(false))
        setStorageSync(AUTO_NOTIFICATION_REJECTED_KEY, "TRUE")
        // The upper-case "TRUE" is not read as a stored refusal.
        assertFalse(hasRejectedAutoNotificationRequest())
    }

    @Test
    fun requestLayerHeaderWholeBodyAndTransportFailure() {
        setStorageSync("token", "")
        val cfg = HttpConfig(url = "/x")
        injectAuthHeader(cfg)   // only null skips the header
        // The value is the Bearer prefix followed only by spaces.
        assertEquals("Bearer  ", cfg.header!!["AuthorizationAppToken"])
        login()
        assertEquals("未绑定支付宝", ((settle() as HttpResponse).data as UTSJSONObject)["msg"])   // no data: whole body
        baseURL += "/"   // a base url that ends with a slash joins the paths without a double one
        assertEquals("未绑定支付宝", ((settle() as HttpResponse).data as UTSJSONObject)["msg"])
        // A full URL skips baseURL. The JDK server has no context for /x, so it answers with a
        // plain-text 404 page that arrives as a String.
        val text = settle { get("http://127.0.0.1:${backend.port}/x") }   // a plain-text body passes through
        assertTrue(((text as HttpResponse).data as String).contains("404"))
        baseURL = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/prod-api"
        assertTrue(settle() is RequestFail)
    }

    @Test
    fun posterAndBankFallbacks() {
        // "PIS" has no poster list here, so one fallback entry comes back: id 99 on BG_PATH.
        assertEquals("99 $BG_PATH", getPosterList("PIS").joinToString { "${it.id} ${it.bg}" })
        // The trailing space keeps the name from matching, so the generic icon comes back.
        assertEquals("/static/bank/other.png", getBankIcon("招商银行 "))
    }

    @Test
    fun withdrawHistoryDisplayRules() {
        val ali = IsAlipayRecordFunction
        val pay = GetPaymentTextFunction(ali, MaskNameFunction, MaskMobileFunction)
        val norm = NormalizeRecordFunction(GetAmountTextFunction, GetStatusTextFunction, GetStatusClassFunction, GetPaymentLabelFunction(ali), pay)
        fun row(r: WithdrawalRecord) = listOf(r.id, r.amountText, r.statusText, r.statusClass, r.paymentLabel, r.paymentText, r.createTime).joinToString("|")
        // Without an id, the index 13 is used. The amount "abc" is shown as given, statusName
        // gives the status text, and a name with no account still reads as Alipay.
        assertEquals("13|abc|退回|status-failed|收款支付宝|未记录支付宝|--", row(norm(_uO("status" to "3", "statusName" to "退回", "aliName" to "欧阳娜娜", "amount" to "abc"), 13)))
        // A 10-digit account is shown unmasked, and a one-character name becomes a single *.
        assertEquals("7|3.00|已作废|status-cancel|收款支付宝|* 1381234567|t", row(norm(_uO("id" to 7, "status" to "4", "type" to "AliPay", "aliAccount" to "1381234567", "aliName" to "李", "applyAmount" to 3, "createTime" to "t"), 0)))
        assertEquals("欧**娜 138****5678", pay(_uO("aliAccount" to "13812345678", "aliName" to "欧阳娜娜")))
        // An unknown status shows its raw value, and a card number alone is shown without a bank
        // name.
        assertEquals("2|0.00|x|status-unknown|收款银行卡|6222|--", row(norm(_uO("status" to "x", "bnumber" to "6222"), 2)))
        assertEquals("0|0.00|未知状态|status-unknown|收款银行卡|未记录银行卡|--", row(norm(_uO("type" to "bank"), 0)))
        // A body that is not an object gives back the fallback total.
        assertEquals(5, ParseTotalFunction(_uA<Any>(), 5).toInt())
        assertEquals(25, ParseTotalFunction(_uO("total" to 25), 5).toInt())
        // A data field that is not a list is passed over in favour of list.
        assertEquals(1, ParseRowsFunction(_uO("data" to "x", "list" to _uA(1))).size)
    }

    @Test
    fun recordBrokerageShownOnlyWithAmountAndStatus() {
        // An empty status or the amount "abc" hides the brokerage; amount 5 with status "1" shows
        // it.
        val show = GenPagesCommonRecordRecordCompanionSetupShouldShowBrokerage(GetBrokerageAmountReference, GetBrokerageStatusReference)
        fun rec(b: String, s: String) = RecordItem(1, "a", "m", "1", b, s, "t")
        assertFalse(show(rec("5", "")))
        assertFalse(show(rec("abc", "0")))
        assertTrue(show(rec("5", "1")))
    }
}
