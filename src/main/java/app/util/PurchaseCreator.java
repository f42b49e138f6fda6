/*
 * Creator behind Purchase.CREATOR: createFromParcel delegates to the Purchase(Parcel) constructor,
 * and newArray returns a null-filled Purchase array.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

public final  class PurchaseCreator implements Parcelable.Creator    {

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return new Purchase(parcel);
        }

        @Override
        public Object[] newArray(int size)
        {
            return new Purchase[size];
        }
    }
