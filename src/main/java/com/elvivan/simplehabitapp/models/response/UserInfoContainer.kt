/*
 * Response model that wraps a single UserInfo value under one field.
 */
package com.elvivan.simplehabitapp.models.response

data class UserInfoContainer(
    val userInfo: UserInfo
)
