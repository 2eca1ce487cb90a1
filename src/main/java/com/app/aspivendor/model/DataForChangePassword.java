package com.app.aspivendor.model;

/**
 * Reply of ChangePassword: a status and a message.
 */
public class DataForChangePassword extends DataForHelpDesk {
}
