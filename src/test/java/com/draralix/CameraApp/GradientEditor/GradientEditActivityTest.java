/*
 * Each test opens a fresh GradientEditActivity, acts through clicks, touches and dialogs, and
 * compares the views with the FilterSet read back from the app's file. The helpers fall into three
 * groups: actions (open, click, confirm, tapStrip, swipeLeft, touch), screen readers (name,
 * stopTexts, stripTitles, shownMessage) and file access (saved, store). store must run before
 * open, because the activity reads the file when it starts; with no file, the first run writes the
 * six defaults. Every action ends by draining or advancing the main looper, since list updates,
 * swipe animations and dialogs arrive as queued tasks.
 */
package com.draralix.CameraApp.GradientEditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.render.FilterSet;
import app.palette.PaletteEditorFragment;
import app.resources.ViewIds;

import com.accjj.dynn.R;
import com.woxthebox.draglistview.DragListView;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The palette editor as a user drives it: the strip, the stop list and the buttons, checked on the
 * screen and in the private file "palettes".
 */
@RunWith(RobolectricTestRunner.class)
public class GradientEditActivityTest {
    /**
     * The defaults in their saved and displayed order. Index 0, "Green", is the one selected on a
     * first run.
     */
    private static final String[] DEFAULTS = {"Green", "Grey", "Amber", "Iron", "Blue", "Rainbow"};
    private GradientEditActivity activity;

