/*
 * Walks the pages behind the user tab after a login: the user centre, the profile, the partner
 * application, the agreement, message and system settings, and a mobile change. Pages that return
 * on their own get 1600 ms before the screen is checked.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.getStorageSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UserPagesTest : AppHarness() {
    private fun openUser(): String {
        login()
        return tap("我的")
    }

    @Test
    fun j12_userCentre() {
        val s = openUser()
        // Backend names a new user after the last four digits of the mobile, and the page masks
        // the middle four.
        assertTrue(s.contains("用户0000") && s.contains("138****0000") && s.contains("50.00"))
        assertTrue(tap("联系客服").contains("微信客服"))
        assertFalse(tap("×").contains("微信客服"))
        assertTrue(tap("清除缓存").contains("[modal] 提示: 确定要清除缓存吗？"))
        assertTrue(host.run("ok").contains("[toast] 缓存已清除"))
        // Clearing the cache keeps the token and the consent but drops the push id.
        assertTrue((getStorageSync("token") as String).isNotEmpty())
        assertEquals("agreed", getStorageSync(PRIVACY_CONSENT_STORAGE_KEY))
        assertNull(getStorageSync("pushClientId"))
        assertTrue(tap("版本更新").contains("[toast] 已是最新版本"))
    }

    @Test
    fun j13_userInformation() {
        openUser()
        assertTrue(tap("用户0000").contains("138****0000"))
        // The nickname field is found by its current value and emptied; from then on it is found
        // by its placeholder.
        type("用户0000", "")
        assertTrue(tap("保存").contains("[toast] 请输入昵称"))
        type("请输入昵称", "小王")
        tap("女")
        assertTrue(tap("保存").contains("[toast] 保存成功"))
        assertTrue(host.run("wait 1600").contains("小王"))
        assertEquals("pages/user/user", host.currentRoute)
    }

    @Test
    fun j14_businessCooperation() {
        openUser()
        tap("商务合作")
        type("请输入姓名", "李雷")
        // With only the name filled in, the mobile check is the one that fails.
        assertTrue(tap("提交合作申请").contains("[toast] 请输入正确的手机号"))
        type("请输入手机号", "13800000001")
        type("请输入公司名称", "某某科技")
        type("请输入公司人数，如：200", "200")
        tap("法人")
        tap("直客")
        tap("微狐报告")
        type("请输入所在地区，如：广东省深圳市", "广东省深圳市")
        assertTrue(tap("提交合作申请").contains("[toast] 提交成功，我们会尽快联系您"))
        host.run("wait 1600")
        assertEquals("pages/user/user", host.currentRoute)
    }

    @Test
    fun j15_signAgreement() {
        openUser()
        assertTrue(tap("签署协议").contains("推广合作协议"))
    }

    @Test
    fun j16_messageSettings() {
        openUser()
        val s = tap("消息设置")
        assertTrue(s.contains("checked=true"))
        // The switch's id is read from the screen dump so events can be fired on it.
        val switch = Regex("switch #(\\d+)").find(s)!!.groupValues[1]
        assertTrue(host.run("fire $switch change false").contains("checked=false"))
        // Turning notifications off stores the refusal as "true"; turning them back on removes it.
        assertEquals("true", getStorageSync(AUTO_NOTIFICATION_REJECTED_KEY))
        val on = host.run("fire $switch change true")
        assertTrue(on.contains("[toast] 已开启消息通知") && on.contains("checked=true"))
        assertNull(getStorageSync(AUTO_NOTIFICATION_REJECTED_KEY))
    }

    @Test
    fun j17_systemSettings() {
        openUser()
        assertTrue(tap("系统设置").contains("138****0000"))
        assertTrue(tap("注销账号").contains("如需注销账号"))
        tap("×")
        assertTrue(tap("退出登录").contains("[modal] 提示: 确定要退出登录吗？"))
        host.run("ok")
        assertEquals("pages/register/login/login", host.currentRoute)
        assertNull(getStorageSync("token"))
        assertEquals("agreed", getStorageSync(PRIVACY_CONSENT_STORAGE_KEY))
    }

    @Test
    fun j18_changeMobile() {
        openUser()
        tap("系统设置")
        tap("更换")
        type("请输入新手机号", "13900001111")
        // The send button becomes a 60-second countdown.
        assertTrue(tap("获取验证码").contains("60s后重发"))
        val code = backend.smsCode("13900001111")!!
        val wrong = if (code == "000000") "111111" else "000000"
        type("请输入验证码", wrong)
        assertTrue(tap("确认更换").contains("[toast] 验证码错误"))
        // Overwrites the wrong code in the field that now shows it.
        type(wrong, code)
        assertTrue(tap("确认更换").contains("[toast] 更换成功"))
        assertTrue(host.run("wait 1600").contains("139****1111"))
    }
}
