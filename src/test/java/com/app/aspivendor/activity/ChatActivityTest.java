/*
 * Opens the conversation with the second listed customer in the chat screen, sends messages, and
 * checks both the conversation text and the chats the backend stored. chatWithSunita waits until
 * the customers and the conversation have loaded. send waits for each answer, so every message is
 * stored before the next one goes out.
 */
package com.app.aspivendor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.app.aspivendor.BackendTest;
import com.app.aspivendor.R;

import org.junit.Test;

public class ChatActivityTest extends BackendTest {

    /** The chat from the hub's drawer, with the conversation of the second customer open. */
    private static ChatActivity chatWithSunita() throws Exception {
        ChatActivity chat = (ChatActivity) fromDrawer(home(), "Chat with customers");
        RecyclerView customers = chat.findViewById(R.id.mRecyclerView);
        // The adapter stays null until the customer list arrives; answered() waits for that load
        // to finish.
        await(() -> customers.getAdapter() != null && answered());
        row(customers, 1).findViewById(R.id.linear_layout).performClick();
        await(BackendTest::answered);
        return chat;
    }

    private static void send(ChatActivity chat, String message) throws InterruptedException {
        type(chat.getWindow().getDecorView(), R.id.et_message, message);
        click(chat.getWindow().getDecorView(), R.id.btn_send);
        // Waiting here keeps the messages in sending order on the server and in the conversation.
        await(BackendTest::answered);
    }

    @Test
    public void twoMessagesAreSentAndReadBackInOrder() throws Exception {
        ChatActivity chat = chatWithSunita();
        assertEquals("Chat with Sunita Rao", text(chat, R.id.tv_chat_with));
        send(chat, "The brake pads have come");
        send(chat, "Come by after 5 pm");

        // The conversation is a single text view with one line per message, each line starting
        // "You: ".
        String[] lines = text(chat, R.id.tv_conversation).split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].startsWith("You: The brake pads have come"));
        assertTrue(lines[1].startsWith("You: Come by after 5 pm"));
        // The backend stores the second customer's id, 5002, as chatWith on the message.
        assertEquals("5002", BackendServer.find("chats", "message", "Come by after 5 pm").get("chatWith").getAsString());
    }

    @Test
    public void anEmptyMessageSendsNothing() throws Exception {
        ChatActivity chat = chatWithSunita();
        // A message of spaces counts as empty: nothing is sent, no dialog stays open, no chat is
        // stored for 5002 and the conversation stays blank.
        type(chat.getWindow().getDecorView(), R.id.et_message, "   ");
        click(chat.getWindow().getDecorView(), R.id.btn_send);

        assertTrue(answered());
        assertNull(BackendServer.find("chats", "chatWith", "5002"));
        assertEquals("", text(chat, R.id.tv_conversation));
    }
}
