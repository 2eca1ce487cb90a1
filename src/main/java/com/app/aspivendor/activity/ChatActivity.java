/*
 * Lists the customers the vendor chats with, and shows and sends the messages of one conversation.
 * onCreate requests the user list under tag "users", and its reply fills the list. A row tap comes
 * back through sendcallback, which sets chatWith and requests that conversation's history. send
 * posts typed text to chatWith. Every reply not tagged "users" is drawn as a conversation. So
 * users must arrive before any row tap, and chatWith must be set before a send.
 */
package com.app.aspivendor.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.RecyclerViewAdapterForChatUser;
import com.app.aspivendor.api.Adapterinterface;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForChatUserList;
import com.app.aspivendor.model.ModelChat;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Chat with customers: the customers the vendor chats with, and the conversation with the one
 * picked, where a message is written and sent.
 */
public class ChatActivity extends AppCompatActivity implements ApiResponse, Adapterinterface {

    /**
     * Filled from the "users" reply. The positions that sendcallback receives index into it, and
     * the same list backs the adapter.
     */
    private List<DataForChatUserList.ChatUserListBean> users;
    /**
     * Null until a row is tapped; while it is null, send does nothing.
     */
    private DataForChatUserList.ChatUserListBean chatWith;
    private String userId;
    private EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The signed-in vendor's id, or "" if it was never stored, since AppPreference returns ""
        // for an unwritten key.
        userId = AppPreference.getPreference(this, "userid");
        message = findViewById(R.id.et_message);
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
        if (ConnectionDetector.isConnectingToInternet(this)) {
            new CommonAsyncTask(this).getChatUserList(userId, "users");
        } else {
            Alerts.okAlert(this, "No Internet Connection", "Connection Error");
        }
    }

    private void send() {
        String text = message.getText().toString().trim();
        // Text that is blank or only whitespace is empty after trim, so nothing is sent.
        if (chatWith == null || text.isEmpty()) return;
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // The timestamp is the device's local time in 24-hour form with seconds, in the
            // default time zone.
            new CommonAsyncTask(this).getQuickerChatList(userId, chatWith.getId(), text,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "conversation");
            // Cleared only once the request is issued, so when offline the typed text stays for
            // another try.
            message.getText().clear();
        } else {
            Alerts.okAlert(this, "No Internet Connection", "Connection Error");
        }
    }

    @Override
    public void sendcallback(int pos, String tag) {
        // Only taps tagged "TopVisitedUser" pick a partner, and only while online; other tags are
        // ignored.
        if (tag.equals("TopVisitedUser") && ConnectionDetector.isConnectingToInternet(this)) {
            chatWith = users.get(pos);
            ((TextView) findViewById(R.id.tv_chat_with)).setText("Chat with " + chatWith.getUsername());
            new CommonAsyncTask(this).getQuickerChatHistoryList(userId, chatWith.getId(), "conversation");
        }
    }

    @Override
    public void getResponse(Object response, String tag) {
        if (tag.equals("users")) {
            users = ((DataForChatUserList) response).getChat_users();
            RecyclerView list = findViewById(R.id.mRecyclerView);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(new RecyclerViewAdapterForChatUser(this, users));
        } else {
            StringBuilder conversation = new StringBuilder();
            for (ModelChat.ChatList line : ((ModelChat) response).getChat_info()) {
                // Lines from this vendor's id are labelled "You" and the rest get the partner's
                // name. Each line reads name, colon, message, three spaces, then time.
                conversation.append(line.getUserId().equals(userId) ? "You" : chatWith.getUsername())
                        .append(": ").append(line.getMessage()).append("   ").append(line.getMessageTime()).append('\n');
            }
            ((TextView) findViewById(R.id.tv_conversation)).setText(conversation);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the Up arrow included, just goes back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
