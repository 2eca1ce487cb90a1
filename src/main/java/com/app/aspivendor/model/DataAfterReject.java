package com.app.aspivendor.model;

/**
 * Reply of RejectAppointment: a status and a message.
 */
public class DataAfterReject extends DataForHelpDesk {
}
