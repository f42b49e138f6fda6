/*
 * Runs a palette editor screen. onCreate loads the saved palette set and uses the built-in set
 * instead when loading fails or gives nothing. It then shows the first palette in an editor
 * fragment and binds the whole set to a horizontal list. The fragment calls back into onSave,
 * onReset and onDelete. onSave copies the edited name and colors into the selected item, writes
 * the whole set and copies them into the list adapter. selectedIndex ties together the list, the
 * fragment and the stored set. The fragment adapter's modified flag decides whether back asks
 * before discarding.
 */
package com.draralix.CameraApp.GradientEditor;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.camera.AppConfig;
import app.camera.AppUtils;
import app.camera.CameraControls;
import app.camera.PreferenceHelper;
import app.camera.PaletteStorage;
import app.camera.preferences.EffectOption;
import app.camera.render.FilterSet;
import app.palette.CancelDialogListener;
import app.palette.DeletePaletteListener;
import app.palette.GradientStopAdapter;
import app.palette.PaletteEditorFragment;
import app.palette.PaletteSelectionListener;
import app.palette.ResetPaletteListener;
import app.rewardads.FeatureManager;

import b.b.a.m;
import b.k.a.C;

import c.f.a.a.p;

import com.accjj.dynn.R;
import com.draralix.CameraApp.Preferences.Horizontal_items;

import java.io.IOException;

public class GradientEditActivity extends m implements p, PaletteEditorFragment.PaletteEditorCallbacks{
    public PreferenceHelper listController = new PreferenceHelper(this);
    public EffectOption.EffectOptionListener listListener =new PaletteSelectionListener(this);
    public FilterSet palettes;
    public Horizontal_items paletteList;
    public PaletteEditorFragment paletteFragment;
    /**
     * Position in palettes.items of the palette being edited. addGradient sets it to 0 because it
     * inserts at the front, and onSave writes back to this position.
     */
    public int selectedIndex;
    @Override
    public void a(int index) {

    }

