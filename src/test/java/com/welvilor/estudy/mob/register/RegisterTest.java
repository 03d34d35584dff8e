/*
 * Robolectric tests go through registration as a user would: area picker, phone and SMS code, name
 * and password, then the completion step. @Before logs out, launches the app and goes from the
 * personal-center button to the login screen and its 注册账号 link, which opens RegisterActivity. The
 * step helpers build on one another (areaStep, then phoneStep, then nameStep), and each returns
 * the next step's binding so a test can start at any step. await wraps HomeTest.until because
 * server answers may arrive after several settles. find is public and static, so
 * PersonalInformationTest uses it as well.
 */
package com.welvilor.estudy.mob.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.main.HomeTest;
import com.welvilor.estudy.mob.databinding.ActivityLoginBinding;
import com.welvilor.estudy.mob.databinding.FragmentAreaSelectorBinding;
import com.welvilor.estudy.mob.databinding.FragmentCompleteBinding;
import com.welvilor.estudy.mob.databinding.FragmentNameBinding;
import com.welvilor.estudy.mob.databinding.FragmentPhoneBinding;
import com.welvilor.estudy.mob.main.MainActivity;
import com.welvilor.estudy.mob.navigation.AppNavigator;
import com.welvilor.estudy.mob.start.AppLauncher;
import com.welvilor.estudy.mob.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private final AppLauncher.Host host = new AppLauncher.Host();
    /**
     * nextInt(89999999) plus 10000000 lies in 10000000..99999998, so the number always has 11
     * digits and starts with 139.
     */
    private final String tel = "139" + (10000000 + new Random().nextInt(89999999));
    private StubServer server;
    private RegisterActivity register;

    @Before
    public void openRegisterFromLogin() throws Exception {
        server = AppLauncher.server();
        // Logging out first makes the personal-center button lead to the login screen.
        UserSession.getInstance().logout(RuntimeEnvironment.getApplication());
        Activity home = host.launch(AppLauncher.launcherIntent());
        home.findViewById(R.id.personal_center_button).performClick();
        Activity login = host.settle();
        ((View) find(login.getWindow().getDecorView(), "注册账号").getParent()).performClick();
        register = (RegisterActivity) host.settle();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Depth-first, in child order, it returns the first TextView whose text equals the given text
     * exactly, or null if none does. The loop condition skips views that are not ViewGroups.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T extends ViewDataBinding> T step() {
        // The current step is the fragment in R.id.content; T follows the caller's declared type.
        return DataBindingUtil.getBinding(register.getFragmentManager().findFragmentById(R.id.content).getView());
    }

    private int stepImage(Activity activity) {
        // The step indicator's drawable records the resource it was created from, which tells
        // which step image is shown.
        return shadowOf(((ImageView) activity.findViewById(R.id.step_view)).getDrawable()).getCreatedFromResId();
    }

    private void type(View field, String text) {
        ((EditText) field.findViewById(R.id.edit)).setText(text);
        host.settle();
    }

    private PopupWindow picker() {
        // Null until a popup has been shown, which openPicker allows for.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Settles until the server's answer has shown (a busy machine may answer after one settle). */
    private void await(BooleanSupplier shown) {
        HomeTest.until(host, shown);
    }

    private void awaitToast(Runnable action) {
        // The count before the action is recorded, so only a new toast ends the wait, even one
        // with the same text as an older toast.
        int toasts = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** Picks a row; next = a row the next level shows, null for the last level. */
    private void pick(String name, String next) {
        ((View) find(picker().getContentView(), name).getParent()).performClick();
        host.settle();
        // With next null, nothing else has to load and the wait ends at once.
        await(() -> next == null || find(picker().getContentView(), next) != null);
    }

    private FragmentAreaSelectorBinding openPicker() {
        FragmentAreaSelectorBinding area = step();
        await(() -> {
            area.editText.performClick(); // does nothing until the provinces have loaded
            host.settle();
            // The tap is repeated until the popup shows, since the first taps may fall before the
            // provinces load.
            return picker() != null && picker().isShowing();
        });
        return area;
    }

    private FragmentPhoneBinding areaStep() {
        openPicker();
        pick("山东省", "济南市");
        pick("济南市", "历下区");
        pick("历下区", null);
        ((FragmentAreaSelectorBinding) step()).nextButton.performClick();
        host.settle();
        return step();
    }

    private FragmentNameBinding phoneStep() {
        FragmentPhoneBinding phone = areaStep();
        type(phone.phoneInput, tel);
        phone.codeInput.findViewById(R.id.send_button).performClick();
        // The stub server records the code it "sent", and the test types that code back.
        await(() -> server.getSmsCode(tel) != null);
        type(phone.codeInput, server.getSmsCode(tel));
        phone.nextButton.performClick();
        await(() -> step() instanceof FragmentNameBinding);
        return step();
    }

    private FragmentCompleteBinding nameStep() {
        FragmentNameBinding name = phoneStep();
        type(name.etFirstName, "李雷");
        // etLastName receives the password that finishOpensFreshHomeWithNewUserWhoCanLogIn later
        // logs in with.
        type(name.etLastName, "abc123x");
        name.button.performClick();
        await(() -> step() instanceof FragmentCompleteBinding);
        return step();
    }

    @Test
    public void areaStepPicksProvinceCityAreaThenNext() {
        assertEquals(R.drawable.step_one, stepImage(register));
        FragmentAreaSelectorBinding area = openPicker();
        // The next button stays disabled until the last level, the area, has been picked.
        assertFalse(area.nextButton.isEnabled());
        assertTrue(picker().isShowing());
        pick("山东省", "济南市");
        pick("济南市", "历下区");
        assertFalse(area.nextButton.isEnabled());
        pick("历下区", null);
        // The field shows the three picked levels joined by spaces.
        assertEquals("山东省 济南市 历下区", area.editText.getText());
        assertTrue(area.nextButton.isEnabled());
        assertFalse(picker().isShowing());

        area.nextButton.performClick();
        host.settle();
        assertTrue(step() instanceof FragmentPhoneBinding);
        assertEquals(R.drawable.step_two, stepImage(register));
    }

    @Test
    public void pickerGoesBackReplacesLastWordAndUndoesFailedLoad() {
        FragmentAreaSelectorBinding area = openPicker();
        pick("山东省", "济南市");
        assertTrue(find(picker().getContentView(), "青岛市").isShown());
        register.onBackPressed(); // back inside the picker: one level up
        host.settle();
        // Going back from the cities to the provinces also clears the field.
        assertEquals("", area.editText.getText());
        assertTrue(picker().isShowing() && find(picker().getContentView(), "广东省").isShown());

        pick("广东省", "深圳市");
        pick("深圳市", "南山区");
        pick("南山区", null);
        area.editText.performClick();
        host.settle();
        pick("福田区", null); // a new pick after the choice replaces the last word
        assertEquals("广东省 深圳市 福田区", area.editText.getText());
        assertTrue(area.nextButton.isEnabled());

        area.editText.performClick();
        host.settle();
        // Reopening the picker and pressing Back leads to the cities of the chosen province, so
        // the failing pick is a city.
        register.onBackPressed();
        host.settle();
        String port = System.getProperty("http.proxyPort");
        // The proxy port is pointed elsewhere so that loading the city's areas fails, and evictAll
        // makes the next request open a new connection.
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        ApiClient.getInstance().getOkHttpClient().connectionPool().evictAll();
        try {
            awaitToast(() -> pick("广州市", null));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(register.getString(R.string.exception_message_generic), ShadowToast.getTextOfLatestToast());
        // The failed pick is undone: only the province remains in the field.
        assertEquals("广东省", area.editText.getText());
        // The same city picked again now loads its areas.
        pick("广州市", "天河区");
        assertTrue(find(picker().getContentView(), "天河区").isShown());
    }

    @Test
    public void phoneStepSendsCodeAndChecksIt() {
        FragmentPhoneBinding phone = areaStep();
        View send = phone.codeInput.findViewById(R.id.send_button);
        TextView count = phone.codeInput.findViewById(R.id.count_down_view);
        type(phone.phoneInput, "13800138000");
        awaitToast(send::performClick);
        // The stub server already holds this number, so no code is sent and the send button stays.
        assertEquals("该手机号已被注册", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isShown() && !count.isShown());

        type(phone.phoneInput, tel);
        send.performClick();
        await(() -> server.getSmsCode(tel) != null);
        assertTrue(count.isShown() && !send.isShown());
        // The countdown starts at 60 once the code is sent.
        assertEquals("60", count.getText().toString());
        String code = server.getSmsCode(tel);
        // Types a six-digit code that is certain to differ from the one sent.
        type(phone.codeInput, "000000".equals(code) ? "111111" : "000000");
        awaitToast(phone.nextButton::performClick);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(step() instanceof FragmentPhoneBinding);

        type(phone.codeInput, code);
        phone.nextButton.performClick();
        await(() -> step() instanceof FragmentNameBinding);
        assertTrue(step() instanceof FragmentNameBinding);
        assertEquals(R.drawable.step_three, stepImage(register));
    }

    @Test
    public void nameStepRegistersAndStoresTheAccount() {
        FragmentCompleteBinding done = nameStep();
        assertTrue(done != null);
        assertEquals(R.drawable.step_done, stepImage(register));
        UserSession.UserInfo user = UserSession.getInstance().getUserInfo();
        assertEquals("李雷", user.userName);
        assertEquals(tel, user.userTel);
        assertEquals("济南市", user.cityName);
        assertEquals("历下区", user.countryName);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void finishOpensFreshHomeWithNewUserWhoCanLogIn() {
        FragmentCompleteBinding done = nameStep();
        register.onBackPressed();
        // Back on the completion step keeps the register activity in front.
        assertEquals(register, host.settle());
        done.button.performClick();
        Activity home = host.settle();
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(AppLauncher.texts(home).contains("李雷"));
        // Finishing opens a fresh home screen and destroys the register activity.
        assertTrue(register.isDestroyed());

        UserSession.getInstance().logout(home);
        AppNavigator.getInstance().startLoginActivity(home);
        Activity login = host.settle();
        // Waits until the captcha image has loaded, so getLastCaptcha belongs to the image now
        // shown.
        await(() -> ((ImageView) login.findViewById(R.id.image_check_code)).getDrawable() instanceof GlideBitmapDrawable);
        // The login layout's root is the first child of android.R.id.content, and its binding is
        // read from there.
        ActivityLoginBinding binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        type(binding.phoneInput, tel);
        type(binding.passwordInput, "abc123x");
        type(binding.codeInput, server.getLastCaptcha());
        binding.loginButton.performClick();
        // A successful login returns to the existing home activity.
        await(() -> host.front() == home);
        assertEquals(home, host.front());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepIndicatorShowsRestoredStepAfterRecreation() {
        // Built outside the host, so this test tears the controller down itself.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        // Two nextStep calls move the indicator from step one to step three.
        controller.get().nextStep();
        controller.get().nextStep();
        assertEquals(R.drawable.step_three, stepImage(controller.get()));
        // Recreation must restore the step, and with it the step-three image.
        controller.recreate();
        assertEquals(R.drawable.step_three, stepImage(controller.get()));
        controller.pause().stop().destroy();
    }
}
