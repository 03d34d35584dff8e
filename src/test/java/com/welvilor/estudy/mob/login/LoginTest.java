/*
 * Drives the login screen the way a guest reaches it: launch home, tap the personal center button,
 * and land on LoginActivity, whose views are reached through data binding. Each test starts logged
 * out, with the stub server already holding a captcha for the app's session cookie; sessionCaptcha
 * reads it back so a test can type the right code or a deliberately wrong one. The click and wait
 * helpers keep settling until the server's answer shows, because a single settle may come too
 * early.
 */
package com.welvilor.estudy.mob.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.databinding.ActivityLoginBinding;
import com.welvilor.estudy.mob.main.HomeTest;
import com.welvilor.estudy.mob.register.RegisterTest;
import com.welvilor.estudy.mob.main.MainActivity;
import com.welvilor.estudy.mob.register.RegisterActivity;
import com.welvilor.estudy.mob.resetpassword.ResetPasswordActivity;
import com.welvilor.estudy.mob.start.AppLauncher;
import com.welvilor.estudy.mob.util.UserSession;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final AppLauncher.Host host = new AppLauncher.Host();
    private StubServer server;
    private LoginActivity login;
    private ActivityLoginBinding binding;

    @Before
    public void openLoginAsGuest() throws Exception {
        server = AppLauncher.server();
        UserSession.getInstance().logout(RuntimeEnvironment.getApplication()); // a session left by another test
        Activity home = host.launch(AppLauncher.launcherIntent());
        home.findViewById(R.id.personal_center_button).performClick();
        login = (LoginActivity) host.settle();
        // The binding is read from the first child of the content frame, the root view the
        // activity set.
        binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        // Waits until the server holds a captcha for this session, meaning the image request has
        // reached it, before any test reads or types the code.
        await(() -> sessionCaptcha(server) != null);
    }

    @After
    public void close() {
        host.close();
    }

    /** Settles until the server's answer has shown (a busy machine may answer after one settle). */
    private void await(BooleanSupplier shown) {
        HomeTest.until(host, shown);
    }

    private void clickAwaitingToast(View view) {
        // The toast count is taken before clicking, so the wait ends at a new toast rather than an
        // earlier one with the same text.
        int toasts = ShadowToast.shownToastCount();
        view.performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
    }

    private void type(View field, String text) {
        ((EditText) field.findViewById(R.id.edit)).setText(text);
        host.settle();
    }

    /** The captcha the server holds for the app's session cookie (null once checked). */
    public static String sessionCaptcha(StubServer server) {
        HttpUrl url = HttpUrl.parse(ApiClient.getInstance().getCheckCodeUrl());
        // The server keys captchas by the JSESSIONID cookie the app's cookie jar holds for the
        // captcha URL; without that cookie null is returned.
        for (Cookie c : ApiClient.getInstance().getCookieJar().loadForRequest(url)) {
            if (c.name().equals("JSESSIONID")) {
                return server.getCaptcha(c.value());
            }
        }
        return null;
    }

    private void fill(String user, String password, String code) {
        type(binding.phoneInput, user);
        type(binding.passwordInput, password);
        type(binding.codeInput, code);
    }

    @Test
    public void guestLogsInFromHomeAndHomeShowsUser() {
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(((ImageView) login.findViewById(R.id.image_check_code)).getDrawable() instanceof GlideBitmapDrawable);
        fill("student01", "abc123", "");
        // With the code field empty the login button stays disabled; it becomes enabled once the
        // correct captcha is typed.
        assertFalse(binding.loginButton.isEnabled());
        type(binding.codeInput, sessionCaptcha(server));
        assertTrue(binding.loginButton.isEnabled());

        clickAwaitingToast(binding.loginButton);
        Activity front = host.settle();

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, front.getClass());
        assertTrue(AppLauncher.texts(front).contains("张小明"));
        assertEquals("13800138000", UserSession.getInstance().getUserInfo().userTel);
    }

    @Test
    public void wrongCaptchaOrPasswordShowsServerMessageAndNewCaptcha() {
        String code = sessionCaptcha(server);
        fill("student01", "123456", code); // digits only: the password rule refuses it before sending
        binding.loginButton.performClick();
        host.settle();
        // The captcha is unchanged, showing no request reached the server, since the server clears
        // a captcha once it has been checked.
        assertEquals(code, sessionCaptcha(server));

        // The wrong code is chosen to differ from the real one: 0000, unless the captcha itself is
        // 0000, in which case 1111.
        fill("student01", "abc123", "0000".equals(sessionCaptcha(server)) ? "1111" : "0000");
        clickAwaitingToast(binding.loginButton);
        // After a failed login the screen requests a new image, so the test waits for the server
        // to hold a fresh captcha; the code field is also emptied.
        await(() -> sessionCaptcha(server) != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(sessionCaptcha(server));
        assertEquals("", binding.codeInput.getText());

        fill("student01", "abc999", sessionCaptcha(server));
        clickAwaitingToast(binding.loginButton);
        await(() -> sessionCaptcha(server) != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(sessionCaptcha(server));
        // A wrong password also leaves this LoginActivity in front.
        assertEquals(login, host.front());

        ImageView image = login.findViewById(R.id.image_check_code);
        Object shown = image.getDrawable();
        // Typing a code and then tapping the image must replace the drawable with a newly loaded
        // one and empty the code field.
        type(binding.codeInput, "1234");
        image.performClick();
        await(() -> image.getDrawable() != shown && image.getDrawable() instanceof GlideBitmapDrawable);
        assertEquals("", binding.codeInput.getText());
        assertTrue(image.getDrawable() != shown && image.getDrawable() instanceof GlideBitmapDrawable);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void linksOpenRegisterAndResetAndCloseReturnsHomeAsGuest() {
        ((View) RegisterTest.find(binding.getRoot(), "注册账号").getParent()).performClick();
        assertEquals(RegisterActivity.class, host.settle().getClass());
        host.front().onBackPressed();
        assertEquals(login, host.settle());
        // The sendCodeView link opens ResetPasswordActivity; pressing back from either screen
        // returns to the same LoginActivity instance.
        binding.sendCodeView.performClick();
        assertEquals(ResetPasswordActivity.class, host.settle().getClass());
        host.front().onBackPressed();
        assertEquals(login, host.settle());

        // Closing login returns to home, which still shows the guest nickname.
        login.findViewById(R.id.close).performClick();
        Activity front = host.settle();
        assertEquals(MainActivity.class, front.getClass());
        assertTrue(AppLauncher.texts(front).contains("游客"));
    }
}
