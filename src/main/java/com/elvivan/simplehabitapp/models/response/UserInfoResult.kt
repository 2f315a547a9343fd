/*
 * Wraps a single UserInfo as the body of a response.
 */
package com.elvivan.simplehabitapp.models.response

data class UserInfoResult(
    val userInfo: UserInfo
)
