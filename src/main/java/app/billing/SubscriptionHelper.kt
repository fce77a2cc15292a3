/*
 * Holds the app's single billing client and its premium purchase state. The init block runs once,
 * on first access, and calls setupConnection, which builds the client if needed and connects on an
 * IO coroutine. acknowledgePurchase checks a purchase's RSA signature before acknowledging it
 * through that client. setSubscribed and resetAllPurchases write the premium flag, product and
 * token to preferences and the settings store, then post a UI update to activity.
 */
package app.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import app.billing.subscription.AcknowledgeListener
import app.settings.LifetimePurchasesListener
import app.settings.SettingsStore
import app.callbacks.UiRunnable
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velvator.speaktotext.Activities.LifeTimePlanActivity
import com.velvator.speaktotext.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dispatch.ActivityRunnable
import binding.ActivitySmsBinding
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlin.math.min

object SubscriptionHelper {

    /**
     * The productDetailsMap getter adds or overwrites entries here but removes none, so ids
     * missing from a newer productDetails list stay.
     */
    @JvmField
    val productDetailsById = hashMapOf<String, ProductDetails>()

    @JvmField
    var subscriptionClient: BillingClient? = null

    /**
     * setSubscribed, resetAllPurchases, setupConnection's catch block and PurchaseCallback post
     * runnables to this activity's UI thread, and each skips the post when it is null.
     */
    @JvmField
    var activity: LifeTimePlanActivity? = null

    @JvmField
    var lastActivity: LifeTimePlanActivity? = null

    @JvmField
    var productDetails: MutableList<ProductDetails> = mutableListOf<ProductDetails>()
    private val appContext = App.appContext
    val lifeTimeProductId = "life_time_plan"

    /**
     * Each read copies every productDetails entry with a non-empty productId into
     * productDetailsById and returns that same map, so with duplicate ids the later entry wins.
     */
    val productDetailsMap: HashMap<String, ProductDetails>
        get() {
            for (productDetail in productDetails) {
                val productId = productDetail.productId
                if (!TextUtils.isEmpty(productId)) {
                    productDetailsById[productId] = productDetail
                }
            }
            return productDetailsById
        }

    /**
     * The acknowledgedPurchase string is only logged. When the client is missing or verification
     * fails, the method returns without handing callback to anything, so callback never runs.
     */
    fun acknowledgePurchase(
        acknowledgedPurchase: String,
        store: SettingsStore,
        purchase: Purchase,
        callback: (Boolean) -> Unit
    ) {
        Log.d("cvv", "acknowledgedPurchase: At $acknowledgedPurchase")
        if (isClientMissing()) return
        val signedData = purchase.originalJson
        val signature = purchase.signature
        val base64Lic =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2vfd9f47OKe4NCNQyXyIaq7EuAsfxzoWIfuMEJBj3xnqzKYhuRdh8ZtZMZCiuaoiAs3npGxO0mL8AqLc0aygw5hoLMEXPmcuag/nvti4kPSLraid6YrqgvJu4Bid51xZWLQZKC2Ie+NiqoABkj5w56rqj9JGURk0bFB1WoZWc93c+59GYRlwaX/SpAyo3hnxtIFnvRzJyniM7/TWbbzDlyFREJLh8UMmjh14IHU7V4ut71R9+s9tOdANmuuVySX1/H8dgVXKEBAhMYN2oJj0tTAOoGXx6M790RPMQIgvrw+RUJnAWqPWnuyMwz8JNCBELha/F76g7H8C+osnue4NRQIDAQAB"
        var pubKey: PublicKey? = null
        // Set only from verify's result; an exception while decoding, building the key or
        // verifying leaves it false.
        var verified = false
        // Only purchases whose signature matches the public key get acknowledged.
        try {
            val keyFactory = KeyFactory.getInstance("RSA")
            val decodedKey = android.util.Base64.decode(base64Lic, android.util.Base64.DEFAULT)
            pubKey = keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
            val sig = Signature.getInstance("SHA1withRSA")
            sig.initVerify(pubKey)
            sig.update(signedData.toByteArray(Charsets.UTF_8))
            verified = sig.verify(android.util.Base64.decode(signature, android.util.Base64.DEFAULT))
        } catch (ex: Exception) {
        }
        if (!verified) return
        val acknowledgePurchaseParams: AcknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        // The result arrives asynchronously in AcknowledgeListener, which holds callback; the !!
        // relies on the client check at entry.
        subscriptionClient!!.acknowledgePurchase(
            acknowledgePurchaseParams,
            AcknowledgeListener(callback)
        )
    }

