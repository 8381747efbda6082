package androidx.car.app.hardware.common

import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.Bundle
import android.widget.Toast

import androidx.car.app.mediaextensions.analytics.client.AnalyticsCallback
import androidx.car.app.mediaextensions.analytics.client.AnalyticsParser
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import broadcast.SerialExecutor

import fonts.FontCallback
import credentials.CredentialFailure
import credentials.CredentialRequestHandler
import credentials.TaskResult
import credentials.CredentialStateResult
import requests.CredentialStateRequest
import app.credentials2.AuthException
import app.credentials2.CredentialResponse
import auth.UnknownCredentialError
import auth.UnsupportedCredentialError
import dialog.MaterialDialogBuilder

import it.gmg.android.alfadpf.AppUtil
import it.gmg.android.alfadpf.MainActionListener
import it.gmg.android.alfadpf.MainActivity
import it.gmg.android.alfadpf.TelemetryLiveFragment

import kotlin.jvm.internal.m_2

/**
 * Runs one of several deferred callbacks, chosen by [kind], on the given target and payload.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val payload: Any?) : Runnable {

    /**
     * Each branch casts target and payload without checking, so a wrong pairing for a kind throws
     * ClassCastException only when run() executes, not when the object is built. Any kind outside
     * 0 to 22 falls through to the last branch, which passes payload on uncast.
     */
    override fun run() {
        when (kind) {
            0 -> {
                CarResultStub.m(
                     target as Map.Entry<*, *>,
                   payload)
            }

            1 -> {
              CredentialProviderBeginSignInController.`$r8$lambda$iiV54NRfEnK2FGzr_dtO1hfilNE`(
                   target as CredentialProviderBeginSignInController,
                   payload as m_2
               )
            }
            2 -> {
                CredentialProviderBeginSignInController.`$r8$lambda$t4p3b7pm1D0Gh8OG_NQ_LiavpbE`(
                   target as CredentialProviderBeginSignInController,
                   payload as UnknownCredentialError
               )
            }
            3 -> {
                CredentialProviderBeginSignInController.`$r8$lambda$fxHdOln6j07zZ3X8RAzRP6xCXrs`(
                   target as CredentialProviderBeginSignInController,   payload as TaskResult
               )
            }
            4 -> {
                CredentialProviderCreatePasswordController.`$r8$lambda$hSbYVe_uh46rxGV4Nmqq4LhWwvg`(
                   target as CredentialProviderCreatePasswordController,
                   payload as CredentialFailure
               )
            }
            5 -> {
               CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$5LX_hPQxVympnTz0xHKE6QXLdR0`(
                   target as CredentialProviderCreatePublicKeyCredentialController,
                   payload as CredentialFailure)
            }
            6 -> {
               CredentialProviderGetSignInIntentController.`$r8$lambda$DfWvUBGX6CDBQJtrHxlCM73YpL0`(
                   target as CredentialProviderGetSignInIntentController,   payload as TaskResult
               )
            }
            7 -> {
                CredentialProviderGetSignInIntentController.`$r8$lambda$PVEmdFj7qU_mbWl4KztPqfStrUs`(
                   target as CredentialProviderGetSignInIntentController,   payload as m_2
               )
            }
            8 -> {
                CredentialProviderGetSignInIntentController.`$r8$lambda$W9zSQAv2ooKVGHqYjCiLS7ZYHsQ`(
                   target as CredentialProviderGetSignInIntentController,
                   payload as UnknownCredentialError
               )
            }
            9 -> {
                CredentialProviderGetSignInIntentController.`$r8$lambda$tWAsHQ_t_fdZQR_2nA_y1yDIxeU`(
                   target as CredentialProviderGetSignInIntentController,
                   payload as UnsupportedCredentialError
               )
            }
            10 -> {
                CreateDigitalCredentialController.`$r8$lambda$patrX0wJiDJTuzrvrHgjYiRf65A`(
                   target as CreateDigitalCredentialController,   payload as CredentialFailure
               )
            }
            11 -> {
               CreatePasswordCredentialController.`$r8$lambda$Lyf6Ctlley0nqSHoIbPbzGbFflI`(
                   target as CreatePasswordCredentialController,   payload as CredentialFailure
               )
            }
            12 -> {
               CreatePublicKeyCredentialController.`$r8$lambda$UsDz_Mw_Yskl8U5QoYxghXxpPQg`(
                   target as CredentialRequestHandler, payload  as CredentialResponse
              )
            }
            13 -> {
                CreatePublicKeyCredentialController.`$r8$lambda$fZhp8rUum252ivA4WJjz0cUhUx8`(
                   target as CreatePublicKeyCredentialController,   payload as CredentialFailure
               )
            }
            14 -> {
              SignalCredentialStateController.`$r8$lambda$3IC1EYs9Ov_yyEaKpI5mGVp9EFo`(
                   target as CredentialRequestHandler,  payload  as CredentialStateRequest)
            }
            15 -> {
                SignalCredentialStateController.`$r8$lambda$U3ILLa3_hc1ZtJAGyY4cPI9wWZM`(
                   target as CredentialRequestHandler, payload as CredentialStateResult
               )
            }
            // Passing false to jobFinished marks the job complete without asking JobScheduler to
            // reschedule it.
            16 -> {
                (target as JobInfoSchedulerService).jobFinished(
                   payload as JobParameters,
                   false)
            }
            17 -> {
                val serialExecutor = target as SerialExecutor
                val runnable = payload as Runnable
                try {
                    // The task runs inside try so that scheduleNext() in finally always runs.
                    // Without it, a task that throws would stop the executor from starting the
                    // next queued task. The exception still propagates once scheduleNext()
                    // returns.
                    runnable.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }
            18 -> {
                (target as FontCallback).onTypefaceLoaded(payload as Typeface)
            }
            19 -> {
                val mainActivity = target as MainActivity
                val exception = payload as AuthException

                // Both values may be null. Every type check tests for null first, so a null type
                // skips all named cases and reaches the generic retry branch.
                val typeStr = exception.type
                val messageStr = exception.message

                AppUtil.log(
                    1,
                    2,
                    mainActivity.appContext,
                    "[LOGIN] handleSignInFailure: type=" + typeStr + ", message=" + messageStr + ", retry=" + mainActivity.retryCount
                )
                // Types are matched by substring, and the first match wins, so the order of these
                // checks decides which branch runs.
                if (typeStr != null && typeStr.contains("TYPE_USER_CANCELED")) {
                    AppUtil.log(1, 1, mainActivity.appContext, "[LOGIN] User cancelled login, returning to app without retry")
                    // A cancel leaves retryCount unchanged and never retries; only the drawer is
                    // refreshed.
                    mainActivity.updateDrawer()
                } else if (typeStr != null && typeStr.contains("TYPE_NO_CREDENTIAL")) {
                    AppUtil.log(1, 5, mainActivity.appContext, "[LOGIN] No credentials available (retry=" + mainActivity.retryCount + ")")
                    // This retries only while retryCount is 0. The generic branch increments the
                    // same counter, so an earlier generic failure rules out this retry and goes
                    // straight to the dialog.
                    if (mainActivity.retryCount == 0) {
                        mainActivity.retryCount = mainActivity.retryCount + 1
                        AppUtil.log(1, 1, mainActivity.appContext, "[LOGIN] Retrying with filterByAuthorizedAccounts=false to show all Google accounts")
                        mainActivity.signIn(false)
                    } else {
                        AppUtil.log(1, 2, mainActivity.appContext, "[LOGIN] No Google accounts available on device even after retry")
                        // The stored account mail is cleared before the dialog so that later
                        // screens do not show a stale login.
                        AppUtil.setLoginAccountMail(mainActivity, "")
                        val materialDialog = MaterialDialogBuilder(mainActivity)
                        materialDialog.setTitle(2131823676)
                        materialDialog.setMessage(2131823675)
                        materialDialog.setPositiveButton(2131821073)
                        materialDialog.positiveListener = MainActionListener(mainActivity, 19)
                        materialDialog.negativeText = mainActivity.getText(2131823874)
                        materialDialog.negativeListener = MainActionListener(mainActivity, 20)
                        materialDialog.show()
                        mainActivity.updateDrawer()
                    }
                } else if (typeStr != null && typeStr.contains("TYPE_INTERRUPTED")) {
                    AppUtil.log(1, 5, mainActivity.appContext, "[LOGIN] Login interrupted by system")
                     val materialDialog = MaterialDialogBuilder(mainActivity)
                    materialDialog.setTitle(2131820600)
                    materialDialog.setMessage(2131823674)
                    materialDialog.setNegativeButton(2131823874)
                    materialDialog.show()
                    mainActivity.updateDrawer()
                } else {
                    // The counter is incremented before the limit check. Starting from 0, the
                    // first failure gives 1 and the second gives 2, and both retry. The third
                    // gives 3 and shows the error dialog, so this branch makes at most two
                    // automatic retries.
                    mainActivity.retryCount = mainActivity.retryCount + 1
                    AppUtil.log(1, 5, mainActivity.appContext, "[LOGIN] Retrying login (attempt " + mainActivity.retryCount + "/3)")

                     if (mainActivity.retryCount < 3) {
                         // The stored mail is cleared before each retry so that signIn(false) does
                         // not reuse the account that just failed.
                         AppUtil.setLoginAccountMail(mainActivity, "")
                         AppUtil.log(1, 1, mainActivity.appContext, "[LOGIN] Retrying with filterByAuthorizedAccounts=false")
                         mainActivity.signIn(false)
                     } else {
                         AppUtil.log(1, 2, mainActivity.appContext, "[LOGIN] Max retry attempts reached, showing error to user")
                         AppUtil.setLoginAccountMail(mainActivity, "")
                         // The drawer is refreshed before the dialog so that it already shows the
                         // logged-out state behind the dialog.
                         mainActivity.updateDrawer()
                         AppUtil.log(1, 1, mainActivity.appContext, "[LOGIN] Showing login error dialog to user")
                            val materialDialog = MaterialDialogBuilder(mainActivity)
                        materialDialog.setTitle(2131823965)
                        materialDialog.setMessage(2131823964)
                        materialDialog.setNegativeButton(2131823874)
                        materialDialog.show()
                     }
                 }
            }
            20 -> {
                val mainActivity = target as MainActivity
                val userEmail = payload as String
                AppUtil.log(1, 1, mainActivity.appContext, "[LOGIN] Updating drawer with logged-in state")
                mainActivity.updateDrawer()
                val welcomeMsg = mainActivity.getString(2131823967) + " : " + userEmail
                         Toast.makeText(mainActivity.appContext, welcomeMsg, Toast.LENGTH_SHORT).show()

                AppUtil.log(1, 1, mainActivity.appContext, "[LOGIN] Login flow completed successfully")
            }
            21 -> {
                TelemetryLiveFragment.updateStatus(target as TelemetryLiveFragment, payload as String)
            }
            22 -> {
                AnalyticsParser.a(target as AnalyticsCallback, payload as Bundle)
            }
            else -> {
                CredentialProviderController.`$r8$lambda$9zxgFzrHZX_0_0TZgSZasQ7Fc_U`(
                   target as CredentialRequestHandler,   payload
               )
            }
        }
    }

}
