// Stand-in for the maker's library (not available here): written from the store's calls.
package com.briledor.android.library.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes

/** Shows either a loading state (progress, title, message) or an error (title, message, button). */
class LoadingErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class Mode { LOADING, ERROR }

    class Data(
        val mode: Mode,
        val id: Int? = null,
        @StringRes val title: Int? = null,
        @StringRes val message: Int? = null,
        @StringRes val button: Int? = null,
        val showButton: Boolean = false,
    )

    private val progressBar = ProgressBar(context)
    private val titleView = TextView(context)
    private val messageView = TextView(context)

    /** The button of the error state. */
    val loadingErrorButtonOnClickListener = Button(context)

    /** The Data shown last. */
    var data: Data? = null
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        titleView.textSize = 20f
        listOf(progressBar, titleView, messageView, loadingErrorButtonOnClickListener).forEach {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun showLoading(data: Data) {
        show(data)
        progressBar.visibility = View.VISIBLE
        loadingErrorButtonOnClickListener.visibility = View.GONE
    }

    fun showError(data: Data) {
        show(data)
        progressBar.visibility = View.GONE
        loadingErrorButtonOnClickListener.visibility = if (data.showButton) View.VISIBLE else View.GONE
        data.button?.let { loadingErrorButtonOnClickListener.setText(it) }
    }

    private fun show(data: Data) {
        this.data = data
        titleView.text = data.title?.let { context.getString(it) }
        messageView.text = data.message?.let { context.getString(it) }
    }
}
