/*
 * Classifies every page load by its URL and reports the result through navigationType, while a
 * shared loading dialog covers the time between page start and finish or error. Classification
 * runs in onPageStarted, so the caller learns the type before the page content arrives. Branches
 * are checked in order and the first match wins: the keyword substring tests come before the
 * exact-match tests for the login and register pages, and anything unmatched is reported as
 * TYPE_NONE.
 */
package com.galnelio.piece_android

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class CustomWebViewClient(
    val context: Context,
    val navigationType: (url: String, type: Int) -> Unit
) : WebViewClient() {
    /**
     * One dialog per client, reused for every load, so repeated page starts do not stack new
     * dialogs.
     */
    private var loadingDialog: LoadingDialog = LoadingDialog(context)

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // A null URL returns before the dialog is shown, so that load neither shows the loader nor
        // reports a type.
        if (url == null) {
            return
        }
        showLoadingDialog(true)
        // First match wins: a URL containing both the program and item keywords is reported as
        // TYPE_PROGRAM.
        when {
            url.contains(context.getString(R.string.url_keyword_program)) -> {
                navigationType(url, GlobalApplication.TYPE_PROGRAM)
            }

            url.contains(context.getString(R.string.url_keyword_item)) -> {
                navigationType(url, GlobalApplication.TYPE_ITEM)
            }

            url.contains(context.getString(R.string.url_keyword_community))
                    || url.contains(context.getString(R.string.url_keyword_community2)) -> {
                navigationType(url, GlobalApplication.TYPE_COMMUNITY)
            }

            url.contains(context.getString(R.string.url_keyword_content)) -> {
                navigationType(url, GlobalApplication.TYPE_CONTENT)
            }

            url.contains(context.getString(R.string.url_keyword_welfare)) -> {
                navigationType(url, GlobalApplication.TYPE_WELFARE)
            }

            // Equality, not contains, is used here, so the same page with a query string or
            // fragment falls through to TYPE_NONE.
            url == context.getString(R.string.url_keyword_login)
                    || url == context.getString(R.string.url_keyword_register)
                    || url == context.getString(R.string.url_keyword_register_form) -> {
                navigationType(url, GlobalApplication.TYPE_HIDE_NAVIGATION)
            }

            else -> {
                navigationType(url, GlobalApplication.TYPE_NONE)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        showLoadingDialog(false)
    }

    /**
     * This overload also fires for failed subresources, so one failing image can hide the loader
     * before the page finishes.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        showLoadingDialog(false)
    }

    private fun showLoadingDialog(show:Boolean) {
        if (show) {
            loadingDialog.show()
        }else {
            loadingDialog.dismiss()
        }
    }
}
