// Stand-in for the app runtime: the render helpers. A render builds a plain tree of VNode that the
// console host prints; child components keep their instance across renders by position.
package io.dcloud.uniapp.vue

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

/** A rendered node: tag "#text", "#comment", "Fragment" and "#component" are not elements. */
class VNode(val tag: String, val props: kotlin.collections.Map<String, Any?>?, val children: List<VNode>, val text: String? = null)

const val Fragment = "Fragment"

private fun flatten(children: Any?): List<VNode> {
    val out = ArrayList<VNode>()
    fun add(c: Any?) {
        when (c) {
            null -> {}
            is VNode -> out.add(c)
            is Iterable<*> -> c.forEach { add(it) }
            else -> out.add(VNode("#text", null, emptyList(), c.toString()))
        }
    }
    if (children is Iterable<*>) children.forEach { add(it) } else if (children != null) add(children)
    return out
}

/** An element; children are a list of nodes or a text. */
fun _cE(tag: String, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number? = null, dynamicProps: UTSArray<String>? = null): VNode {
    if (children is String) return VNode(tag, props, emptyList(), children)
    return VNode(tag, props, flatten(children))
}

fun _cC(text: String, asBlock: Boolean = false): VNode = VNode("#comment", null, emptyList(), text)

// The instance whose render function is running, so _cV can find and keep its children.
internal var renderingInstance: ComponentInternalInstance? = null
// Instances created during a render; the caller fires their onMounted once the render is done.
internal val newInstances = ArrayList<ComponentInternalInstance>()

/** Runs the instance's render function and returns its tree; children not rendered again are unmounted. */
internal fun renderInstance(ins: ComponentInternalInstance): VNode? {
    val prev = renderingInstance
    renderingInstance = ins
    ins.childCursor = 0
    try {
        return flatten(ins.render?.invoke()).firstOrNull()
    } finally {
        while (ins.children.size > ins.childCursor) ins.children.removeAt(ins.children.size - 1).unmount()
        renderingInstance = prev
    }
}

/** Creates an instance of a page or component class and runs its setup. */
@Suppress("UNCHECKED_CAST")
internal fun createInstance(component: CreateVueComponent, parent: ComponentInternalInstance?, props: kotlin.collections.Map<String, Any?>?): ComponentInternalInstance {
    val ins = ComponentInternalInstance(component, parent)
    val options = component.options()
    applyProps(ins, options, props)
    val proxy = component.factory(ins, "")
    val prev = activeInstance
    activeInstance = ins
    try {
        ins.proxy = proxy
        val setup = options.setup
        ins.render = if (setup != null) setup(proxy) as (() -> Any?)? else ({ proxy.`$render`() })
    } finally {
        activeInstance = prev
    }
    newInstances.add(ins)
    return ins
}

// Declared props take the passed value or else their default.
private fun applyProps(ins: ComponentInternalInstance, options: VueComponentOptions, props: kotlin.collections.Map<String, Any?>?) {
    val declared = options.props
    for ((k, spec) in declared) {
        val key = k as String
        ins.props[key] = if (props != null && props.containsKey(key)) props[key] else (spec as? kotlin.collections.Map<*, *>)?.get("default")
    }
}

/** A child component (or a plain element when given a tag name), rendered inline. */
fun _cV(component: Any?, props: kotlin.collections.Map<String, Any?>? = null, slots: kotlin.collections.Map<String, Any?>? = null, patchFlag: Number? = null, dynamicProps: UTSArray<String>? = null): VNode {
    if (component !is CreateVueComponent) return _cE(component.toString(), props)
    val parent = renderingInstance
    var child = parent?.children?.getOrNull(parent.childCursor)
    if (child == null || child.component !== component) {
        child?.unmount()
        child = createInstance(component, parent, props)
        if (parent != null) {
            if (parent.childCursor < parent.children.size) parent.children[parent.childCursor] = child else parent.children.add(child)
        }
    } else {
        applyProps(child, component.options(), props)
    }
    if (parent != null) parent.childCursor++
    child.slots.clear()
    if (slots != null) child.slots.putAll(slots)
    return VNode("#component", null, listOfNotNull(renderInstance(child)))
}

fun resolveComponent(name: String): Any = name

fun resolveEasyComponent(name: String, component: CreateVueComponent): CreateVueComponent = component

fun renderSlot(slots: kotlin.collections.Map<String, Any?>, name: String, props: Any? = null, fallback: (() -> Any?)? = null): VNode {
    val slot = slots[name] as? Function0<*>
    return VNode(Fragment, null, flatten(slot?.invoke() ?: fallback?.invoke()))
}

fun <T> withSlotCtx(fn: () -> T): () -> T = fn

/** The handler, called with or without the event; "stop" needs nothing since taps do not bubble here. */
fun withModifiers(fn: Function<*>, modifiers: UTSArray<String>): (Any?) -> Unit = { e ->
    @Suppress("UNCHECKED_CAST")
    when (fn) {
        is Function0<*> -> fn()
        is Function1<*, *> -> (fn as (Any?) -> Any?)(e)
    }
}

/** Props as declared: nothing to normalise. */
fun _nP(props: Map<String, Map<String, Any?>>): Map<String, Map<String, Any?>> = props

/** A style block per class: the declarations under the "" state. */
fun <V> _pS(style: Map<String, V>): Map<String, Map<String, V>> {
    val m = Map<String, Map<String, V>>()
    m[""] = style
    return m
}

/** The style sheets merged into one. */
@Suppress("UNCHECKED_CAST")
fun <T> _nCS(sheets: UTSArray<T>, vararg rest: Any?): T {
    if (sheets.size == 1) return sheets[0]
    val m = Map<Any?, Any?>()
    for (s in sheets) (s as? kotlin.collections.Map<*, *>)?.let { m.putAll(it) }
    return m as T
}

object RenderHelpers {
    fun <T> renderList(source: UTSArray<T>, renderItem: (T, Number, Number, Any?) -> Any): UTSArray<Any> {
        val out = UTSArray<Any>()
        source.forEachIndexed { i, item -> out.add(renderItem(item, i, i, null)) }
        return out
    }

    fun renderList(source: Number, renderItem: (Number, Number, Number, Any?) -> Any): UTSArray<Any> {
        val out = UTSArray<Any>()
        for (i in 0 until source.toInt()) out.add(renderItem(i + 1, i, i, null))
        return out
    }
}
