// DECLARATIONS ONLY, for dead code: stand-in for Glide's package-private LockedResource, the
// poolable that R8 merged into app/ui2/CollapsibleBannerAdListener (its FactoryPools.Factory half).
// Nothing in the app calls that half; this only lets it compile.
package w1;

public final class x_2 {
    public x_2() {
    }
}
