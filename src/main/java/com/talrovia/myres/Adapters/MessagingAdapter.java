/*
 * Binds a list of Chat messages to RecyclerView rows, choosing the sent or received layout from
 * each message's type. getItemViewType drives both steps: onCreateViewHolder picks the holder
 * class from it, and onBindViewHolder casts the holder back to that class and fills its text
 * views. The holder classes come in pairs, with each subclass looking up the same views again into
 * fields that hide the parent's. A separate helper reformats timestamp strings between two fixed
 * patterns.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.myres.Models.ChatModel.Chat;
import com.talrovia.myres.Models.ChatModel.MessageType;
import com.talrovia.myres.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Chat list with two row kinds: SENT_TEXT for messages whose type is "user", RECEIVED_TEXT for
 * all others.
 */
public class MessagingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Chat> messages;
    private Context context;

    public MessagingAdapter(Context context, List<Chat> messages) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MessageType.SENT_TEXT) {
            return new SentTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_message_text, parent, false));
        } else if (viewType == MessageType.RECEIVED_TEXT) {
            return new ReceivedTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_message_text, parent, false));
        }
        // getItemViewType only yields SENT_TEXT or RECEIVED_TEXT, so this line is reached only if
        // that method changes.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the same position, so the cast below matches the holder
        // class that onCreateViewHolder built for this type.
        int viewType = getItemViewType(position);

        // Declared final so the long-press listener below can capture this message; the listener
        // also captures this bind's holder and viewType.
        final Chat message = messages.get(position);

        if (viewType == MessageType.SENT_TEXT) {
            SentTextHolder sentTextHolder = (SentTextHolder) holder;
            sentTextHolder.tvMessageContent.setText(message.getMessage());
            sentTextHolder.tvChatDateInterval.setText("");
        } else if (viewType == MessageType.RECEIVED_TEXT) {
            ReceivedTextHolder receivedTextHolder = (ReceivedTextHolder) holder;
            // Only received rows have a sender name; sent rows show the content alone.
            receivedTextHolder.tvUsername.setText(message.getSenderName());
            receivedTextHolder.tvMessageContent.setText(message.getMessage());
            receivedTextHolder.tvChatDateInterval.setText("");
        }
        // The date field is empty after each bind. A long press writes day and time joined by one
        // space into it. For example, day "Mon" and time "10:15" become "Mon 10:15".
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (viewType == MessageType.SENT_TEXT) {
                    SentTextHolder sentTextHolder = (SentTextHolder) holder;
                    sentTextHolder.tvChatDateInterval.setText(message.getDay()+" "+message.getTime() );

                } else if (viewType == MessageType.RECEIVED_TEXT) {
                    ReceivedTextHolder receivedTextHolder = (ReceivedTextHolder) holder;
                        receivedTextHolder.tvChatDateInterval.setText(message.getDay()+" "+message.getTime());



                }
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    // SENT_TEXT = message sent by the user, RECEIVED_TEXT = message from the other side
    @Override
    public int getItemViewType(int position) {
        if (messages.get(position).getType().equals("user"))
            return MessageType.SENT_TEXT;
        else
            return MessageType.RECEIVED_TEXT;
    }

    /**
     * Base holder for sent rows; it finds the time and date views by the ids tv_time and tv_s.
     */
    class SentMessageHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        TextView tvChatDateInterval;
        TextView tvChatDateValue;

        public SentMessageHolder(View itemView) {
            super(itemView);
            tvChatDateValue = (TextView) itemView.findViewById(R.id.tv_time);
            tvChatDateInterval = (TextView) itemView.findViewById(R.id.tv_s);
        }

        @Override
        public boolean onLongClick(View view) {
            // Only changes visibility; the date text itself is written by the adapter's long-press
            // listener.
            tvChatDateInterval.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Its tvChatDateValue and tvChatDateInterval fields hide those of SentMessageHolder. Both sets
     * come from the same ids in the same itemView, so the parent's onLongClick and the adapter's
     * bind code reach the same views.
     */
    class SentTextHolder extends SentMessageHolder {
        TextView tvMessageContent;
        TextView tvChatDateValue;
        TextView tvChatDateInterval;


        public SentTextHolder(View itemView) {
            super(itemView);
            tvMessageContent = (TextView) itemView.findViewById(R.id.tv_message_content);
            tvChatDateValue = (TextView) itemView.findViewById(R.id.tv_time);
            tvChatDateInterval = (TextView) itemView.findViewById(R.id.tv_s);
        }
    }

    class ReceivedMessageHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        TextView tvUsername;
        TextView tvMessageContent;
        TextView tvChatDateValue;
        TextView tvChatDateInterval;

        /**
         * Also finds tv_username, which only received rows fill.
         */
        public ReceivedMessageHolder(View itemView) {
            super(itemView);
            tvUsername = (TextView) itemView.findViewById(R.id.tv_username);
            tvMessageContent = (TextView) itemView.findViewById(R.id.tv_message_content);
            tvChatDateValue = (TextView) itemView.findViewById(R.id.tv_time);
            tvChatDateInterval = (TextView) itemView.findViewById(R.id.tv_s);
        }

        @Override
        public boolean onLongClick(View view) {
            tvChatDateInterval.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Hides the parent's content, time and date fields with lookups of the same ids, so they point
     * to the same views. tvUsername is inherited and not hidden.
     */
    class ReceivedTextHolder extends ReceivedMessageHolder {
        TextView tvMessageContent;
        TextView tvChatDateValue;
        TextView tvChatDateInterval;


        public ReceivedTextHolder(View itemView) {
            super(itemView);
            tvMessageContent = (TextView) itemView.findViewById(R.id.tv_message_content);
            tvChatDateValue = (TextView) itemView.findViewById(R.id.tv_time);
            tvChatDateInterval = (TextView) itemView.findViewById(R.id.tv_s);
        }
    }

    /**
     * Parses a "MM-dd-yyyy HH:mm:ss" string and formats it as "EEE MMM dd h:mm a", turning the
     * 24-hour time 14:30:00 into "2:30 PM". Both formats use the device's default locale, so day
     * and month names and the AM/PM marker follow it. Input that does not match the pattern raises
     * ParseException; its stack trace is printed and null is returned.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "MM-dd-yyyy HH:mm:ss";
        String outputPattern = "EEE MMM dd h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

}
