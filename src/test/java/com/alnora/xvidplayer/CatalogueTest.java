/*
 * Runs the catalogue screens against a fresh Catalogue server per test: each test opens
 * HomeActivity on it, waits for its rows to arrive, then follows taps through the screens they
 * start. Robolectric only records started activities, so each step reads the next started intent
 * and builds the target activity from it by hand. The large screen qualifier gives the lists room
 * to lay out cells such as position 6 of the latest row, since findViewHolderForAdapterPosition
 * only returns holders that are laid out.
 */
package com.alnora.xvidplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.xvidplayer.model.AppSource;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A repository's catalogue: home rows, search, all latest, item details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2000dp")
public class CatalogueTest {
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        server = Catalogue.serve();
    }

    @After
    public void stop() {
        // Stops at once, freeing the port before the next test starts its own server.
        server.stop(0);
    }

    private HomeActivity openHome() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("name", Catalogue.MASK).putExtra("port", Catalogue.port(server)).putExtra("key", Catalogue.KEY);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        RecyclerView rows = home.findViewById(R.id.recycler_view);
        // Waits up to 10 s for the outer list to get an adapter; the extra idle below then runs
        // work posted meanwhile, before tests look up holders.
        Catalogue.idleUntil(() -> rows.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static RecyclerView row(HomeActivity home, int position) {
        RecyclerView rows = home.findViewById(R.id.recycler_view);
        // Each row's holder has its own list under the same id R.id.recycler_view, so the search
        // starts from the holder's view and not the activity.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recycler_view);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    private static String rowTitle(HomeActivity home, int position) {
        return title(home.findViewById(R.id.recycler_view), position);
    }

    private static AppSource.Item browsedItem(android.app.Activity from) {
        // getNextStartedActivity consumes the recorded intent, so a second call would see the next
        // one.
        Intent browse = shadowOf(from).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        return browse.getParcelableExtra("item");
    }

    @Test
    public void homeShowsCarouselLatestAndSectionRows() throws Exception {
        HomeActivity home = openHome();
        // Three rows: carousel, latest and the one Accion section.
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        RecyclerView carousel = row(home, 0);
        assertEquals(2, carousel.getAdapter().getItemCount());
        assertEquals("Élève", title(carousel, 0));
        // The carousel's second id, 99, matches no item and still gets a cell, with an empty
        // title.
        assertEquals("", title(carousel, 1));

        assertEquals("Ultimos agregados", rowTitle(home, 1));
        RecyclerView latest = row(home, 1);
        assertEquals(7, latest.getAdapter().getItemCount());
        // Seven cells with Mar (item 6) at position 5 and a cell of view type 1 last;
        // moreOpensEveryLatestItem taps that last cell.
        assertEquals(1, latest.getAdapter().getItemViewType(6));
        assertEquals("Mar", title(latest, 5));

        assertEquals("Accion", rowTitle(home, 2));
        RecyclerView section = row(home, 2);
        assertEquals(3, section.getAdapter().getItemCount());
        // Section ids 2, 99, 3 give three cells, with Noche (id 3) second and a view type 1 cell
        // last.
        assertEquals(1, section.getAdapter().getItemViewType(2));
        assertEquals("Noche", title(section, 1));

        // rebinding the rows' holders keeps one spacing and one snap helper per row
        RecyclerView rows = home.findViewById(R.id.recycler_view);
        // A SnapHelper installs itself as the list's OnFlingListener, so finding the same object
        // after the rebind means no second helper was attached.
        RecyclerView.OnFlingListener snap = carousel.getOnFlingListener();
        rows.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        for (int position = 0; position < 3; position++) {
            assertEquals(1, row(home, position).getItemDecorationCount());
        }
        assertSame(snap, row(home, 0).getOnFlingListener());
        // The rebind can hand out other holders, so the section row is looked up again before the
        // click.
        section = row(home, 2);

        section.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Noche", browsedItem(home).getTitle());
    }

    @Test
    public void searchFindsTitlesIgnoringCaseAndAccents() throws Exception {
        HomeActivity home = openHome();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("ele", false);
        // A query set without submit only reaches onQueryTextChange, so nothing has been started
        // yet.
        assertNull(shadowOf(home).peekNextStartedActivity());
        search.setQuery("ele", true);

        Intent results = shadowOf(home).getNextStartedActivity();
        assertEquals(SectionActivity.class.getName(), results.getComponent().getClassName());
        SectionActivity section = Robolectric.buildActivity(SectionActivity.class, results).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The query doubles as the screen name, which becomes the toolbar title.
        assertEquals("ele", ((Toolbar) section.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView grid = section.findViewById(R.id.recycler_view);
        // Of the seven titles only Élève matches ele once case and accents are ignored.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Élève", title(grid, 0));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Élève", browsedItem(section).getTitle());
    }

    @Test
    public void moreOpensEveryLatestItem() throws Exception {
        HomeActivity home = openHome();
        // Position 6 is the last cell, of view type 1.
        row(home, 1).findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent all = shadowOf(home).getNextStartedActivity();
        assertEquals(LatestActivity.class.getName(), all.getComponent().getClassName());

        LatestActivity latest = Robolectric.buildActivity(LatestActivity.class, all).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ultimos agregados", ((Toolbar) latest.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView grid = latest.findViewById(R.id.recycler_view);
        // All seven items, so position 6 here opens Luna, item 7.
        assertEquals(7, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals("Luna", browsedItem(latest).getTitle());
    }

    @Test
    public void browseShowsItemAndListsItsSources() throws Exception {
        HomeActivity home = openHome();
        // Position 0 of the latest row is item 1, whose fields the assertions below check.
        row(home, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();

        assertEquals("Élève", ((CollapsingToolbarLayout) browse.findViewById(R.id.toolbar_layout)).getTitle().toString());
        assertEquals("Élève", ((TextView) browse.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Historia 1", ((TextView) browse.findViewById(R.id.item_description)).getText().toString());
        ChipGroup genres = browse.findViewById(R.id.item_categories);
        assertEquals(2, genres.getChildCount());
        // Chips follow the genres list order, so Comedia is second.
        assertEquals("Comedia", ((Chip) genres.getChildAt(1)).getText().toString());

        browse.findViewById(R.id.playnow).performClick();
        // Idling lets the bottom sheet finish showing before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomSheetDialog && dialog.isShowing());
        RecyclerView sources = dialog.findViewById(R.id.recycler_view);
        // Item 1 has a single source, so a single row.
        assertEquals(1, sources.getAdapter().getItemCount());
        View row = sources.findViewHolderForAdapterPosition(0).itemView;
        // The lowercase values from Catalogue.source come out with a capital first letter, and the
        // quality fully upper-cased, after a label prefix.
        assertEquals("Servidor : Fembed", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Idioma : Latino", ((TextView) row.findViewById(R.id.language)).getText().toString());
        assertEquals("Calidad : HD", ((TextView) row.findViewById(R.id.quality)).getText().toString());

        row.performClick();
        // The started intent is recorded on the browse activity, which the row's listener uses to
        // start it.
        Intent router = shadowOf(browse).getNextStartedActivity();
        assertEquals(RouterActivity.class.getName(), router.getComponent().getClassName());
        // Title, banner and cover come from item 1 and the source's URL from its single source.
        assertEquals("Élève", router.getStringExtra("title"));
        assertEquals("http://127.0.0.1:1/banner1.png", router.getStringExtra("banner"));
        assertEquals("http://127.0.0.1:1/cover1.png", router.getStringExtra("cover"));
        assertEquals("https://www.rapidvideo.com/e/1", router.<AppSource.Source>getParcelableExtra("source").getUrl());
    }
}
