// Stand-in for the app runtime: the error that api fail callbacks receive, and the result that
// complete callbacks receive.
package io.dcloud.uniapp

import io.dcloud.uts.UTSError

/** What every api result carries: its errMsg, e.g. "navigateTo:ok". */
interface AsyncApiResult {
    val errMsg: String
}

open class UniError(errMsg: String) : UTSError(errMsg), AsyncApiResult {
    override val errMsg: String
        get() = message
}
