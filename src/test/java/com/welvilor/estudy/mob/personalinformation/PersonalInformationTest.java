package com.welvilor.estudy.mob.personalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.databinding.FragmentPersonalInformationBinding;
import com.welvilor.estudy.mob.databinding.FragmentPersonalInformationChangeBinding;
import com.welvilor.estudy.mob.start.AppLauncher;
import com.welvilor.estudy.mob.util.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PersonalInformationTest.BackShadow.class)
public class PersonalInformationTest {
    /** Back as Android does it: pops the activity's fragment back stack first (Robolectric's only finishes). */
    @Implements(Activity.class)
    public static class BackShadow extends ShadowActivity {
        @Implementation
        protected void onBackPressed() {
            if (!realActivity.getFragmentManager().popBackStackImmediate()) {
                realActivity.finish();
            }
        }
    }

    private static int nextTel = 0;
    private final AppLauncher.Host host = new AppLauncher.Host();
    private StubServer server;
    private String tel;

    @After
    public void close() {
        host.close();
    }

    /** Logs a fresh account (province 山东省, 济南市 历下区) in through the login screen and opens personal information. */
    private Activity open() throws Exception {
        server = AppLauncher.server();
        tel = String.format("1391300%04d", ++nextTel + (int) (System.nanoTime() % 1000) * 10);
        server.addAccount(tel, "张三", "abc123", "370102");
        // Stored credentials of an earlier login: the app logs in again by itself at start.
        UserSession.getInstance().setLoginCredentials(tel, "abc123");
        UserSession.getInstance().getUserInfo().encLoginNameValue = (String) profile().get("encLoginNameValue");
        UserSession.getInstance().saveUserInfo(RuntimeEnvironment.getApplication());
        host.launch(AppLauncher.launcherIntent());
        host.settle().findViewById(R.id.personal_center_button).performClick();
        host.settle().findViewById(R.id.help_item).performClick();
        Activity activity = host.settle();
        assertEquals(PersonalInformationActivity.class, activity.getClass());
        return activity;
    }

    private static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static <T extends ViewDataBinding> T page(Activity activity) {
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.content);
        return DataBindingUtil.getBinding(fragment.getView());
    }

    private Map<String, Object> profile() {
        return server.getProfile(tel);
    }

    @Test
    public void nameIsSavedOnServerAndInSession() throws Exception {
        Activity activity = open();
        FragmentPersonalInformationBinding info = page(activity);
        assertEquals("张三", info.changeName.getValue());
        info.changeName.performClick();
        host.settle();
        FragmentPersonalInformationChangeBinding edit = page(activity);
        edit.editText.setText("李四");
        edit.saveButton.performClick();
        host.settle();

        assertEquals("李四", profile().get("userName"));
        assertEquals("李四", UserSession.getInstance().getUserInfo().userName);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        info = page(activity);
        assertEquals("李四", info.changeName.getValue());
    }
}
