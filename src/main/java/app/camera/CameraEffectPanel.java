/*
 * Camera control panel that registers four purchasable features with FeatureManager and creates a
 * fixed 640x480 StillRenderer for a given surface. It switches to the Cnv effect by passing a new
 * CnvEffect, built with host, to selectEffect. restoreState ignores its bundle.
 */
package app.camera;

import android.content.Context;
import android.os.Bundle;
import android.view.Surface;

import app.camera.render.CameraRenderer;
import app.camera.render.StillRenderer;
import app.camera.settings.CameraActivity;
import app.rewardads.FeatureManager;

import com.accjj.dynn.R;
import com.draralix.CameraApp.CnvEffect;

public class CameraEffectPanel extends CameraControls {

    /**
     * Key of the histogram-tiles purchase registered below; it is static but not final, so any
     * code can reassign it.
     */
    public static String HISTOGRAM_KEY = "histogram.tiles";

    public CameraEffectPanel(CameraActivity host) {
        super(host);
    }

    public static void registerPurchases(Context context) {
        // All four calls run on every registerPurchases invocation; the full-version item passes 0
        // where the other three pass 4.
        FeatureManager.getInstance().addItem(context, HISTOGRAM_KEY, R.string.purchase_hist_tiles, 4, R.drawable.ic_grids, 0);
        FeatureManager.getInstance().addItem(context, AppConfig.removeAdsKey, R.string.remove_ads_title, 4, R.drawable.ic_remove_ads, 0);
        FeatureManager.getInstance().addItem(context, AppConfig.advancedOptionsKey, R.string.advanced_camera, 4, R.drawable.ic_advanced_camera, 0);
        FeatureManager.getInstance().addItem(context, AppConfig.fullVersionKey, R.string.buy_all_title, 0, R.drawable.ic_full_moon, 0);
    }

    public CameraRenderer createRenderer(Surface surface) {
        return new StillRenderer(host, surface, 640, 480);
    }

    /**
     * Applies the Cnv effect.
     */
    public void applyCnvEffect() {
        CnvEffect cnvEffect = new CnvEffect(host);
        selectEffect(cnvEffect);
    }

    public void restoreState(Bundle inState) {

    }
}
