// A stand-in for the app's business server: a small working replacement on 127.0.0.1 (JDK
// HttpServer), with its state in memory, seeded from seed.json beside this file. Paths are served
// under /prod-api, replies are {"code":200,"msg":...,"data":...}, lists {"code":200,"rows":[...],
// "total":N}, refusals {"code":500 or 401,"msg":reason}. SMS codes are printed as "[sms] <mobile>
// <code>" (the replacement's SMS gateway).
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlin.random.Random

class Backend(port: Int = 0) {
    private class Refusal(val code: Int, msg: String) : Exception(msg)

    private class User(val id: Int, var mobile: String, seed: JsonObject) {
        val profile = JsonObject()
        var balance = BigDecimal(seed["balance"].asString)
        var pushClientId = ""
        val records = seed["records"].asJsonArray.mapIndexed { i, r -> r.deepCopy().asJsonObject.also { it.addProperty("id", i + 1) } }
        val cards = ArrayList<JsonObject>()
        val withdrawals = ArrayList<JsonObject>()   // newest first
        var alipay: JsonObject? = null
        var quota: JsonObject? = null
        init { profile.addProperty("nickName", "用户" + mobile.takeLast(4)) }
    }

    private val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val codes = HashMap<String, String>()   // code waiting to be used, per mobile
    private val sent = HashMap<String, String>()    // last code sent, per mobile
    private val users = HashMap<String, User>()     // by mobile
    private val tokens = HashMap<String, User>()
    private val partners = ArrayList<JsonObject>()
    private var nextId = 1
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port
    private val host get() = "http://127.0.0.1:$port/"

    init {
        server.createContext("/prod-api/") { ex -> handle(ex) }
        server.start()
    }

    fun stop() { server.stop(0) }

    @Synchronized fun smsCode(mobile: String): String? = sent[mobile]

