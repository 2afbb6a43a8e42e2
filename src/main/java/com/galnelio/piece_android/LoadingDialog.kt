/*
 * A loading overlay with a transparent background and light dim that ignores outside touches; the
 * back key can still cancel it.
 */
package com.galnelio.piece_android

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setCanceledOnTouchOutside(false)
        window!!.setDimAmount(0.3f)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_loading)
    }
}
