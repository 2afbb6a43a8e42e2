package com.galnelio.piece_android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher

class CustomWebChromeClient(
    val context: Context,
    val resultLauncher: ActivityResultLauncher<Intent>,
    val fileChooserCallback: (filePathCallback: ValueCallback<Array<Uri>>) -> Unit
) : WebChromeClient() {
    /**
     * The page's callback is handed to the activity, whose result handler answers it when the
     * chooser returns.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        fileChooserCallback(filePathCallback)
        resultLauncher.launch(fileChooserParams.createIntent())
        return true
    }

    /**
     * The alert's only button just closes it, so the page's result is confirmed at once.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String, result: JsResult): Boolean {
        CustomDialog().showAlertMessage(context, message)
        result.confirm()
        return true
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String, result: JsResult): Boolean {
        CustomDialog().showConfirmMessage(context, message, result)
        return true
    }
}
