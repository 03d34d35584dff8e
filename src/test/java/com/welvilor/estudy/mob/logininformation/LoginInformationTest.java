/*
 * Walks the login information pages of a signed-in user. Each test creates a fresh account on the
 * stub server and stores its credentials so the launched app logs in by itself. It then opens the
 * personal center and the login information page, and from there changes the username, the phone
 * or the password. Pages are stacked in the content container, and page() settles until the top
 * one has the wanted binding type. Server answers come later, so toast() and send() settle in a
 * bounded loop until the expected toast or SMS code shows up.
 */
package com.welvilor.estudy.mob.logininformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.component.EStudyEditText;
import com.welvilor.estudy.mob.databinding.FragmentBindPhoneBinding;
import com.welvilor.estudy.mob.databinding.FragmentChangePasswordBinding;
import com.welvilor.estudy.mob.databinding.FragmentLoginInformationBinding;
import com.welvilor.estudy.mob.databinding.FragmentLoginInformationChangeBinding;
import com.welvilor.estudy.mob.databinding.FragmentLoginInformationChangePhoneBinding;
import com.welvilor.estudy.mob.databinding.FragmentLoginInformationResetPasswordBinding;
import com.welvilor.estudy.mob.databinding.PersonalCenterBinding;
import com.welvilor.estudy.mob.start.AppLauncher;
import com.welvilor.estudy.mob.util.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginInformationTest {
    private final AppLauncher.Host host = new AppLauncher.Host();
    private StubServer server;
    private String name;

    @After
    public void close() {
        host.close();
    }

    private static String newPhone() {
        // Builds an 11-digit phone number: 139 followed by the microsecond clock modulo 10^8,
        // zero-padded to 8 digits, e.g. a clock of 5,000,012,345 µs gives 13900012345.
        return String.format("139%08d", System.nanoTime() / 1000 % 100000000);
    }

    private static String masked(String phone) {
        // Keeps the first three and the last four digits and hides the middle four, e.g.
        // 13900012345 becomes 139****2345.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** A run after a completed login of a new account with this phone ("" = none): auto re-login, personal center, login information. */
    private FragmentLoginInformationBinding open(String phone) throws Exception {
        server = AppLauncher.server();
        // The name is u plus the nanosecond clock in base 36, so each test gets a new account
        // name.
        name = "u" + Long.toString(System.nanoTime(), 36);
        server.addAccount(name, "李四", phone, "abc123");
        Application app = RuntimeEnvironment.getApplication();
        // The session is cleared, then the new account's credentials and the server's
        // encLoginNameValue for it are saved, as after an earlier login; the launch that follows
        // starts the automatic re-login.
        UserSession.getInstance().clearSession(app);
        UserSession.getInstance().setLoginCredentials(name, "abc123");
        UserSession.getInstance().getUserInfo().encLoginNameValue = server.getEncLoginNameValue(name);
        UserSession.getInstance().saveUserInfo(app);
        host.launch(AppLauncher.launcherIntent());
        // Up to 10 settles, stopping as soon as the session reports logged in.
        for (int i = 0; i < 10 && !UserSession.getInstance().isLoggedIn(); i++) {
            host.settle(); // the auto re-login answers
        }
        host.front().findViewById(R.id.personal_center_button).performClick();
        host.settle();
        ViewGroup center = host.front().findViewById(android.R.id.content);
        ((PersonalCenterBinding) DataBindingUtil.findBinding(center.getChildAt(0))).feedbackItem.performClick();
        return page(FragmentLoginInformationBinding.class);
    }

    /** The page in front of the screen's content, once it is of this type. */
    private <T extends ViewDataBinding> T page(Class<T> type) {
        ViewDataBinding page = null;
        // Up to 20 settles, each taking the last child of the content container, the page added
        // most recently, and stopping once its binding is of the requested type; if no content was
        // found, cast returns null, and if the top page is of another type it throws
        // ClassCastException.
        for (int i = 0; i < 20 && !type.isInstance(page); i++) {
            ViewGroup content = host.settle().findViewById(R.id.content);
            page = content == null ? null : DataBindingUtil.findBinding(content.getChildAt(content.getChildCount() - 1));
        }
        return type.cast(page);
    }

    /** Settles until the latest toast says this (the request answered). */
    private String toast(String text) {
        // The latest toast is returned even when it never matched, so the assertEquals that
        // follows reports the actual text.
        for (int i = 0; i < 10 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            host.settle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the field's send button; the code the server sent to this phone (null if none). */
    private String send(EStudyEditText codeEdit, String phone) {
        codeEdit.findViewById(R.id.send_button).performClick();
        // The server records the code it sent for each phone; null after 10 settles means no code
        // went out, as when the phone field holds an invalid number.
        for (int i = 0; i < 10 && server.getSmsCode(phone) == null; i++) {
            host.settle();
        }
        return server.getSmsCode(phone);
    }

    private List<String> texts() {
        return AppLauncher.texts(host.front());
    }

    @Test
    public void overviewShowsMaskedPhoneNameAndChange() throws Exception {
        String phone = newPhone();
        open(phone);
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.contains("登录信息"));
        assertTrue(texts.toString(), texts.contains(masked(phone)));
        assertTrue(texts.toString(), texts.contains(name));
        assertTrue(texts.toString(), texts.contains("修改"));
        // The back layout closes the page and returns to the personal center activity, compared by
        // simple name because the class is not imported here.
        host.front().findViewById(R.id.back_layout).performClick();
        assertEquals("PersonalCenterActivity", host.settle().getClass().getSimpleName());
    }

    @Test
    public void changeUsername() throws Exception {
        open(newPhone()).changeUsername.performClick();
        host.settle();
        FragmentLoginInformationChangeBinding edit = page(FragmentLoginInformationChangeBinding.class);
        assertTrue(texts().contains("修改用户名"));

        edit.editText.setText("ab12"); // too short: the rule's toast, no request
        edit.button.performClick();
        host.settle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The stored login name is unchanged, showing no request was sent.
        assertEquals(name, UserSession.getInstance().getUserInfo().loginName);

        String newName = "n" + Long.toString(System.nanoTime(), 36);
        edit.editText.setText(newName);
        edit.button.performClick();
        // A successful change updates the session's loginName and the overview's changeUsername
        // value, and the server now holds an encLoginNameValue for the new name.
        assertEquals("设置成功", toast("设置成功"));
        assertEquals(newName, UserSession.getInstance().getUserInfo().loginName);
        assertEquals(newName, page(FragmentLoginInformationBinding.class).changeUsername.getValue());
        assertNotNull(server.getEncLoginNameValue(newName));
    }

    @Test
    public void verifyPhoneThenBindNew() throws Exception {
        String phone = newPhone();
        open(phone).changePhone.performClick();
        host.settle();
        FragmentLoginInformationChangePhoneBinding verify = page(FragmentLoginInformationChangePhoneBinding.class);
        // The code the server sent is read back, so the test can first enter a different six-digit
        // code, which the server refuses, and then the right one.
        String code = send(verify.editText, phone);
        verify.editText.setText("000000".equals(code) ? "111111" : "000000");
        verify.button.performClick();
        assertEquals("短信验证码错误", toast("短信验证码错误"));

        verify.editText.setText(code);
        verify.button.performClick();
        host.settle();
        // A correct code leads to the bind page; the new phone gets its own code, and submitting
        // returns to the overview, which shows the masked new number also stored as loginTel.
        FragmentBindPhoneBinding bind = page(FragmentBindPhoneBinding.class);
        String newPhone = newPhone();
        bind.phoneEdit.setText(newPhone);
        bind.codeEdit.setText(send(bind.codeEdit, newPhone));
        bind.submitButton.performClick();

        assertEquals(masked(newPhone), page(FragmentLoginInformationBinding.class).changePhone.getValue());
        assertEquals(newPhone, UserSession.getInstance().getUserInfo().loginTel);
        assertTrue(texts().contains("登录信息"));
    }

    @Test
    public void bindPhoneWithoutOne() throws Exception {
        // An account created with an empty phone shows an empty value in the overview, and the
        // same bind page then serves to add a phone.
        FragmentLoginInformationBinding overview = open("");
        assertEquals("", overview.changePhone.getValue());
        overview.changePhone.performClick();
        host.settle();
        FragmentBindPhoneBinding bind = page(FragmentBindPhoneBinding.class);
        String newPhone = newPhone();
        bind.phoneEdit.setText("1234");
        assertNull(send(bind.codeEdit, "1234")); // not a phone number: no code sent
        bind.phoneEdit.setText(newPhone);
        bind.codeEdit.setText(send(bind.codeEdit, newPhone));
        bind.submitButton.performClick();

        assertEquals(masked(newPhone), page(FragmentLoginInformationBinding.class).changePhone.getValue());
        assertEquals(newPhone, UserSession.getInstance().getUserInfo().loginTel);
    }

    @Test
    public void changePassword() throws Exception {
        open(newPhone()).changePassword.performClick();
        host.settle();
        FragmentChangePasswordBinding change = page(FragmentChangePasswordBinding.class);
        // confirmPasswordEdit gets the account's current password; a digits-only new password is
        // refused by the local rule, so the stored password stays abc123.
        change.confirmPasswordEdit.setText("abc123");
        change.newPasswordEdit.setText("123456"); // weak: digits only
        change.submitButton.performClick();
        host.settle();
        assertEquals("密码长度为6-20，至少包含数字、标点符号、字母其中两种，不能有空格", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", UserSession.getInstance().getUserInfo().decryptPassword());

        change.newPasswordEdit.setText("xyz789");
        change.submitButton.performClick();
        assertEquals("修改成功", toast("修改成功"));
        // decryptPassword shows the session keeps the new password once the server accepted it.
        assertEquals("xyz789", UserSession.getInstance().getUserInfo().decryptPassword());
        assertNotNull(page(FragmentLoginInformationBinding.class));
    }

    @Test
    public void forgotPasswordResetsBySms() throws Exception {
        String phone = newPhone();
        open(phone).changePassword.performClick();
        host.settle();
        page(FragmentChangePasswordBinding.class).resetPasswordText.performClick();
        host.settle();
        FragmentLoginInformationResetPasswordBinding reset = page(FragmentLoginInformationResetPasswordBinding.class);
        // The reset page addresses the code to the account's masked phone.
        assertTrue(texts().toString(), texts().contains("向" + masked(phone) + "发送验证码："));
        // The SMS code goes into etNewPassword, whose send button is the one tapped, and the new
        // password into etConfirmPassword; after the reset the session holds that password.
        reset.etNewPassword.setText(send(reset.etNewPassword, phone));
        reset.etConfirmPassword.setText("pqr456");
        reset.button.performClick();

        assertEquals("重置成功", toast("重置成功"));
        assertEquals("pqr456", UserSession.getInstance().getUserInfo().decryptPassword());
        assertNotNull(page(FragmentLoginInformationBinding.class));
    }

    @Test
    public void resetWithoutPhoneOpensAndReportsTheServerError() throws Exception {
        // With no phone on the account the reset page still opens, and tapping send shows the
        // server's error message as a toast.
        open("").changePassword.performClick();
        host.settle();
        page(FragmentChangePasswordBinding.class).resetPasswordText.performClick();
        page(FragmentLoginInformationResetPasswordBinding.class).etNewPassword.findViewById(R.id.send_button).performClick();
        assertEquals("请输入正确的手机号", toast("请输入正确的手机号"));
    }
}