    /**
     * The cast requires that the view with id target is a LinearLayout.
     */
    @Override
    public void a(int target, int newColor) {
        ((LinearLayout) findViewById(target)).setBackgroundColor(newColor);
    }
    public static void refreshList(GradientEditActivity gradientEditActivity)
    {
        gradientEditActivity.d.a();
    }
    public void addGradient(View view) {
        // With no loaded item list there is nothing to insert into, so the method returns without
        // a message.
        if(palettes.items == null)
            return;

        // While the full-version key is locked, adding is refused once the set holds sequence +
        // retryCount items. For example, with sequence 10 and retryCount 2, a set of 12 palettes
        // gets a toast and is not changed.
        if (FeatureManager.getInstance().isLocked(AppConfig.fullVersionKey))
                if (palettes.items != null && palettes.items.size() >= CameraControls.sequence + AppConfig.retryCount) {
                    // A retryCount of 0 means no extra palettes are allowed, so the message offers
                    // only the upgrade.
                    if(AppConfig.retryCount == 0)
                    {
                        Toast.makeText(this, "Buy the full version to add your own palettes", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(this, "With the free version you can have up to " + AppConfig.retryCount +" extra palettes", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
        String tag = "My Palette";
        FilterSet.FilterItem newPalette = this.palettes.new FilterItem(tag);
        // Inserting at 0 shifts every existing palette one place to the right. That is why
        // selectedIndex becomes 0 below rather than keeping its old value.
        this.palettes.items.add(0, newPalette);
        // The list is rebound so it contains the inserted item, and then the new item is selected
        // by its name.
        listController.bindItems(paletteList, palettes, listListener);
        this.paletteList.getAdapter().selectItem(tag);
        selectedIndex = 0;
        PaletteEditorFragment pe = this.paletteFragment;
        pe.updatePalette(palettes.items.get(this.selectedIndex));
        ((GradientStopAdapter)pe.getAdapter()).modified = false;
        this.paletteList.scrollTo(0);
        // The whole set is saved at once. On failure only a toast is shown, and the new palette
        // stays in the in-memory list.
        if(!(new PaletteStorage(null)).savePalettes(this, this.palettes))
        {
            Toast.makeText(this, "Failed to save new palette", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSave() {
        if(palettes.items == null)return;
        int i = selectedIndex;
        FilterSet.FilterItem filterItem = palettes.items.get(i);
        // Both assignments go to the same item at index i; the second get returns that same item
        // again.
        filterItem.colors = paletteFragment.palette.colors;
        filterItem = palettes.items.get(i);
        filterItem.name = paletteFragment.palette.name;

        // The save happens before the list is updated, so the list shows the new name and colors
        // even when the save fails.
        if(!(new PaletteStorage(null)).savePalettes(this, this.palettes))
        {
            Toast.makeText(this, "Failed to save palettes", Toast.LENGTH_SHORT).show();
        }
        // The list adapter holds its own entries, so the edits are copied into the entry at the
        // same index. This relies on the adapter's order matching palettes.items.
        paletteList.getAdapter().items.get(i).value = filterItem.name;
        paletteList.getAdapter().items.get(i).colors = filterItem.colors;
        paletteList.getAdapter().a_5.b();
        ((GradientStopAdapter)paletteFragment.getAdapter()).modified = false;
    }


    @Override
    public void onReset() {
        // Nothing is reset here. The storage is handed to the listener, which runs only if the
        // user confirms.
        PaletteStorage storage = new PaletteStorage(null);
        new AlertDialog.Builder(this)
                .setMessage("This will reset all palettes to the original values.\nAre you sure?")
                .setNegativeButton("No",null)
                .setPositiveButton("Yes I am sure",new ResetPaletteListener(this, storage)).show();
    }

    @Override
    public void onDelete() {
        new AlertDialog.Builder(this)
                .setMessage("This will delete the selected palette\nAre you sure?")
                .setNegativeButton("No",null)
                .setPositiveButton("Yes I am sure",new DeletePaletteListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits the back press is held and a dialog is shown. Returning skips the
        // default back handling, and leaving is done only through the Discard listener.
        if (((GradientStopAdapter) paletteFragment.getAdapter()).modified) {
            new AlertDialog.Builder(this)
                    .setTitle("Unsaved changes.")
                    .setMessage("Your changes are not saved, are you sure you want to discard them?")
                    .setNegativeButton("Cancel", null)
                    .setPositiveButton("Discard", new CancelDialogListener(this))
                    .create().show();
            return;
        }
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills AppUtils.displayMetrics, which Horizontal_items.setItems reads when the list
        // is bound at the end of this method.
        AppUtils.loadDisplayMetrics(this);
        setContentView(R.layout.activity_gradient_edit);
        FilterSet listResult = null;
        // The object is built as a PaletteStorage, so the cast used for resetPalettes below always
        // succeeds.
        CameraControls storage = new PaletteStorage(null);
        // A loading failure is only logged. listResult then stays null, and the built-in set is
        // restored below.
        try {
            listResult = storage.loadPalettes(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        palettes = listResult;
        // An empty list is treated the same as no list: the built-in palettes are restored.
        if(palettes == null || palettes.items.size() == 0)
        {
            palettes = ((PaletteStorage) storage).resetPalettes(this);
        }
        selectedIndex = 0;
        paletteFragment = new PaletteEditorFragment();
        // The fragment gets its palette before it is added to the container.
        paletteFragment.palette = palettes.items.get(selectedIndex);
        C tr = l().a();
        tr.a(R.id.container, paletteFragment, "fragment", 2);
        tr.a();
        findViewById(R.id.titleLayout).setVisibility(View.GONE);
        p().a(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));

        paletteList = (Horizontal_items) findViewById(R.id.idPalettes);

        // Binding comes last because paletteList must first be found in the inflated layout.
        listController.bindItems(paletteList, palettes, listListener);
    }
}
