/*
 * Static helpers with no shared state. The slot-offset methods turn a SlotSettings into pixel
 * positions: getStartOffset picks left or right by orientation, and the side along the slot axis
 * comes from getSlotOffset, while the cross side is just padding. verifyPurchase checks a base64
 * RSA key and SHA1withRSA signature over purchase data. The rest covers dp-to-pixel conversion,
 * thread naming, executor shutdown hooks, network state and HTTP status grouping.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;

import app.camera.core.listener.indicator.render.anim.kind.AnimationType;
import app.camera.core.listener.indicator.render.layout.params.Orientation;
import app.camera.core.listener.indicator.render.layout.params.SlotSettings;
import sdk.crash.report.core.runtime.executor.ExecutorShutdownTask;
import sdk.crash.report.core.runtime.executor.NamedThreadFactory;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class Utils {

    /**
     * Uses system display metrics, not an activity's, and truncates; at density 2.0, 5 dp gives
     * 10.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    // Offset of the slot at the given position, or the total length when the position is past the last slot.
    public static int getSlotOffset(SlotSettings feature, int position) {
        int slotCount = feature.slotCount;
        int slotPadding = feature.slotPadding;
        int slotWidth = feature.slotWidth;
        int slotMargin = feature.slotMargin;
        int prevTotalSlotDimension = 0;
        for (int i = 0; i < slotCount; i++) {
            // Each slot center adds padding, half a width and the previous end; with padding 2,
            // width 10, margin 4, position 1 gives 7 then 25, and the end after three slots is 54.
            int x = slotPadding + slotWidth / 2 + prevTotalSlotDimension;
            if (position == i) {
                return x;
            }
            prevTotalSlotDimension = x + slotWidth / 2 + slotPadding + slotMargin;
        }
        // Only reached when position matches no slot, including negative ones; DROP then adds
        // padding on both sides, so the example's 54 becomes 58.
        if (feature.getAnimationType() == AnimationType.DROP) {
            prevTotalSlotDimension += 2 * slotPadding; // total padding
        }
        return prevTotalSlotDimension;
    }

    /**
     * Null settings give 0; callers can't pass null on to getSlotOffset, which doesn't check for
     * it.
     */
    public static int getLeftOffset(SlotSettings feature, int position) {
        if (feature == null) {
            return 0;
        }
        int slotOffset;
        // Horizontally the left edge follows the slot position; vertically it is a fixed padding,
        // tripled for DROP.
        if (feature.getOrientation() == Orientation.HORIZONTAL) {
            slotOffset = getSlotOffset(feature, position);
        } else {
            slotOffset = feature.slotPadding;
            if (feature.getAnimationType() == AnimationType.DROP) {
                slotOffset *= 3;
            }
        }
        return slotOffset + feature.leftOffset;
    }

    /**
     * Mirror of getLeftOffset: here the slot position applies only when vertical.
     */
    public static int getRightOffset(SlotSettings feature, int position) {
        int slotOffset;
        if (feature == null) return 0;
        if (feature.getOrientation() == Orientation.HORIZONTAL) {
            slotOffset = feature.slotPadding;
            if (feature.getAnimationType() == AnimationType.DROP) {
                slotOffset *= 3;
            }
        } else {
            slotOffset = getSlotOffset(feature, position);
        }
        return slotOffset + feature.rightOffset;
    }

    /**
     * Horizontal uses the left edge, any other orientation the right edge.
     */
    public static int getStartOffset(SlotSettings feature, int position) {
        if (feature == null) {
            return 0;
        }
        if (feature.getOrientation() == Orientation.HORIZONTAL) {
            return getLeftOffset(feature, position);
        }
        return getRightOffset(feature, position);
    }

    /** Verifies that the signature matches the signed data.
     *  Returns true if the data is correctly signed. If any of the signing data is missing,
     *  returns true only for the static test SKUs.
     *
     * @param sku the purchased SKU
     * @param base64PublicKey   public key supplied by base64 encoding.
     * @param signedData the signed data (signed, not encrypted)
     * @param signature the signature for the data, signed with the private key
     */
    public static boolean verifyPurchase(String sku, String base64PublicKey, String signedData, String signature) {
        PublicKey key = null;

        // An empty or null value in any of the three strings skips key parsing entirely, and sku
        // must then be non-null.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
                TextUtils.isEmpty(signature)) 
        {
            return sku.equals("android.test.purchased") || sku.equals("android.test.canceled") || sku.equals("android.test.refunded") || sku.equals("android.test.item_unavailable");
            
        }
        try
        {
	     // Flag 0 is Base64.DEFAULT; malformed base64 throws IllegalArgumentException, which is
	     // rethrown rather than turned into false.
	     byte[] decodedKey = Base64.decode(base64PublicKey, 0);
	     key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        } catch (IllegalArgumentException e) {
            throw(e);
        }

        try {

	    // From here on every listed failure, including bad signature base64, falls through to
	    // return false.
	    java.security.Signature sig = Signature.getInstance("SHA1withRSA");
	    sig.initVerify(key);
	    // getBytes uses the platform default charset, so signedData must encode the same way the
	    // signer's bytes did.
	    sig.update(signedData.getBytes());
	    byte[] signature_bytes = Base64.decode(signature, 0);

	    return sig.verify(signature_bytes);
        } catch (NoSuchAlgorithmException e) {
            // verification failed
        } catch (InvalidKeyException e) {
	} catch (SignatureException e) {
        } catch (IllegalArgumentException e) {
	}
        return false;
   }
       
   /**
    * Each call gets its own counter starting at 1, so factories never share numbering.
    */
   public static final ThreadFactory namedThreadFactory(final String threadName) {
	   return new NamedThreadFactory(threadName, new AtomicLong(1L));
	}

   public static final void addExecutorShutdownHook(final String name, final ExecutorService executorservice)
	  {
	    // Registers a JVM shutdown thread that hands the executor to ExecutorShutdownTask with a 2
	    // second limit; each call adds another hook.
	    Runtime.getRuntime().addShutdownHook(new Thread(new ExecutorShutdownTask(name, executorservice, 2L, TimeUnit.SECONDS), "Crashlytics Shutdown Hook for " + name));
	  }
   
  /**
   * False when the connectivity service is missing or there is no active network.
   */
  public static boolean isNetworkConnected(Context context)
  {
 	ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
 	NetworkInfo networkinfo;
 	if (connectivitymanager != null)
 		networkinfo = connectivitymanager.getActiveNetworkInfo();
 	else
 	 networkinfo = null;
 	return (networkinfo != null) && (networkinfo.isConnected());
  }
  
	/**
	 * 2xx and 4xx give 0; 3xx and everything else, such as 1xx or 503, give 1.
	 */
	public static int classifyHttpCode(int statusCode) {
		if ((statusCode >= HTTP_OK_FROM) && (statusCode <=HTTP_OK_TO))
			return 0;
		if ((statusCode >= HTTP_REDIRECT_FROM) && (statusCode <= HTTP_REDIRECT_TO))
			return 1;
		if ((statusCode >= HTTP_BAD_FROM) && (statusCode <= HTTP_BAD_TO))
			return 0;
		return 1;
	}
	
	/**
	 * Inclusive bounds; both ends of each range are checked with >= and <=.
	 */
	final static int HTTP_OK_FROM = 200;
	final static int HTTP_OK_TO = 299;
	final static int HTTP_REDIRECT_FROM = 300;
	final static int HTTP_REDIRECT_TO = 399;
	final static int HTTP_BAD_FROM = 400;
	final static int HTTP_BAD_TO = 499;  
  
}
