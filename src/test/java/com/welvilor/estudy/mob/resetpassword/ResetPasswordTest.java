/*
 * Robolectric tests of password reset run against a StubServer account made for a random phone
 * number. The setup logs out, opens login from the home screen's personal center button, taps the
 * login screen's sendCodeView to reach ResetPasswordActivity, and waits until the server holds a
 * captcha for the session. The first test checks how the phone step handles the captcha, and that
 * a right captcha leads to a step showing the masked number. The second sends an SMS code, first
 * through an unreachable proxy, sets a new password and logs in with it. Views are reached through
 * their data bindings, and actions that wait on the server are followed by await, which settles
 * the host until a condition holds.
 */
package com.welvilor.estudy.mob.resetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.databinding.ActivityLoginBinding;
import com.welvilor.estudy.mob.databinding.FragmentCheckPhoneBinding;
import com.welvilor.estudy.mob.databinding.ResetPasswordFragmentBinding;
import com.welvilor.estudy.mob.login.LoginActivity;
import com.welvilor.estudy.mob.login.LoginTest;
import com.welvilor.estudy.mob.main.HomeTest;
import com.welvilor.estudy.mob.start.AppLauncher;
import com.welvilor.estudy.mob.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private final AppLauncher.Host host = new AppLauncher.Host();
    /**
     * nextInt(89999999) gives 0..89999998, so the suffix runs from 10000000 to 99999998 and the
     * number always has 11 digits; for example, 5 gives "13710000005". The random part gives each
     * run a fresh account.
     */
    private final String tel = "137" + (10000000 + new Random().nextInt(89999999));
    private StubServer server;
    private LoginActivity login;
    private ResetPasswordActivity reset;

    @Before
    public void openResetFromLogin() throws Exception {
        server = AppLauncher.server();
        // The account must exist before the app starts, so that the phone step can find this
        // number on the server.
        server.addAccount("wf" + tel, "王芳", tel, "abc123"); // a fresh account
        // Starting logged out is what lets settle() after the personal center click be cast to
        // LoginActivity.
        UserSession.getInstance().logout(RuntimeEnvironment.getApplication());
        Activity home = host.launch(AppLauncher.launcherIntent());
        home.findViewById(R.id.personal_center_button).performClick();
        login = (LoginActivity) host.settle();
        binding(login, ActivityLoginBinding.class).sendCodeView.performClick();
        reset = (ResetPasswordActivity) host.settle();
        // The phone step compares against the session's captcha, so the tests cannot type it until
        // the server has issued one.
        await(() -> LoginTest.sessionCaptcha(server) != null);
    }

    @After
    public void close() {
        host.close();
    }

    private static <T extends ViewDataBinding> T binding(Activity activity, Class<T> type) {
        // The layout's root binding hangs on the first child of the content frame; type.cast
        // throws ClassCastException if the activity uses another binding.
        return type.cast(DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)));
    }

    private <T extends ViewDataBinding> T step() {
        // T is inferred from the caller's variable, so a step of an unexpected type fails with
        // ClassCastException at that assignment, not here.
        return DataBindingUtil.getBinding(reset.getFragmentManager().findFragmentById(R.id.content).getView());
    }

    /** Settles until the server's answer has shown (a busy machine may answer after one settle). */
    private void await(BooleanSupplier shown) {
        HomeTest.until(host, shown);
    }

    private void clickAwaitingToast(View view) {
        // The count is taken before the click, so an older toast cannot end the wait early.
        int toasts = ShadowToast.shownToastCount();
        view.performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
    }

    private void type(View field, String text) {
        ((EditText) field.findViewById(R.id.edit)).setText(text);
        // Settling lets the text listeners run, which is what enables or disables the buttons that
        // the tests assert on.
        host.settle();
    }

    private ResetPasswordFragmentBinding phoneStep() {
        FragmentCheckPhoneBinding phone = step();
        type(phone.phoneEdit, tel);
        type(phone.codeEdit, LoginTest.sessionCaptcha(server));
        phone.nextButton.performClick();
        // The fragment swap follows the server's answer, so the wait must end on the new binding
        // type rather than on a fixed number of settles.
        await(() -> step() instanceof ResetPasswordFragmentBinding);
        return step();
    }

    @Test
    public void phoneStepChecksCaptchaThenAsksForSmsCode() {
        FragmentCheckPhoneBinding phone = step();
        ImageView image = phone.checkCodeImage;
        assertTrue(image.getDrawable() instanceof GlideBitmapDrawable);
        type(phone.phoneEdit, tel);
        assertFalse(phone.nextButton.isEnabled());
        // The code chosen is always wrong: if the session captcha is "0000" the test types "1111",
        // otherwise "0000".
        type(phone.codeEdit, "0000".equals(LoginTest.sessionCaptcha(server)) ? "1111" : "0000");
        assertTrue(phone.nextButton.isEnabled());
        clickAwaitingToast(phone.nextButton);
        // A rejected code makes the server issue a new captcha, and later steps read that one.
        await(() -> LoginTest.sessionCaptcha(server) != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(LoginTest.sessionCaptcha(server));
        assertEquals("", phone.codeEdit.getText());
        assertFalse(phone.nextButton.isEnabled());

        // The old drawable is kept so that a reload can be detected by identity, even when the new
        // image looks the same.
        Object shown = image.getDrawable();
        type(phone.codeEdit, "1234");
        image.performClick();
        await(() -> image.getDrawable() != shown && image.getDrawable() instanceof GlideBitmapDrawable);
        assertEquals("", phone.codeEdit.getText());
        assertTrue(image.getDrawable() != shown && image.getDrawable() instanceof GlideBitmapDrawable);

        ResetPasswordFragmentBinding next = phoneStep();
        assertTrue(next != null);
        // For tel 13712345678 the prompt is "向137****5678发送验证码：": substring(0, 3) is "137" and
        // substring(7) is "5678".
        String masked = "向" + tel.substring(0, 3) + "****" + tel.substring(7) + "发送验证码：";
        assertTrue(AppLauncher.texts(reset).toString(), AppLauncher.texts(reset).contains(masked));
    }

    @Test
    public void newPasswordStepSendsCodeResetsAndNewPasswordLogsIn() {
        ResetPasswordFragmentBinding form = phoneStep();
        View send = form.confirmPasswordEdit.findViewById(R.id.send_button);
        TextView count = form.confirmPasswordEdit.findViewById(R.id.count_down_view);
        String port = System.getProperty("http.proxyPort");
        // The proxy port is changed only around this click, so that this one send fails and the
        // view's failure handling can be checked.
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        // Pooled connections are dropped so that the request has to open a new connection through
        // the dead proxy rather than reuse one.
        ApiClient.getInstance().getOkHttpClient().connectionPool().evictAll();
        try {
            clickAwaitingToast(send);
        } finally {
            // Restoring in finally keeps a failed wait from leaving later requests pointed at port
            // 1.
            System.setProperty("http.proxyPort", port);
        }
        // After the failed send, the send button stays and no countdown starts.
        assertTrue(send.isShown() && !count.isShown());

        send.performClick();
        // The server records the SMS code only once the request arrives, so the test waits for
        // that before typing it.
        await(() -> server.getSmsCode(tel) != null);
        assertTrue(count.isShown() && !send.isShown());
        type(form.confirmPasswordEdit, server.getSmsCode(tel));
        // The SMS code alone does not enable submit; a new password is needed as well.
        assertFalse(form.submitButton.isEnabled());
        type(form.newPasswordEdit, "xyz789!");
        assertTrue(form.submitButton.isEnabled());
        form.submitButton.performClick();
        // A successful reset finishes the reset screen and returns to the LoginActivity that
        // opened it.
        await(() -> host.front() == login);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isDestroyed());

        ActivityLoginBinding binding = binding(login, ActivityLoginBinding.class);
        binding.checkCodeImage.performClick(); // the shown captcha was drawn before step 0 used the session's
        await(() -> LoginTest.sessionCaptcha(server) != null);
        type(binding.phoneInput, tel);
        type(binding.passwordInput, "xyz789!");
        type(binding.codeInput, LoginTest.sessionCaptcha(server));
        clickAwaitingToast(binding.loginButton);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Logging in as this phone proves that the password the server now holds is "xyz789!".
        assertEquals(tel, UserSession.getInstance().getUserInfo().userTel);
    }
}
