/*
 * Holds device and app details in a mutable data class whose fields start at defaults, and copies
 * values from an untyped map onto an existing instance. The copy reads a fixed set of keys and
 * assigns each one only when its value has the expected type. Missing, null or wrongly typed
 * entries leave the current field unchanged.
 */
package com.calvovo.lib_qccommon.bean

data class Device(
    var deviceTag: String = "",
    var deviceTagApp: String = "",
    var deviceType: String = "1",
    var deviceModel: String = "",
    var isRoot: Boolean = false,
    var channelName: String = "android",
    var channelType: String = "SGX",
    var ip: String = "",
    var osVersion: String = "",
    var appVersion: String = "",
    var channel: String = "",
    var pushKey: String = "",
    var supportPush: Boolean = false,
    var oaid: String = "",
    var callback: String = "",
    var imei: String = ""
) {

    companion object{

        /**
         * Updates the given device in place and returns nothing. deviceType, isRoot, channelName
         * and channelType are never read from the map, so they keep their current values. For
         * example, a map holding "ip" to 5 leaves ip as it was, because 5 fails the String cast.
         */
        @JvmStatic
        fun mapToDevice(map: Map<String,Any?>, device: Device): Unit {
            (map["deviceTag"] as? String)?.apply {
                device.deviceTag = this
            }
            (map["deviceTagApp"] as? String)?.apply {
                device.deviceTagApp = this
            }
            (map["deviceModel"] as? String)?.apply {
                device.deviceModel = this
            }
            (map["ip"] as? String)?.apply {
                device.ip = this
            }
            (map["osVersion"] as? String)?.apply {
                device.osVersion = this
            }
            (map["appVersion"] as? String)?.apply {
                device.appVersion = this
            }
            (map["channel"] as? String)?.apply {
                device.channel = this
            }
            (map["pushKey"] as? String)?.apply {
                device.pushKey = this
            }
            (map["supportPush"] as? Boolean)?.apply {
                device.supportPush = this
            }
            (map["oaid"] as? String)?.apply {
                device.oaid = this
            }
            (map["callback"] as? String)?.apply {
                device.callback = this
            }
            (map["imei"] as? String)?.apply {
                device.imei = this
            }
        }
    }
}
