// Stand-in for the app runtime: pages, the app, route table and app config, the page and app
// lifecycle hooks, and the page stack that the router functions and the console host drive.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.Interceptor
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createInstance
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.newInstances
import io.dcloud.uniapp.vue.renderInstance
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class Page(__ins: ComponentInternalInstance, __renderer: String?) : VueComponent(__ins)

open class BaseApp(__ins: ComponentInternalInstance) : VueComponent(__ins)

/** The running app object that main mounts with and getUniApp returns. */
open class UniApp

/** The query of the url a page was opened with, values as written in the url. */
typealias OnLoadOptions = UTSJSONObject

class UniPageMeta(val isQuit: Boolean = false)

class UniPageRoute(val path: String, val component: CreateVueComponent, val meta: UniPageMeta = UniPageMeta(), val style: Map<String, Any?> = Map())

class UniConfig {
    var entryPagePath: String = ""
    var globalStyle: Map<String, Any?> = Map()
    var getTabBarConfig: () -> Map<String, Any>? = { null }
    var tabBar: Map<String, Any>? = null
    var conditionUrl: String = ""
    var uniIdRouter: Map<String, Any?> = Map()
    var ready: Boolean = false
    var getAppStyles: (() -> Any?)? = null
}

val __uniRoutes: UTSArray<UniPageRoute> = UTSArray()

var __uniConfig: UniConfig = UniConfig()

fun getCurrentPages(): UTSArray<Page> = UTSArray(UniRuntime.pages.map { it.proxy as Page })

fun getUniApp(): UniApp? = UniRuntime.uniApp

private fun register(name: String, hook: Any) {
    getCurrentInstance()?.addHook(name, hook)
}

fun onLoad(hook: (OnLoadOptions) -> Unit) = register("onLoad", hook)
fun onShow(hook: () -> Unit) = register("onShow", hook)
fun onPageShow(hook: () -> Unit) = register("onPageShow", hook)
fun onReady(hook: () -> Unit) = register("onReady", hook)
fun onReachBottom(hook: () -> Unit) = register("onReachBottom", hook)
fun onLaunch(hook: (OnLaunchOptions) -> Unit) = register("onLaunch", hook)
fun onAppShow(hook: (OnShowOptions) -> Unit) = register("onAppShow", hook)
fun onAppHide(hook: () -> Unit) = register("onAppHide", hook)
fun onExit(hook: () -> Unit) = register("onExit", hook)
fun onLastPageBackPress(hook: () -> Unit) = register("onLastPageBackPress", hook)

/** The live app: its instance, the page stack, kept tab pages, dialog pages, interceptors and bus. */
object UniRuntime {
    var appInstance: ComponentInternalInstance? = null
    var uniApp: UniApp? = null
    val pages = ArrayList<ComponentInternalInstance>()
    private val tabPages = LinkedHashMap<String, ComponentInternalInstance>()
    /** Open dialog pages, each with the page it was opened over. */
    val dialogs = ArrayList<Pair<ComponentInternalInstance, ComponentInternalInstance>>()
    val interceptors = HashMap<String, MutableList<Interceptor<*>>>()
    /** Bus listeners: event name to (callback, once). */
    val bus = HashMap<String, MutableList<Pair<Function<*>, Boolean>>>()
    var exited = false

    fun reset() {
        appInstance = null
        uniApp = null
        pages.clear()
        tabPages.clear()
        dialogs.clear()
        interceptors.clear()
        bus.clear()
        exited = false
        __uniRoutes.clear()
        __uniConfig = UniConfig()
        newInstances.clear()
    }

    val top: ComponentInternalInstance? get() = pages.lastOrNull()

    fun dialogOver(page: ComponentInternalInstance?): ComponentInternalInstance? = dialogs.lastOrNull { it.first === page }?.second

    /** Calls the interceptors of an api; false when one of them cancels the call. */
    @Suppress("UNCHECKED_CAST")
    fun intercept(api: String, options: Any): Boolean {
        for (i in interceptors[api]?.toList() ?: emptyList()) {
            if (!(i.invoke as (Any) -> Boolean)(options)) return false
        }
        return true
    }

