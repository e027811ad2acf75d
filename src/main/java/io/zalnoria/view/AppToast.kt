/*
 * Shows a custom-styled toast near the bottom of the screen. showMessage inflates a layout from
 * the held activity, colors an accent border by the message type, sets the text, duration and
 * position, and then displays the toast. The companion object holds the type codes that callers
 * pass in.
 */
package io.zalnoria.view

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import io.zalnoria.R

class AppToast(private var activity: Activity?) : Toast(activity) {

    private var message: String? = null
    private var inputDuration: Int? = null

    fun showMessage(message: String, inputDuration: Int, type: Int): AppToast {
        this.message = message
        this.inputDuration = inputDuration
        // Empty text and the literal string "null" are only logged, and the toast is returned
        // without being shown.
        if (message.isNotEmpty() && message != "null") {
            val viewToast = activity
                ?.layoutInflater
                ?.inflate(
                    R.layout.toast_layout,
                    activity
                            ?.findViewById<ViewGroup>(R.id.toast_container)
                )
            val accentBorder = viewToast
                ?.findViewById<FrameLayout>(R.id.button_accent_border)
            // A type matching none of the three codes keeps whatever border color the layout
            // defines.
            if (type == INFO) {
                accentBorder
                        ?.setBackgroundColor(Color.parseColor("#3EAA56"))
            } else if (type == WARRNING) {
                accentBorder
                        ?.setBackgroundColor(Color.parseColor("#FFFFA000"))
            } else if (type == ERROR) {
                accentBorder
                        ?.setBackgroundColor(Color.parseColor("#FFD32F2F"))
            }
            viewToast
                    ?.findViewById<TextView>(R.id.toast_text)
                    ?.text = message
            // The y offset of 120 lifts the toast that many pixels above the bottom edge.
            this.setGravity(Gravity.BOTTOM, 0, 120)
            this.duration = inputDuration
            this.view = viewToast
            this.show()
        } else {
            Log.i(TAG, "message is empty")
        }
        return this
    }

    companion object {
        private const val TAG = "AppToast"
        @JvmField
        var INFO = 1
        @JvmField
        var ERROR = 2
        @JvmField
        var WARRNING = 3
    }
}
