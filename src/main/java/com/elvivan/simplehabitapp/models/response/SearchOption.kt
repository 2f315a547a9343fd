/*
 * A fixed set of four search options, declared in order from All to TenPlus.
 */
package com.elvivan.simplehabitapp.models.response

enum class SearchOption {
    All, FiveMin, TenMin, TenPlus
}
