// Stand-in for the app runtime: the console host. It launches the app, prints the top page (and a
// dialog page over it) as an indented tree whose nodes with a handler carry a number, and takes
// the user's commands: tap N | input N TEXT | fire N EVENT [VALUE] | back | bottom | ok | cancel |
// wait MS. All app code runs on the thread that calls start/run.
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.extapi.DeviceState
import io.dcloud.uniapp.extapi.answerModal
import io.dcloud.uniapp.extapi.closeDialogPage
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.UniRuntime
import io.dcloud.uniapp.framework.__uniConfig
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.renderInstance
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.EventLoop

private val output = ArrayList<String>()

/** A line of the host's output ([toast] ..., [album] ...), returned with the next screen. */
fun hostPrint(line: String) {
    // Lines are only collected here and are printed by settle once the event loop is idle. A toast
    // therefore appears with the next screen, not at the moment the app shows it.
    synchronized(output) { output.add(line) }
}

/** The console command: the backend replacement, baseURL, then commands from standard input. */
fun main(args: Array<String>) = startConsole(args)

class ConsoleHost(private val print: (String) -> Unit = ::println, private val appMain: (UniNativeApp) -> Unit = startApp) {
    // A numbered node of the last screen: the node, the page it is on and its place in that page.
    private class Numbered(val node: VNode, val page: ComponentInternalInstance, val path: String)

    private var numbered = ArrayList<Numbered>()
    // What the user typed into inputs that show no bound value, by page and place.
    private val typed = HashMap<Pair<ComponentInternalInstance, String>, String>()

    init {
        DeviceState.reset()
    }

    val exited: Boolean get() = UniRuntime.exited

    val currentRoute: String get() = UniRuntime.top?.route ?: ""

    fun start(): String {
        EventLoop.reset()
        UniRuntime.reset()
        DeviceState.privacyListeners.clear()
        DeviceState.modal = null
        typed.clear()
        appMain(UniNativeApp())
        val entry = UniRuntime.path(__uniConfig.entryPagePath)
        act {
            UniRuntime.appInstance?.callHook("onLaunch", OnLaunchOptions(path = entry))
            UniRuntime.appInstance?.callHook("onAppShow", OnShowOptions(path = entry))
            UniRuntime.openEntry(__uniConfig.entryPagePath)
        }
        return settle()
    }

    fun run(command: String): String {
        val parts = command.trim().split(Regex("\\s+"), limit = 3)
        val arg = parts.getOrNull(1)
        when (parts[0]) {
            "tap" -> node(arg).let { n ->
                act {
                    if (n.node.props?.get("open-type") == "agreePrivacyAuthorization") DeviceState.agreePrivacy()
                    // Only the numbered node's own onClick runs, and only if it takes zero or one
                    // parameter, because call skips any other value. The tap does not bubble to
                    // handlers on ancestor nodes, unlike taps in the runtime.
                    call(n.node.props?.get("onClick"), UniEvent("click"))
                }
            }
            "input" -> node(arg).let { n ->
                val text = parts.getOrNull(2) ?: ""
                typed[n.page to n.path] = text
                act { call(n.node.props?.get("onInput"), UniInputEvent("input", UniInputEventDetail(text))) }
            }
            "fire" -> node(arg).let { n ->
                val rest = (parts.getOrNull(2) ?: "").split(Regex("\\s+"), limit = 2)
                val name = rest[0]
                act { call(n.node.props?.get("on" + name.replaceFirstChar { it.uppercase() }), event(n, name, rest.getOrNull(1))) }
            }
            "back" -> act { back() }
            "bottom" -> act { UniRuntime.top?.callHook("onReachBottom") }
            "ok" -> if (!answerModal(true)) hostPrint("[no modal]")
            "cancel" -> if (!answerModal(false)) hostPrint("[no modal]")
            "wait" -> EventLoop.runFor(arg?.toLongOrNull() ?: 0)
            else -> hostPrint("[unknown command] $command")
        }
        return settle()
    }

    private fun node(arg: String?): Numbered {
        val i = arg?.toIntOrNull() ?: throw AssertionError("no node number given")
        return numbered.getOrNull(i - 1) ?: throw AssertionError("no node #$i on the screen:\n" + screen())
    }

