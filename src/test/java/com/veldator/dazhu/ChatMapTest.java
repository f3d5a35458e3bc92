/*
 * Drives the conversation and map screens under Robolectric. Each chat test builds a view intent
 * from a conversation URI plus a query string, then reads back the title bar and the text held by
 * the conversation fragment's view. The IM connection is set up first through login, connectIm or
 * a RongIM logout, since the screen takes a different path when it is not connected. The map test
 * starts MapActivity with coordinates and a name, then checks the rendered map text, the
 * navigation intent and what remains after teardown.
 */
package com.veldator.dazhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.veldator.dazhu.activity.ConversationActivity;
import com.veldator.dazhu.activity.MapActivity;
import com.veldator.dazhu.utils.LoginUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A conversation on the IM stand-in, and the map. */
public class ChatMapTest extends AppTest {
    /**
     * Every query passed to chat starts with "&", because it is appended after the targetId
     * parameter already in this URI.
     */
    private static final String CONVERSATION = "rong://com.mvllece.jiudian/conversation/private?targetId=u42";

    private ConversationActivity chat(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CONVERSATION + query));
        return start(ConversationActivity.class, intent);
    }

    /**
     * Returns null while rong_content holds no fragment or the fragment has no view yet, so a
     * caller can poll until the conversation appears.
     */
    private static String shownConversation(ConversationActivity activity) {
        ConversationFragment fragment = (ConversationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rong_content);
        return fragment == null || fragment.getView() == null ? null : ((TextView) fragment.getView()).getText().toString();
    }

    @Test
    public void connectedChatShowsItsTitleAndConversationAtOnce() throws Exception {
        login(PHONE, PASSWORD);
        connectIm();
        ConversationActivity activity = chat("&title=前台");
        assertEquals("前台", text(activity, R.id.title_txt));
        assertEquals(CONVERSATION, shownConversation(activity));

        // With no title the bar falls back to the targetId. The literal "null" gives an empty
        // title until user info for u42 is cached, after which the cached name is shown.
        assertEquals("u42", text(chat(""), R.id.title_txt));
        assertEquals("", text(chat("&title=null"), R.id.title_txt));
        RongUserInfoManager.getInstance().setUserInfo(new UserInfo("u42", "王经理"));
        assertEquals("王经理", text(chat("&title=null"), R.id.title_txt));

        click(activity, R.id.left_txt);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disconnectedChatReconnectsWithTheStoredTokenFirst() throws Exception {
        login(PHONE, PASSWORD);
        RongIM.getInstance().logout();
        ConversationActivity activity = chat("&title=前台");
        // The loading dialog must be read right after start, before the reconnect finishes and
        // dismisses it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(shownConversation(activity));
        waitFor(() -> CONVERSATION.equals(shownConversation(activity)));
        assertFalse(loading.isShowing());
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());

        // Even with the stored login cleared, the screen still ends up showing the conversation,
        // and its dialog is closed.
        RongIM.getInstance().logout();
        new LoginUtils(context).clearLoginInfo();
        ConversationActivity refused = chat("&title=前台");
        Dialog refusedLoading = ShadowDialog.getLatestDialog();
        waitFor(() -> CONVERSATION.equals(shownConversation(refused)));
        assertFalse(refusedLoading.isShowing());
    }

    @Test
    public void mapShowsThePlaceAndNavigatesToIt() {
        Intent intent = new Intent(context, MapActivity.class).putExtra("latitude", 31.2304)
                .putExtra("longitude", 121.4737).putExtra("name", "外滩酒店");
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent).setup();
        MapActivity activity = controller.get();
        assertEquals("外滩酒店", text(activity, R.id.title_txt));
        // The map view reports the center, zoom 16.0 and one marker, all taken from the extras
        // unchanged.
        assertEquals("中心 31.2304,121.4737 缩放 16.0\n标记 外滩酒店 31.2304,121.4737", text(activity, R.id.bmapView_ac));

        click(activity, R.id.tv_daohang);
        Intent navigate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        // The name is URI-encoded inside the label that follows the coordinates.
        assertEquals("geo:31.2304,121.4737?q=31.2304,121.4737(" + Uri.encode("外滩酒店") + ")", navigate.getDataString());

        click(activity, R.id.left_txt);
        assertTrue(activity.isFinishing());
        // Once the controller has run the screen through to destroy, the map view holds no text.
        controller.pause().stop().destroy();
        assertEquals("", text(activity, R.id.bmapView_ac));
    }
}