    private fun handle(ex: HttpExchange) {
        val reply = synchronized(this) {
            try {
                route(ex.requestMethod, ex.requestURI.path.removePrefix("/prod-api"), params(ex), ex.requestHeaders.getFirst("AuthorizationAppToken") ?: "")
            } catch (e: Exception) {
                JsonObject().apply { addProperty("code", (e as? Refusal)?.code ?: 500); addProperty("msg", (e as? Refusal)?.message ?: "请求有误") }
            }
        }
        val bytes = gson.toJson(reply).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    // GET data comes in the query string, POST/PUT data as a JSON body; both end up in one object.
    private fun params(ex: HttpExchange): JsonObject {
        val p = JsonObject()
        ex.requestURI.rawQuery?.split("&")?.filter { it.isNotEmpty() }?.forEach {
            val kv = it.split("=", limit = 2)
            p.addProperty(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8"))
        }
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        if (body.isNotBlank()) JsonParser.parseString(body).asJsonObject.entrySet().forEach { p.add(it.key, it.value) }
        return p
    }

    private fun route(method: String, path: String, p: JsonObject, auth: String): JsonObject {
        if (method == "GET" && path.startsWith("/message/")) return sendCode(path.removePrefix("/message/"))
        if (method == "POST" && path == "/applet/user/appBindMobile") return login(p)
        val u = tokens[auth.removePrefix("Bearer").trim()] ?: throw Refusal(401, "登录已失效，请重新登录")
        return when ("$method $path") {
            "GET /mine/info" -> ok(u.profile.deepCopy().apply {
                addProperty("mobile", u.mobile)
                addProperty("balance", money(u.balance))
                addProperty("isBind", (u.cards.isNotEmpty() || u.alipay != null).toString())
            })
            "PUT /mine/info" -> {
                p.entrySet().filter { it.key !in setOf("mobile", "balance", "isBind") }.forEach { u.profile.add(it.key, it.value) }
                ok(msg = "保存成功")
            }
            "PUT /mine/info/mobile" -> {
                val m = p.s("mobile")
                checkCode(m, p.s("code"))
                if (users[m] != null && users[m] !== u) throw Refusal(500, "该手机号已被使用")
                users.remove(u.mobile)
                u.mobile = m
                users[m] = u
                ok(msg = "手机号已更换")
            }
            "PUT /mine/info/pushClientId" -> { u.pushClientId = p.s("pushClientId"); ok(msg = "更新成功") }
            "GET /mine/info/share" -> ok("${host}share?inviter=${u.id}")
            "POST /mine/info/cancelAccount" -> {
                users.remove(u.mobile)
                tokens.values.removeIf { it === u }
                ok(msg = "注销成功")
            }
            "GET /mine/info/records" -> page(u.records.filter { it.s("productType") == p.s("productType") }, p)
            "GET /mine/info/recordDetail" -> record(u, p).let { ok("${host}record?productType=${it.s("productType")}&id=${it.s("id")}") }
            "POST /mine/info/brokerageWithdraw" -> claim(u, p)
            "GET /mine/info/productAmount" -> ok(seed["productAmounts"].asJsonObject[p.s("productType")] ?: throw Refusal(500, "产品类型有误"))
            "GET /system/reject_channel/getOrInsertBySysUserId" -> ok(JsonObject().apply { add("info", quota(u)) })
            "GET /system/personal_screening/applyQrUrlZbj" -> applyLink(u, "pis", p.n("free"), p.s("nineTotal"))
            "GET /system/case/createApplyUrl" -> applyLink(u, "case", p.n("free"), p.s("price"))
            "GET /system/reject/createQrCode" -> applyLink(u, "reject", p.n("free"), p.s("price"))
            "GET /system/product_match/applyQrUrlByPersonal" -> applyLink(u, "productMatch", p.n("free"), p.s("prePrice"))
            "POST /system/company_report/getQrCodeUrl" -> applyLink(u, "reportCompany", 0, p.s("price"))
            "GET /system/judicial_removal/shareUrl" -> applyLink(u, "jr", p.n("free"), p.s("prePrice"))
            "GET /system/user/bank" -> ok(JsonObject().apply { add("balance", JsonPrimitive(u.balance)); add("info", gson.toJsonTree(u.cards)) })
            "POST /system/user/bank" -> bindCard(u, p)
            "GET /system/bank/cate/info" -> ok(seed["banks"])
            "GET /mine/info/alipayBind" -> u.alipay?.let { ok(it) } ?: ok(msg = "未绑定支付宝")
            "POST /mine/info/alipayBind" -> {
                if (p.s("aliAccount").isBlank() || p.s("aliName").isBlank()) throw Refusal(500, "请填写支付宝账号和真实姓名")
                u.alipay = JsonObject().apply { addProperty("aliAccount", p.s("aliAccount").trim()); addProperty("aliName", p.s("aliName").trim()) }
                ok(u.alipay, "绑定成功")
            }
            "POST /system/withdrawal/add" -> {
                val amount = p.s("applyAmount").toBigDecimalOrNull()
                if (amount == null || amount.signum() <= 0) throw Refusal(500, "金额有误")
                if (amount > u.balance) throw Refusal(500, "余额不足")
                withdrawal(u, amount, p.s("type"), p.s("bankId"))
                u.balance -= amount
                ok(msg = "提现申请成功")
            }
            "GET /system/withdrawal" -> page(u.withdrawals, p)
            "POST /sys/partner" -> {
                if (p.s("name").isBlank() || p.s("mobile").isBlank()) throw Refusal(500, "请填写姓名和手机号")
                partners.add(p.apply { addProperty("userId", u.id) })
                ok(msg = "提交成功")
            }
            else -> throw Refusal(404, "接口不存在")
        }
    }

    private fun sendCode(mobile: String): JsonObject {
        if (!Regex("1\\d{10}").matches(mobile)) throw Refusal(500, "手机号格式不正确")
        val code = "%06d".format(Random.nextInt(1000000))
        codes[mobile] = code
        sent[mobile] = code
        println("[sms] $mobile $code")
        return ok(msg = "验证码已发送")
    }

    private fun checkCode(mobile: String, code: String) {
        if (code.isEmpty() || codes[mobile] != code) throw Refusal(500, "验证码错误")
        codes.remove(mobile)
    }

    private fun login(p: JsonObject): JsonObject {
        val mobile = p.s("phoneNumber")
        checkCode(mobile, p.s("code"))
        val u = users.getOrPut(mobile) { User(nextId++, mobile, seed) }
        if (p.s("pushClientId").isNotEmpty()) u.pushClientId = p.s("pushClientId")
        val token = UUID.randomUUID().toString()
        tokens[token] = u
        return ok(JsonObject().apply { addProperty("token", token) }, "登录成功")
    }

    private fun record(u: User, p: JsonObject) =
        u.records.find { it.n("id") == p.n("id") && it.s("productType") == p.s("productType") } ?: throw Refusal(500, "记录不存在")

    // way "1" moves the brokerage to the balance, way "3" turns it into an Alipay withdrawal.
    private fun claim(u: User, p: JsonObject): JsonObject {
        val r = record(u, p)
        val amount = BigDecimal(r.s("brokerage"))
        if (r.s("brokerageStatus") != "0" || amount.signum() <= 0) throw Refusal(500, "该佣金已领取")
        val msg = when (p.s("way")) {
            "1" -> { u.balance += amount; "已领取¥${money(amount)}到余额" }
            "3" -> { withdrawal(u, amount, "aliPay", ""); "支付宝提现¥${money(amount)}已申请" }
            else -> throw Refusal(500, "领取方式有误")
        }
        r.addProperty("brokerageStatus", "1")
        return ok(msg = msg)
    }

    // Adds a history row (status "0") for a bound card or the bound Alipay; the caller moves the money.
    private fun withdrawal(u: User, amount: BigDecimal, type: String, bankId: String) {
        val to = JsonObject()
        when (type) {
            "bank" -> {
                val card = u.cards.find { it.n("id") == bankId.toDoubleOrNull()?.toInt() } ?: throw Refusal(500, "请先绑定银行卡")
                to.addProperty("bankName", card.s("title"))
                to.addProperty("bnumber", card.s("bnumber"))
            }
            "aliPay" -> (u.alipay ?: throw Refusal(500, "请先绑定支付宝")).entrySet().forEach { to.add(it.key, it.value) }
            else -> throw Refusal(500, "提现方式有误")
        }
        val row = JsonObject()
        row.addProperty("id", nextId++)
        row.addProperty("applyAmount", money(amount))
        row.addProperty("status", "0")
        row.addProperty("type", type)
        to.entrySet().forEach { row.add(it.key, it.value) }
        row.addProperty("createTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        u.withdrawals.add(0, row)
    }

    // Made on first read from the seed's defaults.
    private fun quota(u: User) = u.quota ?: seed["quota"].deepCopy().asJsonObject.also { u.quota = it }

    // free = 1 asks for a free link: pis, reject and productMatch spend one of their quota for it.
    private fun applyLink(u: User, product: String, free: Int, price: String): JsonObject {
        val key = mapOf("pis" to "pisQuota", "reject" to "rejectQuota", "productMatch" to "pmQuota")[product]
        if (free == 1 && key != null) {
            val q = quota(u)
            if (q.n(key) <= 0) throw Refusal(500, "无可用免费次数")
            q.addProperty(key, q.n(key) - 1)
        }
        val amount = if (free == 1) "0" else price.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }?.let { money(it) } ?: throw Refusal(500, "价格有误")
        return ok("${host}apply?product=$product&agent=${u.id}&price=$amount")
    }

    // POST /system/user/bank {title (a bank of /system/bank/cate/info), bnumber}
    private fun bindCard(u: User, p: JsonObject): JsonObject {
        val bank = seed["banks"].asJsonArray.map { it.asJsonObject }.find { it.s("title") == p.s("title") }
            ?: throw Refusal(500, "请选择开户银行")
        val no = p.s("bnumber").replace(" ", "")
        if (!Regex("\\d{12,19}").matches(no)) throw Refusal(500, "银行卡号有误")
        if (u.cards.any { it.s("bnumber") == no }) throw Refusal(500, "该银行卡已绑定")
        val card = JsonObject()
        card.addProperty("id", nextId++)
        card.addProperty("bnumber", no)
        card.addProperty("title", bank.s("title"))
        card.addProperty("backgroundColor", bank.s("backgroundColor"))
        u.cards.add(card)
        return ok(card, "绑定成功")
    }

    private fun page(list: List<JsonObject>, p: JsonObject): JsonObject {
        val size = p.n("pageSize").takeIf { it > 0 } ?: 10
        val from = (p.n("pageNum").coerceAtLeast(1) - 1) * size
        return JsonObject().apply {
            addProperty("code", 200)
            addProperty("msg", "查询成功")
            add("rows", gson.toJsonTree(list.drop(from).take(size)))
            addProperty("total", list.size)
        }
    }

    private fun ok(data: Any? = null, msg: String = "操作成功") = JsonObject().apply {
        addProperty("code", 200)
        addProperty("msg", msg)
        if (data != null) add("data", data as? JsonElement ?: gson.toJsonTree(data))
    }

    private fun money(b: BigDecimal) = b.setScale(2, RoundingMode.HALF_UP).toPlainString()
    private fun JsonObject.s(k: String): String = get(k)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    private fun JsonObject.n(k: String): Int = s(k).toDoubleOrNull()?.toInt() ?: 0
}
