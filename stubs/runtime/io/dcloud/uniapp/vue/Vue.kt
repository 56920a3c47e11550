// Stand-in for the app runtime: components, instances, refs and the Vue lifecycle hooks the app
// registers during setup. A ref is a plain holder; the host renders the page again after each task.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.framework.UniApp
import io.dcloud.uniapp.framework.UniRuntime
import io.dcloud.uts.EventLoop
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

/** One live component: its props, slots, hooks, render function and the child instances it renders. */
open class ComponentInternalInstance(val component: Any?, val parent: ComponentInternalInstance?) {
    var proxy: VueComponent? = null
    val renderCache: UTSArray<Any?> = UTSArray()
    val props: Map<String, Any?> = Map()
    val slots: Map<String, Any?> = Map()
    internal var render: (() -> Any?)? = null
    internal val hooks = LinkedHashMap<String, MutableList<Any>>()
    internal val children = ArrayList<ComponentInternalInstance>()
    internal var childCursor = 0
    internal var mounted = false
    internal var unmounted = false
    // Set for pages: route path and the query it was opened with.
    internal var route: String = ""
    internal var dialogOptions: Any? = null

    internal fun addHook(name: String, hook: Any) {
        hooks.getOrPut(name) { ArrayList() }.add(hook)
    }

    /** Calls the hooks registered under name, passing arg to those that take one. */
    @Suppress("UNCHECKED_CAST")
    internal fun callHook(name: String, arg: Any? = null) {
        for (h in hooks[name]?.toList() ?: emptyList()) {
            when (h) {
                is Function0<*> -> h()
                is Function1<*, *> -> (h as (Any?) -> Any?)(arg)
            }
        }
    }

    /** onUnmounted for this instance and every child it rendered, children first. */
    internal fun unmount() {
        if (unmounted) return
        unmounted = true
        for (c in children) c.unmount()
        callHook("onUnmounted")
    }
}

open class VueComponent(__ins: ComponentInternalInstance) {
    val `$`: ComponentInternalInstance = __ins
    val `$props`: Map<String, Any?> = __ins.props
    val `$slots`: Map<String, Any?> = __ins.slots

    /** The render of a page written without setup. */
    open fun `$render`(): Any? = null
}

open class VueComponentOptions(
    val type: String = "",
    val name: String = "",
    val inheritAttrs: Boolean = true,
    val inject: kotlin.collections.Map<String, Any?> = Map<String, Any?>(),
    val props: kotlin.collections.Map<String, Any?> = Map<String, Any?>(),
    val propsNeedCastKeys: UTSArray<String> = UTSArray(),
    val emits: kotlin.collections.Map<String, Any?> = Map<String, Any?>(),
    val components: kotlin.collections.Map<String, Any?> = Map<String, Any?>(),
    val styles: kotlin.collections.Map<String, Any?> = Map<String, Any?>(),
    val setup: ((VueComponent) -> Any?)? = null
)

/** A registered page or component class: its options and how to construct it. */
open class CreateVueComponent(
    val clazz: Class<*>,
    val options: () -> VueComponentOptions,
    val factory: (ComponentInternalInstance, String) -> VueComponent
)

/** The registered app class; its constructor runs its own setup. */
open class CreateVueAppComponent(
    val clazz: Class<*>,
    val options: () -> VueComponentOptions,
    val factory: (ComponentInternalInstance) -> VueComponent
)

open class VueApp(val appComponent: CreateVueAppComponent) {
    /** Creates the app instance (running its setup, which registers the app hooks) and keeps it as the running app. */
    fun mount(app: UniNativeApp, uniApp: UniApp? = null): VueApp {
        val ins = ComponentInternalInstance(appComponent, null)
        val prev = activeInstance
        activeInstance = ins
        try {
            ins.proxy = appComponent.factory(ins)
        } finally {
            activeInstance = prev
        }
        UniRuntime.appInstance = ins
        UniRuntime.uniApp = uniApp
        return this
    }
}

fun createSSRApp(component: CreateVueAppComponent): VueApp = VueApp(component)

/** Style isolation needs no work in a printed tree. */
fun enableStyleIsolation() {}

internal var activeInstance: ComponentInternalInstance? = null

fun getCurrentInstance(): ComponentInternalInstance? = activeInstance

fun setCurrentInstance(instance: ComponentInternalInstance?) {
    activeInstance = instance
}

open class Ref<T>(open var value: T)

fun <T> ref(value: T): Ref<T> = Ref(value)

/** Read again on every access. */
class ComputedRef<T>(private val getter: () -> T) {
    val value: T
        get() = getter()
}

fun <T> computed(getter: () -> T): ComputedRef<T> = ComputedRef(getter)

fun <T> unref(value: Ref<T>): T = value.value
fun <T> unref(value: T): T = value

fun onMounted(hook: () -> Unit) {
    activeInstance?.addHook("onMounted", hook)
}

fun onUnmounted(hook: () -> Unit) {
    activeInstance?.addHook("onUnmounted", hook)
}

/** Runs fn after the current task, like the next render tick. */
fun nextTick(fn: (() -> Unit)? = null): UTSPromise<Unit> = UTSPromise { resolve, _ ->
    EventLoop.post {
        fn?.invoke()
        resolve(Unit)
    }
}

/** Base of the app's data classes that Vue may wrap in a reactive proxy. */
abstract class UTSReactiveObject {
    abstract fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject
}

interface IUTSReactive<T> {
    var __v_raw: T
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_skip: Boolean
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>
    fun __v_canSet(key: String): Boolean = !__v_isReadonly
}

/** Reactive read: the value as is (no deep proxies). */
fun <T> _tRG(raw: Any?, key: String, value: T, isReadonly: Boolean, isShallow: Boolean): T = value

/** Reactive write: nothing to track, the host renders after every task. */
fun _tRS(raw: Any?, key: String, oldValue: Any?, value: Any?) {}
