package com.talrovia.myres.Models.ChatModel;

/**
 * One chat message node under "messages" in the realtime database, with the keys ChatActivity
 * writes. Read back with DataSnapshot.getValue(Chat.class), so it keeps a no-arg constructor and a
 * getter and setter per key. Messages sort by the server-set timestamp (epoch milliseconds).
 */
public class Chat implements Comparable<Chat> {

    private String chatId;
    private String day;
    private String message;
    private String phone;
    private String senderName;
    private String status;
    private String time;
    private long timestamp;
    private String type;

    public Chat() {
    }

    @Override
    public int compareTo(Chat other) {
        return Long.compare(timestamp, other.timestamp);
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
