/*
 * Exercises the two paged lists, coupons and orders awaiting evaluation, each a LoadMoreListView
 * inside a pull-to-refresh frame. A test scrolls the last row into view to fire the list's
 * onScroll, waits for the next page to arrive, and pulls to refresh to start again from page one.
 * The expected counts follow the server's pages. Coupons arrive as 20, then 3, then an empty page;
 * evaluations as 10, then 2, then an empty page. So a count of 23 or 12 shows that exactly one
 * extra page was loaded.
 */
package com.veldator.dazhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veldator.dazhu.activity.CouponActivity;
import com.veldator.dazhu.activity.EvaluationListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Coupons in three tabs and the orders awaiting evaluation, paged and refreshed. */
public class ListsTest extends AppTest {

    private static ListView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The rows' data count (the footer left out). */
    private static int rows(ListView list) {
        // The footer is an adapter item too, so without subtracting it a list holding only the
        // footer would count one row.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static void scrollToEnd(ListView list) {
        // Selecting the last row and idling the main looper for 50 ms lets the list lay out and
        // report the scroll to onScroll with the last row visible. That is when LoadMoreListView
        // asks for more, provided it is not already loading.
        list.setSelection(rows(list) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static Set<String> names(ListView list, int count) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < count; i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Pulls to refresh: hands the frame to its handler, as a pull past the header does. */
    private static void refresh(Activity activity, int id) throws Exception {
        // The handler sits in a private field, so reflection reaches it. Calling onRefreshBegin
        // directly skips the touch gesture but starts the same reload.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        PtrFrameLayout frame = activity.findViewById(id);
        ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
    }

    @Test
    public void couponsPageOnceUntilAnEmptyPageThenRefresh() throws Exception {
        login(PHONE, PASSWORD);
        CouponActivity activity = start(CouponActivity.class);
        ListView list = list(activity, R.id.listView);
        waitFor(() -> rows(list) == 20);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("住房券01", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥11", ((TextView) first.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("满110可用", ((TextView) first.findViewById(R.id.tv_condition)).getText().toString());
        assertEquals("2026-12-01 至 2027-06-30", ((TextView) first.findViewById(R.id.tv_validity)).getText().toString());

        scrollToEnd(list);
        waitFor(() -> rows(list) == 23);
        assertEquals(23, names(list, 23).size());
        // The empty third page ends paging with the no-more-data toast. The scroll after it finds
        // load-more turned off, so the count stays at 23.
        scrollToEnd(list);
        waitForToast("没有更多数据了");
        scrollToEnd(list);
        assertEquals(23, rows(list));

        // A refresh reloads page one (20 rows) and turns load-more back on, which the next scroll
        // proves by reaching 23.
        refresh(activity, R.id.store_house_ptr_frame);
        waitFor(() -> rows(list) == 20);
        // Clearing the recorded toasts keeps an earlier no-more-data toast from satisfying a later
        // wait.
        ShadowToast.reset();
        scrollToEnd(list);
        waitFor(() -> rows(list) == 23);
    }

    @Test
    public void aTabSwitchStartsAgainFromPageOne() throws Exception {
        login(PHONE, PASSWORD);
        CouponActivity activity = start(CouponActivity.class);
        ListView list = list(activity, R.id.listView);
        waitFor(() -> rows(list) == 20);
        scrollToEnd(list);
        waitFor(() -> rows(list) == 23);

        // The used tab holds 2 coupons in a single page, so it ends paging at once. Its label
        // takes the title color and its indicator shows, while the unused tab returns to
        // 0xff333333 with its indicator invisible.
        click(activity, R.id.tv_used);
        waitFor(() -> rows(list) == 2);
        waitForToast("没有更多数据了");
        assertEquals(context.getColor(R.color.title_bg_color), ((TextView) activity.findViewById(R.id.tv_used)).getCurrentTextColor());
        assertEquals(0xff333333, ((TextView) activity.findViewById(R.id.tv_unused)).getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_used).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.v_unused).getVisibility());
        click(activity, R.id.tv_past);
        waitFor(() -> names(list, rows(list)).equals(Set.of("新人券")));
        // Returning to the unused tab restarts from page one: 20 rows, then 23 after one scroll,
        // rather than keeping the 23 already loaded.
        click(activity, R.id.tv_unused);
        waitFor(() -> rows(list) == 20);
        scrollToEnd(list);
        waitFor(() -> rows(list) == 23);
    }

    @Test
    public void aLoadMoreThatFailsAsksForTheSamePageAgain() throws Exception {
        login(PHONE, PASSWORD);
        ListView coupons = list(start(CouponActivity.class), R.id.listView);
        ListView evaluations = list(start(EvaluationListActivity.class), R.id.lv_eva_list);
        waitFor(() -> rows(coupons) == 20 && rows(evaluations) == 10);
        // With the backend stopped, both load-more calls fail, each producing one network-error
        // toast.
        backend.stop();
        scrollToEnd(coupons);
        scrollToEnd(evaluations);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // After the restart the test logs in again. The next scroll on each list gives 23 and 12,
        // the counts after page two, so the failed page was asked for again rather than skipped,
        // and each list had left its loading state after the failure.
        startBackend();
        login(PHONE, PASSWORD);
        scrollToEnd(coupons);
        scrollToEnd(evaluations);
        waitFor(() -> rows(coupons) == 23 && rows(evaluations) == 12);
    }

    @Test
    public void aTabWithNoCouponsHidesTheFooter() throws Exception {
        login("13900001111", "pass456");
        CouponActivity activity = start(CouponActivity.class);
        ListView list = list(activity, R.id.listView);
        // An adapter count of 1 is the footer alone: this user has no coupons, and the footer is
        // hidden with GONE.
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getView(0, null, list).getVisibility() == View.GONE);
    }

    @Test
    public void evaluationsPageUntilAnEmptyPageThenRefresh() throws Exception {
        login(PHONE, PASSWORD);
        EvaluationListActivity activity = start(EvaluationListActivity.class);
        ListView list = list(activity, R.id.lv_eva_list);
        // The wait is for at least 10 rows; the asserts that follow read the first row's fields.
        waitFor(() -> rows(list) >= 10);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("山居客栈", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("大床房", ((TextView) first.findViewById(R.id.tv_room)).getText().toString());
        assertEquals("2026-11-01 至 2026-11-02", ((TextView) first.findViewById(R.id.tv_validity)).getText().toString());
        assertEquals("¥190.00", ((TextView) first.findViewById(R.id.tv_amount)).getText().toString());

        scrollToEnd(list);
        waitFor(() -> rows(list) == 12);
        scrollToEnd(list);
        waitForToast("没有更多数据了");
        assertEquals(12, rows(list));

        refresh(activity, R.id.store_eva_list_ptr_frame);
        waitFor(() -> rows(list) == 10);
        // A refresh uses whatever login is stored at that moment, so after switching users the
        // list reloads with that user's zero orders.
        login("13900001111", "pass456");
        refresh(activity, R.id.store_eva_list_ptr_frame);
        waitFor(() -> rows(list) == 0);
        click(activity, R.id.left_txt);
        assertTrue(activity.isFinishing());
    }
}
