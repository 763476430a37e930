/*
 * Robolectric tests for the settings, About and help screens and for the two navigation routes,
 * the options menu and the side drawer. setUp puts a fresh activity on ContextHolder before each
 * test. open builds a resumed activity, and assertOpens compares an intent's target class. menu
 * builds the options menu into a RoboMenu, clicks the entry with a given title and returns
 * whatever activity that click started. Several steps click through a view hierarchy by child
 * index, so they depend on the order of the layouts.
 */
package pl.nortania.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import pl.nortania.Fixture;
import pl.nortania.activities.helpers.HelpDefault;
import pl.nortania.activities.helpers.IntroductionActivity;
import pl.nortania.logic.UserPreferences;
import pl.nortania.logic.UserPreferences.BooleanPreference;
import pl.nortania.logic.trainingclasses.*;

/** Jobs 14-17: settings, About, help and the menus. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Before
    public void setUp() {
        Fixture.context();
    }

    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    private static void assertOpens(Class<?> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    /** Clicks the menu entry titled title: the screen it opens, or null if absent. */
    private static Intent menu(Activity a, String title) {
        RoboMenu m = new RoboMenu(a);
        // The menu is rebuilt on each call, so it reflects the preferences at that moment, such as
        // ShowHelp.
        a.onCreateOptionsMenu(m);
        for (int i = 0; i < m.size(); i++)
            if (m.getItem(i).getTitle().equals(title)) {
                ((RoboMenuItem) m.getItem(i)).click();
                // This is also null if the clicked entry started nothing.
                return shadowOf(a).getNextStartedActivity();
            }
        // Returns null when no entry has the title; the help test uses this to show that Info is
        // gone.
        return null;
    }

    /** Settings: what the screen changes is what UserPreferences reads. */
    @Test
    public void settingsScreenStoresPreferences() {
        UserPreferenceActivity s = open(UserPreferenceActivity.class);
        // The four check boxes are expected to start checked and to be the first four rows of the
        // preference list, in this order.
        String[] keys = {"AddWarmUp", "ShowTimer", "ShowNotifications", "ShowHelp"};
        for (int i = 0; i < 4; i++) {
            assertTrue(((CheckBoxPreference) s.findPreference(keys[i])).isChecked());
            // Clicking a check box row turns it from true to false, and UserPreferences must read
            // the new value back at once.
            s.getListView().performItemClick(null, i, i);
            assertFalse(UserPreferences.isTrue(BooleanPreference.valueOf(keys[i])));
        }
        ((EditTextPreference) s.findPreference("dayShift")).setText("2");
        assertEquals(2, UserPreferences.getDayShift());
    }

    private static AboutActivity about(int button) {
        AboutActivity a = open(AboutActivity.class);
        // The content view's first child is a scroll container whose first child holds the
        // buttons. The button argument, 1 to 4 below, picks one of them by index.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) scroll.getChildAt(0)).getChildAt(button).performClick();
        return a;
    }

    /** About: show intro, clear all data, mail chooser and back. */
    @Test
    public void aboutButtons() {
        // Button 1 starts the introduction and finishes About.
        AboutActivity a = about(1);
        assertOpens(IntroductionActivity.class, shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
        // Seeds a plan so there is data to clear: today's series exist before button 2 is pressed.
        Fixture.returningUser(TrainingPlan.Supermax, 1);
        assertFalse(Series.getTodaySeries().isEmpty());
        assertTrue(about(2).isFinishing());
        // Button 2 must empty all three tables and the preferences file.
        assertEquals(0, Series.count(Series.class) + ExerciseGroupLevel.count(ExerciseGroupLevel.class)
                + TrainingDates.count(TrainingDates.class));
        assertTrue(Fixture.prefs().getAll().isEmpty());
        // Button 3 starts a chooser that wraps an email send intent.
        Intent chooser = shadowOf(about(3)).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        // Button 4 returns to the training list and finishes About.
        a = about(4);
        assertOpens(TrainingPlanListActivity.class, shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    /** Help: the manager's help opens on the first visit only and from Info, which ShowHelp off hides. */
    @Test
    public void helpOnFirstVisitAndFromInfo() {
        // With no WasShown flag set, opening the manager starts its help screen first.
        Intent help = shadowOf(open(TrainingManagerActivity.class)).getNextStartedActivity();
        assertOpens(HelpDefault.class, help);
        HelpDefault h = Robolectric.buildActivity(HelpDefault.class, help).setup().get();
        // The help screen shows the text named by the intent's text extra.
        assertEquals(h.getString(R.string.helpTrainingManager),
                ((TextView) h.findViewById(R.id.introDefaultText)).getText().toString());
        h.findViewById(R.id.introDefaultClose).performClick();
        assertTrue(h.isFinishing());
        TrainingManagerActivity m = open(TrainingManagerActivity.class);
        // On the second visit nothing starts, which shows that the first-visit flag was stored.
        assertNull(shadowOf(m).getNextStartedActivity());
        Intent info = menu(m, m.getString(R.string.menuListInfo));
        assertOpens(HelpDefault.class, info);
        // Info passes the same text in the text extra, as an int resource id.
        assertEquals(R.string.helpTrainingManager, info.getIntExtra("text", 0));
        Fixture.prefs().edit().putBoolean("ShowHelp", false).commit();
        // With ShowHelp off the Info entry is absent, so menu returns null.
        assertNull(menu(m, m.getString(R.string.menuListInfo)));
    }

    /** Drawer rows and the menu entries of their titles open their screens; manager and About close the list. */
    @Test
    public void drawerAndMenuOpenEveryScreen() {
        Fixture.returningUser(TrainingPlan.Supermax, 1);
        // This list has the same order as the drawer's SCREENS, so row i must open screens[i].
        Class<?>[] screens = {ExerciseHistoryListActivity.class, TrainingManagerActivity.class,
                BadgesCollectionActivity.class, AddExtraSeries.class, StatisticsActivity.class,
                ExerciseGroupListActivity.class, UserPreferenceActivity.class, AboutActivity.class};
        for (int i = 0; i < 8; i++) {
            // Rows 1 and 7, the manager and About, finish the list.
            boolean closes = i == 1 || i == 7;
            TrainingPlanListActivity list = Fixture.openList();
            ListView items = (ListView) list.findViewById(R.id.left_drawer);
            DrawerLayout drawer = (DrawerLayout) items.getParent();
            // Passing false opens the drawer without animation, so its rows can be populated at
            // once.
            drawer.openDrawer(items, false);
            // The list is not laid out on its own here; this creates the row views so that
            // getChildAt returns them.
            shadowOf(items).populateItems();
            TextView row = (TextView) items.getChildAt(i);
            // Each row must have a left icon taken from the drawer images array.
            assertNotNull(row.getCompoundDrawables()[0]);
            items.performItemClick(row, i, i);
            assertOpens(screens[i], shadowOf(list).getNextStartedActivity());
            assertEquals(closes, list.isFinishing());
            // SystemClock.sleep moves the clock past the drawer's close animation. computeScroll
            // then settles the drawer, and idling runs any pending callbacks.
            SystemClock.sleep(1000);
            drawer.computeScroll();
            shadowOf(getMainLooper()).idle();
            assertFalse(drawer.isDrawerOpen(items));

            if (closes)
                list = Fixture.openList();
            // The menu entry is found by the drawer row's own title, which ties both routes to the
            // same label and screen.
            assertOpens(screens[i], menu(list, row.getText().toString()));
            assertEquals(closes, list.isFinishing());
        }
    }
}
