// Stand-in for the support library's fragment (shrunk name b.k.a.h), over the platform Fragment.
package b.k.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends Fragment {
    /** Has an options menu. */
    public boolean C;
    /** Called flag of the lifecycle callbacks (set by subclasses, read by nothing here). */
    public boolean E;
    /** Added to an activity. */
    public boolean k;
    /** Hidden (nothing hides a fragment here, so it stays false). */
    public boolean y;
    /** The activity that hosts the fragment once attached, or null. */
    public i s;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Never cleared here; the library resets it when the fragment is removed.
        this.k = true;
        this.s = (i) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
        // C reaches the platform only here, after b; a later change to C is not passed on.
        setHasOptionsMenu(this.C);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    /** onCreate. */
    public void b(Bundle savedInstanceState) {
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onActivityCreated. */
    public void a(Bundle savedInstanceState) {
    }

    /** The hosting activity. */
    public final Activity g() {
        return getActivity();
    }

    /** The context of the hosting activity. */
    public final Context j() {
        return getContext();
    }
}
