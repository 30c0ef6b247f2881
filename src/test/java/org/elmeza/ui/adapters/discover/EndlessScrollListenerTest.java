/*
 * Feeds an EndlessScrollListener a RecyclerView whose rows are 10 pixels tall in a 100-pixel box,
 * so ten rows fit on screen, and records each onLoadMore call as page/total. show() changes the
 * row count and lays the list out again; scrollBy then moves it in pixels.
 */
package org.elmeza.ui.adapters.discover;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed's paging: one more page when the list is scrolled to within 5 rows of its end. */
@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {
    /**
     * Every onLoadMore call in order, as "page/totalItemsCount".
     */
    private final List<String> loads = new ArrayList<>();
    private RecyclerView list;
    private int rows;

    @Before
    public void tenRowsShow() {
        list = new RecyclerView(RuntimeEnvironment.getApplication());
        LinearLayoutManager layoutManager = new LinearLayoutManager(RuntimeEnvironment.getApplication());
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Read at each call, so show() changes the count the list sees.
                return rows;
            }
        });
        list.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loads.add(page + "/" + totalItemsCount);
            }
        });
    }

    private void show(int count) {
        rows = count;
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
    }

    @Test
    public void loadsOncePerGrowthNearTheEndAndStartsAgainAfterTheListShrinks() {
        show(30);
        // At 150 pixels rows 15 to 24 are on screen with five rows after them and nothing loads
        // yet; the next two scrolls reach the end at 200 pixels and bring a single load.
        list.scrollBy(0, 150);
        assertEquals(List.of(), loads);
        list.scrollBy(0, 10);
        list.scrollBy(0, 40);
        assertEquals(List.of("1/30"), loads);

        show(40);
        // 40 rows allow 300 pixels of scroll; this reaches the bottom and loads page 2.
        list.scrollBy(0, 100);
        assertEquals(List.of("1/30", "2/40"), loads);

        // A new filter: the short list counts its pages from 1 again.
        show(4);
        // The layout of the shorter list alone calls the listener, with no scroll, and counting
        // starts again at page 1.
        assertEquals(List.of("1/30", "2/40", "1/4"), loads);
        show(14);
        // 14 rows put rows 0 to 9 on screen with only four after them, near enough to load page 2
        // without scrolling.
        assertEquals(List.of("1/30", "2/40", "1/4", "2/14"), loads);
    }
}
