/*
 * Checks SMS login: a wrong code is refused on the login page, then the sent code logs in and
 * stores a token.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.getStorageSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppHarness() {
    @Test
    fun j5_wrongCodeIsRefusedThenTheRightOneLogsIn() {
        tap("同意")
        tap("我的")
        type("请输入手机号", "13800000000")
        tap("获取验证码")
        val code = backend.smsCode("13800000000")!!
        // Takes whichever fixed code differs from the sent one, so the first try must fail.
        val wrong = if (code == "000000") "111111" else "000000"
        type("请输入验证码", wrong)
        host.run("tap ${host.find("《用户协议》") - 1}")
        assertTrue(tap("登 录").contains("[toast] 验证码错误"))
        assertEquals("pages/register/login/login", host.currentRoute)

        // The field is found by the wrong code it now holds.
        type(wrong, code)
        assertTrue(tap("登 录").contains("[toast] 登录成功"))
        assertEquals("pages/index/index", host.currentRoute)
        assertTrue((getStorageSync("token") as String).isNotEmpty())
        assertTrue(tap("我的").contains("138****0000"))
    }
}
