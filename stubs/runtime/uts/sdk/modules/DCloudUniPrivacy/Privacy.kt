// Stand-in for the app runtime: the privacy setting options and results.
package uts.sdk.modules.DCloudUniPrivacy

import io.dcloud.uniapp.UniError

open class GetPrivacySettingSuccessResult(open var needAuthorization: Boolean)

open class GetPrivacySettingOptions(open var success: ((GetPrivacySettingSuccessResult) -> Unit)? = null, open var fail: ((UniError) -> Unit)? = null)

/** What onPrivacyAuthorizationChange listeners get. */
open class PrivacyChangeResult(open var needAuthorization: Boolean)
