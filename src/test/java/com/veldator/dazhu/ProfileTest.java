/*
 * Covers binding an inviter (SetInviterActivity) and editing personal data (DataActivity). Each
 * test logs in, opens the screen and waits until its data has loaded, then edits, saves and
 * reopens the screen to see what the server kept. The data test also uploads a head image picked
 * through a content URI and fetches it back from the URL the server stores.
 */
package com.veldator.dazhu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.veldator.dazhu.activity.DataActivity;
import com.veldator.dazhu.activity.SetInviterActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The inviter and the personal data. */
public class ProfileTest extends AppTest {

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void bindsAnInviterByCodeThenShowsIt() throws Exception {
        login(PHONE, PASSWORD);
        SetInviterActivity activity = start(SetInviterActivity.class);
        // The save button becomes visible only once loading shows no inviter is bound, so waiting
        // for it marks the load as done.
        waitFor(() -> visibility(activity, R.id.tv_save) == View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(activity, R.id.et_number));
        assertEquals("138****5678", text(activity, R.id.tv_phone_number));
        setText(activity, R.id.et_number, "LS6666");
        click(activity, R.id.tv_save);
        waitForToast("绑定邀请人成功");
        assertTrue(activity.isFinishing());

        // Reopening shows the bound inviter's name in place of the input. The input is GONE and
        // the save button INVISIBLE, so a second binding cannot be entered.
        SetInviterActivity again = start(SetInviterActivity.class);
        waitFor(() -> text(again, R.id.tv_invname).equals("李四"));
        assertEquals(View.GONE, visibility(again, R.id.et_number));
        assertEquals(View.INVISIBLE, visibility(again, R.id.tv_save));
    }

    @Test
    public void anEmptyOrUnknownCodeIsRefused() throws Exception {
        login(PHONE, PASSWORD);
        SetInviterActivity activity = start(SetInviterActivity.class);
        waitFor(() -> visibility(activity, R.id.tv_save) == View.VISIBLE);
        // Three refusals in turn: an empty code, a code the server does not know, and the
        // logged-in user's own code. The screen stays open through all of them.
        click(activity, R.id.tv_save);
        waitForToast("邀请码不能为空");
        setText(activity, R.id.et_number, "NOSUCH");
        click(activity, R.id.tv_save);
        waitForToast("邀请码不存在");
        setText(activity, R.id.et_number, "ZS8888");
        click(activity, R.id.tv_save);
        waitForToast("不能绑定自己的邀请码");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void personalDataIsLoadedEditedAndSaved() throws Exception {
        String token = login(PHONE, PASSWORD);
        DataActivity activity = start(DataActivity.class);
        waitFor(() -> text(activity, R.id.et_name).equals("张三"));
        assertEquals("男", text(activity, R.id.tv_sex));
        assertEquals("1990-05-01", text(activity, R.id.tv_birthday));

        click(activity, R.id.ll_sex);
        // Clicking the sex dialog's item at index 1 sets the shown value to the second choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", text(activity, R.id.tv_sex));
        click(activity, R.id.ll_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 appears as 06 in the birthday text.
        picker.updateDate(1995, 5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
        assertEquals("1995-06-15", text(activity, R.id.tv_birthday));

        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Uri picked = Uri.parse("content://gallery.test/images/7");
        // The shadow content resolver serves these bytes for the picked URI, so the screen reads
        // them as the chosen image.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        Drawable before = ((ImageView) activity.findViewById(R.id.iv_circle_head)).getDrawable();
        click(activity, R.id.iv_circle_head);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Delivers the picked URI as the result of the image-picking intent, which starts the
        // upload.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitForToast("头像上传成功");
        String url = (String) ((Map<?, ?>) backend.call("getUserInfo", Map.of("token", token))).get("headImg");
        // The server's headImg URL serves the uploaded bytes unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
        // The head view's drawable is replaced once the new image has loaded.
        waitFor(() -> before != ((ImageView) activity.findViewById(R.id.iv_circle_head)).getDrawable());

        // An empty name is refused before anything is saved.
        setText(activity, R.id.et_name, "");
        click(activity, R.id.tv_save);
        waitForToast("姓名不能为空");
        setText(activity, R.id.et_name, "张三丰");
        click(activity, R.id.tv_save);
        waitForToast("保存成功");
        assertTrue(activity.isFinishing());
        // Reopening proves that the name, sex and birthday were all saved on the server, not just
        // shown on screen.
        DataActivity again = start(DataActivity.class);
        waitFor(() -> text(again, R.id.et_name).equals("张三丰"));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("1995-06-15", text(again, R.id.tv_birthday));
    }
}
