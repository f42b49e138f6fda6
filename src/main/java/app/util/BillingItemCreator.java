/*
 * Parcelable creator that rebuilds BillingItem objects from a Parcel and allocates BillingItem
 * arrays of the requested size.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

public final class BillingItemCreator implements Parcelable.Creator
{

    @Override
    public Object createFromParcel(Parcel parcel1)
    {
        return new BillingItem(parcel1);
    }

    @Override
    public Object[] newArray(int i)
    {
        return new BillingItem[i];
    }
}
