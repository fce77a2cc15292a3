package app.ui2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.velvator.speaktotext.Activities.SplashActivity_VS_ssa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Checks whether the active network reports internet capability and picks the splash's next step.
 * With internet it runs googleConsentCoroutine on the main dispatcher and waits for it. Without
 * internet it launches splashDelayCoroutine in lifecycleScope and returns without waiting.
 */
suspend fun SplashActivity_VS_ssa.checkConnectivity() {


    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A null activeNetwork leaves capabilities null, which sends control to the no-internet
    // branch.
    val connection = connectivityManager.activeNetwork; val capabilities = if (connection != null) connectivityManager.getNetworkCapabilities(connection) else null
    if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {

        Log.d("cbvv", "onCreate:  have internet connected")
        withContext(Dispatchers.Main){
            googleConsentCoroutine(this@checkConnectivity)
        }



    } else { Log.d("cbvv", "onCreate:  no internet ")

        lifecycleScope.launch {
            splashDelayCoroutine(this@checkConnectivity)
        }

    }


}
