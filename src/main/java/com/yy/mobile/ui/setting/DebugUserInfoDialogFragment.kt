/*
 * Debug dialog that gathers the signed-in user's UID, device id hash, hdid and auth ticket into
 * one text block. It shows the block and copies it to the clipboard when a button is tapped.
 * onCreateDialog sets up an untitled, dimmed window, and onCreateView inflates the layout.
 * onViewCreated then builds the text once and uses that one string for both display and copying,
 * so the two always match.
 */
package com.yy.mobile.ui.setting

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.memoryrecycle.views.YYTextView
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.SdkAdaptConstants
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.ClipboardUtil
import com.yy.udbauth.AuthSDK
import com.yymobile.core.CoreManager
import com.yymobile.core.statistic.StatisticCore

class DebugUserInfoDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent, so the dialog window decides its size rather than
        // a container.
        return inflater.inflate(R.layout.dialog_fragment_debug_user_info, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lines are joined with newlines, and the ticket line comes last with no trailing newline.
        val userInfo = StringBuilder().apply {
            append("UID:").append(LoginUtil.getUid()).append('\n')
            append("DeviceId:").append(HiidoSDK.instance().getImeiMd5(activity)).append('\n')
            append("hdid:").append(CoreManager.getCore(StatisticCore::class.java).getHdid()).append('\n')
            append("ticket:").append(AuthSDK.getTicket(SdkAdaptConstants.APP_ID))
        }.toString()
        // Because of the !!, a layout missing either view id fails here with an exception.
        view.findViewById<YYTextView>(R.id.message_content)!!.setText(userInfo)
        // Copies the text, confirms with a short toast, then closes the dialog.
        view.findViewById<YYTextView>(R.id.btn_copy)!!.setOnClickListener {
            ClipboardUtil.copyText(activity, userInfo)
            Toast.makeText(activity, "已拷贝", Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This must run before the dialog gets its content, because Android rejects window
        // features requested after that point.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.run {
            val lp = attributes
            // The attributes object is edited and then assigned back, which is what makes the 0.6
            // dim and FLAG_DIM_BEHIND take effect.
            lp.dimAmount = 0.6f
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            attributes = lp
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }
}
