// Stand-in for the app runtime: the push client id options and result.
package uts.sdk.modules.DCloudUniPush

import io.dcloud.uniapp.UniError

open class GetPushClientIdSuccess(open var cid: String)

open class GetPushClientIdOptions(open var success: ((GetPushClientIdSuccess) -> Unit)? = null, open var fail: ((UniError) -> Unit)? = null)
