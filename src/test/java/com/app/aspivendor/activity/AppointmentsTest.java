/*
 * Takes appointments from the hub's drawer into their detail screen and through accepting,
 * starting, finishing with an OTP, rejecting, and deleting from the history. Each action waits for
 * the server's answer, shown as an alert message, then checks the detail's status text and the
 * backend's stored copy. Lists are read only once they have an exact row count and no progress
 * dialog is showing.
 */
package com.app.aspivendor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.app.aspivendor.BackendTest;
import com.app.aspivendor.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppointmentsTest extends BackendTest {

    /**
     * Waiting for both the exact count and answered() stops a list from being read while its
     * request is still open. The open list has 3 seeded rows, and a page of the history has 10.
     */
    private static RecyclerView list(Activity screen, int rows) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.mRecyclerView_questions);
        await(() -> list.getAdapter().getItemCount() == rows && answered());
        return list;
    }

    /** The detail of the appointment at this row of the list opened from the hub's drawer. */
    private static EncquiryDetail open(int position) throws Exception {
        Activity appointments = fromDrawer(home(), "Appointments");
        // row lays the list out so that the holder exists; tapping its linear_layout opens the
        // detail.
        row(list(appointments, 3), position).findViewById(R.id.linear_layout).performClick();
        return (EncquiryDetail) next(appointments);
    }

    /** Taps an action of the detail and waits for the server's answer. */
    private static void act(EncquiryDetail detail, int button, String answer) throws InterruptedException {
        click(detail.getWindow().getDecorView(), button);
        await(() -> answer.equals(alert()));
    }

    /** The known vendor's copy of a seeded appointment (1 Rahul, 2 Sunita, 3 Imran, 14 the latest in the history). */
    private static JsonObject stored(String id) {
        return BackendServer.find("appointments", "id", id);
    }

    @Test
    public void anAppointmentIsAcceptedWorkedFinishedAndInTheHistory() throws Exception {
        EncquiryDetail detail = open(1);
        assertEquals("Status: New", text(detail, R.id.tv_status));
        // The name stands at characters 10 to 20 of the details text, eleven characters in all,
        // which is "Rahul Mehta".
        assertEquals("Rahul Mehta", text(detail, R.id.tv_details).substring(10, 21));
        act(detail, R.id.btn_accept, "Appointment accepted");
        act(detail, R.id.btn_start, "Work started");
        // The OTP the server expects comes from the backend's stored copy of appointment 1.
        type(detail.getWindow().getDecorView(), R.id.et_otp, stored("1").get("otp").getAsString());
        act(detail, R.id.btn_finish, "Work finished");
        assertEquals("Status: Finished", text(detail, R.id.tv_status));

        // Ten rows are the first page of the history, with the appointment just finished at the
        // top.
        RecyclerView history = list(fromDrawer(home(), "Appointment history"), 10);
        assertEquals("Rahul Mehta", text(row(history, 0), R.id.tv_name));
    }

    @Test
    public void aWrongOtpDoesNotFinishTheWork() throws Exception {
        EncquiryDetail detail = open(2);
        act(detail, R.id.btn_start, "Work started");
        type(detail.getWindow().getDecorView(), R.id.et_otp, "0000");
        act(detail, R.id.btn_finish, "Wrong OTP: ask the customer for it again");
        assertEquals("Status: Work started", text(detail, R.id.tv_status));
        // Row 2 of the list is appointment 3. Its stored status stays "2", the value that goes
        // with "Work started".
        assertEquals("2", stored("3").get("status").getAsString());
    }

    @Test
    public void aNewAppointmentIsRejected() throws Exception {
        EncquiryDetail detail = open(0);
        act(detail, R.id.btn_reject, "Appointment rejected");
        assertEquals("Status: Rejected", text(detail, R.id.tv_status));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_accept).getVisibility());
        // Row 0 is appointment 2, which the backend now stores with status "5".
        assertEquals("5", stored("2").get("status").getAsString());
    }

    /** A delete after paging reloads the history from its first page. */
    @Test
    public void aDeletedAppointmentLeavesTheHistory() throws Exception {
        Activity history = fromDrawer(home(), "Appointment history");
        RecyclerView list = list(history, 10);
        // Scrolling to the end loads the second page, which brings the list to 11 rows.
        scrollToEnd(list);
        list(history, 11);

        row(list, 0).findViewById(R.id.dlete_button).performClick();
        // confirm answers the delete question with its positive button.
        confirm();
        await(() -> "Appointment deleted".equals(ShadowToast.getTextOfLatestToast()) && answered());
        // After the delete the list is back to 10 rows, so it reloaded from the first page. Its
        // top row is now "Puncture repair 10", and appointment 14 is gone from the backend.
        assertEquals("Puncture repair 10", text(row(list(history, 10), 0), R.id.snippet));
        assertNull(stored("14"));
    }
}
