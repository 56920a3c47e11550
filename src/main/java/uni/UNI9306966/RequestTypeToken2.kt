/*
 * An empty TypeToken subclass whose instances carry the type argument Any.
 */
package uni.UNI9306966

import io.dcloud.uts.gson.reflect.TypeToken

class RequestTypeToken2: TypeToken<Any> {
    constructor() : super() {}
}
