package com.elvivan.simplehabitapp.managers

import android.content.Context
import android.net.ConnectivityManager

class NetworkManager {
    companion object {

        /**
         * True when the device has a connected network. Callers pass a fragment's context, which
         * may be null; that counts as no network.
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkInfo = connectivityManager?.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }
    }
}
