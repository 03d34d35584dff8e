/*
 * Drives the home screen: a collapsing header with the user's avatar and name, a product list
 * built from server data, and entry points to other screens and external apps. onCreate binds the
 * layout, wires small listener classes that forward clicks to the package-private handlers below,
 * and creates the presenter before asking it to check for updates, load products and, when there
 * is a token or an earlier login, log in. Handlers pass ensureLoggedIn first, then call the
 * presenter, which answers through the MainContract.View methods. Header sizes are cached in
 * fields on the first offset callback.
 */
package com.welvilor.estudy.mob.main;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.welvilor.estudy.mob.BaseActivity;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.data.entity.ProductEntity;
import com.welvilor.estudy.mob.databinding.ActivityMainBinding;
import com.welvilor.estudy.mob.navigation.AppNavigator;
import com.welvilor.estudy.mob.util.ActivityStack;
import com.welvilor.estudy.mob.util.PackageUtils;
import com.welvilor.estudy.mob.util.ToastHelper;
import com.welvilor.estudy.mob.util.UpdateManager;
import com.welvilor.estudy.mob.util.UserSession;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainActivity extends BaseActivity implements MainContract.View {

    /**
     * Factory method to create IntentForActivity
     * This activity does not need params to start
     *
     * @return activity intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    private ActivityMainBinding binding;

    /**
     * Header sizes in pixels; -1 marks "not yet computed" and each is filled on the first
     * updateHeaderTransition call, where scrollRange can use laid-out heights that are still 0
     * during onCreate.
     */
    private float scrollRange = -1;
    private float avatarSize = -1;
    private float avatarStartX = -1;
    private float collapsedMarginX = -1;
    private float collapsedAvatarSize = -1;
    private float titleTextSize = -1;
    private float titleTranslationOffset = -1;

    private MainContract.Presenter presenter;
    /**
     * Replaced by a new HomeAdapter on every showProducts call rather than updated in place.
     */
    private HomeAdapter adapter;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the avatar's start X depends on screen width, so only it is cleared; the next
        // offset callback recomputes it from the new width while the other cached sizes stay.
        avatarStartX = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate view and obtain an instance of the binding class
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        applyStatusBarStyle(binding);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar title stays hidden; the layout's titleView is faded in by
        // updateHeaderTransition instead.
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);

        presenter = new MainPresenter(this);
        // The update check starts right away and does not wait for login.
        presenter.checkAppUpdate();

        binding.circleImageView.setImageResource(R.drawable.home_avatar_n);
        binding.circleImageView.setOnClickListener(AvatarClickListener.create(this));
        // One listener instance serves both the view and the button.
        View.OnClickListener comingSoonListener = ComingSoonClickListener.create(this);
        binding.openFunctionView.setOnClickListener(comingSoonListener);
        binding.openFunctionButton.setOnClickListener(comingSoonListener);
        binding.personalCenterButton.setOnClickListener(OpenCenterClickListener.create(this));
        binding.refreshButton.setOnClickListener(RefreshClickListener.create(this));

        setupAppBarListener();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Products are requested before any login below finishes; onResume reloads them when the
        // session reports a login change.
        presenter.loadProducts();

        /*
         * Deep link: sign in with the token carried by an "sdedu" uri.
         * Otherwise sign in again if a previous login was completed.
         */
        Uri uri = getIntent().getData();
        // Only the first token value is used; a uri with another host or without a token falls
        // through to the stored-session check.
        if (uri != null && "sdedu".equals(uri.getHost()) && !uri.getQueryParameters("token").isEmpty()) {
            String code = uri.getQueryParameters("token").get(0);
            presenter.loginByCode(code);
        } else if (UserSession.getInstance().isLoginComplete()) {
            presenter.login();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a login or logout made on another screen
        // shows up here.
        refreshUserInfo();
        if (UserSession.getInstance().consumeLoginChanged()) {
            presenter.loadProducts();
        }
    }

    private void setupAppBarListener() {
        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener.create(this));
    }

    /**
     * Called by AppBarOffsetListener whenever the app bar moves. verticalOffset is 0 when expanded
     * and grows negative as the bar collapses, so fraction goes from 0 to 1 at -scrollRange, and
     * each animated value is start + fraction * (end - start). Example at density 2: the avatar is
     * 144 px expanded and 72 px collapsed, so at fraction 0.5 it is 0.5 * (72 - 144) + 144 = 108
     * px.
     */
    void updateHeaderTransition(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange == -1) {
            // The distance the bar can collapse: the app bar height minus the toolbar height.
            scrollRange = binding.appBarLayout.getHeight() - binding.toolbar.getHeight();
        }
        if (collapsedAvatarSize == -1) {
            collapsedAvatarSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        }
        if (avatarSize == -1) {
            avatarSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        }
        if (avatarStartX == -1) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Centres the expanded avatar: with widthPixels 1080 and avatarSize 144, start X is
            // 540 - 72 = 468; widthPixels / 2 is integer division.
            avatarStartX = dm.widthPixels / 2 - avatarSize / 2;
        }
        if (collapsedMarginX == -1) {
            // The cast truncates to whole pixels: at density 1.33, 16 dp is 21.28 px and becomes
            // 21.
            collapsedMarginX = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        }
        if (titleTextSize == -1) {
            // Used only as the avatar's extra vertical drop: 19 dp when expanded and 6 dp when
            // collapsed.
            titleTextSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 19, getResources().getDisplayMetrics());
        }
        if (titleTranslationOffset == -1) {
            titleTranslationOffset = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        }

        float fraction = -(verticalOffset / scrollRange);

        // Adding -verticalOffset moves the avatar down by exactly the scrolled distance; the extra
        // drop then blends from titleTextSize at fraction 0 to titleTranslationOffset at fraction
        // 1.
        binding.circleImageView.setTranslationY(-verticalOffset +
                fraction * (titleTranslationOffset - titleTextSize) + titleTextSize);
        // Slides the avatar from its centred start to the left margin: with the numbers above and
        // a 32 px margin, fraction 0.5 gives 0.5 * (32 - 468) + 468 = 250 px.
        binding.circleImageView.setX(fraction * (collapsedMarginX - avatarStartX) + avatarStartX);

        // The local variable shadows the field; this.avatarSize is the expanded size it blends
        // from.
        float avatarSize = fraction * (collapsedAvatarSize - this.avatarSize) + this.avatarSize;
        ViewGroup.LayoutParams layoutParams = binding.circleImageView.getLayoutParams();
        // setLayoutParams lays the header out again, which reports the offset again: only on change
        if (layoutParams.width != (int) avatarSize) {
            // Width and height are always set together, so comparing the width alone is enough.
            layoutParams.width = (int) avatarSize;
            layoutParams.height = (int) avatarSize;
            binding.circleImageView.setLayoutParams(layoutParams);
        }

        binding.titleView.setAlpha(fraction);

        // At fraction 0 the view is INVISIBLE, keeping its layout space but taking no clicks; any
        // collapse shows it, faded by the same fraction.
        if (fraction > 0)
            binding.openFunctionView.setVisibility(View.VISIBLE);
        else binding.openFunctionView.setVisibility(View.INVISIBLE);
        binding.openFunctionView.setAlpha(fraction);

        // Shifts the bottom layout down by the scrolled distance, the same base shift the avatar
        // gets.
        binding.bottomLayout.setTranslationY(-verticalOffset);
    }

    @Override
    public void refreshUserInfo() {
        if (UserSession.getInstance().isLoggedIn()) {
            Glide.with(this)
                    .load(UserSession.getInstance().getUserInfo().headPicture)
                    .error(R.drawable.home_avatar_n)
                    .into(binding.circleImageView);
            binding.nicknameView.setText(UserSession.getInstance().getUserInfo().userName);
        } else {
            binding.circleImageView.setImageResource(R.drawable.home_avatar_n);
            binding.nicknameView.setText("游客");
        }
    }

    @Override
    public void showProducts(List<ProductEntity.ResBean> products) {
        List<ProductItemViewModel> listItems = new ArrayList<>();
        List<ProductViewModel> gridItems = new ArrayList<>();
        // One flag per code: only the first product with a given code adds items and later
        // duplicates are skipped; items keep the order the codes arrive in.
        boolean addTeaching = true;
        boolean addEvaluation = true;
        boolean addModule = true;
        boolean addSpoken = true;
        if (products != null && !products.isEmpty()) {
            // 10101人教教材
            // 10102微课解析
            // 10103智能测评
            // 10104人教口语
            for (ProductEntity.ResBean productItem : products) {
                // The code arrives Base64-encoded and is decoded with the platform default
                // charset; codes outside the four cases add nothing.
                String productCode = new String(Base64.decode(productItem.productCode, Base64.NO_WRAP));
                switch (productCode) {
                    case "10101":
                        if (addTeaching) {
                            addTeaching = false;
                            // The last argument is true when the product has not been bought.
                            listItems.add(new ProductItemViewModel(
                                    getResources().getDrawable(R.drawable.rjszjc_small_img),
                                    "人教数字教材",
                                    "互动学习，超越纸质教材",
                                    !productItem.isBuyer
                            ));
                            // Only this card's listener carries the product itself, so
                            // onProductClick can read isBuyer; the other cards use listeners that
                            // hold only the activity.
                            gridItems.add(new ProductViewModel(
                                    getResources().getDrawable(R.drawable.rjszjc_big_img),
                                    "人教数字教材",
                                    "超过10万条多媒体资源",
                                    Arrays.asList(
                                            Arrays.asList("音频", "图片", "视频"),
                                            Arrays.asList("动画", "朗读", "交互")
                                    ),
                                    "小学、初中课本点读",
                                    productItem.buyerNum,
                                    ProductClickListener.create(this, productItem)
                            ));
                        }
                        break;
                    case "10102":
                        if (addModule) {
                            addModule = false;
                            listItems.add(new ProductItemViewModel(
                                    getResources().getDrawable(R.drawable.wkjx_small_img),
                                    "微课解析",
                                    "课堂同步，重点专题",
                                    !productItem.isBuyer
                            ));
                            gridItems.add(new ProductViewModel(
                                    getResources().getDrawable(R.drawable.wkjx_big_img),
                                    "微课解析",
                                    "人教社认证的中小学教师录制",
                                    Arrays.asList(
                                            Collections.singletonList("教材同步微课"),
                                            Arrays.asList("全学科", "全章节")
                                    ),
                                    "重点专题课不断增加中",
                                    productItem.buyerNum,
                                    ModuleWebClickListener.create(this)
                            ));
                        }
                        break;
                    case "10103":
                        if (addEvaluation) {
                            addEvaluation = false;
                            listItems.add(new ProductItemViewModel(
                                    getResources().getDrawable(R.drawable.zncp_small_img),
                                    "智能测评",
                                    "人教社教育研究院出题",
                                    !productItem.isBuyer
                            ));
                            gridItems.add(new ProductViewModel(
                                    getResources().getDrawable(R.drawable.zncp_big_img),
                                    "智能测评",
                                    "游戏闯关，发现学习弱项",
                                    Arrays.asList(
                                            Arrays.asList("同步教材", "兴趣激发"),
                                            Arrays.asList("全学段", "全学科")
                                    ),
                                    "学生可获得最直观的评价",
                                    productItem.buyerNum,
                                    ModuleClickListener.create(this)
                            ));
                        }
                        break;
                    case "10104":
                        if (addSpoken) {
                            addSpoken = false;
                            listItems.add(new ProductItemViewModel(
                                    getResources().getDrawable(R.drawable.rjky_small_img),
                                    "人教口语",
                                    "口语辅导，轻松开口说",
                                    !productItem.isBuyer
                            ));
                            gridItems.add(new ProductViewModel(
                                    getResources().getDrawable(R.drawable.rjky_big_img),
                                    "人教口语",
                                    "人教社专家为中小学生量身打造",
                                    Arrays.asList(
                                            Arrays.asList("围绕教材", "口语氛围"),
                                            Arrays.asList("美国外教", "碎片时间")
                                    ),
                                    "为学生的口语加分",
                                    productItem.buyerNum,
                                    SpokenEnglishClickListener.create(this)
                            ));
                        }
                        break;
                }
            }
            adapter = new HomeAdapter(listItems, gridItems);
        } else {
            adapter = new HomeAdapter();
        }
        binding.errorLayout.setVisibility(View.GONE);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openPepLibrary(String accessToken) {
        Bundle bundle = new Bundle();
        bundle.putString("token", URLDecoder.decode(accessToken));
        bundle.putString("source", "nmpep");
        bundle.putString("target", "shelf");

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.peplibrary", "com.wawayaya.ui.PepLibraryActivity"));
        startActivity(intent);
    }

    @Override
    public void openWebView(String url) {
        AppNavigator.getInstance().startWebViewActivity(this, url);
    }

    @Override
    public void showError() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void downloadApk(String url, String message) {
        UpdateManager.getInstance().downloadApk(this, url, message);
    }

    @Override
    public void returnToLogin() {
        ActivityStack.getInstance().popUntil(this);
        AppNavigator.getInstance().startLoginActivity(this);
    }

    @Override
    public void showLoginFailedDialog() {
        // The dialog is not cancelable and its only button finishes this activity, so the dialog
        // ends only by leaving the screen.
        new AlertDialog.Builder(this)
                .setMessage("登录请求失败，请退出后重试")
                .setPositiveButton("知道了", ExitDialogClickListener.create(this))
                .setCancelable(false)
                .show();
    }

    /**
     * Returns true when logged in; otherwise it shows a toast, opens the login screen and returns
     * false, and every caller then does nothing more.
     */
    private boolean ensureLoggedIn() {
        if (!UserSession.getInstance().isLoggedIn()) {
            ToastHelper.getInstance().show(this, getString(R.string.login_first));
            AppNavigator.getInstance().startLoginActivity(this);
            return false;
        }
        return true;
    }

    /**
     * Same action as onOpenCenterClick: both open the personal center once logged in.
     */
    void onAvatarClick(View view) {
        if (ensureLoggedIn()) {
            AppNavigator.getInstance().startPersonalCenterActivity(view.getContext());
        }
    }

    void onRefreshClick(View view) {
        binding.errorLayout.setVisibility(View.GONE);
        presenter.loadProducts();
    }

    void onOpenCenterClick(View view) {
        if (ensureLoggedIn()) {
            AppNavigator.getInstance().startPersonalCenterActivity(view.getContext());
        }
    }

    void onComingSoonClick(View view) {
        if (ensureLoggedIn()) {
            ToastHelper.getInstance().show(view.getContext(), "敬请期待");
        }
    }

    /**
     * A logged-in buyer gets an update check against the installed library app's version code, or,
     * if that app is missing, a non-cancelable offer to download it. A non-buyer gets a
     * coming-soon toast.
     */
    void onProductClick(ProductEntity.ResBean product, View view) {
        if (ensureLoggedIn()) {
            if (product.isBuyer) {
                if (PackageUtils.isAppInstalled(this, "com.peplibrary")) {
                    presenter.checkUpdate(PackageUtils.getVersionCode(getContext(), "com.peplibrary"));
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setMessage("数字教材需要额外下载，\n您要现在下载么？")
                            .setPositiveButton("现在下载", ConfirmDownloadClickListener.create(this))
                            .setNegativeButton("稍后再说", CancelDialogClickListener.create())
                            .show();
                }
            } else ToastHelper.getInstance().show(this, "敬请期待");
        }
    }

    /**
     * Reached only from the not-installed dialog, so it passes 0 as the version code, then
     * dismisses the dialog.
     */
    void confirmDownload(DialogInterface dialog, int which) {
        presenter.checkUpdate(0);
        dialog.dismiss();
    }

    void onModuleWebClick(View view) {
        if (ensureLoggedIn()) {
            // The URL ends with an empty token parameter and is handed to the presenter as is.
            String redirectUrl = "http://v.learning.example?nmtoken=";
            presenter.loadPepToken(redirectUrl);
        }
    }

    /**
     * Same shape as onModuleWebClick, but with a different redirect URL and requestPepToken
     * instead of loadPepToken.
     */
    void onModuleClick(View view) {
        if (ensureLoggedIn()) {
            String redirectUrl = "http://ex.learning.example/Home/GoToView?module=zzxl&nmtoken=";
            presenter.requestPepToken(redirectUrl);
        }
    }

    /**
     * Both parameters are unused; the signature matches the dialog callback that
     * ExitDialogClickListener forwards.
     */
    void finishActivity(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Reached from the download button of onSpokenEnglishClick's dialog; it starts the download
     * with a fixed URL and hint text, then dismisses the dialog.
     */
    void startApkDownload(DialogInterface dialog, int which) {
        String apkUrl = "http://app.textbooks.example/kouyu/kouyu.apk";
        String hintMsg = "人教口语正在下载，\n请你耐心等待。";
        downloadApk(apkUrl, hintMsg);
        dialog.dismiss();
    }

    /**
     * Opens the external app's fixed entry activity when it is installed; otherwise a
     * non-cancelable dialog offers the download, with one button going to startApkDownload and the
     * other only dismissing.
     */
    void onSpokenEnglishClick(View view) {
        if (ensureLoggedIn()) {
            String packageName = "com.gumi.spokenenglish";
            String activityName = "com.gumi.spokenenglish.activity.LogoActivity";
            if (PackageUtils.isAppInstalled(this, packageName)) {
                AppNavigator.getInstance().startComponent(this, packageName, activityName);
            } else {
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage("人教口语需要额外下载，\n您要现在下载么？")
                        .setPositiveButton("现在下载", DownloadClickListener.create(this))
                        .setNegativeButton("稍后再说", DismissDialogClickListener.create())
                        .show();
            }
        }
    }
}
