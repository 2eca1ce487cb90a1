package com.app.aspivendor.model;

/**
 * Reply of AcceptAppointment: a status and a message.
 */
public class DataAfterAcceptAppoint extends DataForHelpDesk {
}
