/*
 * Carries out a deferred login outcome for MainActivity. run() casts the stored target and payload
 * according to kind, then either handles a credential-retrieval failure or reports a successful
 * sign-in. The failure path reads the exception's type string and picks one of four reactions.
 * Those reactions share MainActivity.retryCount across runs, so repeated failures move from
 * calling loginWithGoogle(false) again to showing an error dialog. Every path that stops retrying
 * calls buildDrawer.
 */
package androidx.car.app.hardware.common

import android.widget.Toast

import androidx.credentials.exceptions.GetCredentialException

import com.afollestad.materialdialogs.MaterialDialog

import it.gmg.android.alfadpf.AppUtil
import it.gmg.android.alfadpf.MainActionListener
import it.gmg.android.alfadpf.MainActivity

/**
 * Runs one of several deferred callbacks, chosen by [kind], on the given target and payload.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val payload: Any?) : Runnable {

    /**
     * Each branch casts target and payload without checking, so a wrong pairing for a kind throws
     * ClassCastException only when run() executes, not when the object is built. 19 handles a
     * sign-in failure, 20 a sign-in success; any other kind does nothing.
     */
    override fun run() {
        when (kind) {
            19 -> {
                val mainActivity = target as MainActivity
                val exception = payload as GetCredentialException

                val typeStr = exception.type
                val messageStr = exception.errorMessage

                AppUtil.log(
                    1,
                    2,
                    mainActivity.logContext,
                    "[LOGIN] handleSignInFailure: type=" + typeStr + ", message=" + messageStr + ", retry=" + mainActivity.retryCount
                )
                // The type is matched by substring, so a null type skips every named case and
                // falls into the generic retry branch at the end.
                if (typeStr != null && typeStr.contains("TYPE_USER_CANCELED")) {
                    AppUtil.log(1, 1, mainActivity.logContext, "[LOGIN] User cancelled login, returning to app without retry")
                    mainActivity.buildDrawer()
                } else if (typeStr != null && typeStr.contains("TYPE_NO_CREDENTIAL")) {
                    AppUtil.log(1, 5, mainActivity.logContext, "[LOGIN] No credentials available (retry=" + mainActivity.retryCount + ")")
                    // retryCount is shared with the generic branch, so this case retries only when
                    // no earlier failure was counted. For example, a first no-credential failure
                    // raises 0 to 1 and relaunches. If a generic failure had already raised the
                    // count to 1, the dialog shows at once.
                    if (mainActivity.retryCount == 0) {
                        mainActivity.retryCount = mainActivity.retryCount + 1
                        AppUtil.log(1, 1, mainActivity.logContext, "[LOGIN] Retrying with filterByAuthorizedAccounts=false to show all Google accounts")
                        mainActivity.loginWithGoogle(false)
                    } else {
                        AppUtil.log(1, 2, mainActivity.logContext, "[LOGIN] No Google accounts available on device even after retry")
                        AppUtil.setLoginAccountMail(mainActivity, "")
                        val materialDialog = MaterialDialog.Builder(mainActivity)
                        materialDialog.title(2131823676)
                        materialDialog.content(2131823675)
                        materialDialog.positiveText(2131821073)
                        // The positive and negative buttons both call back into MainActivity
                        // through MainActionListener, told apart by codes 19 and 20.
                        materialDialog.onPositive(MainActionListener(mainActivity, 19))
                        materialDialog.negativeText(mainActivity.getText(2131823874))
                        materialDialog.onNegative(MainActionListener(mainActivity, 20))
                        materialDialog.show()
                        mainActivity.buildDrawer()
                    }
                } else if (typeStr != null && typeStr.contains("TYPE_INTERRUPTED")) {
                    // An interrupted login leaves retryCount unchanged and offers only a negative
                    // button, so no new attempt starts from this branch.
                    AppUtil.log(1, 5, mainActivity.logContext, "[LOGIN] Login interrupted by system")
                     val materialDialog = MaterialDialog.Builder(mainActivity)
                    materialDialog.title(2131820600)
                    materialDialog.content(2131823674)
                    materialDialog.negativeText(2131823874)
                    materialDialog.show()
                    mainActivity.buildDrawer()
                } else {
                    // Incrementing before the check caps the attempts. Starting from 0, the first
                    // two failures raise the count to 1 and 2 and both retry. The third failure
                    // reaches 3, which stops retrying and shows the error dialog.
                    mainActivity.retryCount = mainActivity.retryCount + 1
                    AppUtil.log(1, 5, mainActivity.logContext, "[LOGIN] Retrying login (attempt " + mainActivity.retryCount + "/3)")

                     if (mainActivity.retryCount < 3) {
                         AppUtil.setLoginAccountMail(mainActivity, "")
                         AppUtil.log(1, 1, mainActivity.logContext, "[LOGIN] Retrying with filterByAuthorizedAccounts=false")
                         mainActivity.loginWithGoogle(false)
                     } else {
                         AppUtil.log(1, 2, mainActivity.logContext, "[LOGIN] Max retry attempts reached, showing error to user")
                         AppUtil.setLoginAccountMail(mainActivity, "")
                         mainActivity.buildDrawer()
                         AppUtil.log(1, 1, mainActivity.logContext, "[LOGIN] Showing login error dialog to user")
                            val materialDialog = MaterialDialog.Builder(mainActivity)
                        materialDialog.title(2131823965)
                        materialDialog.content(2131823964)
                        materialDialog.negativeText(2131823874)
                        materialDialog.show()
                     }
                 }
            }
            20 -> {
                val mainActivity = target as MainActivity
                // For this kind the payload is the signed-in user's email, which is appended after
                // " : " to a string resource to build the toast text.
                val userEmail = payload as String
                AppUtil.log(1, 1, mainActivity.logContext, "[LOGIN] Updating drawer with logged-in state")
                mainActivity.buildDrawer()
                val welcomeMsg = mainActivity.getString(2131823967) + " : " + userEmail
                         // The toast is given logContext rather than the activity as its Context.
                         Toast.makeText(mainActivity.logContext, welcomeMsg, Toast.LENGTH_SHORT).show()

                AppUtil.log(1, 1, mainActivity.logContext, "[LOGIN] Login flow completed successfully")
            }
        }
    }

}
