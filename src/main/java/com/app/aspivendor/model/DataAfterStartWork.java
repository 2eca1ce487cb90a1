package com.app.aspivendor.model;

/**
 * Reply of StartWorking: a status and a message.
 */
public class DataAfterStartWork extends DataForHelpDesk {
}
