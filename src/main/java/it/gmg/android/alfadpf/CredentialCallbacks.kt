/*
 * Handles a Credential Manager sign-in result and billing events for MainActivity, logging each
 * step through its logContext and posting every follow-up to the UI thread. A Google ID token
 * credential stores the account, resets retryCount and posts a DispatchRunnable with code 20.
 * Other credentials and parse failures post a MainActivityTask with code 4, 3 or 2, and a
 * credential error posts code 19 with the exception. Billing events store a valid purchase or post
 * a ProStatusTask, and findCredentialProvider builds a provider from this app's own service
 * meta-data.
 */
package it.gmg.android.alfadpf

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.credentials.Credential
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import com.android.billingclient.api.Purchase
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

class CredentialCallbacks(@JvmField val activity: MainActivity) : CredentialManagerCallback<GetCredentialResponse, GetCredentialException>, PurchaseCallbacks {
        override fun onResult(result: GetCredentialResponse) {
            val response = result
            val activity = this.activity

            AppUtil.log(
                1,
                1,
                activity.logContext,
                "[LOGIN] Credential response received successfully"
            )
            AppUtil.log(1, 1, activity.logContext, "[LOGIN] handleSignIn: Processing credential response")

            // Extract credential from the result returned by Credential Manager
            val credential: Credential = response.credential

            // Any credential that is not a CustomCredential stops here with code 4, before its
            // type is read and without touching the stored account.
            if (credential !is CustomCredential) {
                AppUtil.log(
                    1,
                    2,
                    activity.logContext,
                    "[LOGIN] Credential is not a CustomCredential"
                )
                activity.runOnUiThread(MainActivityTask(activity, 4))
                return
            }

            val type = credential.type
            AppUtil.log(
                1,
                1,
                activity.logContext,
                "[LOGIN] Credential type: $type"
            )

            // Only this exact type string is parsed; every other custom type reaches the else
            // branch and code 3.
            if ("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" == type) {
                try {
                    // Read the Google ID and name from the credential data.
                    val googleIdTokenCredential = GoogleIdTokenCredential
                        .createFrom(credential.data)
                    // An exception from createFrom, or from the calls up to the post below, skips
                    // the success task and posts code 2 instead.
                    val googleId = googleIdTokenCredential.id
                    val fullName = googleIdTokenCredential.displayName
                    AppUtil.log(
                        1,
                        1,
                        activity.logContext,
                        "[LOGIN] Successfully extracted Google ID: $googleId (name: $fullName)"
                    )
                    // The account is stored and the retry counter cleared before the success task
                    // is queued.
                    AppUtil.setLoginAccountMail(activity, googleId)
                    // Reset login retry counter on successful login
                    activity.retryCount = 0
                    AppUtil.log(
                        1,
                        1,
                        activity.logContext,
                        "[LOGIN] Login retry counter reset to 0"
                    )
                    activity.runOnUiThread(androidx.car.app.hardware.common.DispatchRunnable(activity, 20, googleId))
                } catch (e: Exception) {
                    AppUtil.log(
                        1,
                        2,
                        activity.logContext,
                        "[LOGIN] Failed to create GoogleIdTokenCredential: ${e.message}"
                    )
                    activity.runOnUiThread(MainActivityTask(activity, 2))
                }
            }
            else
            {
                AppUtil.log(
                    1,
                    2,
                    activity.logContext,
                    "[LOGIN] Unexpected credential type: $type"
                )
                activity.runOnUiThread(MainActivityTask(activity, 3))
            }
        }

        override fun onError(e: GetCredentialException) {
            val error = e
            val activity = this.activity

            AppUtil.log(
                1,
                2,
                activity.logContext,
                "[LOGIN] Credential error: type=${error.type}, message=${error.errorMessage}"
            )

            activity.runOnUiThread(androidx.car.app.hardware.common.DispatchRunnable(activity, 19, error))
        }

        /**
         * Returns a provider only when exactly one declared class can be built and reports itself
         * available; with none, or with two or more, it returns null. For classes A and B where
         * only A is available, A is returned; if both are available, B reaches the log line and
         * null is returned.
         */
        fun findCredentialProvider(): CredentialProvider? {
            val context: Context = this.activity
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SERVICES or PackageManager.GET_META_DATA
            )

            // Class names come from the meta-data of this app's own services under the provider
            // key; services without meta-data or without that key add nothing.
            val classNames = ArrayList<String>()
            val services = packageInfo.services
            if (services != null) {
                for (info in services) {
                    val metaData = info.metaData
                    if (metaData != null) {
                        val className = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                        if (className != null) {
                            classNames.add(className)
                        }
                    }
                }
            }

            val providerNames = classNames.toList()
            // With no names, no class is loaded and null is returned at once.
            if (providerNames.isEmpty()) return null

            var potentialProvider: CredentialProvider? = null
            for (name in providerNames) {
                try {
                    // Each class needs a public constructor taking a Context; a missing class or
                    // constructor, a failing constructor or a wrong type is caught below and
                    // skipped.
                    val provider = Class.forName(name).getConstructor(Context::class.java)
                        .newInstance(context) as CredentialProvider
                    if (!provider.isAvailableOnDevice()) {
                        continue
                    }
                    // The first available provider is kept, and continue jumps past the return
                    // null, so only a later available one ends the search.
                    if (potentialProvider == null) {
                        potentialProvider = provider
                        continue
                    }
                    Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
                } catch (e: Throwable) {
                    // Providers that cannot be created are skipped.
                    continue
                }
                // More than one available provider: none is used.
                return null
            }

            return potentialProvider
        }

        override fun onBillingConnected() {
            val activity = this.activity
            AppUtil.log(1, 1, activity.logContext, "Billing ready")
        }

        override fun onPurchaseValid(purchase: Purchase) {
            val activity = this.activity
            // A valid purchase is only stored and logged; no UI task is posted, unlike the failure
            // and refresh paths.
            activity.purchase = purchase

            AppUtil.log(1, 1, activity.logContext, "Purchase successful")
        }

        override fun onValidationFailed(error: String) {
            val activity = this.activity
            AppUtil.log(1, 2, activity.logContext, "Purchase error: $error")

            // ProStatusTask receives these callbacks, not the activity, with code 0 here and code
            // 1 after a refresh.
            activity.runOnUiThread(ProStatusTask(this, 0))
        }

        override fun onPurchasesRefreshed() {
            this.activity.runOnUiThread(ProStatusTask(this, 1))
        }
}
