/*
 * Reads two premium flags from the private preferences file and returns them as a pair: the plain
 * flag first, then the lifetime flag.
 */
package app.ui2

import android.content.Context
import android.content.SharedPreferences
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa

suspend fun SelectionActivity_VS_ssa.PremiumStatusCoroutine(): Pair<Boolean, Boolean> {

    val sharedPreferences: SharedPreferences = getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
    // Missing keys read as false, so a fresh install reports (false, false).
    val isPremium: Boolean = sharedPreferences.getBoolean("is_premium", false)
    val isPremiumLifetime: Boolean = sharedPreferences.getBoolean("is_premium_lifetime", false)

    return Pair(isPremium, isPremiumLifetime)
}
