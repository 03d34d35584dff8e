/*
 * Tests the home screen, MainActivity with its RecyclerView of products, for guests, for single
 * sign-on through a deep link, for automatic re-login from a stored session and for the decoding
 * of product codes. Static helpers are shared with other tests: ssoLogin issues a code on the stub
 * server and launches the link, buyer creates an account with purchases, row lays the list out at
 * a fixed size so view holders exist, and until settles the host until a condition holds. Each
 * test starts by logging out and ends by closing the host and calling AppLauncher.server() again,
 * which also brings the network back after offline().
 */
package com.welvilor.estudy.mob.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.data.entity.ProductEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.login.LoginActivity;
import com.welvilor.estudy.mob.personalcenter.PersonalCenterActivity;
import com.welvilor.estudy.mob.start.AppLauncher;
import com.welvilor.estudy.mob.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeTest {
    private final AppLauncher.Host host = new AppLauncher.Host();

    @Before
    public void guest() {
        UserSession.getInstance().logout(RuntimeEnvironment.getApplication()); // the singleton outlives a test
    }

    @After
    public void close() throws Exception {
        host.close();
        AppLauncher.server();
    }

    /** Opens the app through the deep link with a fresh SSO code of the account. */
    static MainActivity ssoLogin(AppLauncher.Host host, String account) throws Exception {
        String code = AppLauncher.server().issueSsoCode(account);
        // The one-time code travels as the link's token parameter; the BROWSABLE category and the
        // package restrict the intent to this app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("estudy://sdedu?token=" + code))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = (MainActivity) host.launch(link);
        // Both the session and the list's adapter must exist before the activity is returned.
        until(host, () -> UserSession.getInstance().isLoggedIn() && adapter(main) != null); // his products shown
        return main;
    }

    /** A fresh account that bought these products: the server answers every product unpaid otherwise. */
    static String buyer(String... productCodes) throws Exception {
        // The name is buyer plus eight random digits from 10000000 to 99999998, and the phone is
        // 136 plus the same digits, e.g. buyer12345678 gets 13612345678.
        String name = "buyer" + (10000000 + new Random().nextInt(89999999));
        AppLauncher.server().addAccount(name, "王小红", "136" + name.substring(5), "abc123");
        for (String productCode : productCodes) {
            AppLauncher.server().addPurchase(name, productCode);
        }
        return name;
    }

    static HomeAdapter adapter(Activity main) {
        return (HomeAdapter) list(main).getAdapter();
    }

    static RecyclerView list(Activity main) {
        return main.findViewById(R.id.recycler_view);
    }

    /** The row view at this position of the home list. */
    static View row(Activity main, int position) {
        RecyclerView list = list(main);
        // Measuring at 1080 × 6000 px and laying out makes the list bind enough rows that
        // findViewHolderForAdapterPosition returns a holder for the positions used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a collapsed row so its card expands, then taps the card's button. */
    static void openCard(AppLauncher.Host host, Activity main, int position) {
        // A ProductViewModel at the position means its card is already expanded; otherwise the row
        // is tapped first.
        if (!(adapter(main).getItem(position) instanceof ProductViewModel)) {
            row(main, position).performClick();
            host.settle();
        }
        RecyclerView list = list(main);
        // row() lays the list out again so the expanded card has a view.
        row(main, position);
        for (int i = 0; i < list.getChildCount(); i++) { // the new card, not the row fading out
            View button = list.getChildAt(i).findViewById(R.id.action_button);
            // The fading row has no action_button, so the null check skips it, and the position
            // check keeps other cards from being clicked.
            if (button != null && list.getChildAdapterPosition(list.getChildAt(i)) == position) {
                button.performClick();
            }
        }
        host.settle();
    }

    /** Settles until the condition holds: a request on its way may still be starting. */
    public static void until(AppLauncher.Host host, BooleanSupplier condition) {
        // Up to 50 settles; if the condition never holds it returns quietly and leaves the
        // following assertion to fail.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            host.settle();
        }
    }

    /** The front activity once it is of this type. */
    static Activity await(AppLauncher.Host host, Class<? extends Activity> type) {
        until(host, () -> type.isInstance(host.front()));
        return host.front();
    }

    /** No server: the proxy points at a closed port and pooled connections are dropped. */
    static void offline() {
        System.setProperty("http.proxyPort", "1");
        ApiClient.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    static String nickname(Activity main) {
        return ((TextView) main.findViewById(R.id.nickname)).getText().toString();
    }

    @Test
    public void guestSeesLockedRowsAndIsSentToLogin() throws Exception {
        AppLauncher.server();
        Activity main = host.launch(AppLauncher.launcherIntent());

        assertEquals("游客", nickname(main));
        // A guest sees four rows, all collapsed ProductItemViewModel items with the lock badge
        // visible.
        assertEquals(4, adapter(main).getItemCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(adapter(main).getItem(i) instanceof ProductItemViewModel);
            assertEquals(View.VISIBLE, row(main, i).findViewById(R.id.badge).getVisibility());
        }
        // Tapping a locked row as a guest toasts login_first and opens LoginActivity; the avatar,
        // the open-function button and the assessment card lead there too.
        row(main, 0).performClick();
        assertEquals(main.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, host.settle().getClass());
        host.front().onBackPressed();
        host.settle();

        main.findViewById(R.id.circle_image_view).performClick();
        assertEquals(LoginActivity.class, host.settle().getClass());
        host.front().onBackPressed();
        host.settle();
        main.findViewById(R.id.open_function_button).performClick();
        assertEquals(LoginActivity.class, host.settle().getClass());
        host.front().onBackPressed();
        host.settle();
        row(main, 2).performClick(); // the assessment card
        assertEquals(LoginActivity.class, host.settle().getClass());
    }

    @Test
    public void ssoDeepLinkShowsUserAndOpensOnlyHisBoughtProducts() throws Exception {
        MainActivity main = ssoLogin(host, "student01"); // bought nothing
        assertEquals("张小明", nickname(main));
        assertTrue(UserSession.getInstance().isLoggedIn());
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, row(main, i).findViewById(R.id.badge).getVisibility());
        }
        row(main, 0).performClick(); // the textbook
        // A logged-in user who bought nothing gets a toast, and the row stays collapsed.
        assertEquals("您还未开通此功能。", ShadowToast.getTextOfLatestToast());
        assertTrue(adapter(main).getItem(0) instanceof ProductItemViewModel);
        // The host is closed so the next ssoLogin starts a new MainActivity.
        host.close();

        // With two products bought, the first bought one opens expanded at position 0, row 2 has
        // no badge while row 3 keeps it, and tapping row 2 collapses row 0 and expands row 2.
        main = ssoLogin(host, buyer("10101", "10103"));
        assertEquals("王小红", nickname(main));
        HomeAdapter adapter = adapter(main);
        assertTrue(adapter.getItem(0) instanceof ProductViewModel); // first bought product open
        assertEquals(View.GONE, row(main, 2).findViewById(R.id.badge).getVisibility());
        assertEquals(View.VISIBLE, row(main, 3).findViewById(R.id.badge).getVisibility());
        row(main, 2).performClick();
        assertTrue(adapter.getItem(0) instanceof ProductItemViewModel);
        assertTrue(adapter.getItem(2) instanceof ProductViewModel);

        ((AppBarLayout) main.findViewById(R.id.app_bar)).setExpanded(false, false); // the header collapses
        host.settle();
        assertEquals(108, main.findViewById(R.id.circle_image_view).getLayoutParams().width); // 36dp
        assertEquals(1f, main.findViewById(R.id.title).getAlpha(), 0.01f);
        main.findViewById(R.id.open_function).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.personal_center_button).performClick();
        assertEquals(PersonalCenterActivity.class, host.settle().getClass());
    }

    @Test
    public void ssoDeepLinkWithUsedCodeShowsError() throws Exception {
        // The same code is launched twice: the first launch uses it up, so after logging out the
        // second launch gets the invalid-credential toast and home stays in guest mode; a link
        // without a token also leaves the guest view.
        String code = AppLauncher.server().issueSsoCode("student01");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("estudy://sdedu?token=" + code))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        host.launch(link);
        host.close();
        UserSession.getInstance().logout(RuntimeEnvironment.getApplication());

        Activity main = host.launch(link);
        assertEquals("登录凭证无效", ShadowToast.getTextOfLatestToast());
        assertEquals("游客", nickname(main));
        host.close();
        main = host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("estudy://sdedu")).setPackage(link.getPackage())); // no token
        assertEquals("游客", nickname(main));
    }

    @Test
    public void ssoLoginFailingAfterTheTokenCheckShowsDialogThatClosesHome() throws Exception {
        AppLauncher.server().setSsoTicketMillis(0); // the ticket has expired when the app logs in with it
        try {
            ShadowAlertDialog.reset();
            String code = AppLauncher.server().issueSsoCode("student01");
            host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("estudy://sdedu?token=" + code))
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
            until(host, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The positive button closes home, leaving no activity in front and no session.
            assertNull(host.settle());
            assertFalse(UserSession.getInstance().isLoggedIn());
        } finally {
            // The 60000 ms ticket lifetime is restored in finally so later tests using the same
            // server are not affected.
            AppLauncher.server().setSsoTicketMillis(60000);
        }
    }

    @Test
    public void autoReLoginFromStoredSession() throws Exception {
        ssoLogin(host, "student01");
        host.close();
        // Credentials saved after the host closed make the next launch attempt an automatic
        // re-login.
        UserSession.getInstance().setLoginCredentials("student01", "abc123");
        UserSession.getInstance().saveUserInfo(RuntimeEnvironment.getApplication());

        // network error: the dialog; "log out" ends the session and opens login
        offline();
        ShadowAlertDialog.reset();
        Activity main = host.launch(AppLauncher.launcherIntent());
        until(host, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络有问题，无法登录", shadowOf(dialog).getMessage().toString());
        // While the dialog shows, home shows its error view; calling AppLauncher.server() before
        // retry lets the retried login succeed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.error).getVisibility());
        AppLauncher.server();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // retry
        until(host, () -> UserSession.getInstance().isLoggedIn());
        assertEquals("张小明", nickname(main));
        // refresh reloads the products, after which the list is visible again with four rows.
        main.findViewById(R.id.refresh).performClick();
        until(host, () -> list(main).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list(main).getVisibility());
        assertEquals(4, adapter(main).getItemCount());
        host.close();

        offline();
        ShadowAlertDialog.reset();
        host.launch(AppLauncher.launcherIntent());
        until(host, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The negative button ends the session and opens login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class, host.settle().getClass());
        assertFalse(UserSession.getInstance().isLoggedIn());
        host.close();

        // a refused login (ServerException) logs out and opens login
        AppLauncher.server();
        ssoLogin(host, "student01");
        host.close();
        // A wrong stored password makes the server refuse the re-login.
        UserSession.getInstance().setLoginCredentials("student01", "wrong1");
        UserSession.getInstance().saveUserInfo(RuntimeEnvironment.getApplication());
        host.launch(AppLauncher.launcherIntent());
        assertEquals(LoginActivity.class, await(host, LoginActivity.class).getClass());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void productCodesAreDecodedFirstOfEachKeptUnknownSkipped() throws Exception {
        MainActivity main = (MainActivity) host.launch(AppLauncher.launcherIntent());
        List<ProductEntity.ResBean> products = new ArrayList<>();
        // Codes are Base64-encoded before being handed to showProducts: one code twice, an unknown
        // code and one product not bought; only two items remain, the bought one expanded first
        // and the other collapsed and locked.
        for (String code : Arrays.asList("10104", "99999", "10102", "10104")) {
            ProductEntity.ResBean p = new ProductEntity.ResBean();
            p.productCode = Base64.encodeToString(code.getBytes(), Base64.NO_WRAP);
            p.isBuyer = !code.equals("10102");
            products.add(p);
        }
        main.showProducts(products);
        HomeAdapter adapter = adapter(main);
        assertEquals(2, adapter.getItemCount());
        assertEquals("人教口语", ((ProductViewModel) adapter.getItem(0)).getTitle()); // unlocked, open
        assertEquals("微课解析", ((ProductItemViewModel) adapter.getItem(1)).getTitle());
        assertTrue(((ProductItemViewModel) adapter.getItem(1)).isLocked());
    }
}