    // Runs a user action; an error thrown by app code is shown and logged, as the loop does for tasks.
    private fun act(action: () -> Unit) {
        try {
            action()
        } catch (e: Throwable) {
            hostPrint("[error] $e")
            e.printStackTrace()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun call(handler: Any?, event: Any?) {
        when (handler) {
            is Function0<*> -> handler()
            is Function1<*, *> -> (handler as (Any?) -> Any?)(event)
        }
    }

    private fun event(n: Numbered, name: String, value: String?): Any = when {
        name == "change" && n.node.tag == "swiper" -> UniSwiperChangeEvent(UniSwiperChangeEventDetail(value?.toIntOrNull() ?: 0))
        name == "change" && n.node.tag == "switch" -> UniSwitchChangeEvent(UniSwitchChangeEventDetail(value == "true"))
        name == "error" -> UniImageErrorEvent(UniImageErrorEventDetail(value ?: "load image failed"))
        name == "blur" || name == "change" -> UniInputEvent(name, UniInputEventDetail(value ?: shownValue(n.node, n.page, n.path) ?: ""))
        else -> UniEvent(name)
    }

    // The back key: closes a dialog page (unless it disables that), else goes back, else tells the app.
    private fun back() {
        val dialog = UniRuntime.dialogOver(UniRuntime.top)
        // On the last page with no dialog, only onLastPageBackPress runs, so the back key never
        // quits the app in this host. The runtime instead exits by default unless the app handles
        // that hook.
        when {
            dialog != null -> if ((dialog.dialogOptions as? OpenDialogPageOptions)?.disableEscBack != true) closeDialogPage()
            UniRuntime.pages.size > 1 -> navigateBack()
            else -> UniRuntime.appInstance?.callHook("onLastPageBackPress")
        }
    }

    private fun settle(): String {
        try {
            EventLoop.runUntilIdle()
        } catch (e: Throwable) {
            hostPrint("[error] $e")
        }
        val lines = synchronized(output) { output.toList().also { output.clear() } }
        val text = (lines.map { it + "\n" } + screen()).joinToString("")
        print(text.trimEnd())
        return text
    }

    /** The top page and a dialog page over it; only the topmost layer's handlers are numbered. */
    fun screen(): String {
        numbered = ArrayList()
        val sb = StringBuilder()
        if (UniRuntime.exited) return "[exited]\n"
        val page = UniRuntime.top ?: return "[no page]\n"
        val dialog = UniRuntime.dialogOver(page)
        sb.append("[page ${page.route}]\n")
        renderInstance(page)?.let { show(sb, it, page, "0", 0, dialog == null) }
        if (UniRuntime.isTab(page.route)) {
            sb.append("[tab bar]\n")
            show(sb, tabBar(page.route), page, "tab", 0, dialog == null)
        }
        if (dialog != null) {
            sb.append("[dialog ${dialog.route}]\n")
            renderInstance(dialog)?.let { show(sb, it, dialog, "0", 0, true) }
        }
        UniRuntime.fireMounted()
        return sb.toString()
    }

    private fun tabBar(current: String): VNode {
        val list = __uniConfig.tabBar?.get("list") as? List<*> ?: emptyList<Any>()
        return VNode("tab-bar", null, list.map { item ->
            val m = item as Map<*, *>
            val path = m["pagePath"].toString()
            val onClick = { switchTab(SwitchTabOptions(url = "/$path")) }
            VNode("tab", mapOf("onClick" to onClick), emptyList(), m["text"].toString() + if (path == current) " *" else "")
        })
    }

    private fun shownValue(node: VNode, page: ComponentInternalInstance, path: String): String? {
        val p = node.props ?: return null
        if (p.containsKey("modelValue")) return _tD(p["modelValue"])
        if (p.containsKey("value")) return _tD(p["value"])
        return typed[page to path]
    }

    private fun hasHandler(node: VNode): Boolean =
        node.props?.any { it.key.length > 2 && it.key.startsWith("on") && it.key[2].isUpperCase() && it.value is Function<*> } == true

    // What a node shows besides its children.
    private fun describe(node: VNode, page: ComponentInternalInstance, path: String): String {
        val sb = StringBuilder()
        node.text?.let { sb.append(" \"").append(it).append('"') }
        val p = node.props ?: return sb.toString()
        if (node.tag == "input" || node.tag == "textarea") {
            sb.append(" value=\"").append(shownValue(node, page, path) ?: "").append('"')
            p["placeholder"]?.let { sb.append(" placeholder=\"").append(it).append('"') }
        }
        for (key in listOf("src", "checked", "current")) if (p[key] != null) sb.append(" $key=").append(_tD(p[key]).let { if (it.length > 80) it.take(60) + "...(${it.length} chars)" else it })
        if (p["disabled"] == true) sb.append(" disabled")
        return sb.toString()
    }

    private fun show(sb: StringBuilder, node: VNode, page: ComponentInternalInstance, path: String, depth: Int, numbering: Boolean) {
        when (node.tag) {
            "#comment" -> return
            "#text" -> {
                sb.append("  ".repeat(depth)).append('"').append(node.text).append("\"\n")
                return
            }
            "Fragment", "#component" -> {
                node.children.forEachIndexed { i, c -> show(sb, c, page, "$path.$i", depth, numbering) }
                return
            }
        }
        val info = describe(node, page, path)
        val handler = numbering && hasHandler(node)
        var inner = depth
        if (handler || info.isNotEmpty()) {
            sb.append("  ".repeat(depth)).append(node.tag)
            if (handler) {
                numbered.add(Numbered(node, page, path))
                sb.append(" #").append(numbered.size)
            }
            sb.append(info).append('\n')
            inner = depth + 1
        }
        node.children.forEachIndexed { i, c -> show(sb, c, page, "$path.$i", inner, numbering) }
    }

    /** The number of the innermost numbered node whose subtree shows text (exactly, else as a part). */
    fun find(text: String): Int {
        val shown = screen()
        for (exact in listOf(true, false)) {
            val hits = numbered.indices.filter { shows(numbered[it].node, numbered[it], text, exact) }
            val innermost = hits.filter { i -> hits.none { j -> j != i && inside(numbered[j].node, numbered[i].node) } }
            if (innermost.isNotEmpty()) return innermost.first() + 1
        }
        throw AssertionError("nothing with a handler shows \"$text\" on the screen:\n$shown")
    }

    private fun inside(node: VNode, root: VNode): Boolean = root.children.any { it === node || inside(node, it) }

    private fun shows(node: VNode, n: Numbered, text: String, exact: Boolean): Boolean {
        val p = node.props
        val values = listOfNotNull(node.text, p?.get("placeholder")?.toString(), p?.get("src")?.toString(),
            if (node === n.node) shownValue(node, n.page, n.path) else p?.get("modelValue")?.let { _tD(it) })
        if (values.any { if (exact) it == text || it == "$text *" else it.contains(text) }) return true
        return node.children.any { shows(it, n, text, exact) }
    }
}