    private val maxRetryDelay: Long = 15 * 60 * 1000L
    private val baseRetryDelay: Long= 1000L
    var retryDelay: Long = baseRetryDelay
    /**
     * Falls back to an empty string for an empty list; setSubscribed stores the result as
     * subscriptionType.
     */
    fun getFirstProduct(productIds: List<String>): String {
        if (productIds.size > 0) return productIds.get(0)
        return ""
    }

    fun isClientMissing(): Boolean {
        return subscriptionClient == null
    }

    // Doubles the delay after each retry, capped at maxRetryDelay.
    fun retryWithBackoff(callback: (Boolean) -> Unit) {
        // Each call waits the value from before doubling: 1000, 2000, 4000 ms and so on up to
        // 512000 on the tenth call. After that, 1024000 is capped to 900000, which every later
        // call waits.
        Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(callback), retryDelay)
        retryDelay = min(retryDelay * 2, maxRetryDelay.toLong())
    }

    /**
     * The in-memory type and token change first; if store.context is null, the !! throws after
     * they have changed.
     */
    fun setSubscribed(logMessage: String, store: SettingsStore, purchase: Purchase) {
        Log.d("cvv", "setSubscribed: At $logMessage")
        subscriptionType = getFirstProduct(purchase.products)
        purchaseToken = purchase.purchaseToken
        val prefs = store.context!!.getSharedPreferences("my_prefs", Activity.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("is_premium_lifetime", true)
        editor.apply()
        store.setString("PremiumSubscriptionType", subscriptionType)
        store.setString("PremiumSubscriptionToken", purchaseToken)
        if (activity != null) activity!!.runOnUiThread(UiRunnable(6))
    }

    /**
     * Same steps as setSubscribed with cleared values: empty type and token, and the premium flag
     * false.
     */
    fun resetAllPurchases(logMessage: String, store: SettingsStore) {
        Log.d("cvv", "resetAllPurchases: At $logMessage")
        purchaseToken= ""
        subscriptionType = ""
        val prefs = store.context!!.getSharedPreferences("my_prefs", Activity.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("is_premium_lifetime", false)
        editor.apply()
        store.setString("PremiumSubscriptionType", subscriptionType)
        store.setString("PremiumSubscriptionToken", purchaseToken)
        if (activity != null) activity!!.runOnUiThread(UiRunnable(8))
    }

    @JvmField
    var purchaseToken: String = ""

    @JvmField
    var subscriptionType: String = ""

    /**
     * Property initializers and init blocks run in source order, so placing this last lets
     * setupConnection see appContext and the other fields already assigned.
     */
    init {
        Log.d("cvv", "SubsHelper init: ")
        setupConnection()
    }

    /**
     * Can be called repeatedly, as SetupRetryAction does: an existing client keeps its listener,
     * and only the connection attempt is repeated.
     */
    fun setupConnection() {

        Log.d("cvv", "setupConnection: ")
        try {
            // Each call makes a new SettingsStore; the purchases listener keeps the first one,
            // while each call hands its own to the connection callback.
            val store = SettingsStore(appContext!!)
            if (subscriptionClient == null) {
                subscriptionClient = BillingClient.newBuilder(appContext!!)
                    .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                            .enableOneTimeProducts()
                            .build()
                    )
                    .setListener(LifetimePurchasesListener(store)).build()
            }
            CoroutineScope(Dispatchers.IO).launch {
                if (!isClientMissing() && subscriptionClient!!.isReady()) {
                    return@launch
                }
                if (!subscriptionClient!!.isReady()) {
                    subscriptionClient!!.startConnection(
                        ActivitySmsBinding(store, 26)
                    )
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while building the store or client reach here; one thrown
            // inside the launched coroutine does not.
            if (activity != null) activity!!.runOnUiThread(UiRunnable(5))
        }
    }

}
