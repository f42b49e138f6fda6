/*
 * Keeps the raw purchase JSON and its signature together with the parsed BillingItem, so the exact
 * signed text stays available for verification. The details array is not parcelled; both
 * constructors rebuild it from the parsed data.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service returns it: the signed data, its signature and the parsed data.
 */
public class PurchaseInfo implements Parcelable {

    public static final Parcelable.Creator<PurchaseInfo> CREATOR = new PurchaseInfoCreator();

    public final String responseData;
    public final String signature;
    public final BillingItem data;
    // What Purchase.toString prints: product, time, id, token and signature.
    public final Object[] details;

    public PurchaseInfo(String responseData, String signature) throws JSONException {
        this.responseData = responseData;
        this.signature = signature;
        // A string that does not parse, or that lacks productId, throws JSONException, so an
        // instance is never created half built.
        this.data = new BillingItem(new JSONObject(responseData));
        this.details = new Object[] {data.productId, data.purchaseTime, data.id, data.purchaseToken, signature};
    }

    public PurchaseInfo(Parcel parcel) {
        responseData = parcel.readString();
        signature = parcel.readString();
        // Read in the order writeToParcel writes: raw data, signature, then the parsed item.
        data = (BillingItem) parcel.readParcelable(BillingItem.class.getClassLoader());
        details = new Object[] {data.productId, data.purchaseTime, data.id, data.purchaseToken, signature};
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(responseData);
        parcel.writeString(signature);
        // details is not written; the Parcel constructor rebuilds it from data and signature.
        parcel.writeParcelable(data, flags);
    }
}
