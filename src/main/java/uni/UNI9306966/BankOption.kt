/*
 * Holds an option's id, title and icon; __v_create wraps this instance in a
 * BankOptionReactiveObject that carries the given flags.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class BankOption(@JsonNotNull open var id: Number, @JsonNotNull open var title: String, @JsonNotNull open var icon: String): UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return BankOptionReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
