/*
 * Walks the lock screen's password flow. A first visit takes six digits twice, then opens
 * QuestionSetActivity for a result, where the user picks and answers a security question. Later
 * visits check the password and open the private album, or recover the password through the saved
 * question. What one screen saves is seen by the next screen opened in the same test, while each
 * test starts with nothing saved. Robolectric does not pass results between the two screens, so
 * the tests hand the question screen's result back with receiveResult.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilania.base.ui.mime.album.AlbumActivity;
import com.prilania.base.ui.mime.password.PasswordInputActivity;
import com.prilania.base.ui.mime.password.QuestionSetActivity;
import com.tuo.customview.VerificationCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import today.sheng.honglgj.R;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static PasswordInputActivity open() {
        return Robolectric.buildActivity(PasswordInputActivity.class).setup().get();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Setting the whole text of the code view's inner EditText at once fires its watcher, so six
     * digits count as a completed input.
     */
    private static void type(Activity a, String code) {
        ((VerificationCodeView) a.findViewById(R.id.password_input)).getEditText().setText(code);
    }

    /** Answers the question screen that the password screen opened, and hands its result back. */
    private static QuestionSetActivity question(PasswordInputActivity a) {
        // The password screen started the question screen for a result; that intent is rebuilt
        // into a live activity so the test can act on it.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(QuestionSetActivity.class.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(QuestionSetActivity.class, request).setup().get();
    }

    private static void answer(QuestionSetActivity q, String text) {
        ((EditText) q.findViewById(R.id.edit_text)).setText(text);
        q.findViewById(R.id.btn_confirm).performClick();
    }

    /** Sets 123456 with the third question answered 苹果 (typed with spaces around it), as a first visit does. */
    private static PasswordInputActivity setUp() {
        PasswordInputActivity a = open();
        type(a, "123456");
        type(a, "123456");
        QuestionSetActivity q = question(a);
        q.findViewById(R.id.tv_question).performClick();
        // Picks the third question from the picker dialog that tapping the question opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        View confirm = q.findViewById(R.id.btn_confirm);
        // Confirm stays hidden until an answer is typed.
        assertEquals(View.GONE, confirm.getVisibility());
        ((EditText) q.findViewById(R.id.edit_text)).setText(" 苹果 ");
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());
        // Hands RESULT_OK back with the question screen's own intent as the request, so the
        // password screen matches it to its request and finishes setting up.
        shadowOf(a).receiveResult(q.getIntent(), Activity.RESULT_OK, null);
        return a;
    }

    @Test
    public void firstVisitSetsPasswordAndQuestionThenTheRightPasswordOpensThePrivateAlbum() {
        PasswordInputActivity first = open();
        assertEquals("设置密码", title(first));
        // Finished unchanged, leaving nothing saved, so setUp starts from the same first-visit
        // state.
        first.finish();

        PasswordInputActivity a = setUp();
        assertEquals("验证密码", title(a));
        assertEquals("请输入密码", ((TextView) a.findViewById(R.id.tv_tips)).getText().toString());

        PasswordInputActivity later = open();
        assertEquals("验证密码", title(later));
        type(later, "123456");
        Intent album = shadowOf(later).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertTrue(album.getBooleanExtra(AlbumActivity.EXTRA_IS_PRIVATE, false));
    }

    @Test
    public void secondInputThatDiffersIsRefusedAndCleared() {
        PasswordInputActivity a = open();
        type(a, "123456");
        assertEquals("请再次输入密码", ((TextView) a.findViewById(R.id.tv_tips)).getText().toString());
        // The first entry is kept. After 123456 then 654321 the box is cleared, and typing 123456
        // again matches the kept entry and succeeds.
        type(a, "654321");
        assertEquals("两次输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((VerificationCodeView) a.findViewById(R.id.password_input)).getInputContent());
        type(a, "123456");
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutASavedQuestionTheForgetLinkIsHidden() {
        PasswordInputActivity a = open();
        type(a, "123456");
        type(a, "123456");
        // The password is set, but no question result ever comes back.
        a.finish(); // the question screen is left unanswered
        assertEquals(View.GONE, open().findViewById(R.id.tv_forget).getVisibility());
    }

    @Test
    public void wrongPasswordIsRefusedAndCleared() {
        setUp();
        PasswordInputActivity a = open();
        // Robolectric queues started intents in one place shared by the test's activities. Starts
        // left over from setUp are dropped here, so the null at the end speaks only for the wrong
        // password.
        shadowOf(a).clearNextStartedActivities();
        type(a, "000000");
        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((VerificationCodeView) a.findViewById(R.id.password_input)).getInputContent());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordAsksTheSavedQuestionAndTheRightAnswerResetsIt() {
        setUp();
        PasswordInputActivity a = open();
        a.findViewById(R.id.tv_forget).performClick();
        QuestionSetActivity q = question(a);
        assertEquals("我最喜欢的水果", ((TextView) q.findViewById(R.id.tv_question)).getText().toString());
        assertEquals(View.GONE, q.findViewById(R.id.iv_arrow).getVisibility());
        Object picker = ShadowAlertDialog.getLatestAlertDialog();
        q.findViewById(R.id.tv_question).performClick();
        // The latest dialog is the same before and after the tap: in recovery mode the question
        // cannot be changed.
        assertSame(picker, ShadowAlertDialog.getLatestAlertDialog());

        answer(q, "香蕉");
        assertEquals("答案错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) q.findViewById(R.id.edit_text)).getText().toString());
        // Accepted even though setUp typed it with spaces around it, so those spaces do not count.
        answer(q, "苹果");
        assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());
        shadowOf(a).receiveResult(q.getIntent(), Activity.RESULT_OK, null);
        assertEquals("设置密码", title(a));
        assertEquals(View.GONE, a.findViewById(R.id.tv_forget).getVisibility());
    }
}
