package uni.UNI9306966

import backend.Backend
import io.dcloud.uniapp.runtime.ConsoleHost
import org.junit.After
import org.junit.Before

/** Starts the backend replacement and the app in the console host; helpers act as the user would. */
abstract class AppHarness {
    lateinit var backend: Backend
    lateinit var host: ConsoleHost

    @Before
    fun startApp() {
        backend = Backend(0)
        baseURL = "http://127.0.0.1:${backend.port}/prod-api"
        host = ConsoleHost()
        host.start()
    }

    @After
    fun stopApp() {
        backend.stop()
    }

    fun tap(text: String): String = host.run("tap ${host.find(text)}")

    fun type(text: String, value: String): String = host.run("input ${host.find(text)} $value")

    /** Agrees to the consent dialog if it shows, opens the login page through a guarded tab, logs in by SMS code; ends on home. */
    fun login(mobile: String = "13800000000") {
        if (host.screen().contains("[dialog ")) tap("同意")
        tap("我的")
        type("请输入手机号", mobile)
        tap("获取验证码")
        type("请输入验证码", backend.smsCode(mobile)!!)
        // The agreement check box shows no text; it is the handler just before the agreement link.
        host.run("tap ${host.find("《用户协议》") - 1}")
        tap("登 录")
        check(host.currentRoute == "pages/index/index") { host.screen() }
    }
}
