/*
 * Two int codes that tag a chat message as sent text or received text.
 */
package com.talrovia.myres.Models.ChatModel;

public class MessageType {

    public static final int SENT_TEXT = 1;
    public static final int RECEIVED_TEXT = 2;
}
