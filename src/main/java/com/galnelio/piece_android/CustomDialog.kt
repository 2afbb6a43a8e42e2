/*
 * Builds three variants of the same light-themed alert dialog: a one-button notice, a
 * confirm/cancel dialog that settles a WebView JavaScript dialog through its JsResult, and a
 * confirm/cancel dialog that reports the choice to a Boolean callback. Each method shows the
 * dialog first and only then recolors its buttons black, because AlertDialog buttons exist only
 * once the dialog is shown. The colour is read through GlobalApplication.instance, so the
 * Application's onCreate must already have run.
 */
package com.galnelio.piece_android

import android.app.AlertDialog
import android.content.Context
import android.webkit.JsResult
import androidx.core.content.ContextCompat

class CustomDialog {
    /**
     * Fire-and-forget: the button only dismisses, and the caller gets no signal when the user
     * closes the notice.
     */
    fun showAlertMessage(context: Context, message: String) {
        val alertDialog: AlertDialog = AlertDialog.Builder(
            context,
            android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
        )
            .setTitle("알림")
            .setMessage(message)
            .setPositiveButton("확인") { _, _ -> }
            .create()

        alertDialog.show()
        // Must follow show(); before it, getButton has no button to return.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                GlobalApplication.instance.context,
                R.color.black
            )
        )
    }

    /**
     * With a non-null result, each button, or closing the dialog with back, settles the JavaScript
     * dialog once; with null, they only dismiss.
     */
    fun showConfirmMessage(context: Context, message: String, result: JsResult?) {
        val alertDialog: AlertDialog = AlertDialog.Builder(
            context,
            android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
        )
            .setTitle("알림")
            .setMessage(message)
            .setPositiveButton("확인") { _, _ ->
                result?.confirm()
            }
            .setNegativeButton("취소") { _, _ ->
                result?.cancel()
            }
            .setOnCancelListener {
                result?.cancel()
            }
            .create()

        alertDialog.show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                GlobalApplication.instance.context,
                R.color.black
            )
        )
        // Each button that is set gets its own recolor; an unset button would have nothing for
        // getButton to return.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(
                GlobalApplication.instance.context,
                R.color.black
            )
        )
    }

    /**
     * Unlike showConfirmMessage, there is no cancel listener, so closing the dialog without a
     * button, for example with back, never invokes the callback.
     */
    fun showConfirmCancelMessage(context: Context, message: String, callback: (Boolean) -> Unit) {
        val alertDialog: AlertDialog = AlertDialog.Builder(
            context,
            android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
        )
            .setTitle("알림")
            .setMessage(message)
            .setPositiveButton("확인") { _, _ ->
                callback(true)
            }
            .setNegativeButton("취소") { _, _ ->
                callback(false)
            }
            .create()

        alertDialog.show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                GlobalApplication.instance.context,
                R.color.black
            )
        )
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(
                GlobalApplication.instance.context,
                R.color.black
            )
        )
    }
}
