// DECLARATIONS ONLY, for dead code: stand-in for Glide's package-private
// SafeKeyGenerator.PoolableDigestContainer, which R8 merged into app/ui2/BitmapProfileInstallerCallback
// (its FactoryPools.Factory half). Nothing in the app calls that half; this only lets it compile.
package y1;

import java.security.MessageDigest;

public final class PoolableDigestContainer {
    public final MessageDigest messageDigest;

    public PoolableDigestContainer(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
