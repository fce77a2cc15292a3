package ads

/** Result of a banner load (BannerAdListener reports to it). */
interface AdCallback {
    fun onAdFailed()
    fun onAdLoaded()
}