    @Test
    public void firstRunMakesSavesAndShowsTheDefaultPalettes() throws Exception {
        // Each Robolectric test starts with an empty app directory, so there is no palettes file
        // and the defaults are created and saved.
        open();
        assertEquals(List.of(DEFAULTS), names(saved()));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof PaletteEditorFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.titleLayout).getVisibility());
        assertEquals("Green", name());
        // Green's stops are black, green and white, shown as #aarrggbb text.
        assertEquals(List.of("#ff000000", "#ff00ff00", "#ffffffff"), stopTexts());
        assertEquals(List.of(DEFAULTS), stripTitles());
    }

    @Test
    public void selectingAPaletteShowsItAndPalettesPastTheFreeLimitAskToBuy() {
        open();
        tapStrip(1);
        assertEquals("Grey", name());
        assertEquals(List.of("#ff000000", "#ffffffff"), stopTexts());
        // Position 3 ("Iron") is refused with a toast in the free version, and the selection stays
        // on Grey.
        tapStrip(3);
        assertEquals("Buy the full version to edit all palettes", ShadowToast.getTextOfLatestToast());
        assertEquals("Grey", name());
    }

    @Test
    public void addPaletteSavesItFirstUpToTheFreeLimit() throws Exception {
        open();
        // A new palette is inserted at index 0 with black and white stops and is saved at once,
        // making 7 items.
        click(R.id.addPaletteButton);
        assertEquals("My Palette", name());
        assertEquals(List.of("#ff000000", "#ffffffff"), stopTexts());
        assertEquals("My Palette", stripTitles().get(0));
        assertEquals(7, saved().items.size());
        assertEquals("My Palette", saved().items.get(0).name);
        // The first two of these three adds succeed, reaching 9 items, which is six defaults plus
        // three extras. The third is refused and the count stays at 9.
        click(R.id.addPaletteButton);
        click(R.id.addPaletteButton);
        click(R.id.addPaletteButton);
        assertEquals("With the free version you can have up to 3 extra palettes", ShadowToast.getTextOfLatestToast());
        assertEquals(9, saved().items.size());
        assertEquals(9, stripTitles().size());
    }

    @Test
    public void addStopAppendsYellowUpToTenStops() {
        open();
        // Green starts with 3 stops, so seven adds reach 10. Each new stop is yellow, #ffffff00,
        // appended at the end.
        for (int i = 0; i < 7; i++) {
            click(R.id.addStopButton);
        }
        assertEquals(10, stopTexts().size());
        assertEquals("#ffffff00", stopTexts().get(9));
        // An eleventh stop is refused and the list is unchanged.
        click(R.id.addStopButton);
        assertEquals("Up to ten stops are allowed", ShadowToast.getTextOfLatestToast());
        assertEquals(10, stopTexts().size());
    }

    @Test
    public void tappingAStopPicksItsColour() throws Exception {
        open();
        // Tapping a stop row opens a colour picker AlertDialog.
        stops().getChildAt(0).performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<SeekBar> sliders = new ArrayList<>();
        findSliders(picker.getWindow().getDecorView(), sliders);
        // The second slider in tree order is set to 0x12. The result #ff120000 on a stop that was
        // black shows that this slider sets red.
        sliders.get(1).setProgress(0x12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("#ff120000", stopTexts().get(0));
        click(R.id.saveButton);
        // Saving writes the colours as ARGB ints in stop order.
        assertArrayEquals(new int[]{0xFF120000, 0xFF00FF00, 0xFFFFFFFF}, saved().items.get(0).colors);
    }

    @Test
    public void draggingAStopByItsHandleReordersIt() throws Exception {
        open();
        View row0 = stops().getChildAt(0);
        View handle = row0.findViewById(R.id.image);
        DragListView list = (DragListView) activity.findViewById(R.id.drag_list_view);
        // Coordinates are in the DragListView's frame: the recycler's offset plus the handle's
        // offset in row 0 gives x, and row centres give y and y2.
        float x = stops().getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = stops().getTop() + row0.getTop() + row0.getHeight() / 2f;
        float y2 = stops().getTop() + stops().getChildAt(2).getTop() + row0.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // The drag passes through a halfway point before reaching row 2's centre. Black moves from
        // first to last, and green and white shift up.
        touch(list, MotionEvent.ACTION_MOVE, x, (y + y2) / 2);
        touch(list, MotionEvent.ACTION_MOVE, x, y2);
        touch(list, MotionEvent.ACTION_UP, x, y2);
        idle();
        assertEquals(List.of("#ff00ff00", "#ffffffff", "#ff000000"), stopTexts());
        click(R.id.saveButton);
        assertArrayEquals(new int[]{0xFF00FF00, 0xFFFFFFFF, 0xFF000000}, saved().items.get(0).colors);
    }

    @Test
    public void swipingAStopDeletesItButTwoStay() {
        open();
        // The first swipe removes black. The second is refused, because at least two stops must
        // remain.
        swipeLeft(0);
        assertEquals(List.of("#ff00ff00", "#ffffffff"), stopTexts());
        swipeLeft(0);
        assertEquals("Need 2 or more colors", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("#ff00ff00", "#ffffffff"), stopTexts());
    }

    @Test
    public void saveWritesTheRenamedPaletteInTheWholeSetAndReportsAFailure() throws Exception {
        open();
        ((TextView) activity.findViewById(R.id.palleteName)).setText("Night");
        // One save press stores both the rename and the added yellow stop. Only item 0 changes,
        // and the other five keep their names.
        click(R.id.addStopButton);
        click(R.id.saveButton);
        FilterSet set = saved();
        assertEquals(List.of("Night", "Grey", "Amber", "Iron", "Blue", "Rainbow"), names(set));
        assertArrayEquals(new int[]{0xFF000000, 0xFF00FF00, 0xFFFFFFFF, 0xFFFFFF00}, set.items.get(0).colors);
        assertEquals("Night", stripTitles().get(0));
        File file = activity.getFileStreamPath("palettes");
        // Replacing the file with a directory of the same name makes writing "palettes" fail on
        // the next save, and the activity reports it with a toast.
        assertTrue(file.delete() && file.mkdir());
        click(R.id.saveButton);
        assertEquals("Failed to save palettes", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksThenRemovesTheSelectedPaletteButTheLastStays() throws Exception {
        open();
        click(R.id.deleteButton);
        assertEquals("This will delete the selected palette\nAre you sure?", shownMessage());
        // Confirming removes the selected Green and moves the selection to Grey, the next
        // remaining palette.
        confirm();
        assertEquals(List.of(DEFAULTS).subList(1, 6), names(saved()));
        assertEquals("Grey", name());
        assertEquals(5, stripTitles().size());

        // With a file holding only "Mine", a confirmed delete still keeps that palette, so the set
        // never becomes empty here.
        store("Mine");
        open();
        click(R.id.deleteButton);
        confirm();
        assertEquals(List.of("Mine"), names(saved()));
        assertEquals("Mine", name());
    }

    @Test
    public void resetAsksThenRestoresTheDefaults() throws Exception {
        // A stored two-palette set, with "Mine" first, shows that reset replaces whatever the file
        // held.
        store("Mine", "Other");
        open();
        assertEquals("Mine", name());
        click(R.id.resetButton);
        assertEquals("This will reset all palettes to the original values.\nAre you sure?", shownMessage());
        confirm();
        assertEquals(List.of(DEFAULTS), names(saved()));
        assertEquals("Green", name());
        // The strip's value text also returns to "Green", not only the name field.
        assertEquals("Green", ((TextView) activity.findViewById(R.id.idPalettes).findViewById(ViewIds.valuetext)).getText().toString());
        assertEquals(List.of(DEFAULTS), stripTitles());
    }

    @Test
    public void backWithUnsavedChangesAsksCancelStaysDiscardLeaves() {
        open();
        // Adding a stop leaves unsaved changes, so back asks first: the negative button keeps the
        // screen open, and confirming finishes it.
        click(R.id.addStopButton);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your changes are not saved, are you sure you want to discard them?", shownMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        confirm();
        assertTrue(activity.isFinishing());
    }

    private void open() {
        // setup() takes the activity through create, start and resume, and idle() then runs the
        // work it queued, such as filling the lists.
        activity = Robolectric.buildActivity(GradientEditActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String shownMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private String name() {
        return ((TextView) activity.findViewById(R.id.palleteName)).getText().toString();
    }

    private RecyclerView stops() {
        // The stop list is the RecyclerView inside the DragListView, and its children are the
        // attached stop rows.
        return ((DragListView) activity.findViewById(R.id.drag_list_view)).getRecyclerView();
    }

    private List<String> stopTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < stops().getChildCount(); i++) {
            texts.add(((TextView) stops().getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return texts;
    }

    private RecyclerView strip() {
        // The strip is the horizontal RecyclerView inside the idPalettes control, found by the
        // ViewIds id.
        return (RecyclerView) activity.findViewById(R.id.idPalettes).findViewById(ViewIds.idHorizontalList);
    }

    private List<String> stripTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip().getChildCount(); i++) {
            titles.add(((TextView) strip().getChildAt(i).findViewById(ViewIds.idItemTitle)).getText().toString());
        }
        return titles;
    }

    private void tapStrip(int position) {
        strip().getChildAt(position).performClick();
        idle();
    }

    private void swipeLeft(int position) {
        // Starts 10 px inside the row's right edge and moves left in ten steps of width/12. For a
        // 120 px row that is x = 110 down to 10 with steps of 10 px. The 500 ms that follow let
        // the swipe animation and removal finish.
        View row = stops().getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getWidth() - 10;
        touch(stops(), MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(stops(), MotionEvent.ACTION_MOVE, x - step * row.getWidth() / 12f, y);
        }
        touch(stops(), MotionEvent.ACTION_UP, x - row.getWidth() * 10 / 12f, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The 16 ms of looper time after each event, about
        // one frame, lets the view's handlers and queued callbacks run between events.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event came from MotionEvent's pool, so it is returned once dispatched.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private static void findSliders(View view, List<SeekBar> sliders) {
        // A depth-first walk, so sliders come in the order the dialog's view tree holds them,
        // which is the order the index in the colour test depends on.
        if (view instanceof SeekBar) {
            sliders.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findSliders(((ViewGroup) view).getChildAt(i), sliders);
            }
        }
    }

    private FilterSet saved() throws Exception {
        // Deserializes whatever the activity last wrote. It throws if the file is missing or is
        // not a FilterSet.
        try (ObjectInputStream in = new ObjectInputStream(RuntimeEnvironment.getApplication().openFileInput("palettes"))) {
            return (FilterSet) in.readObject();
        }
    }

    private static List<String> names(FilterSet set) {
        List<String> names = new ArrayList<>();
        for (FilterSet.FilterItem item : set.items) {
            names.add(item.name);
        }
        return names;
    }

    private static void store(String... names) throws Exception {
        FilterSet set = new FilterSet();
        for (String name : names) {
            // FilterItem is an inner class, so each item is created through the set that owns it.
            set.items.add(set.new FilterItem(name));
        }
        // Mode 0 is private mode and replaces any existing file, so the activity sees exactly
        // these names.
        try (ObjectOutputStream out = new ObjectOutputStream(RuntimeEnvironment.getApplication().openFileOutput("palettes", 0))) {
            out.writeObject(set);
        }
    }
}