    fun path(url: String): String = url.substringBefore("?").removePrefix("/")

    fun isTab(path: String): Boolean {
        val list = __uniConfig.tabBar?.get("list") as? List<*> ?: return false
        return list.any { (it as? kotlin.collections.Map<*, *>)?.get("pagePath") == path }
    }

    /** Creates the page of url (query values as written), runs onLoad, shows and mounts it; throws a UniError if no route has that path. */
    fun createPage(url: String, api: String): ComponentInternalInstance {
        val path = path(url)
        val route = __uniRoutes.firstOrNull { it.path == path } ?: throw UniError("$api:fail page `$url` is not found")
        val query = UTSJSONObject()
        val q = url.substringAfter("?", "")
        if (q.isNotEmpty()) for (part in q.split("&")) if (part.isNotEmpty()) query[part.substringBefore("=")] = part.substringAfter("=", "")
        val ins = createInstance(route.component, null, null)
        ins.route = path
        ins.callHook("onLoad", query)
        return ins
    }

    /** onShow and onPageShow; on the first show also the first render, onMounted and onReady. */
    fun show(ins: ComponentInternalInstance) {
        ins.callHook("onShow")
        ins.callHook("onPageShow")
        if (!ins.mounted) {
            renderInstance(ins)
            fireMounted()
            ins.callHook("onReady")
        }
    }

    /** onMounted of the instances created since the last call, children before their parents. */
    fun fireMounted() {
        val created = newInstances.toList().asReversed()
        newInstances.clear()
        for (c in created) if (!c.mounted && !c.unmounted) {
            c.mounted = true
            c.callHook("onMounted")
        }
    }

    private fun remove(ins: ComponentInternalInstance) {
        for (d in dialogs.filter { it.first === ins }) {
            dialogs.remove(d)
            d.second.unmount()
        }
        ins.unmount()
    }

    fun openEntry(url: String) = push(createPage(url, "reLaunch"), path(url))

    private fun push(ins: ComponentInternalInstance, path: String) {
        if (isTab(path)) tabPages[path] = ins
        pages.add(ins)
        show(ins)
    }

    fun navigateTo(url: String) {
        if (isTab(path(url))) throw UniError("navigateTo:fail can not navigateTo a tabbar page")
        push(createPage(url, "navigateTo"), path(url))
    }

    fun redirectTo(url: String) {
        val ins = createPage(url, "redirectTo")
        top?.let {
            pages.remove(it)
            tabPages.values.remove(it)
            remove(it)
        }
        push(ins, path(url))
    }

    fun reLaunch(url: String) {
        val ins = createPage(url, "reLaunch")
        for (p in (pages.asReversed() + tabPages.values).distinct()) remove(p)
        pages.clear()
        tabPages.clear()
        push(ins, path(url))
    }

    fun switchTab(url: String) {
        val path = path(url)
        if (!isTab(path)) throw UniError("switchTab:fail can not switch to no-tabBar page")
        val kept = tabPages[path]
        val ins = kept ?: createPage(url, "switchTab")
        for (p in pages.asReversed()) if (!tabPages.containsValue(p)) remove(p)
        pages.clear()
        push(ins, path)
    }

    fun navigateBack(delta: Int) {
        val n = minOf(delta, pages.size - 1)
        if (n <= 0) throw UniError("navigateBack:fail cannot navigate back at first page.")
        repeat(n) { remove(pages.removeAt(pages.size - 1)) }
        show(pages.last())
    }

    fun openDialog(url: String, options: Any?) {
        val parent = top ?: throw UniError("openDialogPage:fail no page to open over")
        val ins = createPage(url, "openDialogPage")
        ins.dialogOptions = options
        dialogs.add(parent to ins)
        show(ins)
    }

    fun closeDialog(dialog: ComponentInternalInstance?) {
        val d = dialogs.lastOrNull { dialog == null || it.second === dialog } ?: throw UniError("closeDialogPage:fail no dialog page")
        dialogs.remove(d)
        d.second.unmount()
    }
}
