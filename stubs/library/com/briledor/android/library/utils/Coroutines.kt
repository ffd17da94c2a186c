// Stand-in for the maker's library (not available here): coroutine helpers written from the store's calls.
package com.briledor.android.library.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch as launchIn

private val applicationScope = CoroutineScope(SupervisorJob())

fun launch(block: suspend CoroutineScope.() -> Unit): Job =
    applicationScope.launchIn(Dispatchers.Default, block = block)

fun launchIo(start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job =
    applicationScope.launchIn(Dispatchers.IO, start, block)

fun launchMain(block: suspend CoroutineScope.() -> Unit): Job =
    applicationScope.launchIn(Dispatchers.Main, block = block)

/**
 * Hands every value to the LiveData in order on the main thread: set at once when already on it,
 * else posted as its own message (postValue would drop all but the last).
 */
fun <T> update(liveData: MutableLiveData<T>, value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        liveData.value = value
    } else {
        Handler(Looper.getMainLooper()).post { liveData.value = value }
    }
}
