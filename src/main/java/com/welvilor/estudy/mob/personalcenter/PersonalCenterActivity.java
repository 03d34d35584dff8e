/*
 * Hosts the personal-center screen. It binds the layout to a PersonalInfoViewModel, wires each
 * menu row to a click listener, and hands logout, update checks and notice loading to a
 * PersonalCenterPresenter. On each resume it starts the presenter and reloads the name, signature
 * and avatar from UserSession. The presenter calls back into showRedDot and showNotification,
 * which turn stored and fresh notices into NotificationItems held in NotificationHolder for
 * NotificationActivity.
 */
package com.welvilor.estudy.mob.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.welvilor.estudy.mob.BaseActivity;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.databinding.PersonalCenterBinding;
import com.welvilor.estudy.mob.data.entity.NotificationEntity;
import com.welvilor.estudy.mob.data.entity.NotificationRealmEntity;
import com.welvilor.estudy.mob.data.store.NotificationHolder;
import com.welvilor.estudy.mob.navigation.AppNavigator;
import com.welvilor.estudy.mob.notification.NotificationItem;
import com.welvilor.estudy.mob.util.AppUtils;
import com.welvilor.estudy.mob.util.UserSession;

import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PersonalCenterActivity extends BaseActivity implements PersonalCenterContract.View {

    private PersonalCenterBinding binding;
    private PersonalCenterContract.Presenter presenter;
    private PersonalInfoViewModel viewModel;

    public static Intent createIntent(Context context) {
        return new Intent(context, PersonalCenterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_center);
        applyStatusBarStyle(binding);
        presenter = new PersonalCenterPresenter(this);

        viewModel = new PersonalInfoViewModel();
        binding.setViewModel(viewModel);

        // The help row opens personal information and the feedback row opens login information.
        // Both use shared listener instances that hold no activity.
        binding.helpItem.setOnClickListener(PersonalInfoClickListener.getInstance());
        binding.feedbackItem.setOnClickListener(LoginInfoClickListener.getInstance());
        binding.messageItem.setOnClickListener(MessageClickListener.create(this));
        String versionName = AppUtils.getVersionName(this);
        // The version row keeps its layout default when no version name is found.
        if(!TextUtils.isEmpty(versionName)) {
            binding.settingsItem.setValue("版本号 " + versionName);
        }
        binding.settingsItem.setOnClickListener(SettingsClickListener.create(this));
        binding.serviceItem.setOnClickListener(LogoutClickListener.create(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the presenter only fetches while the holder reports nothing
        // loaded.
        if(null != presenter){
            presenter.onStart();
        }
        // Read again on each resume, so edits made on other screens show here.
        if (viewModel != null) {
            viewModel.setNickname(UserSession.getInstance().getUserInfo().userName);
            viewModel.setSignature(UserSession.getInstance().getUserInfo().signature);
        }
        // If the image fails to load, Glide shows the bundled default avatar.
        Glide.with(this).load(UserSession.getInstance().getUserInfo().headPicture)
                .error(R.drawable.personal_center_avatar_n)
                .into(binding.avatarView);
    }

    void onMessageClick(View root) {
        AppNavigator.getInstance().startNotificationActivity(root.getContext());
        // Clears the dot at once. NotificationActivity separately hides the holder's badge when it
        // pauses.
        binding.messageItem.setNeedNew(false);
    }

    void onLogoutClick(View root){
        presenter.logout();
    }

    void onSettingsClick(View root) {
        presenter.checkUpdate();
    }

    @Override
    public void showRedDot() {
        binding.messageItem.setNeedNew(true);
    }

    @Override
    public void showNotification(NotificationEntity.ResBean res, RealmResults<NotificationRealmEntity> all) {
        // Stored notices go first with the flag false, and a new notice, if any, goes last with
        // the flag true. The reversed layout in NotificationActivity then shows that last one at
        // the top.
        List<NotificationItem> notifications = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (NotificationRealmEntity notification : all) {
            calendar.setTime(notification.startTime);
            // Calendar months are zero-based, hence the +1, and %d adds no zero padding, so the
            // third month on day five prints as year.3.5.
            notifications.add(
                    new NotificationItem(
                            false,
                            notification.noticeTitle,
                            notification.noticeContent,
                            String.format(Locale.CHINA, "%d.%d.%d",
                                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                                    calendar.get(Calendar.DATE))));
        }
        if (res != null) {
            try {
                // If parsing fails, the calendar keeps its last value: the final stored notice's
                // start time, or the current time when there were no stored notices. That date is
                // then shown.
                calendar.setTime(dateFormat.parse(res.startTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            notifications.add(
                    new NotificationItem(
                            true,
                            res.noticeTitle,
                            res.noticeContent,
                            String.format(Locale.CHINA, "%d.%d.%d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))));
        }
        // Replaces the holder's list in full, so each call rebuilds it from the store plus the
        // fresh notice.
        NotificationHolder.getInstance().setNotifications(notifications);
    }
}
