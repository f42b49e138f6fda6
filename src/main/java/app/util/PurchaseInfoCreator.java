/*
 * Rebuilds PurchaseInfo objects and arrays from a Parcel, delegating to the Parcel constructor of
 * PurchaseInfo.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

public final class PurchaseInfoCreator implements Parcelable.Creator<PurchaseInfo> {

    @Override
    public PurchaseInfo createFromParcel(Parcel parcel) {
        return new PurchaseInfo(parcel);
    }

    @Override
    public PurchaseInfo[] newArray(int size) {
        // The array's elements start out null for the caller to fill.
        return new PurchaseInfo[size];
    }
}
