/*
 * Plain relative path strings rather than BaseEndpoint objects, so callers supply any base URL and
 * HTTP method.
 */
package com.dornelin.data.endpoints

object CardEndpoints {
    const val GET_PROFILE = "v1/profile"
    const val TWO_STEP_LOGIN = "v1/login-two-step"
    const val SAFE_LOGIN = "v1/safe-login"
    const val GET_TRANSACTION = "v1/transaction"
    const val DEACTIVATE_ACCOUNT = "v1/profile/deactivate"
}
