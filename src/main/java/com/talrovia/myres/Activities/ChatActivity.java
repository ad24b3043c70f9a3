/*
 * Runs a one-to-one support chat backed by a server API and the Firebase Realtime Database
 * "messages" node. onCreate makes a random ChatID. If a login object is stored, it asks the server
 * to start the chat, but only when the token is valid. It also attaches a listener that rebuilds
 * the whole message list from every message carrying the user's phone. sendData pushes new
 * messages to that node with the same ChatID and phone, so they come back through the same
 * listener. Leaving goes through CloseApi, which shows the loading overlay and finishes once the
 * server confirms, and onDestroy detaches the listener.
 */
package com.talrovia.myres.Activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.MessagingAdapter;
import com.talrovia.myres.Models.ChatModel.Chat;
import com.talrovia.myres.Models.ChatModel.MychatResaponse;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.appconfighelper.ValidateData;
import com.talrovia.myres.Utilities.languagehelper.LanguageHelper;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends AppCompatActivity {
    EditText editTextMessage;
    ImageView Send;
    RecyclerView rvChat;
    private MessagingAdapter mChatAdapter;
    private ArrayList<Chat> mMessageList;
    DatabaseReference databaseChat;
    Context ctx;
    SimpleDateFormat simpleDateFormats;
    /**
     * Count of messages in the latest snapshot; it is reset to zero and counted again on each data
     * change.
     */
    int i =0 ;
    Typeface font;
    String language;
    FrameLayout Back;
    /**
     * SendApi, sendData and CloseApi all use this one value to tie the server-side chat to its
     * stored messages.
     */
    String ChatID ;
    View viewLoading;
    ProgressBar loadingProg;
    /**
     * Kept as fields so onDestroy can detach exactly the listener that onCreate attached.
     */
    Query messages;
    ValueEventListener messagesListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ctx = this;
        language = SharedPrefHelper.getSharedString(this, "myres_language");
        font = LanguageHelper.getFontRegular(ctx);
        editTextMessage = findViewById(R.id.edtMessage);
        Send = findViewById(R.id.ivSendMessageBtn);
        rvChat = findViewById(R.id.rvMyChat);
        Back = findViewById(R.id.imageViewBack);
        viewLoading = findViewById(R.id.viewv);
        loadingProg = findViewById(R.id.chat_progress);
        editTextMessage.setTypeface(font);


        mMessageList = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvChat.setLayoutManager(mLayoutManager);
        // A fresh id on every onCreate, so each visit starts a new chat instead of resuming an
        // earlier one.
        ChatID = UUID.randomUUID().toString();
        Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendData();
            }
        });

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // With no stored login, the screen neither starts a chat nor listens for messages.
        if (SharedPrefHelper.getSharedOBJECT(this, "myres_data") != null) {
            com.talrovia.myres.Models.LoginModel.Data mUser =
                    (com.talrovia.myres.Models.LoginModel.Data) SharedPrefHelper.getSharedOBJECT(this, "myres_data");
            // The token check gates only the start call; the message listener below is attached
            // even when the token is not valid.
            if (ValidateData.isValid(mUser.getToken())) {
                SendApi(mUser.getUser().getUserName(),mUser.getUser().getPhone(),ChatID,this);
            }

            DatabaseReference mRooms = FirebaseDatabase.getInstance().getReference("messages");
            // The "phone" child written by sendData is what this query matches on. The listener
            // fires with the full matching set on every change, not with a delta, until onDestroy.
            messages = mRooms.orderByChild("phone").equalTo(mUser.getUser().getPhone());
            messagesListener = messages.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Clearing first keeps each change from duplicating entries already in the
                    // list.
                    mMessageList.clear();
                    i = 0;
                    for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                        Log.e("dfds", String.valueOf(snapshot1));
                        // Maps the child's fields onto Chat by property name; the map written in
                        // sendData supplies those fields.
                        Chat mChat = snapshot1.getValue(Chat.class);
                        mMessageList.add(mChat);
                        Log.e("IFDDDD", "++ " + mChat.getChatId());
                        i++;

                    }
                    // Orders by Chat's own compareTo, not by SortByDate.
                    Collections.sort(mMessageList);

                    Log.e("IAIA", "++ " + String.valueOf(mMessageList.size()));

                    // Each change installs a new adapter, so the list redraws from scratch and
                    // then scrolls to the newest entry.
                    mChatAdapter = new MessagingAdapter(ChatActivity.this, mMessageList);
                    rvChat.setAdapter(mChatAdapter);

                    // Skipped for an empty list, where the last position would be -1.
                    if (mMessageList.size() != 0)
                        rvChat.getLayoutManager().smoothScrollToPosition(rvChat, null, mMessageList.size() - 1);
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }
    }
    /**
     * Orders two messages by comparing their getTime values with that type's compareTo.
     */
    static class SortByDate implements Comparator<Chat> {
        public int compare(Chat a, Chat b)
        {
            return a.getTime().compareTo(b.getTime());
        }
    }
    /**
     * Starts the chat on the server with a fixed subject text. Success hides the overlay and makes
     * back close the chat first. A refusal or a failure shows a message, and the overlay stays up.
     */
    public void SendApi(String Name,String Phone,String ChatID , Context mta){

        // Sends user name, phone, ChatID and a fixed subject string; Retrofit runs the call off
        // the main thread and delivers the callbacks back on it.
        Call<MychatResaponse> call = RetrofitClient.getInstance().getApi().StartChat(Name,Phone,ChatID,"Asking for something");
        call.enqueue(new Callback<MychatResaponse>() {
            @Override
            public void onResponse(Call<MychatResaponse> call, Response<MychatResaponse> response) {
                if (response.body() != null) {
                    // A body whose response flag is false means the server refused, and it gets a
                    // different toast than a missing body.
                    if (response.body().getResponse()) {
                        viewLoading.setVisibility(View.GONE);
                        loadingProg.setVisibility(View.GONE);

                        // Once the chat is open, going back closes it on the server first
                        Back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CloseApi(ChatID,view.getContext());
                            }
                        });
                    }
                    else {
                        Toast.makeText(mta,"there is something wrong",Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(mta,"there is something wrong !!",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<MychatResaponse> call, Throwable t) {

                Log.e("fail","FAILL");
                Toast.makeText(mta,"there is something wrong",Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Closes the chat on the server and finishes the screen on success. The overlay is shown
     * before the call and hidden only on a true response, so a refusal, an empty body or a network
     * failure leaves it up. A network failure only logs, with no toast. It is reached from the
     * Back view once the chat has started, and from the system back key.
     */
    public void CloseApi(String ChatID ,Context mta){

        viewLoading.setVisibility(View.VISIBLE);
        loadingProg.setVisibility(View.VISIBLE);

        Call<MychatResaponse> call2 = RetrofitClient.getInstance().getApi().CloseChat(ChatID);
        call2.enqueue(new Callback<MychatResaponse>() {
            @Override
            public void onResponse(Call<MychatResaponse> call2, Response<MychatResaponse> response) {
                if (response.body() != null) {
                    if (response.body().getResponse()) {
                        viewLoading.setVisibility(View.GONE);
                        loadingProg.setVisibility(View.GONE);
                        finish();
                    }
                    else {
                        Toast.makeText(mta,"there is something wrong",Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(mta,"there is something wrong !!",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<MychatResaponse> call, Throwable t) {
                Log.e("fail","FAILL");
            }
        });

    }
    /**
     * Writes one message to Firebase. Nothing is written when the box is empty or no login is
     * stored, but text made only of spaces is still sent.
     */
    public void sendData() {
        databaseChat = FirebaseDatabase.getInstance().getReference("messages");
        // push() only generates a unique, time-ordered key on the client; nothing is stored until
        // setValue below.
        String key = databaseChat.push().getKey();
        if (!editTextMessage.getText().toString().equals("")) {

            if(SharedPrefHelper.getSharedOBJECT(this, "myres_data") != null) {
                com.talrovia.myres.Models.LoginModel.Data mUser =
                        (com.talrovia.myres.Models.LoginModel.Data)
                                SharedPrefHelper.getSharedOBJECT(this, "myres_data");
                // Display strings in the device's default locale; for example, a message sent at
                // 14:05 gets the time "02:05 PM".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy");
                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("hh:mm a");

                Date date = Calendar.getInstance().getTime();
                final String day = simpleDateFormat.format(date);
                final String time = simpleTimeFormat.format(date);
                Map chatMap = new HashMap();
                chatMap.put("chatId", ChatID);
                chatMap.put("day", day);
                chatMap.put("message", editTextMessage.getText().toString());
                // The listener in onCreate filters on this field, so the message also shows up in
                // the sender's own list.
                chatMap.put("phone", mUser.getUser().getPhone());
                chatMap.put("senderName", mUser.getUser().getUserName());
                chatMap.put("status", "unseen");
                chatMap.put("time", time);
                // A placeholder that the database replaces with its own epoch milliseconds when
                // the write lands.
                chatMap.put("timestamp", ServerValue.TIMESTAMP);
                chatMap.put("type", "user");
                databaseChat.child(key).setValue(chatMap);
                // Cleared at once; setValue is asynchronous and its result is not awaited.
                editTextMessage.setText("");
            }

        }
    }

    /**
     * Detaches the listener so that later data changes stop rebuilding the adapter of a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        if (messages != null) {
            messages.removeEventListener(messagesListener);
        }
        super.onDestroy();
    }

    /**
     * The default handling finishes the screen first; CloseApi then still sends the close request
     * for this ChatID.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CloseApi(ChatID,this);
    }
}
