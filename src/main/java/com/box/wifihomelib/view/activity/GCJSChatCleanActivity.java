/*
 * Chat-clean screen. It titles itself from the type extra and hosts
 * GCJSChatCleanDetailGroupFragment, passing the same type as an argument.
 */
package com.box.wifihomelib.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.fragment.GCJSChatCleanDetailGroupFragment;

/**
 * The chat-clean page for a chat app (type 1 WeChat, 2 QQ).
 */
public class GCJSChatCleanActivity extends AppCompatActivity {

    public static void start(Context context, int type, boolean fromNotification) {
        // No FLAG_ACTIVITY_NEW_TASK is added here, so callers pass an Activity context.
        context.startActivity(new Intent(context, GCJSChatCleanActivity.class)
                .putExtra("type", type));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_clean_gcjs);
        // A missing extra means type 1. The title is read at index type - 1: type 1 gives index 0
        // and type 2 gives index 1. A type outside the array throws
        // ArrayIndexOutOfBoundsException.
        int type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getStringArray(R.array.chat_clean_titles)[type - 1]);
        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on first creation; otherwise it would be added twice.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("type", type);
            GCJSChatCleanDetailGroupFragment fragment = new GCJSChatCleanDetailGroupFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }
}
