// Stand-in for the app runtime: device settings of the console host.
package io.dcloud.uniapp.runtime

object HostSettings { var notificationPermission: String = "granted" }
