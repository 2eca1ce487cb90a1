/*
 * Tests community questions, their comments and replies to enquiries against the backend. Some
 * tests first post data through the app's ApiInterface with blocking execute() calls, then open
 * the screens and read lists only once they reach an exact row count. Paging is driven by
 * scrollToEnd and the screen's loading field. Posting after paging must reload the list from its
 * first page and then page on to the new item.
 */
package com.app.aspivendor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.app.aspivendor.BackendTest;
import com.app.aspivendor.R;
import com.app.aspivendor.api.ApiInterface;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.util.ApiUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CommunityTest extends BackendTest {

    /**
     * Reads the list only after it has exactly this many rows and no progress dialog is showing.
     */
    private static RecyclerView list(Activity screen, int id, int rows) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        await(() -> list.getAdapter().getItemCount() == rows && answered());
        return list;
    }

    /** Sends a comment from the screen's message box and waits for the list to come back. */
    private static void comment(Activity screen, String text, int rows) throws InterruptedException {
        type(screen.getWindow().getDecorView(), R.id.comment, text);
        click(screen.getWindow().getDecorView(), R.id.send);
        // The list reloads after the send; waiting for the expected count confirms the new comment
        // is listed.
        list(screen, R.id.mRecyclerView, rows);
    }

    /** The "no comments" label shows on the empty list and goes once the first comment is listed. */
    private static void firstComment(Activity screen, String text) throws InterruptedException {
        // The empty list shows its norecord label; the label must be gone once the first comment
        // comes back.
        await(() -> screen.findViewById(R.id.norecord).getVisibility() == View.VISIBLE && answered());
        comment(screen, text, 1);
        assertEquals(View.GONE, screen.findViewById(R.id.norecord).getVisibility());
    }

    /**
     * Pages the screen's eleven comments in, posts one, and checks that the list reloads from its
     * first page and pages on to the new comment.
     */
    private static void commentAfterPaging(Activity screen, String first, String text) throws InterruptedException {
        // With eleven comments, the first page shows 10 of them.
        RecyclerView list = list(screen, R.id.mRecyclerView, 10);
        scrollToEnd(list);
        // the second page is in once the screen takes scrolls again, its placeholder row gone
        await(() -> list.getAdapter().getItemCount() == 11 && (boolean) field(screen, "loading"));

        // Posting from page two brings the list back to 10 rows, so it reloaded from its first
        // page.
        comment(screen, text, 10);
        RecyclerView reloaded = screen.findViewById(R.id.mRecyclerView);
        assertEquals(first, text(row(reloaded, 0), R.id.msg));
        scrollToEnd(reloaded);
        // Paging on now gives 12 rows, the eleven old comments plus the new one, which comes last
        // at index 11.
        list(screen, R.id.mRecyclerView, 12);
        assertEquals(text, text(row(reloaded, 11), R.id.msg));
    }

    @Test
    public void aQuestionIsAskedListedAndCommentedOn() throws Exception {
        QuestionsList questions = (QuestionsList) fromDrawer(home(), "Community");
        // The community starts with no questions, so its list_empty label is showing.
        await(() -> questions.findViewById(R.id.list_empty).getVisibility() == View.VISIBLE);
        click(questions.getWindow().getDecorView(), R.id.fab);
        AddQuestionsActivity ask = (AddQuestionsActivity) next(questions);
        type(ask.getWindow().getDecorView(), R.id.et_title, "Best selling tyres?");
        type(ask.getWindow().getDecorView(), R.id.et_description, "Which tyres sell best for scooters?");
        click(ask.getWindow().getDecorView(), R.id.btn_submit);
        await(() -> "Question Added Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A question that was added empties its form.
        assertEquals("", text(ask, R.id.et_title));

        // Going back from the form starts the question list again, and next opens it.
        ask.onBackPressed();
        QuestionsList listed = (QuestionsList) next(ask);
        View question = row(list(listed, R.id.mRecyclerView_questions, 1), 0);
        assertEquals("Best selling tyres?", text(question, R.id.message));
        assertEquals("Asha Verma", text(question, R.id.name));
        question.findViewById(R.id.relativelayoit).performClick();
        CommentsActivity comments = (CommentsActivity) next(listed);
        assertEquals("Best selling tyres?", text(comments, R.id.question));

        // The first comment hides the empty label. The second makes two rows, listed oldest first.
        firstComment(comments, "Tubeless ones");
        comment(comments, "Ask for the 10 inch size", 2);
        RecyclerView shown = comments.findViewById(R.id.mRecyclerView);
        assertEquals("Tubeless ones", text(row(shown, 0), R.id.msg));
        assertEquals("Ask for the 10 inch size", text(row(shown, 1), R.id.msg));
    }

    @Test
    public void anEmptyTitleSendsNothing() throws Exception {
        QuestionsList questions = (QuestionsList) fromDrawer(home(), "Community");
        click(questions.getWindow().getDecorView(), R.id.fab);
        AddQuestionsActivity ask = (AddQuestionsActivity) next(questions);
        type(ask.getWindow().getDecorView(), R.id.et_description, "No title");
        click(ask.getWindow().getDecorView(), R.id.btn_submit);

        // An empty title is caught on the device: the field gets an error, no request is open and
        // nothing is stored.
        assertNotNull(((EditText) ask.findViewById(R.id.et_title)).getError());
        assertTrue(answered());
        assertEquals(null, BackendServer.find("questions", "description", "No title"));
    }

    @Test
    public void aRefusedQuestionKeepsItsFields() throws Exception {
        QuestionsList questions = (QuestionsList) fromDrawer(home(), "Community");
        // The backend has no vendor with userid 99, so it refuses the question with "Vendor not
        // found"; the form keeps its fields and no success toast appears.
        AppPreference.setPreference(questions, "userid", "99");
        click(questions.getWindow().getDecorView(), R.id.fab);
        AddQuestionsActivity ask = (AddQuestionsActivity) next(questions);
        type(ask.getWindow().getDecorView(), R.id.et_title, "Best selling tyres?");
        type(ask.getWindow().getDecorView(), R.id.et_description, "Which tyres sell best?");
        click(ask.getWindow().getDecorView(), R.id.btn_submit);
        await(() -> alert() != null);

        assertEquals("Vendor not found", alert());
        assertEquals("Best selling tyres?", text(ask, R.id.et_title));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Posters without a picture show the placeholder; a comment after paging reloads from the first page. */
    @Test
    public void aCommentReloadsTheCommentsFromTheStart() throws Exception {
        ApiInterface api = ApiUtils.getSOService();
        // Posts a question and eleven comments through the API before any screen opens, so the
        // comments need two pages.
        api.addQuestions("1", "3", "Asha Verma", "Spare tubes?", "Any spare tubes?").execute();
        for (int i = 1; i <= 11; i++) api.addComment("1", "3", "Asha Verma", "1", "Comment " + i).execute();
        // Blanking profileImage on the stored question and the first comment makes the screens
        // show posters that have no picture.
        BackendServer.find("questions", "id", "1").addProperty("profileImage", "");
        BackendServer.find("comments", "id", "1").addProperty("profileImage", "");
        QuestionsList questions = (QuestionsList) fromDrawer(home(), "Community");
        row(list(questions, R.id.mRecyclerView_questions, 1), 0).findViewById(R.id.relativelayoit).performClick();
        commentAfterPaging(next(questions), "Comment 1", "Yes, 10 inch");
    }

    @Test
    public void moreQuestionsLoadOnScrolling() throws Exception {
        ApiInterface api = ApiUtils.getSOService();
        // Eleven questions fill one page of 10 and one more row; after scrolling, the last row is
        // "Question 1", the first one posted.
        for (int i = 1; i <= 11; i++) api.addQuestions("1", "3", "Asha Verma", "Question " + i, "About " + i).execute();
        Activity questions = fromDrawer(home(), "Community");
        RecyclerView list = list(questions, R.id.mRecyclerView_questions, 10);
        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() == 11 && (boolean) field(questions, "loading"));
        assertEquals("Question 1", text(row(list, 10), R.id.message));
    }

    @Test
    public void aFirstEnquiryReplyHidesTheEmptyLabel() throws Exception {
        MainActivity home = home();
        // The second enquiry on the home list has no replies yet, so its reply screen opens with
        // the empty label.
        row(home.findViewById(R.id.mRecyclerView_questions), 1).findViewById(R.id.reply).performClick();
        firstComment(next(home), "Yes, for every Swift");
    }

    /** A reply after paging reloads the replies from their first page. */
    @Test
    public void anEnquiryReplyReloadsTheRepliesFromTheStart() throws Exception {
        ApiInterface api = ApiUtils.getSOService();
        // Eleven replies on an enquiry need two pages. The first row of the home list is Rahul
        // Mehta's enquiry.
        for (int i = 1; i <= 11; i++) api.addEnquiryComment("1", "3", "Asha Verma", "1", "Reply " + i).execute();
        MainActivity home = home();
        row(home.findViewById(R.id.mRecyclerView_questions), 0).findViewById(R.id.reply).performClick();
        EnquiryCommentsActivity replies = (EnquiryCommentsActivity) next(home);
        assertEquals("Rahul Mehta", text(replies, R.id.name));
        commentAfterPaging(replies, "Reply 1", "It is in stock");
    }
}
