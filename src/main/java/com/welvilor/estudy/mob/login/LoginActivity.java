/*
 * Login screen that binds a serializable view model to the layout, loads a captcha image, and
 * hands the username, password and code to a presenter. The presenter calls back through
 * LoginContract.LoginView to refresh the captcha, show loading and close the screen. The view
 * model survives recreation through the saved-state bundle. Leaving with back logs the session out
 * first.
 */
package com.welvilor.estudy.mob.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvilor.estudy.mob.BaseActivity;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.databinding.ActivityLoginBinding;
import com.welvilor.estudy.mob.util.UserSession;

@SuppressWarnings("all")
public class LoginActivity extends BaseActivity implements LoginContract.LoginView {

    private ActivityLoginBinding binding;
    private LoginViewModel viewModel;

    private LoginContract.LoginPresenter presenter;

    /**
     * Plain explicit intent; it carries no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * Wired to the captcha image, so tapping it clears the typed code and loads a new image.
     */
    void onClearClick(View view) {
        binding.codeInput.setText("");
        refreshCaptcha();
    }

    /**
     * Login is sent only when validate accepts the password and code inputs; otherwise nothing is
     * requested.
     */
    void onLoginClick(View view) {
        if (validate(binding.passwordInput, binding.codeInput))
            presenter.login(viewModel.getUsername(), viewModel.getPassword(), viewModel.getCheckCode());
    }

    void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void refreshCaptcha() {
        // Both disk and memory caching are off, so each call fetches a fresh image from the same
        // URL instead of reusing the old one. The refresh drawable is shown if loading fails.
        Glide.with(this).load(ApiClient.getInstance().getCheckCodeUrl()).error(R.drawable.refresh_n_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.checkCodeImage);
        // A new image makes any typed code stale, so the field is cleared.
        binding.codeInput.setText("");
    }

    @Override
    public void onBackPressed() {
        // Logs out before the default back handling closes the screen.
        UserSession.getInstance().logout(this);

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Created before the view model; its constructor registers itself as this screen's cancel
        // callback.
        presenter = new LoginPresenterImpl(this);
        if (savedInstanceState == null) {
            viewModel = new LoginViewModel();
        } else {
            // Restores the model saved under the same key in onSaveInstanceState; a key mismatch
            // would yield null and break the binding.
            viewModel = (LoginViewModel) savedInstanceState.getSerializable("key_view_model");
        }
        binding.setViewModel(viewModel);

        binding.titleBar.setOnClickListener(this::onBackClick);
        binding.loginButton.setOnClickListener(this::onLoginClick);
        binding.checkCodeImage.setOnClickListener(this::onClearClick);

        // Loads the first captcha after the binding exists, since the image goes into
        // binding.checkCodeImage.
        refreshCaptcha();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps typed values across recreation; LoginViewModel must stay Serializable for this.
        outState.putSerializable("key_view_model", viewModel);

        super.onSaveInstanceState(outState);
    }
}
