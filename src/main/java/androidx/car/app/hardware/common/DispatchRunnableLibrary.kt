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
 * Not built (see README): the library callbacks that R8 merged into DispatchRunnable beside the
 * app's own kinds 19 and 20 (sign-in failure and success). Nothing in the app constructs these
 * kinds; they reach internals of car-app, credentials, emoji2 and other libraries, whose real
 * libraries keep their own copies. Moved aside from DispatchRunnable.kt.
 *
 * Runs one of several deferred callbacks, chosen by [kind], on the given target and payload.
 */
class DispatchRunnableLibrary(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val payload: Any?) : Runnable {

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
