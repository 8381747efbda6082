package it.gmg.android.alfadpf

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.credentials.CredentialProvider
import androidx.credentials.CustomCredential
import broadcast.BroadcastReceiverBase
import com.android.billingclient.api.Purchase
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/**
 * Receives the Credential Manager outcome (b for success, a for error) and the billing callbacks.
 * All UI work is posted to the activity with runOnUiThread.
 */
class CredentialCallbacks(@JvmField val activity: MainActivity) : t0.j_2, PurchaseCallbacks {
        override fun b(result: Any?) {
            val response = result as t0.r
            val activity = this.activity

            AppUtil.log(
                1,
                1,
                activity.instance,
                "[LOGIN] Credential response received successfully"
            )
            AppUtil.log(1, 1, activity.instance, "[LOGIN] handleSignIn: Processing credential response")

            // Extract credential from the result returned by Credential Manager
            val credential: BroadcastReceiverBase = response.a

            // Each failed sign-in posts a NoCredentialCallback with its own code: 4 here, 2 when
            // parsing fails, 3 for an unknown type.
            if (credential !is CustomCredential) {
                AppUtil.log(
                    1,
                    2,
                    activity.instance,
                    "[LOGIN] Credential is not a CustomCredential"
                )
                activity.runOnUiThread(NoCredentialCallback(activity, 4))
                return
            }

            // For this credential, receiver holds the type string and host holds the data Bundle.
            // This matches the (Bundle, String) constructor of BroadcastReceiverBase.
            val type = credential.receiver as String?
            AppUtil.log(
                1,
                1,
                activity.instance,
                "[LOGIN] Credential type: $type"
            )

            if ("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" == type) {
                try {
                    // Read the Google ID and name from the credential data.
                    val googleIdTokenCredential = GoogleIdTokenCredential
                        .i(credential.host as Bundle)
                    val googleId = googleIdTokenCredential.c
                    val fullName = googleIdTokenCredential.d
                    AppUtil.log(
                        1,
                        1,
                        activity.instance,
                        "[LOGIN] Successfully extracted Google ID: $googleId (name: $fullName)"
                    )
                    // The ID is applied before the counter is reset and before the UI task that
                    // receives the same googleId is posted.
                    AppUtil.applyGoogleId(activity, googleId)
                    // Reset login retry counter on successful login
                    activity.loginRetryCount = 0
                    AppUtil.log(
                        1,
                        1,
                        activity.instance,
                        "[LOGIN] Login retry counter reset to 0"
                    )
                    activity.runOnUiThread(androidx.car.app.hardware.common.c_2(activity, 20, googleId))
                } catch (e: Exception) {
                    AppUtil.log(
                        1,
                        2,
                        activity.instance,
                        "[LOGIN] Failed to create GoogleIdTokenCredential: ${e.message}"
                    )
                    activity.runOnUiThread(NoCredentialCallback(activity, 2))
                }
            }
            else
            {
                AppUtil.log(
                    1,
                    2,
                    activity.instance,
                    "[LOGIN] Unexpected credential type: $type"
                )
                activity.runOnUiThread(NoCredentialCallback(activity, 3))
            }
        }

        override fun a(result: Any?) {
            val error = result as u0.f
            val activity = this.activity

            AppUtil.log(
                1,
                2,
                activity.instance,
                "[LOGIN] Credential error: type=${error.a()}, message=${error.message}"
            )

            // This uses the same runnable class as the success path, with 19 instead of 20 and the
            // error in place of the ID.
            activity.runOnUiThread(androidx.car.app.hardware.common.c_2(activity, 19, error))
        }

        /**
         * Collects provider class names from this package's service metadata. Returns null if none
         * are listed, none is available on the device, or more than one is available. For example,
         * three listed, one failing to construct and two available gives null.
         */
        fun findCredentialProvider(): CredentialProvider? {
            val context: Context = this.activity
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SERVICES or PackageManager.GET_META_DATA
            )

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
            if (providerNames.isEmpty()) return null

            var potentialProvider: CredentialProvider? = null
            for (name in providerNames) {
                try {
                    // Each class needs a constructor taking a Context. Any Throwable from loading
                    // or construction skips that name.
                    val provider = Class.forName(name).getConstructor(Context::class.java)
                        .newInstance(context) as CredentialProvider
                    if (!provider.isAvailableOnDevice()) {
                        continue
                    }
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
            AppUtil.log(1, 1, activity.instance, "Billing ready")
        }

        /**
         * The purchase is stored and no UI task is posted. The failure and refresh paths post
         * ProStatusTask with 0 and 1.
         */
        override fun onPurchaseValid(purchase: Purchase) {
            val activity = this.activity
            activity.purchase = purchase

            AppUtil.log(1, 1, activity.instance, "Purchase successful")
        }

        override fun onValidationFailed(error: String) {
            val activity = this.activity
            AppUtil.log(1, 2, activity.instance, "Purchase error: $error")

            activity.runOnUiThread(ProStatusTask(this, 0))
        }

        override fun onPurchasesRefreshed() {
            this.activity.runOnUiThread(ProStatusTask(this, 1))
        }
}
