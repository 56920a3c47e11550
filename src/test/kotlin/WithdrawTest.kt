/*
 * Covers withdrawal from the user tab: binding a card or Alipay, applying for withdrawals and
 * paging the history. bindCard and withdraw act as a user would, and each test starts from the
 * 50.00 balance a new user gets.
 */
package uni.UNI9306966

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WithdrawTest : AppHarness() {
    private fun openWithdraw(): String {
        login()
        tap("我的")
        return tap("提现")
    }

    private fun bindCard(): String {
        tap("绑定银行卡")
        tap("招商银行")
        type("请输入银行卡号", "6222 0000 1111 2222")
        assertTrue(tap("确认绑定").contains("[toast] 绑定成功"))
        return host.run("wait 1600")
    }

    private fun withdraw(amount: String): String {
        type("请输入提现金额", amount)
        return tap("提现申请")
    }

    @Test
    fun j21_withdraw() {
        openWithdraw()
        bindCard()
        // 60 exceeds the 50.00 balance.
        assertTrue(withdraw("60").contains("[toast] 不得大于余额"))
        // The amount field is found by the 60 it holds.
        type("60", "20")
        assertTrue(tap("提现申请").contains("[toast] 提现申请成功"))
        assertEquals("pages/common/withdrawHistory/withdrawHistory", host.currentRoute)
        // 50.00 less the 20 withdrawn leaves 30.
        assertTrue(host.run("back").contains("可提现 30"))
    }

    @Test
    fun j22_bindBankCard() {
        openWithdraw()
        tap("绑定银行卡")
        assertTrue(tap("确认绑定").contains("[toast] 请选择开户银行"))
        tap("招商银行")
        assertTrue(tap("确认绑定").contains("[toast] 请输入银行卡号"))
        type("请输入银行卡号", "6222 0000 1111 2222")
        assertTrue(tap("确认绑定").contains("[toast] 绑定成功"))
        val s = host.run("wait 1600")
        assertEquals("pages/common/withdraw/withdraw", host.currentRoute)
        // Backend stores the number with its spaces removed.
        assertTrue(s.contains("6222000011112222") && s.contains("/static/bank/circle_2.png"))
    }

    @Test
    fun j23_bindAlipay() {
        openWithdraw()
        tap("绑定支付宝")
        assertTrue(tap("确认绑定").contains("[toast] 请输入支付宝账号"))
        type("请输入支付宝账号", "13812345678")
        assertTrue(tap("确认绑定").contains("[toast] 请输入真实姓名"))
        type("请输入真实姓名", "张三丰")
        assertTrue(tap("确认绑定").contains("[toast] 绑定成功"))
        // A three-character name keeps its first and last characters, and the 11-digit account is
        // masked like a mobile.
        assertTrue(host.run("wait 1600").contains("张*丰　138****5678"))
        assertTrue(tap("修改绑定支付宝").contains("value=\"张三丰\""))
    }

    @Test
    fun j24_withdrawHistory() {
        openWithdraw()
        bindCard()
        repeat(11) {
            assertTrue(withdraw("1").contains("[toast] 提现申请成功"))
            host.run("back")
        }
        var s = tap("提现记录")
        // Eleven applications give a first page of 10; bottom loads the 11th, and a refresh
        // returns to 10.
        assertEquals(10, Regex("正在审批").findAll(s).count())
        assertTrue(s.contains("收款银行卡") && s.contains("招商银行 6222000011112222"))
        s = host.run("bottom")
        assertEquals(11, Regex("正在审批").findAll(s).count())
        val list = host.find("正在审批")
        assertEquals(10, Regex("正在审批").findAll(host.run("fire $list refresherrefresh")).count())
    }
}
