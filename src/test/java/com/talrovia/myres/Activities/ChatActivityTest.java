package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.RestaurantServer;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.talrovia.StandIns;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.MessagingAdapter;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private RestaurantServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.setUp();
        SharedPrefHelper.setSharedOBJECT(RuntimeEnvironment.getApplication(), "myres_data",
                RetrofitClient.getInstance().getApi().userLogin("sara@example.com", "secret1", "t").execute().body().getData());
        // Setting null removes the whole node, including messages left by earlier tests.
        FirebaseDatabase.getInstance().getReference("messages").setValue(null);
    }

    @Test
    public void signedInUserOpensTheChatSendsTwoMessagesSeesThemInOrderAndClosesIt() throws Exception {
        DatabaseReference messages = FirebaseDatabase.getInstance().getReference("messages");
        // A message for another phone number, which must not appear in this user's list.
        messages.child("-other").setValue(message("01109999999", "user", "Not Sara's"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // viewv is hidden once the chat has been opened at the server.
        StandIns.await(() -> chat.findViewById(R.id.viewv).getVisibility() == View.GONE);
        // The chat id comes from the request the screen sent, not from the test.
        String chatId = server.lastRequest("chat/add").get("chat_id");
        assertEquals("01001234567", server.lastRequest("chat/add").get("phone"));
        assertTrue(server.chatOpen(chatId));

        EditText text = chat.findViewById(R.id.edtMessage);
        for (String sent : new String[]{"Where is my order?", "It is order 1001"}) {
            text.setText(sent);
            chat.findViewById(R.id.ivSendMessageBtn).performClick();
        }
        // support's greeting, stored last under a later key but stamped a minute earlier
        Map<String, Object> greeting = message("01001234567", "support", "Hello, how can we help?");
        // push() keys sort by the time of the push, so this message sorts last by key, yet the
        // expected order puts it first, by its earlier timestamp.
        greeting.put("timestamp", System.currentTimeMillis() - 60000);
        messages.push().setValue(greeting);
        // Runs the main looper so the queued database callbacks reach the adapter.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = chat.findViewById(R.id.rvMyChat);
        // Three rows: the greeting and the two sent messages, without the other phone's message.
        assertEquals(3, rows.getAdapter().getItemCount());
        String[] expected = {"Hello, how can we help?", "Where is my order?", "It is order 1001"};
        for (int i = 0; i < 3; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.tv_message_content)).getText().toString());
            // Only the support message's row (i == 0) has a tv_username view.
            assertEquals(i == 0, row.findViewById(R.id.tv_username) != null);
        }

        // Going back closes the chat at the server and finishes the screen.
        chat.findViewById(R.id.imageViewBack).performClick();
        StandIns.await(chat::isFinishing);
        assertFalse(server.chatOpen(chatId));
    }

    @Test
    public void aChatThatCannotStartSaysSo() throws Exception {
        // Going offline before the screen starts makes chat/add fail.
        StandIns.offline();
        Robolectric.buildActivity(ChatActivity.class).setup();
        StandIns.await(() -> "there is something wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aClosedChatNoLongerFollowsTheMessages() throws Exception {
        // The controller is kept so the lifecycle can be driven through to destroy.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class).setup();
        RecyclerView rows = chat.get().findViewById(R.id.rvMyChat);
        RecyclerView.Adapter<?> shown = rows.getAdapter();
        // After destroy, the push below must not lead to the recycler being given another adapter.
        chat.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("messages").push().setValue(message("01001234567", "support", "Still there?"));
        assertSame(shown, rows.getAdapter());
    }

    @Test
    public void aRowShowingItsDateAfterALongPressShowsNoDateWhenReboundToAnotherMessage() throws Exception {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        StandIns.await(() -> chat.findViewById(R.id.viewv).getVisibility() == View.GONE);
        for (String sent : new String[]{"Where is my order?", "It is order 1001"}) {
            ((EditText) chat.findViewById(R.id.edtMessage)).setText(sent);
            chat.findViewById(R.id.ivSendMessageBtn).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = chat.findViewById(R.id.rvMyChat);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(0);
        TextView date = holder.itemView.findViewById(R.id.tv_s);
        // A long press fills tv_s with the message's date.
        holder.itemView.performLongClick();
        assertFalse(date.getText().toString().isEmpty());
        ((MessagingAdapter) rows.getAdapter()).onBindViewHolder(holder, 1);
        assertEquals("", date.getText().toString());
    }

    /**
     * Builds a message with keys phone, type ("user" or "support"), message, senderName and
     * timestamp in milliseconds since the epoch.
     */
    private static Map<String, Object> message(String phone, String type, String text) {
        Map<String, Object> chat = new HashMap<>();
        chat.put("phone", phone);
        chat.put("type", type);
        chat.put("message", text);
        chat.put("senderName", "Support");
        chat.put("timestamp", System.currentTimeMillis());
        return chat;
    }
}
