package ads

/** App-open ad events the splash screen receives through EventBus. */
enum class AdEvent {
    LOADED,
    FAILED,
    DISMISSED,
    AD_SHOWED,
    AD_CLICKED
}
