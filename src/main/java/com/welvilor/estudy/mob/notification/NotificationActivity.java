/*
 * Shows the notification list kept in the shared NotificationHolder, or an empty-state layout when
 * there is none, and clears the holder's new badge whenever the screen pauses. The list is read
 * once in onCreate, so notices put in the holder later appear only when the screen is created
 * again.
 */
package com.welvilor.estudy.mob.notification;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.welvilor.estudy.mob.BaseActivity;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.databinding.ActivityNotificationBinding;
import com.welvilor.estudy.mob.data.store.NotificationHolder;

import java.util.List;

public class NotificationActivity extends BaseActivity {

    ActivityNotificationBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, NotificationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_notification);
        List<NotificationItem> notifications= NotificationHolder.getInstance().getNotifications();
        if(notifications != null && !notifications.isEmpty()) {
            binding.noItemLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // The third argument lays items out from end to start, so the last entry in the list
            // is shown at the top. PersonalCenterActivity.showNotification puts a freshly fetched
            // notice in that last place.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(new NotificationAdapter(notifications));
        }else{
            binding.noItemLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Done on pause, not on a back press, so leaving the screen by any route reaches it.
        NotificationHolder.getInstance().hideNewBadge();
    }
}
