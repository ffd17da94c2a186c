// Stand-in for the maker's library (not available here): written from the store's calls.
package com.briledor.android.library.components.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** A Fragment whose view is containerView, holding the inflated layout of getConfig(). */
abstract class BriledorFragment : Fragment() {

    class Config(@LayoutRes val layoutRes: Int)

    var containerView: FrameLayout? = null
        private set

    abstract fun getConfig(): Config

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FrameLayout(inflater.context)
        inflater.inflate(getConfig().layoutRes, view, true)
        containerView = view
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        containerView = null
    }
}
