/*
 * Parses the signed purchase JSON into fields and carries them through a Parcel. writeToParcel and
 * the Parcel constructor must keep the same field order, because a Parcel is read back in the
 * order it was written.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * The signed purchase data of one purchase, as the billing service returns it.
 */
public class BillingItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new BillingItemCreator();

    public final String id;
    public final String productId;
    public final Date purchaseTime;
    public final String purchaseToken;
    public final String developerPayload;

    public BillingItem(JSONObject json) throws JSONException {
        id = json.optString("orderId");
        // productId is the only required field: getString throws when it is missing, while the
        // other strings default to empty and purchaseTime to 0, the epoch.
        productId = json.getString("productId");
        purchaseTime = new Date(json.optLong("purchaseTime"));
        purchaseToken = json.optString("purchaseToken");
        developerPayload = json.optString("developerPayload");
    }

    public BillingItem(Parcel parcel) {
        id = parcel.readString();
        productId = parcel.readString();
        // Reads in the order writeToParcel writes: id, productId, the time as milliseconds, token,
        // payload.
        purchaseTime = new Date(parcel.readLong());
        purchaseToken = parcel.readString();
        developerPayload = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(productId);
        // The date travels as epoch milliseconds and is rebuilt with new Date on reading.
        parcel.writeLong(purchaseTime.getTime());
        parcel.writeString(purchaseToken);
        parcel.writeString(developerPayload);
    }
}
