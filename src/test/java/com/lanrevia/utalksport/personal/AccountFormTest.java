/*
 * Robolectric tests of the login and register forms against the local test server. setUp empties
 * AppConstants.token and replaces the current user, so each test can see what a login sets. The
 * helpers fill EditTexts by index, find the single field marked with the selected state, read
 * ExtendedRecord fields by reflection, and click a button and wait for a new toast. Validation
 * failures are checked right after the click, because they show their toast and mark a field
 * without a server call. Login and registration results are awaited because they depend on the
 * server's reply.
 */
package com.lanrevia.utalksport.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.activity.LoginActivity;
import com.lanrevia.utalksport.activity.RegisterActivity;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.model.ExtendedRecord;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountFormTest {

    /**
     * The order here gives the field index used in the "marked field" column of the validation
     * cases.
     */
    private static final int[] REGISTER_FIELDS =
            {R.id.register_name, R.id.register_password1, R.id.register_password2, R.id.register_email};

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Empty, so the success test can tell a stored token apart and the failure test can see
        // that it is unchanged.
        AppConstants.token = "";
        AppConstants.currentUser = new ExtendedRecord();
    }

    /**
     * Values pair with ids by index; fewer values than ids throws ArrayIndexOutOfBoundsException.
     */
    private static void fill(Activity activity, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Index of the one field marked (selected), -1 if none. */
    private static int marked(Activity activity, int[] ids) {
        int found = -1;
        for (int i = 0; i < ids.length; i++) {
            if (activity.findViewById(ids[i]).isSelected()) {
                // A second selected field fails the test, so each submit must clear the earlier
                // mark.
                assertEquals("only one field is marked", -1, found);
                found = i;
            }
        }
        return found;
    }

    /**
     * Reads a declared field by name whatever its access modifier; a renamed field throws
     * NoSuchFieldException.
     */
    private static Object field(Object record, String name) throws Exception {
        Field f = ExtendedRecord.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(record);
    }

    private static void submitAndWaitForToast(Activity activity, int button) throws Exception {
        // The count is taken before the click, so the wait ends only on a toast shown after it.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(button).performClick();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void loginStoresTokenLoadsUserAndCloses() throws Exception {
        int[] ids = {R.id.login_name, R.id.login_password};
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, ids, "zhangsan", "123456");
        login.findViewById(R.id.login_submit).performClick();
        // Login completes asynchronously, and finishing the activity marks success.
        TestSupport.waitUntil(login::isFinishing);

        assertNotEquals("", AppConstants.token);
        // The token is also saved under "token" in the "first_pref" preferences (mode 0, private).
        assertEquals(AppConstants.token,
                login.getSharedPreferences("first_pref", 0).getString("token", null));
        // The user's record is loaded after login: id, username, nickname and e-mail.
        assertEquals("1", field(AppConstants.currentUser, "id"));
        assertEquals("zhangsan", field(AppConstants.currentUser, "username"));
        assertEquals("张三", field(AppConstants.currentUser, "nickName"));
        assertEquals("zhangsan@example.com", field(AppConstants.currentUser, "email"));
    }

    @Test
    public void loginWithWrongPasswordToasts() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, new int[] {R.id.login_name, R.id.login_password}, "zhangsan", "654321");
        // The wrong password gets the failure toast, the token stays empty and the form stays
        // open.
        submitAndWaitForToast(login, R.id.login_submit);
        assertEquals("登陆不成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppConstants.token);
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginMarksTheLastEmptyField() {
        int[] ids = {R.id.login_name, R.id.login_password};
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A name of a single space counts as empty and marks field 0.
        fill(login, ids, " ", "123456");
        login.findViewById(R.id.login_submit).performClick();
        assertEquals(0, marked(login, ids));

        fill(login, ids, "", "");
        login.findViewById(R.id.login_submit).performClick();
        // With both fields empty, only index 1 is marked, so the last empty field takes the mark.
        assertEquals(1, marked(login, ids));
    }

    @Test
    public void registerNewThenTakenName() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(register, REGISTER_FIELDS, "lisi", "secret1", "secret1", "u_1@mail.example.com");
        // The first registration of "lisi" succeeds.
        submitAndWaitForToast(register, R.id.register_submit);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());

        // Submitting the same values again is refused because the name is now taken.
        submitAndWaitForToast(register, R.id.register_submit);
        assertEquals("该用户名已经被注册！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerValidatesInOrderAndMarksTheField() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each case passes every earlier check and fails exactly one, which fixes the order of the
        // checks. For example, row three has a confirmation "x" that would not match, but the
        // empty password is reported first.
        String[][] cases = {
            // name, password, confirmation, e-mail, message, marked field
            {"", "", "", "", "用户名不能为空", "0"},
            {"a", "", "", "", "用户名长度必须为2-20个字符", "0"},
            {"ab", "", "x", "x", "密码不能为空", "1"},
            {"ab", "12345", "12345", "a@b.cn", "密码长度必须为6-20个字符", "1"},
            {"ab", "123456", "", "", "确认密码不能为空", "2"},
            {"ab", "123456", "1234567", "a@b.cn", "两次输入的密码对不上", "2"},
            {"ab", "123456", "123456", "", "邮箱不能为空", "3"},
            {"ab", "123456", "123456", "a@b", "E-Mail格式不正确", "3"},
        };
        // The same activity is reused, so each case also checks that the mark moves from the
        // previous field.
        for (String[] c : cases) {
            fill(register, REGISTER_FIELDS, c[0], c[1], c[2], c[3]);
            register.findViewById(R.id.register_submit).performClick();
            // The joined case is the assertion message, naming the row that failed.
            assertEquals(String.join("|", c), c[4], ShadowToast.getTextOfLatestToast());
            assertEquals(String.join("|", c), Integer.parseInt(c[5]), marked(register, REGISTER_FIELDS));
        }
    }
}
