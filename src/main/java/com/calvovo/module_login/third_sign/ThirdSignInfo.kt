/*
 * Holds the email and ID token passed to success; both default to empty strings.
 */
package com.calvovo.module_login.third_sign

data class ThirdSignInfo(var accout: String = "", var token: String = "")
