/*
 * Checks the category and entry screens against their JSON assets under Robolectric: the lists
 * they show, the screen a tapped category opens with its title and id, and the copy, speak and
 * share buttons of an entry row. Helpers read an asset the way the app does, start a screen with
 * the menu's extras and send a synthetic tap. Each test then compares screen state with data it
 * rebuilt itself.
 */
package com.alvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * Parses an asset the same way Data1 does and returns the entries under the root key "array".
     */
    private static JSONArray asset(Context context, String name) throws Exception {
        InputStream in = context.getAssets().open(name);
        return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("array");
    }

    private static <T extends Activity> T open(Class<T> screen, String cid) {
        Intent intent = new Intent().putExtra("abc", "Title").putExtra("cid", cid);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs what was posted to the main looper during setup, so the list is laid out and has
        // children to inspect.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** A finger's tap on the middle of a laid-out card. */
    private static void tap(RecyclerView list, View card) {
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        // Both events share the down time, and the up comes 50 ms later, well inside the
        // long-press timeout, so the detector reports a single tap rather than a long press.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void tappingAShuffledSentenceCategoryOpensItsOwnId() throws Exception {
        Cat1 cat1 = open(Cat1.class, null);
        RecyclerView list = cat1.findViewById(R.id.recyclerView);
        assertEquals("Title", cat1.getTitle().toString());
        // The category order is shuffled, so the opened screen's extras are checked against
        // whichever category they name rather than a fixed one.
        tap(list, list.getChildAt(1));

        Intent started = shadowOf(cat1).getNextStartedActivity();
        assertEquals(Data1.class.getName(), started.getComponent().getClassName());
        String abc = started.getStringExtra("abc");
        // The title extra is the card text, "eng" + newline + "spa", so it identifies the
        // category, whose "cat_id" must then equal the started screen's "cid".
        JSONArray cats = asset(cat1, "cat1.json");
        boolean found = false;
        for (int i = 0; i < cats.length(); i++) {
            JSONObject cat = cats.getJSONObject(i);
            if (abc.equals(cat.getString("eng") + "\n" + cat.getString("spa"))) {
                assertEquals(cat.getString("cat_id"), started.getStringExtra("cid"));
                found = true;
            }
        }
        // Fails if the title matched no category, meaning the tapped card and the extras disagree.
        assertTrue(found);
    }

    @Test
    public void wordCategoriesKeepFileOrderAndOpenData2() throws Exception {
        Cat2 cat2 = open(Cat2.class, null);
        RecyclerView list = cat2.findViewById(R.id.recyclerView);
        JSONArray cats = asset(cat2, "cat2.json");
        // Every category is in the adapter, but only the laid-out children can be compared by
        // text.
        assertEquals(cats.length(), list.getAdapter().getItemCount());
        // At least two children are needed for the order check to mean anything.
        assertTrue(list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            // Maps each visible card to its adapter position; with file order kept, card at
            // position i must show entry i.
            JSONObject cat = cats.getJSONObject(list.getChildAdapterPosition(card));
            assertEquals(cat.getString("eng") + "\n" + cat.getString("spa"), text(card, R.id.asset));
        }

        tap(list, list.getChildAt(0));
        Intent started = shadowOf(cat2).getNextStartedActivity();
        assertEquals(Data2.class.getName(), started.getComponent().getClassName());
        // The "cid" comes from the "id" field, not "cat_id" as in Cat1.
        assertEquals(cats.getJSONObject(list.getChildAdapterPosition(list.getChildAt(0))).getString("id"), started.getStringExtra("cid"));
    }

    /**
     * Rebuilds the expected lists by filtering the asset with the same key and cid, then compares
     * them with the screen's lists and its first row.
     */
    private static void assertShowsCategory(Class<? extends Data1> screen, String file, String key, String cid) throws Exception {
        Data1 data = open(screen, cid);
        List<String> english = new ArrayList<>();
        List<String> other = new ArrayList<>();
        JSONArray entries = asset(data, file);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (entry.getString(key).equals(cid)) {
                english.add(entry.getString("eng"));
                other.add(entry.getString("spa"));
            }
        }
        // Requires several matches, so the comparison checks more than a single row.
        assertTrue(english.size() > 1);
        assertEquals(english, data.Catname);
        assertEquals(other, data.Meaning);
        RecyclerView list = data.findViewById(R.id.recyclerView);
        assertEquals(english.size(), list.getAdapter().getItemCount());
        // The meaning view shows each '*' of the stored text as a line break; for example, "a*b"
        // appears as "a", newline, "b".
        assertEquals(other.get(0).replace("*", "\n"), text(list.getChildAt(0), R.id.meaning));
    }

    @Test
    public void sentencesAndWordsShowOnlyTheirCategory() throws Exception {
        // Runs the shared check over both screens, each with its own asset, key and category.
        assertShowsCategory(Data1.class, "data1.json", "cat_id", "3");
        assertShowsCategory(Data2.class, "data2.json", "id", "2");
    }

    /** The first row of the greetings holds a '*', which shows as a line break. */
    private static View firstGreeting() {
        RecyclerView list = open(Data1.class, "1").findViewById(R.id.recyclerView);
        return list.getChildAt(0);
    }

    @Test
    public void copyPutsTheRowsEnglishTextOnTheClipboard() {
        View row = firstGreeting();
        row.findViewById(R.id.copy).performClick();
        // The clipboard holds the row's English text with the line break already in place.
        ClipboardManager clipboard = (ClipboardManager) row.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello!\nHow are you?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Message Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakSaysTheRowsEnglishTextInBritishEnglishUntilTheListCloses() {
        ActivityController<Data1> screen = Robolectric.buildActivity(Data1.class, new Intent().putExtra("abc", "Title").putExtra("cid", "1")).setup();
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        View row = list.getChildAt(0);
        ShadowTextToSpeech speech = shadowOf(((Adapterdata.MyHolder) list.getChildViewHolder(row)).tts);
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        row.findViewById(R.id.voicev).performClick();
        assertEquals("Hello!\nHow are you?", speech.getLastSpokenText());
        // The spoken text is the English one and the voice is set to the UK locale; the same text
        // is also shown as a toast.
        assertEquals(Locale.UK, speech.getCurrentLanguage());
        assertEquals("Hello!\nHow are you?", ShadowToast.getTextOfLatestToast());

        // Every bound row has its own engine; they are collected before destroy because the views
        // are detached afterwards.
        List<TextToSpeech> engines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            engines.add(((Adapterdata.MyHolder) list.getChildViewHolder(list.getChildAt(i))).tts);
        }
        // Destroy runs Data1.onDestroy, whose adapter detachment must shut down every row's
        // engine.
        screen.pause().stop().destroy();
        for (TextToSpeech engine : engines) {
            assertTrue(shadowOf(engine).isShutdown());
        }
    }

    /**
     * Fakes one installed activity that answers text shares, using its package as both label and
     * name prefix.
     */
    private static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Send";
        info.nonLocalizedLabel = packageName;
        return info;
    }

    @Test
    public void shareOffersTheTextWithMatchingAppsOnly() {
        View row = firstGreeting();
        Activity activity = (Activity) row.getContext();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Two packages answer ACTION_SEND, but only the first is expected among the chooser's
        // initial intents.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, app("com.whatsapp"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, app("org.example.notes"));
        row.findViewById(R.id.sharej).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hello!\nHow are you?", shared.getStringExtra(Intent.EXTRA_TEXT));
        // Exactly one initial intent: the other package gets no direct entry.
        Parcelable[] extra = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, extra.length);
        Intent whatsapp = (Intent) extra[0];
        // The direct intent targets that package and carries the same text as the chooser's main
        // intent.
        assertEquals("com.whatsapp", whatsapp.getComponent().getPackageName());
        assertEquals("Hello!\nHow are you?", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
    }
}
