/*
 * Builds the fragment's view from a view binding, then creates the view model once that view
 * exists, so both are ready in initView. It can also post delayed work to the main thread through
 * HandlerAction and close the shared wait dialog.
 */
package com.evraria.lib_base.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.evraria.lib_base.webView.HandlerAction
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * Inflates the binding as the fragment's view, creates the view model, then calls initView.
 */
abstract class BaseViewModelFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(), HandlerAction {
    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    abstract fun createViewBinding(): VB

    abstract fun initView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // createViewBinding gets no inflater or container, so the subclass must inflate the
        // binding itself.
        binding = createViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        initView(view)
    }

    fun hideLoadingDialog() {
        WaitDialog.dismiss()
    }
}
