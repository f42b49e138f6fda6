/*
 * Wraps a PurchaseInfo so it can cross a Parcel: writeToParcel writes the info as a nested
 * Parcelable and the Parcel constructor reads it back with PurchaseInfo's class loader, so both
 * sides must stay in step. Identity rests only on info.data.id, which equals and hashCode share; a
 * null id equals another null id and hashes to 0.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Purchase implements Parcelable {

    public static final Parcelable.Creator<Purchase> CREATOR;
    public final PurchaseInfo info;

    static {
        // PurchaseCreator builds each instance through the Parcel constructor below.
        CREATOR = new PurchaseCreator();
    }

    public Purchase(PurchaseInfo info) {
        super();
        this.info = info;
    }

    public int describeContents() {
        return 0;
    }

    // Two purchases are equal when their data ids are equal.
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(other == null) {
            return false;
        }

        // Exact class match, so a subclass instance never equals a Purchase.
        if(Purchase.class != other.getClass()) {
            return false;
        }

        Purchase purchase = (Purchase)other;
        if(this.info.data.id == null) {
            return purchase.info.data.id == null;
        }

        return this.info.data.id.equals(purchase.info.data.id);
    }

    public int hashCode() {
        return this.info.data.id != null ? this.info.data.id.hashCode() : 0;
    }

    public String toString() {
        return String.format(Locale.US, "%s purchased at %s(%s). Token: %s, Signature: %s", this.info.details);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.info, flags);
    }

    public Purchase(Parcel parcel) {
        super();
        this.info = (PurchaseInfo)parcel.readParcelable(PurchaseInfo.class.getClassLoader());
    }
}
